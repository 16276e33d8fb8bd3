/*
 * Click handler shared by several screens: a constructor stores the owner, a kind and an optional
 * extra, and onClick picks the branch by the owner's runtime class, then by kind. Movie-detail
 * clicks act on the movie at the activity's current position, and the path constructor sets kind
 * -1, which selects the download branch.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.telrotec.player.Activities.DownloadsActivity;
import com.telrotec.player.Activities.MovieDetailActivity;
import com.telrotec.player.CustomPlayerUI.PlayerActivity;
import com.telrotec.player.GetterSetter.MovieStreamsGetterSetter;
import com.telrotec.player.R;

import java.io.File;

/**
 * Button clicks of several screens; the owner and kind pick the action.
 * MovieDetailActivity: 0 add to favourites, 1 back, 3 close the download dialog, 4 download,
 * 5 play, 6 remove from favourites; with a storage path: start the movie's download there.
 * PlayerActivity: 0 quality, 2 back, 3 next episode, 4 previous episode.
 * Category adapters: 11 / 16 / 24 close the parental password dialog.
 * DownloadsActivity: 3 save the chosen download location.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Its meaning depends on the owner; -1 comes only from the path constructor.
     */
    public final int kind;
    public final Object owner;
    /**
     * A storage path String for a movie download, a String[] whose first element is the chosen
     * location for DownloadsActivity, or null.
     */
    public final Object extra;

    public ActionClickListener(MovieDetailActivity activity, int kind) {
        this.kind = kind;
        this.owner = activity;
        this.extra = null;
    }

    public ActionClickListener(MovieDetailActivity activity, String path) {
        this.kind = -1;
        this.owner = activity;
        this.extra = path;
    }

    public ActionClickListener(PlayerActivity activity, int kind) {
        this.kind = kind;
        this.owner = activity;
        this.extra = null;
    }

    public ActionClickListener(int kind, Object adapter) {
        this.kind = kind;
        this.owner = adapter;
        this.extra = null;
    }

    /**
     * Any Activity is accepted, but onClick acts only when it is a DownloadsActivity; other owners
     * of this constructor do nothing.
     */
    public ActionClickListener(int kind, Activity activity, String[] selectedPath) {
        this.kind = kind;
        this.owner = activity;
        this.extra = selectedPath;
    }

    @Override
    public void onClick(View view) {
        // The instanceof checks run in this order, and an owner of any other class is ignored.
        if (this.owner instanceof MovieDetailActivity) {
            onMovieDetail((MovieDetailActivity) this.owner);
        } else if (this.owner instanceof PlayerActivity) {
            onPlayer((PlayerActivity) this.owner);
        } else if (this.owner instanceof CategoryAdapter) {
            ((CategoryAdapter) this.owner).passwordDialog.dismiss();
        } else if (this.owner instanceof MovieCategoryAdapter) {
            ((MovieCategoryAdapter) this.owner).dialog.dismiss();
        } else if (this.owner instanceof SeriesCategoryAdapter) {
            ((SeriesCategoryAdapter) this.owner).dialog.dismiss();
        } else if (this.owner instanceof DownloadsActivity) {
            DownloadsActivity activity = (DownloadsActivity) this.owner;
            // The first element is saved as "path" in the private "LPTV_PREF" preferences; apply
            // writes it in the background.
            activity.getSharedPreferences("LPTV_PREF", 0).edit().putString("path", ((String[]) this.extra)[0]).apply();
            Toast.makeText(activity, R.string.settings_saved_successfully, Toast.LENGTH_SHORT).show();
            activity.pathDialog.dismiss();
        }
    }

    private void onMovieDetail(MovieDetailActivity activity) {
        // The movie is read before the switch, so even back and close need a valid position in
        // movieList.
        MovieStreamsGetterSetter movie = activity.movieList.get(activity.position);
        switch (this.kind) {
            case -1:
                startDownload(activity, movie, (String) this.extra);
                return;
            case 0:
                new DatabaseHelper(activity).addFavourite(movie, activity.username);
                showFavourite(activity, true);
                Toast.makeText(activity, R.string.msg_added_to_favorites, Toast.LENGTH_SHORT).show();
                return;
            case 1:
                activity.finish();
                return;
            case 3:
                activity.downloadDialog.dismiss();
                return;
            case 4:
                MovieDetailActivity.fetchDownloads(activity, false);
                return;
            case 5:
                MovieDetailActivity.playMovie(activity);
                return;
            // Every kind not listed above, 6 included, removes the favourite by stream id.
            default:
                new DatabaseHelper(activity).removeFavourite(movie.getStream_id(), activity.username);
                showFavourite(activity, false);
                Toast.makeText(activity, R.string.msg_removed_from_favorites, Toast.LENGTH_SHORT).show();
        }
    }

    private static void showFavourite(MovieDetailActivity activity, boolean fave) {
        activity.ivFavourite.setVisibility(fave ? View.VISIBLE : View.GONE);
        activity.iconFavorite.setVisibility(fave ? View.VISIBLE : View.GONE);
        activity.iconNotFavorite.setVisibility(fave ? View.GONE : View.VISIBLE);
    }

    /** Queues <server>/movie/<u>/<p>/<id>.<ext> into the app's folder on the phone or the card. */
    private static void startDownload(MovieDetailActivity activity, MovieStreamsGetterSetter movie, String path) {
        File[] dirs = activity.getExternalFilesDirs(null);
        // The card folder is used only when "card" is asked for and a second external files dir
        // exists and is available (non-null); any other path, or a single volume, uses the first.
        boolean card = "card".equals(path) && dirs.length > 1 && dirs[1] != null;
        File dir = new File(card ? dirs[1] : dirs[0], activity.getString(R.string.app_name));
        dir.mkdirs();
        // Stream 123 with extension "mkv" gives "123.mkv", fetched from serverUrl +
        // "/movie/<user>/<pass>/123.mkv" and saved as <dir>/123.mkv.
        String fileName = movie.getStream_id() + "." + movie.getContainer_extension();
        String url = activity.serverUrl + "/movie/" + activity.username + "/" + activity.password + "/" + fileName;
        AppState.fetchInstance.enqueue(new Request(url, new File(dir, fileName).getPath()), null, null);
        activity.downloadDialog.dismiss();
        Toast.makeText(activity, R.string.msg_download_started, Toast.LENGTH_SHORT).show();
    }

    private void onPlayer(PlayerActivity activity) {
        switch (this.kind) {
            case 0:
                // AppState.qualityList is never filled, so the quality button is never wired.
                return;
            case 2:
                activity.finish();
                return;
            case 3:
                PlayerActivity.playNextEpisode(activity);
                return;
            // Kinds other than 0, 2 and 3 arrive here.
            default:
                // Releases the current episode first, which saves its progress under it, then steps
                // back two places so that playNextEpisode's one step forward lands on the previous
                // episode.
                if ("series".equals(activity.contentType) && activity.itemPosition > 0) {
                    activity.releasePlayer();
                    // From position 3 this gives 1, and playNextEpisode then plays position 2.
                    activity.itemPosition -= 2;
                    PlayerActivity.playNextEpisode(activity);
                }
        }
    }
}
