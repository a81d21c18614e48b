package com.view.plugin.cet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** Stand-in for the clearable text field library: a plain EditText inflated from layout. */
public class ClearableEditText extends EditText {
    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
