package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Play-services GoogleApiClient: its looper and the handler its work is posted to. */
public class GoogleClient {

    /** The client's handler; it keeps its looper in a field. */
    public static class ClientHandler extends Handler {
        public final Looper looper;

        public ClientHandler(Looper looper) {
            super(looper);
            this.looper = looper;
        }
    }

    public final ClientHandler handler;

    public GoogleClient(Looper looper) {
        this.handler = new ClientHandler(looper);
    }

    public Looper getLooper() {
        return handler.looper;
    }
}
