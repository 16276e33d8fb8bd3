package unnamed;

import android.os.Bundle;

/** Connection callbacks of a client made of two connections. */
public interface ConnectionCallbackListener {
    void onConnected(Bundle bundle);

    void onConnectionSuspended(int cause, boolean closing);

    void onConnectionFailed(Ng result);
}
