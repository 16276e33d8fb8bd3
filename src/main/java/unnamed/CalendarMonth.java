package unnamed;

import java.util.Calendar;

/** A month of the Material date picker, held as a calendar set to its first day. */
public final class CalendarMonth {
    public final Calendar calendar;

    public CalendarMonth(Calendar calendar) {
        this.calendar = CalendarUtils.copy(calendar);
        this.calendar.set(Calendar.DAY_OF_MONTH, 1);
    }
}
