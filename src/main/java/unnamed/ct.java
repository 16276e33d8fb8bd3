package unnamed;

import android.content.Context;

/** Loads the emoji font described by a font request. */
public final class ct extends FontMetadataLoader {
    public final Context context;
    public final uf request;

    public ct(Context context, uf request) {
        this.context = context.getApplicationContext();
        this.request = request;
    }

    /** Fetches the font on the loader's executor and reports the result. */
    @Override
    public void load(ExecutorLoaderCallback callback) {
        Runnable fetch = () -> {
            try {
                callback.onLoaded(AppUtils2.getFontFamilyResult(context, request));
            } catch (Throwable e) {
                callback.onFailed(e);
            }
        };
        synchronized (lock) {
            if (executor != null) executor.execute(fetch);
            else fetch.run();
        }
    }
}
