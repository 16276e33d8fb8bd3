package unnamed;

import android.app.ProgressDialog;

import com.telrotec.player.Activities.EpgCategoryActivity;
import com.telrotec.player.GetterSetter.EpgSource;
import com.telrotec.player.GetterSetter.XMLTVCallback;

import org.simpleframework.xml.core.Persister;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * A guide source was downloaded on the guide screen (kind 1): it is stored and stamped with the
 * time (as a reload on the live screen does), the dialog closes and its channels are shown; a
 * guide that does not parse goes to the error path (UiTaskRunnable 6).
 */
public final class EpgDownloadedTask implements Runnable {
    public final EpgCategoryActivity activity;
    public final EpgSource source;
    public final String content;
    public final ProgressDialog dialog;
    public final int kind;

    public EpgDownloadedTask(EpgCategoryActivity activity, EpgSource source, String content, ProgressDialog dialog, int kind) {
        this.activity = activity;
        this.source = source;
        this.content = content;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            XMLTVCallback callback = new Persister().read(XMLTVCallback.class, content);
            EpgSourceStore store = EpgSourceStore.getInstance(activity);
            store.saveSource(source.getKey(), content);
            String lastUpdated = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date());
            ArrayList<EpgSource> sources = store.getSources();
            for (EpgSource stored : sources) {
                if (stored.getName().equals(source.getName())) {
                    stored.setLastUpdated(lastUpdated);
                }
            }
            store.setSources(sources);
            new UiTaskRunnable(store, source, 8, callback).run();
            dialog.dismiss();
            activity.loadChannels(source, callback);
        } catch (Exception e) {
            new UiTaskRunnable(activity, dialog, 6, e).run();
        }
    }
}
