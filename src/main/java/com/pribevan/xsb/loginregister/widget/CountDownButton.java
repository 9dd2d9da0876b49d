/*
 * Disables the button for a one-minute countdown showing the remaining seconds. Afterwards it
 * restores the label and the enabled state requested in the meantime.
 */
package com.pribevan.xsb.loginregister.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/** The captcha button: counts 60 s down, disabled meanwhile. */
public class CountDownButton extends TextView {
    private boolean enableCountDown;
    private CountDownTimer timer;

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        enableCountDown = isEnabled();
    }

    public void setEnableCountDown(boolean enable) {
        enableCountDown = enable;
        // While a timer runs, the request is only recorded and is applied in onFinish.
        if (timer == null) {
            setEnabled(enable);
        }
    }

    public void startCountDown() {
        // Saved before the tick text replaces it.
        final CharSequence label = getText();
        setEnabled(false);
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: with 58500 ms left, (58500 + 999) / 1000 = 59, shown as 59s.
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                timer = null;
                setText(label);
                setEnabled(enableCountDown);
            }
        }.start();
    }
}
