/*
 * Keeps a button's label in step with a scrolling month list. Each scroll update takes the list
 * position at the edge being scrolled toward, uses it as a month count from the adapter's start
 * month, stores that month on the calendar and writes its formatted date onto the button. When
 * scrolling stops, the label is announced for accessibility.
 */
package unnamed;

import android.text.format.DateUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.MaterialCalendar;

import java.util.Calendar;

public final class CalendarScrollListener extends RecyclerScrollListener {
	public final com.google.android.material.datepicker.c sourceAdapter;
	public final MaterialCalendar calendar;
	public final MaterialButton button;

	public CalendarScrollListener(MaterialCalendar calendar, com.google.android.material.datepicker.c adapter, MaterialButton button) {
		this.calendar = calendar;
		this.sourceAdapter = adapter;
		this.button = button;
	}

	@Override
	public final void onScrollSettled(RecyclerView rv, int newState) {
		// 0 is RecyclerView.SCROLL_STATE_IDLE, so the label is announced once when the scroll
		// settles, not on every frame.
		if (newState == 0) {
			rv.announceForAccessibility(button.getText());
		}
	}

	@Override
	public final void onScrollUpdated(RecyclerView rv, int dx, int dy) {
		int monthsOffset;
		// A negative dx picks e1(); zero or positive picks f1(). Either index is treated as a
		// month count from the adapter's start month.
		if (dx < 0) {
			monthsOffset = ((LinearLayoutManager) calendar.l.getLayoutManager()).e1();
		} else {
			monthsOffset = ((LinearLayoutManager) calendar.l.getLayoutManager()).f1();
		}
		CalendarBounds holder = sourceAdapter.c;
		Calendar firstOfMonth = CalendarUtils.copy(holder.startMonth.calendar);
		// Field 2 is Calendar.MONTH. With a start month of January and an offset of 3 this gives
		// April, rolling into later years as needed.
		firstOfMonth.add(2, monthsOffset);
		calendar.h = new CalendarMonth(firstOfMonth);
		Calendar monthStart = CalendarUtils.copy(holder.startMonth.calendar);
		monthStart.add(2, monthsOffset);
		// Field 5 is DAY_OF_MONTH, so the formatted date is pinned to the first of that month.
		monthStart.set(5, 1);
		Calendar monthStartAgain = CalendarUtils.copy(monthStart);
		monthStartAgain.get(2);
		monthStartAgain.get(1);
		monthStartAgain.getMaximum(7);
		monthStartAgain.getActualMaximum(5);
		monthStartAgain.getTimeInMillis();
		String monthLabel = DateUtils.formatDateTime(null, monthStartAgain.getTimeInMillis(), 8228);
		button.setText(monthLabel);
	}
}
