// Stand-in for Material Components (not served): a LinearLayout around an EditText with hint, error, placeholder, counter and helper text (obfuscated fields F0 hint expanded, f start views, o indicators).
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.TextInputEndHolder;

public class TextInputLayout extends LinearLayout {
    /** The helper and error text views. */
    public static final class Indicators {
        public AppCompatTextView helperTextView;
    }

    /** Whether the hint is shown inside the empty field. */
    public boolean F0;
    public final TextInputEndHolder f = new TextInputEndHolder();
    public final Indicators o = new Indicators();
    private EditText editText;
    private CharSequence hint;
    private CharSequence error;
    private CharSequence placeholderText;
    private CharSequence counterOverflowDescription;
    private int counterMaxLength = -1;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View label = new View(context);
        label.setVisibility(GONE);
        f.labelView = label;
        f.fallbackView = this;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof EditText && editText == null) {
            editText = (EditText) child;
            if (hint == null) hint = editText.getHint();
            F0 = editText.getText().length() == 0;
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public CharSequence getHint() {
        return hint;
    }

    public CharSequence getError() {
        return error;
    }

    public CharSequence getPlaceholderText() {
        return placeholderText;
    }

    public int getCounterMaxLength() {
        return counterMaxLength;
    }

    public CharSequence getCounterOverflowDescription() {
        return counterOverflowDescription;
    }
}
