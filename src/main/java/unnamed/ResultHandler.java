package unnamed;

import android.os.Handler;
import android.os.Looper;

/** The handler a result callback delivers on (kind 3). */
public class ResultHandler extends Handler {
    public final Object owner;
    public final int kind;

    public ResultHandler(Object owner, Looper looper, int kind) {
        super(looper);
        this.owner = owner;
        this.kind = kind;
    }
}
