/*
 * A plain EditText with no added behaviour; PhoneEditText builds on it.
 */
package com.pribevan.xsb.loginregister.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EasyEditText extends EditText {
    public EasyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
