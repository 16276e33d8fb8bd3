package unnamed;

import android.view.ViewGroup;

/** Sizes an episode card's watch bar to the watched fraction of its background's width. */
public final class WatchProgressRunnable implements Runnable {
    public final EpisodeViewHolder holder;
    public final float progress;
    public final int kind;

    public WatchProgressRunnable(EpisodeViewHolder holder, float progress, int kind) {
        this.holder = holder;
        this.progress = progress;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ViewGroup.LayoutParams params = holder.watchProgress.getLayoutParams();
        params.width = (int) (holder.watchProgressBg.getWidth() * Math.min(1f, progress));
        holder.watchProgress.setLayoutParams(params);
    }
}
