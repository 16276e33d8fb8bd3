/*
 * Opens the tapped episode in the player chosen under "seriesValue". The built-in player gets only
 * the episode's id and list position through intent extras. An external app gets a series stream
 * URL built from the activity's server and login fields, sent through ACTION_VIEW.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.telrotec.player.Activities.SeasonActivity;
import com.telrotec.player.CustomPlayerUI.PlayerActivity;
import com.telrotec.player.GetterSetter.AppInfo;
import com.telrotec.player.GetterSetter.EpisodeGetterSetter2;

/**
 * Plays the episode at position (kind 2) in the player chosen in the settings ("seriesValue"):
 * the built-in one reads EpisodeAdapter.episodes; an external one gets the episode's URL.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final int position;
    public final int kind;
    public final EpisodeAdapter adapter;

    public PositionClickListener(int position, int kind, EpisodeAdapter adapter) {
        this.position = position;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // The adapter's context must be a SeasonActivity or this cast throws.
        SeasonActivity activity = (SeasonActivity) adapter.context;
        // The position indexes the static episode list that the built-in player also reads.
        EpisodeGetterSetter2 episode = EpisodeAdapter.episodes.get(position);
        String playerName = AppPreferences.getInstance(activity).prefs.getString("seriesValue", "");
        // No choice yet (a fresh install or a settings reset) is the built-in player.
        if (playerName.isEmpty() || playerName.equalsIgnoreCase("Build-In Player")) {
            AppState.fragmentManager = activity.getSupportFragmentManager();
            Intent intent = new Intent(activity, PlayerActivity.class);
            intent.putExtra("id", episode.getEpisodeID());
            intent.putExtra("name", episode.getTitle());
            intent.putExtra("position", position);
            intent.putExtra("isLive", false);
            intent.putExtra("LiveCheck", "Nothing");
            intent.putExtra("type", "series");
            intent.putExtra("isSecondAdapter", true);
            activity.startActivity(intent);
            return;
        }
        // For example, id 42 with extension mkv gives server/series/user/pass/42.mkv followed by
        // the player suffix.
        Uri uri = Uri.parse(activity.server_url + "/series/" + activity.username + "/" + activity.password + "/"
                + episode.getEpisodeID() + "." + episode.getContainer_extension() + AppState.getPlayerSuffix(activity));
        // Every listed app whose name matches is launched. If none match, the tap does nothing.
        for (AppInfo app : new DatabaseHelper(activity).getPlayerApps()) {
            if (app.getAppName().equals(playerName)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage(app.getPkgName());
                intent.setDataAndType(uri, "video/*");
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // A failed launch shows only the exception's message in a toast.
                    Toast.makeText(activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
