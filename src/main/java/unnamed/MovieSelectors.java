package unnamed;

import com.telrotec.player.GetterSetter.MovieStreamsGetterSetter;

import java.util.Comparator;

/**
 * Orders for AppUtils2's lists: kind 4 puts the most recently added movies first ("added" is epoch
 * seconds); kind 5 keeps the given order.
 */
public final class MovieSelectors implements Comparator<Object> {
    public final int kind;

    public MovieSelectors(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        if (kind != 4) {
            return 0;
        }
        return Long.compare(added(second), added(first));
    }

    private static long added(Object movie) {
        try {
            return Long.parseLong(((MovieStreamsGetterSetter) movie).getAdded());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
