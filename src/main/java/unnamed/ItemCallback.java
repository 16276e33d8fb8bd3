package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Rebinds an episode card once its looked-up image is known (run from the lookup thread). */
public final class ItemCallback implements Runnable {
    public final EpisodeAdapter adapter;
    public final int position;
    public final int kind;

    public ItemCallback(EpisodeAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void run() {
        new Handler(Looper.getMainLooper()).post(() -> adapter.notifyItemChanged(position));
    }
}
