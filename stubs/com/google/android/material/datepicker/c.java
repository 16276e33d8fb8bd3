// Stand-in for Material Components (not served): the month pager's adapter under its obfuscated name; c is the range of months it shows.
package com.google.android.material.datepicker;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import unnamed.CalendarBounds;
import unnamed.CalendarMonth;

public final class c extends RecyclerView.Adapter<c.MonthHolder> {
    public final CalendarBounds c;

    public c(CalendarBounds bounds) {
        this.c = bounds;
    }

    public static final class MonthHolder extends RecyclerView.ViewHolder {
        final TextView label;

        MonthHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }

    @Override
    public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MonthHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(MonthHolder holder, int position) {
        Calendar month = (Calendar) c.startMonth.calendar.clone();
        month.add(Calendar.MONTH, position);
        // Each page is only a "MMMM yyyy" text, unlike Material, whose month pages hold a grid of
        // days.
        holder.label.setText(android.text.format.DateFormat.format("MMMM yyyy", month));
    }

    @Override
    public int getItemCount() {
        Calendar start = c.startMonth.calendar;
        Calendar end = c.endMonth.calendar;
        return (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12 + end.get(Calendar.MONTH) - start.get(Calendar.MONTH) + 1;
    }
}
