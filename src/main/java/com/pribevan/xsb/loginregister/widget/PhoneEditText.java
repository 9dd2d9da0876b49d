/*
 * Regroups the digits as they are typed and offers the text without spaces.
 */
package com.pribevan.xsb.loginregister.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/** Shows the digits as 138 0013 8000. */
public class PhoneEditText extends EasyEditText {
    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only spaces are stripped; other characters stay and are grouped too.
                String digits = s.toString().replace(" ", "");
                StringBuilder text = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // A space goes before the characters at index 3 and 7, so 13800138000 becomes
                    // 138 0013 8000.
                    text.append(i == 3 || i == 7 ? " " : "").append(digits.charAt(i));
                }
                // replace fires this watcher again; the second pass finds the text already grouped
                // and stops, which ends the recursion.
                if (!text.toString().equals(s.toString())) {
                    s.replace(0, s.length(), text);
                    // Moves the cursor to the end, since the replaced text may be longer than what
                    // was typed.
                    setSelection(s.length());
                }
            }
        });
    }

    public String getNoSpaceText() {
        return getText().toString().replace(" ", "");
    }
}
