// Stand-in for Material Components (not served): one row of a navigation menu: icon and title (C) and an action area (D) (obfuscated fields), c(item) shows a menu item.
package com.google.android.material.internal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class NavigationMenuItemView extends LinearLayout {
    public final CheckedTextView C;
    public FrameLayout D;
    private ColorStateList iconTint;
    private int iconSize;
    private boolean needsEmptyIcon;

    public NavigationMenuItemView(Context context) {
        this(context, null);
    }

    public NavigationMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        C = new CheckedTextView(context);
        C.setGravity(Gravity.CENTER_VERTICAL);
        addView(C, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        iconSize = (int) (24 * context.getResources().getDisplayMetrics().density);
    }

    /** Shows the item's title, icon, checked and enabled state, and its action view. */
    public void c(MenuItem item) {
        setVisibility(item.isVisible() ? VISIBLE : GONE);
        C.setText(item.getTitle());
        C.setChecked(item.isChecked());
        setEnabled(item.isEnabled());
        setIcon(item.getIcon());
        if (item.getActionView() != null) {
            if (D == null) {
                D = new FrameLayout(getContext());
                addView(D);
            }
            D.removeAllViews();
            // Material first detaches the action view from a former parent; here addView throws
            // IllegalStateException if the view still has another parent.
            D.addView(item.getActionView());
        }
    }

    private void setIcon(Drawable icon) {
        if (icon != null) {
            icon = icon.mutate();
            if (iconTint != null) icon.setTintList(iconTint);
            icon.setBounds(0, 0, iconSize, iconSize);
        } else if (needsEmptyIcon) {
            icon = new android.graphics.drawable.ColorDrawable(0);
            icon.setBounds(0, 0, iconSize, iconSize);
        }
        C.setCompoundDrawablesRelative(icon, null, null, null);
    }

    public void setIconTintList(ColorStateList tint) {
        // The new tint reaches the icon only at the next c call; Material reapplies it at once.
        iconTint = tint;
    }

    public void setTextAppearance(int textAppearance) {
        C.setTextAppearance(textAppearance);
    }

    public void setTextColor(ColorStateList colors) {
        C.setTextColor(colors);
    }

    public void setNeedsEmptyIcon(boolean needsEmptyIcon) {
        this.needsEmptyIcon = needsEmptyIcon;
    }

    public void setIconPadding(int padding) {
        C.setCompoundDrawablePadding(padding);
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public void setMaxLines(int maxLines) {
        C.setMaxLines(maxLines);
    }
}
