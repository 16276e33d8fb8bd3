/*
 * Checks the movie and series screens against a catalogue that catalogue() writes into the
 * PanelServer data. It has two movie and two series categories, the second of each named as adult
 * and locked by the adult lock, with one series' seasons sent out of order. reset() restores a
 * fresh-process state and a stored login before each test, and a test can call it again to stand
 * for a restart. dashboard() starts the panel once and gets through either splash outcome;
 * movies(), series(), seasons() and recentlyWatched() build on it and wait for each screen's list.
 * background, contrast and luminance compute a WCAG contrast ratio for readability checks.
 */
package com.telrotec.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.CustomPlayerUI.PlayerActivity;
import com.telrotec.player.GetterSetter.MovieStreamsGetterSetter;
import com.telrotec.player.GetterSetter.SeasonGetterSetter;
import com.telrotec.player.R;
import com.telrotec.player.startup.Dashboard;
import com.telrotec.player.startup.Looping;
import com.telrotec.player.startup.PanelServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppState;
import unnamed.ImageCache;
import unnamed.MovieAdapter;
import unnamed.StreamViewHolder;

/**
 * Movies and series as a user reaches them: a stored login, the splash against a test panel with
 * a catalogue of its own (one movie and one series category locked by the adult lock, seasons
 * sent as 1, 3, 2), then the dashboard's Movies or Series button.
 */
@RunWith(RobolectricTestRunner.class)
public class VodScreensTest {
    /**
     * Relaxed JSON with unquoted keys and single quotes, which org.json accepts. Movies 601 and
     * 602 are in category 30, and 603 in 31, the adult one.
     */
    static final String MOVIES = "[{stream_id:601,name:'Dust Trail',category_id:'30',genre:'Western',actors:'J. Rider'},"
            + "{stream_id:602,name:'Cold Creek',category_id:'30',genre:'Drama',actors:'K. Lane'},"
            + "{stream_id:603,name:'Late Show',category_id:'31',genre:'Drama',actors:'M. Star'}]";
    /**
     * Moor House (950) lists seasons 1, 3, 2 with episode titles; Night Club (951) is in category
     * 41, the adult series category.
     */
    static final String SERIES = "[{series_id:950,name:'Moor House',category_id:'40',seasons:["
            + "{season_number:1,name:'S1',episodes:['Arrival','Fog']},{season_number:3,name:'S3',episodes:['Fire']},"
            + "{season_number:2,name:'S2',episodes:['Storm']}]},"
            + "{series_id:951,name:'Night Club',category_id:'41',seasons:[{season_number:1,name:'S1',episodes:['Doors']}]}]";
    final Context context = RuntimeEnvironment.getApplication();
    PanelServer panel;
    /**
     * Read by catalogue() when the panel builds its data; a test must change it before dashboard()
     * starts the panel.
     */
    String loadMethod = "each";

    @Before
    public void reset() throws Exception {
        // Called again in the favourites test, so the same steps must also work halfway through a
        // test.
        Dashboard.freshProcess();
        AppState.isTv = false;
        AppState.isBox = false;
        Dashboard.storeLogin();
    }

    @After
    public void stopPanel() throws Exception {
        if (panel != null) panel.close();
    }

    /**
     * Fills every item of the JSON array with the defaults' keys it lacks, keeping its own values.
     * Movie 601 keeps genre Western and gains director S. Ford. It returns the same array, edited
     * in place.
     */
    static JSONArray items(String json, String defaults) throws Exception {
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            // The defaults are parsed again for each item, so no value object is shared between
            // items.
            JSONObject base = new JSONObject(defaults);
            for (java.util.Iterator<String> k = base.keys(); k.hasNext(); ) {
                String key = k.next();
                if (!item.has(key)) item.put(key, base.get(key));
            }
        }
        return array;
    }

    void catalogue(JSONObject d) {
        try {
            // The adult lock is switched on, which keeps categories 31 and 41 out of the lists.
            PanelServer.appData(d).getJSONObject("adult_settings").put("adult_lock", true);
            // "each" by default; the waiting-text test sets "all" first.
            PanelServer.appData(d).getJSONObject("configuration").put("mob_content_load_method", loadMethod);
            d.put("vod_categories", new JSONArray("[{category_id:'30',category_name:'Westerns',parent_id:0},"
                    + "{category_id:'31',category_name:'Adult Nights',parent_id:0}]"));
            d.put("series_categories", new JSONArray("[{category_id:'40',category_name:'Mysteries',parent_id:0},"
                    + "{category_id:'41',category_name:'Adult Series',parent_id:0}]"));
            d.put("vod_streams", items(MOVIES, "{plot:'',director:'S. Ford',releasedate:'2020-05-01',duration:'01:30:00',"
                    + "rating:'6',rating_5based:3,container_extension:'mkv',added_days_ago:1}"));
            d.put("series", items(SERIES, "{plot:'',cast:'P. Moor',director:'R. Vale',genre:'Mystery',releaseDate:'2019-01-01',"
                    + "rating:'7',rating_5based:3.5,episode_run_time:'50',youtube_trailer:'',added_days_ago:3}"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Launcher with the stored login, through the splash to the dashboard. */
    NewDashboardActivity dashboard() throws Exception {
        // Started only if the test has not already started a panel with its own data; later calls
        // reuse it, so a restart sees the same catalogue.
        if (panel == null) panel = PanelServer.start(this::catalogue);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash either starts the dashboard or shows a dialog with a load button, depending
        // on the load method; it waits for whichever comes first.
        Looping.until(() -> shadowOf(splash).peekNextStartedActivity() != null
                || (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnLoad) != null));
        if (shadowOf(splash).peekNextStartedActivity() == null) {
            // Pressing load lets the splash go on to the dashboard.
            ShadowDialog.getLatestDialog().findViewById(R.id.btnLoad).performClick();
        }
        return next(splash, NewDashboardActivity.class);
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Waits for the start, asserts the target class and builds the screen with the intent so
        // its extras arrive.
        Looping.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    MovieStreamActivity movies() throws Exception {
        NewDashboardActivity dashboard = dashboard();
        dashboard.findViewById(R.id.btn_movies).performClick();
        MovieStreamActivity a = next(dashboard, MovieStreamActivity.class);
        // Waits until the grid has items, so callers can read rows at once.
        Looping.until(() -> a.movieAdapter.getItemCount() > 0);
        return a;
    }

    SeriesCategoryActivity series() throws Exception {
        NewDashboardActivity dashboard = dashboard();
        dashboard.findViewById(R.id.btn_series).performClick();
        SeriesCategoryActivity a = next(dashboard, SeriesCategoryActivity.class);
        Looping.until(() -> a.streamAdapter.getItemCount() > 0);
        return a;
    }

    /** Series, Moor House, Play: its season screen once the panel's reply is shown. */
    SeasonActivity seasons() throws Exception {
        SeriesCategoryActivity a = series();
        LiveTestBase.row(a.channelRecycler, 0).performClick();
        SeriesDetailActivity detail = next(a, SeriesDetailActivity.class);
        detail.playButton.performClick();
        SeasonActivity s = next(detail, SeasonActivity.class);
        // The season screen fills after the panel's reply, so it waits for the adapter and its
        // first item.
        Looping.until(() -> s.adapter != null && s.adapter.getItemCount() > 0);
        return s;
    }

    /**
     * Stream ids of the movies in MovieAdapter's static list, in list order.
     */
    static List<Integer> shown() {
        List<Integer> ids = new ArrayList<>();
        for (Object m : MovieAdapter.movieList) ids.add(((MovieStreamsGetterSetter) m).getStream_id());
        return ids;
    }

    static void idle() {
        // Runs all pending main-looper tasks, such as the dialog or list update that a click
        // posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles after the long press so the posted menu dialog is showing before it is returned.
     */
    static Dialog longPress(View row) {
        row.performLongClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void movieOpensWithItsDetailsAndPlaysInTheBuiltInPlayerWithNoPlayerChosen() throws Exception {
        MovieStreamActivity a = movies();
        // The screen opens on category 30 and lists only its movies, 601 and 602.
        assertEquals(30, a.selectedCategoryId);
        assertEquals(Arrays.asList(601, 602), shown());
        LiveTestBase.row(a.movieRecycler, 1).performClick();
        MovieDetailActivity detail = next(a, MovieDetailActivity.class);
        assertEquals("Cold Creek", detail.tvMovieName.getText().toString());
        Looping.until(() -> detail.tvDirector.getText().toString().equals("S. Ford"));
        // For this catalogue the info text falls back to the N/A placeholder.
        assertEquals(detail.getString(R.string.placeholder_na), detail.tvMovieInfo.getText().toString());
        detail.playCard.performClick();
        // With no external player chosen, Play starts the built-in PlayerActivity with type movie
        // and the stream id 602.
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("movie", started.getStringExtra("type"));
        assertEquals(602, started.getIntExtra("id", 0));
    }

    @Test
    public void loadAllListsEachMovieOnceAndKeepsTheLockedCategoryOut() throws Exception {
        MovieStreamActivity a = movies();
        // Row 0 of the categories opens the reload dialog; reloading selects -1, the all-movies
        // view.
        LiveTestBase.row(a.categoryRecycler, 0).performClick();
        assertTrue(a.reloadDialog.isShowing());
        a.reloadDialog.findViewById(R.id.btnReload).performClick();
        Looping.until(() -> !a.reloadDialog.isShowing());
        assertEquals(-1, a.selectedCategoryId);
        // The all view still leaves out 603 from the locked category and lists each movie once.
        assertEquals(Arrays.asList(601, 602), shown());
        LiveTestBase.row(a.categoryRecycler, 4).performClick();
        assertEquals(Arrays.asList(601, 602), shown());
        // The series screen's load all keeps one copy of each series.
        SeriesCategoryActivity s = series();
        LiveTestBase.row(s.categoryRecycler, 0).performClick();
        s.contentDialog.findViewById(R.id.btnReload).performClick();
        Looping.until(() -> !s.contentDialog.isShowing());
        // The data store holds both series, yet the grid shows one: the locked series is left out
        // and none is listed twice.
        assertEquals(2, AppState.dataStore.getSeriesStreamsGetterSetters().size());
        assertEquals(1, s.streamAdapter.getItemCount());
    }

    @Test
    public void waitingTextGoesOnceTheMoviesAndSeriesAreThere() throws Exception {
        loadMethod = "all";
        NewDashboardActivity dashboard = dashboard();
        // As while the splash (re)loads the catalogue.
        AppState.movieStreamsLoaded = false;
        AppState.seriesStreamsLoaded = false;
        dashboard.findViewById(R.id.btn_movies).performClick();
        MovieStreamActivity a = next(dashboard, MovieStreamActivity.class);
        assertEquals(View.VISIBLE, a.loadingText.getVisibility());
        assertEquals(View.GONE, a.movieRecycler.getVisibility());
        // Marking the movie streams as loaded must hide the waiting text and show the grid.
        SplashActivity.markStreamLoaded("movieStreams");
        Looping.until(() -> a.movieAdapter.getItemCount() > 0);
        assertEquals(View.GONE, a.loadingText.getVisibility());
        assertEquals(View.VISIBLE, a.movieRecycler.getVisibility());

        dashboard.findViewById(R.id.btn_series).performClick();
        SeriesCategoryActivity s = next(dashboard, SeriesCategoryActivity.class);
        assertEquals(View.VISIBLE, s.loadingText.getVisibility());
        SplashActivity.markStreamLoaded("seriesStreams");
        Looping.until(() -> s.streamAdapter.getItemCount() > 0);
        assertEquals(View.GONE, s.loadingText.getVisibility());
    }

    @Test
    public void genreFilterListsTheGenresAndAClickFiltersTheGrid() throws Exception {
        MovieStreamActivity a = movies();
        a.filterCard.performClick();
        a.genresFilterView.performClick();
        // The genre picker is shown in playerDialog, whose playersRecycler lists the genres.
        RecyclerView picker = a.playerDialog.findViewById(R.id.playersRecycler);
        View drama = null;
        // Category 30 has two genres, Western and Drama, so two rows are searched.
        for (int i = 0; i < 2; i++) {
            View row = LiveTestBase.row(picker, i);
            if (((TextView) row.findViewById(R.id.txtName)).getText().toString().equals("Drama")) drama = row;
        }
        drama.performClick();
        assertEquals("Drama", a.genresFilterView.getText().toString());
        // Drama keeps only 602; reset brings both movies back.
        assertEquals(Arrays.asList(602), shown());
        a.resetFilterView.performClick();
        assertEquals(Arrays.asList(601, 602), shown());
    }

    @Test
    public void movieFavouriteMenuAddsKeepsAfterRestartAndRemovesFromFavourites() throws Exception {
        MovieStreamActivity a = movies();
        // Both movies of category 30 are marked as favourites through the long-press menu.
        longPress(LiveTestBase.row(a.movieRecycler, 0)).findViewById(R.id.itemAddFav).performClick();
        longPress(LiveTestBase.row(a.movieRecycler, 1)).findViewById(R.id.itemAddFav).performClick();
        // A restart: a new process loads the catalogue again from the panel.
        reset();
        MovieStreamActivity again = movies();
        StreamViewHolder first = (StreamViewHolder) again.movieRecycler.getChildViewHolder(LiveTestBase.row(again.movieRecycler, 0));
        assertEquals(View.VISIBLE, first.favouriteIcon.getVisibility());
        LiveTestBase.row(again.categoryRecycler, 1).performClick();
        // After row 1 is picked, the list shows both marked movies.
        assertEquals(Arrays.asList(601, 602), shown());
        longPress(LiveTestBase.row(again.movieRecycler, 0)).findViewById(R.id.itemRemoveFav).performClick();
        idle();
        // Removing 601 from that list leaves one row, Cold Creek.
        assertEquals(1, again.movieRecycler.getChildCount());
        assertEquals("Cold Creek", ((StreamViewHolder) again.movieRecycler.getChildViewHolder(again.movieRecycler.getChildAt(0))).nameText.getText().toString());
    }

    @Test
    public void seriesLongPressAddsThenRemovesTheFavourite() throws Exception {
        SeriesCategoryActivity a = series();
        // A series long press toggles the favourite directly, with a toast instead of a menu.
        LiveTestBase.row(a.channelRecycler, 0).performLongClick();
        assertEquals(context.getString(R.string.msg_added_to_favorites), ShadowToast.getTextOfLatestToast());
        LiveTestBase.row(a.categoryRecycler, 1).performClick();
        assertEquals(1, a.streamAdapter.getItemCount());
        LiveTestBase.row(a.channelRecycler, 0).performLongClick();
        assertEquals(context.getString(R.string.msg_removed_from_favorites), ShadowToast.getTextOfLatestToast());
        // Switching to another category and back rebuilds row 1's list, which is now empty.
        LiveTestBase.row(a.categoryRecycler, 4).performClick();
        LiveTestBase.row(a.categoryRecycler, 1).performClick();
        assertEquals(0, a.streamAdapter.getItemCount());
    }

    @Test
    public void seasonsComeInOrderAndAnEpisodePlaysFromItsMenu() throws Exception {
        SeasonActivity s = seasons();
        List<Integer> order = new ArrayList<>();
        for (Object season : s.episodes) order.add(((SeasonGetterSetter) season).getSeason());
        // Sent as 1, 3, 2, the seasons are listed sorted.
        assertEquals(Arrays.asList(1, 2, 3), order);
        assertEquals("Mystery", s.genreText.getText().toString());
        // Row 1 is Fog, the second episode of season 1.
        assertEquals("Fog", ((TextView) LiveTestBase.row(s.channel_rcv, 1).findViewById(R.id.ep_name)).getText().toString());
        longPress(LiveTestBase.row(s.channel_rcv, 1).findViewById(R.id.cdPlay)).findViewById(R.id.itemPlay).performClick();
        Intent started = shadowOf(s).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("series", started.getStringExtra("type"));
        assertEquals(950102, started.getIntExtra("id", 0));
        // The Play menu item starts the built-in player as a series, with the isSecondAdapter flag
        // set.
        assertTrue(started.getBooleanExtra("isSecondAdapter", false));
    }

    @Test
    public void seriesDetailShowsTheSeriesAndItsLogoLeadsHome() throws Exception {
        SeriesCategoryActivity a = series();
        LiveTestBase.row(a.channelRecycler, 0).performClick();
        SeriesDetailActivity detail = next(a, SeriesDetailActivity.class);
        assertEquals("Moor House", detail.movieNameText.getText().toString());
        // The logo on the series detail screen starts the dashboard.
        detail.findViewById(R.id.logo).performClick();
        next(detail, NewDashboardActivity.class);
    }

    // Episodes without art show the stills that the artwork lookup finds (the setting points it at
    // the stand-in, the config turns the lookup on): dashboard, Series, a series, Play, the cards.
    @Test
    public void episodeCardsShowLookedUpArtwork() throws Exception {
        try (PanelServer artwork = PanelServer.stub("artwork", d -> {
            try {
                // The stub takes key-42 and names its first series Moor House, so the lookup for
                // that series finds it.
                d.put("api_key", "key-42").getJSONArray("series").getJSONObject(0).put("name", "Moor House");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        })) {
            System.setProperty("artwork.url", artwork.url);
            panel = PanelServer.start(d -> {
                catalogue(d);
                try {
                    // The panel config turns the lookup on with the same key.
                    PanelServer.appData(d).getJSONObject("configuration").put("tmdb_active", true).put("tmdb_key", "key-42");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            SeasonActivity s = seasons();
            // Done when the second card's tag is a stub URL and its image holds a loaded bitmap.
            Looping.until(() -> LiveTestBase.row(s.channel_rcv, 1).findViewById(R.id.ep_image).getTag().toString().startsWith(artwork.url)
                    && ((android.widget.ImageView) LiveTestBase.row(s.channel_rcv, 1).findViewById(R.id.ep_image)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
            // The image cache keeps the exact still URL under that episode's key.
            assertEquals(artwork.url + "/t/p/w300/cd-s1e2.png", ImageCache.getInstance().urls.get("ep_950_s1_e2"));
        } finally {
            System.clearProperty("artwork.url");
        }
    }

    /** Plays Moor House's first episode, then opens Series, RECENTLY WATCHED. */
    EpisodeActivity recentlyWatched() throws Exception {
        SeasonActivity s = seasons();
        // Building the player from the Play intent runs its startup, so the episode is recorded as
        // recently watched.
        LiveTestBase.row(s.channel_rcv, 0).findViewById(R.id.cdPlay).performClick();
        Robolectric.buildActivity(PlayerActivity.class, shadowOf(s).getNextStartedActivity()).setup();
        SeriesCategoryActivity a = series();
        // Row 2 of the series categories is RECENTLY WATCHED.
        LiveTestBase.row(a.categoryRecycler, 2).performClick();
        return next(a, EpisodeActivity.class);
    }

    @Test
    public void recentlyWatchedEpisodeIsReadableAndItsMenuRemovesIt() throws Exception {
        EpisodeActivity recent = recentlyWatched();
        TextView title = LiveTestBase.row(recent.recyclerView, 0).findViewById(R.id.recent_row_title);
        assertEquals("Arrival", title.getText().toString());
        int background = background(title);
        // 4.5 is the WCAG minimum contrast for normal text.
        assertTrue(contrast(title.getCurrentTextColor(), background) >= 4.5);

        longPress(LiveTestBase.row(recent.recyclerView, 0)).findViewById(R.id.itemRemoveRw).performClick();
        idle();
        assertEquals(0, recent.recyclerView.getChildCount());
        // A new screen built from the same intent also lists nothing, so the removal was stored
        // and not only hidden.
        EpisodeActivity reopened = Robolectric.buildActivity(EpisodeActivity.class, recent.getIntent()).setup().get();
        assertEquals(0, reopened.recyclerView.getAdapter().getItemCount());
    }

    // An episode whose title has an apostrophe, played twice, is listed once in RECENTLY WATCHED.
    @Test
    public void episodePlayedTwiceIsListedOnceInRecentlyWatched() throws Exception {
        panel = PanelServer.start(d -> {
            catalogue(d);
            try {
                // The first episode of season 1 gets a title containing an apostrophe.
                d.getJSONArray("series").getJSONObject(0).getJSONArray("seasons").getJSONObject(0).getJSONArray("episodes").put(0, "Doctor's Call");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        SeasonActivity s = seasons();
        // The same episode is played twice through the built-in player.
        for (int i = 0; i < 2; i++) {
            LiveTestBase.row(s.channel_rcv, 0).findViewById(R.id.cdPlay).performClick();
            Robolectric.buildActivity(PlayerActivity.class, shadowOf(s).getNextStartedActivity()).setup();
        }
        SeriesCategoryActivity a = series();
        LiveTestBase.row(a.categoryRecycler, 2).performClick();
        // Both plays must produce a single RECENTLY WATCHED entry.
        assertEquals(1, next(a, EpisodeActivity.class).recyclerView.getAdapter().getItemCount());
    }

    /** The colour behind a view: the first solid background up the tree, else the window's. */
    static int background(View view) {
        // Walks up the parents while they are views; the root's parent is not a View, so the walk
        // ends there.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // Only solid colour backgrounds count; any other drawable is passed over.
            if (v.getBackground() instanceof ColorDrawable) return ((ColorDrawable) v.getBackground()).getColor();
        }
        android.util.TypedValue value = new android.util.TypedValue();
        // Falls back to the theme's colorBackground; resolving references gives the final colour
        // in value.data.
        view.getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
        return value.data;
    }

    /**
     * The WCAG ratio (lighter + 0.05) / (darker + 0.05) runs from 1 to 21; white on black gives
     * 1.05 / 0.05 = 21.
     */
    static double contrast(int a, int b) {
        double la = luminance(a), lb = luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    static double luminance(int c) {
        double[] rgb = {Color.red(c) / 255.0, Color.green(c) / 255.0, Color.blue(c) / 255.0};
        // Converts each sRGB channel to linear light: divided by 12.92 at or below 0.03928,
        // otherwise the 2.4 power curve.
        for (int i = 0; i < 3; i++) rgb[i] = rgb[i] <= 0.03928 ? rgb[i] / 12.92 : Math.pow((rgb[i] + 0.055) / 1.055, 2.4);
        // Green weighs most, then red, then blue; white gives 1.0 and black 0.
        return 0.2126 * rgb[0] + 0.7152 * rgb[1] + 0.0722 * rgb[2];
    }
}
