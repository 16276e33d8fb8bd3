package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.Activities.EpisodeActivity;
import com.telrotec.player.GetterSetter.EpisodeGetterSetter;
import com.telrotec.player.R;

/**
 * Entries of the series long-press menu: 0 report a problem (the episode's report form), 1 remove
 * from recently watched, 2 play. The menu closes; play acts as a tap on the series' row.
 */
public final class SeriesMenuClickListener implements View.OnClickListener {
    public final ChannelLongClickListener menu;
    public final Dialog dialog;
    public final int kind;

    public SeriesMenuClickListener(ChannelLongClickListener menu, Dialog dialog, int kind) {
        this.menu = menu;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (kind == 1) {
            // The episode leaves Episode_Table (kinopoisk_url holds the user) and the list.
            SeriesCache cache = (SeriesCache) menu.adapterRef;
            EpisodeGetterSetter episode = (EpisodeGetterSetter) menu.holder;
            DatabaseHelper helper = new DatabaseHelper(cache.context);
            helper.getWritableDatabase().delete("Episode_Table", "episodeID=? AND kinopoisk_url=?",
                    new String[]{String.valueOf(episode.getEpisodeID()), episode.getKinopoisk_url()});
            helper.close();
            cache.items.remove(episode);
            cache.notifyDataSetChanged();
            Toast.makeText(cache.context, R.string.msg_removed_from_recent_watch, Toast.LENGTH_SHORT).show();
        }
        if (kind == 2) {
            ((RecyclerView.ViewHolder) menu.itemRef).itemView.performClick();
        } else if (kind == 0) {
            EpisodeActivity a = (EpisodeActivity) ((SeriesCache) menu.adapterRef).context;
            a.reasonValue = "";
            a.dialogFeedback = EpisodeMenuClickListener.openReport(a, ((EpisodeGetterSetter) menu.holder).getEpisodeID(), a, d -> a.reasonDialog = d);
        }
    }
}
