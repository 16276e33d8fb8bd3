package com.telrotec.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.telrotec.player.CustomPlayerUI.PlayerActivity;
import com.telrotec.player.GetterSetter.MovieCategoryGetterSetter;
import com.telrotec.player.GetterSetter.MovieStreamsGetterSetter;
import com.telrotec.player.GetterSetter.SeriesCategoryGetterSetter;
import com.telrotec.player.GetterSetter.SeriesStreamsGetterSetter;
import com.telrotec.player.R;
import com.telrotec.player.startup.Dashboard;
import com.telrotec.player.startup.Looping;
import com.telrotec.player.startup.PanelServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AppPreferences;
import unnamed.AppState;
import unnamed.DatabaseHelper;
import unnamed.ImageCache;
import unnamed.MovieAdapter;
import unnamed.PreferenceHelper;
import unnamed.SeasonInfoResponseListener;
import unnamed.SeriesCache2;
import unnamed.VodInfoListener;

/** The movie and series jobs through the real screens, with the catalogue where the app keeps it. */
@RunWith(RobolectricTestRunner.class)
public class VodScreensTest {
    static final String SERIES_INFO = "{\"info\":{\"genre\":\"Drama\",\"rating\":\"8\"},\"episodes\":{"
            + "\"2\":[{\"id\":\"21\",\"episode_num\":1,\"title\":\"B1\",\"container_extension\":\"mkv\",\"info\":{}}],"
            + "\"1\":[{\"id\":\"11\",\"episode_num\":1,\"title\":\"A1\",\"container_extension\":\"mp4\",\"info\":{\"duration\":\"00:40:00\"}},"
            + "{\"id\":\"12\",\"episode_num\":2,\"title\":\"A2\",\"container_extension\":\"mp4\",\"info\":{}}]}}";

    static MovieStreamsGetterSetter movie(int id, String name, int cat) {
        return new MovieStreamsGetterSetter(id, name, "Drama", "Ann", "movie", id, "", "7", "3.5", "0", cat, "mp4", 0, "");
    }

    static SeriesStreamsGetterSetter series(int id, String name, int cat) {
        return new SeriesStreamsGetterSetter(id, name, id, "", "", "Ann", "Bo", "Drama", "2020", "0", "8", "4", "", "", "", cat);
    }

    static void layout(android.view.View list) {
        int exactly = android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY);
        list.measure(exactly, exactly);
        list.layout(0, 0, 1000, 1000);
    }

    @Before
    public void data() {
        // A TV box: the screens leave out the header blur (its stand-in redraws every frame).
        AppState.isTv = true;
        AppState.isBox = true;
        AppState.movieStreamsLoaded = true;
        AppState.seriesStreamsLoaded = true;
        // The splash keeps the visible categories and all of them (H); hiding is off here.
        AppState.allData.setMovieCategoryGetterSetters(new ArrayList<>(Arrays.asList(new MovieCategoryGetterSetter(7, "Action", 0, 0, ""))));
        AppState.allData.setHMovieCategoryGetterSetters(new ArrayList<>(Arrays.asList(new MovieCategoryGetterSetter(7, "Action", 0, 0, ""))));
        AppState.allData.setMovieStreamsGetterSetters(new ArrayList<>(Arrays.asList(movie(1, "Heat", 7), movie(2, "Alien", 8))));
        AppState.allData.setSeriesCategoryGetterSetters(new ArrayList<>(Arrays.asList(new SeriesCategoryGetterSetter(5, "Crime", 0, 0, ""))));
        AppState.allData.setHSeriesCategoryGetterSetters(new ArrayList<>(Arrays.asList(new SeriesCategoryGetterSetter(5, "Crime", 0, 0, ""))));
        AppState.allData.setSeriesStreamsGetterSetters(new ArrayList<>(Arrays.asList(series(3, "Wire", 5), series(4, "Lost", 6))));
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).prefs.edit()
                .putString("movieValue", "Build-In Player").putString("seriesValue", "Build-In Player").commit();
    }

    @Test
    public void moviesShowCategoriesAndTheFirstCategorysGrid() {
        MovieStreamActivity a = Robolectric.buildActivity(MovieStreamActivity.class).setup().get();
        assertEquals(5, a.categoryAdapter.getItemCount());
        assertEquals(7, a.selectedCategoryId);
        assertEquals(1, a.movieAdapter.getItemCount());
        // Picking ALL (row 0) lists every movie.
        layout(a.categoryRecycler);
        a.categoryRecycler.getChildAt(0).performClick();
        assertEquals(-1, a.selectedCategoryId);
        assertEquals(2, a.movieAdapter.getItemCount());
    }

    @Test
    public void genreFilterNarrowsTheGridAndResetRestoresIt() {
        AppState.allData.getMovieStreamsGetterSetters().add(new MovieStreamsGetterSetter(9, "Saw", "Horror", "Cy", "movie", 9, "", "", "", "", 7, "mp4", 0, ""));
        MovieStreamActivity a = Robolectric.buildActivity(MovieStreamActivity.class).setup().get();
        assertEquals(2, a.movieAdapter.getItemCount());
        a.filterType = 0;
        a.playerDialog = new android.app.Dialog(a);
        a.onFilterItemSelected(new com.telrotec.player.GetterSetter.FilterItem("Horror", "1"));
        assertEquals(1, a.movieAdapter.getItemCount());
        assertEquals("Horror", a.genresFilterView.getText().toString());
        a.resetFilterView.performClick();
        assertEquals(2, a.movieAdapter.getItemCount());
    }

    @Test
    public void favouriteMovieIsListedUnderFavourites() {
        MovieStreamActivity a = Robolectric.buildActivity(MovieStreamActivity.class).setup().get();
        new DatabaseHelper(a).addFavourite(movie(1, "Heat", 7), a.username);
        a.loadMovies(-2);
        assertEquals(1, a.movieAdapter.getItemCount());
        assertTrue(((MovieStreamsGetterSetter) MovieAdapter.movieList.get(0)).isFave());
    }

    @Test
    public void movieDetailShowsInfoAndPlaysInTheBuiltInPlayer() {
        MovieAdapter.movieList = new ArrayList<>(Arrays.asList(movie(1, "Heat", 7)));
        MovieAdapter.movies = MovieAdapter.movieList;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity.class).putExtra("position", 0).putExtra("streamID", 1);
        MovieDetailActivity a = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
        assertEquals("Heat", a.tvMovieName.getText().toString());
        new VodInfoListener(a).onResponse("{\"info\":{\"director\":\"Mann\",\"plot\":\"\"}}");
        assertEquals("Mann", a.tvDirector.getText().toString());
        assertEquals(a.getString(R.string.placeholder_na), a.tvMovieInfo.getText().toString());
        a.playCard.performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("movie", started.getStringExtra("type"));
        assertEquals(1, started.getIntExtra("id", 0));
    }

    @Test
    public void movieDownloadAsksWhereToSave() {
        MovieAdapter.movieList = new ArrayList<>(Arrays.asList(movie(1, "Heat", 7)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity.class).putExtra("streamID", 1);
        MovieDetailActivity a = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
        a.downloadCard.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(a.downloadDialog.isShowing());
    }

    @Test
    public void seriesShowCategoriesAndOpenDetailThenSeasons() {
        SeriesCategoryActivity a = Robolectric.buildActivity(SeriesCategoryActivity.class).setup().get();
        assertEquals(5, a.categoryAdapter.getItemCount());
        assertEquals(1, a.streamAdapter.getItemCount());
        SeriesCache2.cachedSeries = a.streamAdapter.streams;
        Intent intent = new Intent(a, SeriesDetailActivity.class).putExtra("position", 0).putExtra("series_id", 3);
        SeriesDetailActivity d = Robolectric.buildActivity(SeriesDetailActivity.class, intent).setup().get();
        assertEquals("Wire", d.movieNameText.getText().toString());
        d.playButton.performClick();
        Intent started = shadowOf(d).getNextStartedActivity();
        assertEquals(SeasonActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("seriesID", 0));
        d.findViewById(R.id.logo).performClick();
        assertEquals(NewDashboardActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void seasonsListEpisodesAndAnEpisodePlays() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeasonActivity.class)
                .putExtra("seriesID", 3).putExtra("name", "Wire").putExtra("cover", "");
        SeasonActivity a = Robolectric.buildActivity(SeasonActivity.class, intent).setup().get();
        new SeasonInfoResponseListener(a, 3, "u", "p").onResponse(SERIES_INFO);
        assertEquals(2, a.episodesAdapter.getItemCount());
        assertEquals(1, a.selectedSeason);
        assertEquals(2, a.adapter.getItemCount());
        assertEquals("Drama", a.genreText.getText().toString());
        layout(a.channel_rcv);
        a.channel_rcv.getChildAt(1).findViewById(R.id.cdPlay).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals("series", started.getStringExtra("type"));
        assertEquals(12, started.getIntExtra("id", 0));
        assertTrue(started.getBooleanExtra("isSecondAdapter", false));
        assertEquals("A2", ((TextView) a.channel_rcv.getChildAt(1).findViewById(R.id.ep_name)).getText().toString());
    }

    // Episodes without art show the stills that the artwork lookup finds (the setting points it at
    // the stand-in): dashboard, Series, a series, Play, the season's cards.
    @Test
    public void episodeCardsShowLookedUpArtwork() throws Exception {
        try (PanelServer panel = PanelServer.start(null); PanelServer artwork = PanelServer.stub("artwork", d -> {
            try {
                d.put("api_key", "key-42").getJSONArray("series").getJSONObject(0).put("name", "Night Precinct");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        })) {
            System.setProperty("artwork.url", artwork.url);
            android.content.Context context = RuntimeEnvironment.getApplication();
            context.getSharedPreferences("app_settings", 0).edit().putString("server_url", panel.url)
                    .putBoolean("tmdb_active", true).putString("tmdb_key", "key-42").commit();
            PreferenceHelper.getInstance(context).prefs.edit().putString("username", "demo").putString("password", "demo123").commit();
            AppState.allData.setSeriesStreamsGetterSetters(new ArrayList<>(Arrays.asList(series(900, "EN: Night Precinct (2021)", 5))));
            SeriesCategoryActivity list = Dashboard.press(Robolectric.buildActivity(NewDashboardActivity.class).setup().get(),
                    R.id.btn_series, SeriesCategoryActivity.class);
            LiveTestBase.row(list.channelRecycler, 0).performClick();
            SeriesDetailActivity detail = Robolectric.buildActivity(SeriesDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
            detail.playButton.performClick();
            SeasonActivity season = Robolectric.buildActivity(SeasonActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
            Looping.until(() -> season.adapter != null && season.adapter.getItemCount() > 0
                    && LiveTestBase.row(season.channel_rcv, 1).findViewById(R.id.ep_image).getTag().toString().startsWith(artwork.url)
                    && ((android.widget.ImageView) LiveTestBase.row(season.channel_rcv, 1).findViewById(R.id.ep_image)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
            assertEquals(artwork.url + "/t/p/w300/cd-s1e2.png", ImageCache.getInstance().urls.get("ep_900_s1_e2"));
        } finally {
            System.clearProperty("artwork.url");
        }
    }
}
