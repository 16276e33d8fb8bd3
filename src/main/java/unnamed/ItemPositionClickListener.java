package unnamed;

import android.view.View;

import com.telrotec.player.Activities.SeasonActivity;
import com.telrotec.player.GetterSetter.EpisodeGetterSetter2;

/**
 * Download card of an episode (kind 4): remembers the episode and its URL, then lets the current
 * downloads decide (DispatchAdapter.onDownloadsChecked: wait, or ask where to save it).
 */
public final class ItemPositionClickListener implements View.OnClickListener {
    public final EpisodeAdapter adapter;
    public final int position;
    public final EpisodeGetterSetter2 episode;
    public final int kind;

    public ItemPositionClickListener(EpisodeAdapter adapter, int position, EpisodeGetterSetter2 episode, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.episode = episode;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        SeasonActivity activity = (SeasonActivity) adapter.context;
        activity.selectedEpisode = episode;
        activity.emptyString = activity.server_url + "/series/" + activity.username + "/" + activity.password + "/"
                + episode.getEpisodeID() + "." + episode.getContainer_extension();
        AppState.fetch.getDownloads(new DispatchAdapter(0, activity));
    }
}
