package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The registered coroutine exception handlers (none by default). */
public final class bi {
    public static final List<D4> a = new ArrayList<>();
}
