// Stand-in for Material Components (not served): the date picker's calendar; l is its list of months and h the month in view (obfuscated fields).
package com.google.android.material.datepicker;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.CalendarMonth;

public final class MaterialCalendar extends FrameLayout {
    public final RecyclerView l;
    public CalendarMonth h;

    public MaterialCalendar(Context context) {
        super(context);
        l = new RecyclerView(context);
        l.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addView(l, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
