/*
 * Forwards playback events to a GoogleApiClientOwner through a weak reference, so this relay does
 * not keep the owner reachable.
 */
package unnamed;

import android.os.Handler;

import java.lang.ref.WeakReference;

public final class WeakCallbackRelay extends EventCallback {
    public final WeakReference targetRef;

    public WeakCallbackRelay(GoogleApiClientOwner googleApiClientOwner) {
        this.targetRef = new WeakReference(googleApiClientOwner);
    }

    @Override
    public final void onEvent(PlaybackEvent event) {
        GoogleApiClientOwner owner = (GoogleApiClientOwner) this.targetRef.get();
        // Once the owner has been garbage-collected, the event is dropped.
        if (owner == null) {
            return;
        }
        PlaybackMessage playbackMessage = new PlaybackMessage(owner, owner, event);
        Handler handler = owner.client.handler;
        // Posts the event, wrapped with the owner passed twice, as message code 1 to the client's
        // handler, so it is handled on that handler's thread rather than the caller's.
        handler.sendMessage(handler.obtainMessage(1, playbackMessage));
    }
}
