package unnamed;

/** The month range of the Material date picker; the month list counts from startMonth. */
public final class CalendarBounds {
    public final CalendarMonth startMonth;
    public final CalendarMonth endMonth;

    public CalendarBounds(CalendarMonth startMonth, CalendarMonth endMonth) {
        this.startMonth = startMonth;
        this.endMonth = endMonth;
    }
}
