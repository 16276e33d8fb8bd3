// Stand-in for Material Components (not served): a FrameLayout that draws a scrim over the window insets (obfuscated members: f the insets, c the scrim, a told of new insets).
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.WindowInsetsCompat;

public class ScrimInsetsFrameLayout extends FrameLayout {
    /** The scrim drawn over the insets. */
    public Drawable c;
    /** The current insets. */
    public Rect f;

    public ScrimInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(true);
    }

    /** Told of new insets; subclasses such as the navigation view adjust to them. */
    public void a(WindowInsetsCompat insets) {
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (f == null || c == null) return;
        int w = getWidth();
        int h = getHeight();
        c.setBounds(0, 0, w, f.top);
        c.draw(canvas);
        c.setBounds(0, h - f.bottom, w, h);
        c.draw(canvas);
        c.setBounds(0, f.top, f.left, h - f.bottom);
        c.draw(canvas);
        c.setBounds(w - f.right, f.top, w, h - f.bottom);
        c.draw(canvas);
    }
}
