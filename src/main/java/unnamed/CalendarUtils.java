package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/** Calendar helpers of the Material date picker, which works in UTC. */
public final class CalendarUtils {
    public static Calendar copy(Calendar source) {
        Calendar copy = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        if (source != null) {
            copy.setTimeInMillis(source.getTimeInMillis());
        }
        return copy;
    }
}
