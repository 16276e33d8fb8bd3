/*
 * Shows the details of one series taken from the in-memory SeriesCache2.cachedSeries list at the
 * intent's "position": title, poster, cast, director, genre and release date. It also shows
 * whether the intent's "series_id" is among the user's favourite series in the local database. The
 * three buttons hand off to SeriesDetailClickListener with codes 0–2. onResume rebuilds the shared
 * download client and theme when AppState.fetch is null, and re-checks the favourite state against
 * the database on every return to the foreground.
 */
package com.telrotec.player.Activities;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.telrotec.player.GetterSetter.SeriesStreamsGetterSetter;
import com.telrotec.player.R;
import com.telrotec.player.fetch.fetch2.Fetch;
import com.telrotec.player.fetch.fetch2.FetchConfiguration;
import com.telrotec.player.utility.BaseActivity;

import java.util.ArrayList;

import unnamed.SeriesDetailClickListener;
import unnamed.AppUtils;
import unnamed.LogoClickListener;
import unnamed.AppSettings;
import unnamed.CacheSerializer;
import unnamed.AppState;
import unnamed.ImageLoader;
import unnamed.DatabaseHelper;
import unnamed.ImageRequest;
import unnamed.PreferenceHelper;
import unnamed.SeriesCache2;
import unnamed.ThemeHelper;
import unnamed.ColorUtils;
import unnamed.DiskCacheStrategy;

public class SeriesDetailActivity extends BaseActivity {
    public ImageView movieImage;
    public TextView movieNameText;
    public ProgressBar loadingBar;
    public ImageView logoImage;
    public TextView playButton;
    public TextView addToFavouriteButton;
    public TextView backButton;
    public TextView directorText;
    public TextView releaseDateText;
    public TextView genreText;
    public ImageView favouriteIcon;
    public TextView castText;

    public ArrayList<SeriesStreamsGetterSetter> seriesList = new ArrayList<>();
    public int position, seriesId;

    public SharedPreferences preferences;
    public String username;

    public RelativeLayout mainLayout;
    public static final int Zero_Value = 0;

    /**
     * Same mapping as SeasonActivity: on a box, Enter, numpad Enter and D-pad center on key-down
     * click the focused non-EditText view and consume the key.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (!AppState.isBox) {
            return super.dispatchKeyEvent(event);
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                View focused = getCurrentFocus();
                if (focused != null && !(focused instanceof android.widget.EditText)) {
                    focused.performClick();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }    
    public ImageView rootBgImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_series_detail);

        Window window = getWindow();
        // Clearing translucency and enabling system bar backgrounds lets setStatusBarColor apply.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));

        logoImage = (ImageView) findViewById(R.id.logo);
        rootBgImage = (ImageView) findViewById(R.id.rootBgImage);
        AppSettings appSettings = AppSettings.provider.get(getApplicationContext());
        if (!appSettings.getBackgroundUrl().isEmpty()) {
            ImageLoader.instance.with(this).load(appSettings.getBackgroundUrl()).into(rootBgImage);
        }
        // Without a configured logo URL, the bundled logo drawable is shown.
        if (!appSettings.getLogoUrl().isEmpty()) {
            ImageLoader.instance.with(this).load(appSettings.getLogoUrl()).into(logoImage);
        } else {
            logoImage.setImageResource(R.drawable.logo);
        }
        logoImage.setOnClickListener(new LogoClickListener(this, 6));
        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        // A non-"default" themeImage is a file path decoded into the background.
        if (!AppState.themeImage.equals("default")) {
            Drawable drawable = Drawable.createFromPath(AppState.themeImage);
            mainLayout.setBackground(drawable);
        }

        // Both extras default to 0. The cache must hold an entry at position, since every field
        // below reads seriesList.get(position).
        position = getIntent().getIntExtra("position", 0);
        seriesId = getIntent().getIntExtra("series_id", 0);
        seriesList = SeriesCache2.cachedSeries;

        preferences = PreferenceHelper.get(this).preferences;
        // username selects whose favourites are read from the database.
        username = preferences.getString("username", "");
        preferences.getString("password", "");

        movieNameText = findViewById(R.id.tv_movie_name);
        loadingBar = findViewById(R.id.tv_detail_ProgressBar);
        TextView watchTrailerText = findViewById(R.id.tv_watch_trailer);
        playButton = findViewById(R.id.tv_play);
        addToFavouriteButton = findViewById(R.id.tv_add_to_fav);
        backButton = findViewById(R.id.tv_detail_back_btn);
        directorText = findViewById(R.id.tv_director_info);
        releaseDateText = findViewById(R.id.tv_release_date_info);
        TextView durationText = findViewById(R.id.tv_movie_duration_info);
        genreText = findViewById(R.id.tv_genre_info);
        TextView genreReadMore = findViewById(R.id.tv_readmore_genre);
        castText = findViewById(R.id.tv_cast_info);
        TextView castReadMore = findViewById(R.id.tv_readmore);
        favouriteIcon = findViewById(R.id.iv_favourite);
        movieImage = findViewById(R.id.iv_movie_image);
        RatingBar ratingBar = findViewById(R.id.rating);

        // Set series info
        movieNameText.setText(seriesList.get(position).getName());

        // Poster scaled to 200x300, with RESULT disk caching, a 0.3 thumbnail and theme-resolved
        // loading and missing drawables.
        ImageRequest imageRequest = ImageLoader.instance.with(this).load(seriesList.get(position).getCover());
        imageRequest.placeholder = CacheSerializer.resolveAttr(this, R.attr.loading_poster_thumbnail);
        imageRequest.error = CacheSerializer.resolveAttr(this, R.attr.no_poster_thumbnail);
        imageRequest.override(200, 300);
        imageRequest.diskCacheStrategy = DiskCacheStrategy.RESULT;
        imageRequest.thumbnail(0.3f);
        imageRequest.into(movieImage);

        // Cast
        if (seriesList.get(position).getCast().isEmpty()) {
            castText.setText(getString(R.string.placeholder_na));
        } else {
            castText.setText(seriesList.get(position).getCast());
        }

        // Director
        if (seriesList.get(position).getDirector().isEmpty()) {
            directorText.setText(getString(R.string.placeholder_na));
        } else {
            directorText.setText(seriesList.get(position).getDirector());
        }

        // Genre
        if (seriesList.get(position).getGenre().isEmpty()) {
            genreText.setText(getString(R.string.placeholder_na));
        } else {
            genreText.setText(seriesList.get(position).getGenre());
        }

        // Release date
        if (seriesList.get(position).getReleaseDate().isEmpty()) {
            releaseDateText.setText(getString(R.string.placeholder_na));
        } else {
            releaseDateText.setText(seriesList.get(position).getReleaseDate());
        }

        // Nothing here waits on the network, so the loading bar is hidden at once.
        loadingBar.setVisibility(View.GONE);

        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        ArrayList<SeriesStreamsGetterSetter> favourites = databaseHelper.getFavouriteSeries(username);
        // A match shows the icon, sets the remove label on addToFavouriteButton and stops. A
        // non-match sets the add label. If the list is empty the loop never runs, and the layout's
        // defaults remain.
        for (int i = 0; i < favourites.size(); i++) {
            if (seriesId == favourites.get(i).getSeries_id()) {
                favouriteIcon.setVisibility(View.VISIBLE);
                addToFavouriteButton.setText(getResources().getString(R.string.remove_from_favourite));
                break;
            } else {
                favouriteIcon.setVisibility(View.GONE);
                addToFavouriteButton.setText(getResources().getString(R.string.add_to_favourite));
            }
        }

        // Codes 0, 1 and 2 select the favourite toggle, play and back actions inside the shared
        // listener.
        addToFavouriteButton.setOnClickListener(new SeriesDetailClickListener(this, 0));
        playButton.setOnClickListener(new SeriesDetailClickListener(this, 1));
        backButton.setOnClickListener(new SeriesDetailClickListener(this, 2));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Like SeasonActivity's rebuild, but the Fetch builder goes through AppUtils.applyTimeout
        // with 1000 ms. The fragment manager is not reset here. "dark" selects night mode and
        // anything else light, and the image key follows that choice.
        if (AppState.fetch == null) {
            AppState.isBox = AppState.detectTv(this);
            FetchConfiguration fetchConfiguration = AppUtils.applyTimeout(new FetchConfiguration.Builder(SeriesDetailActivity.this).enableLogging(true).setDownloadConcurrentLimit(3), 1000L);
            AppState.fetch = Fetch.Impl.getInstance(fetchConfiguration);
            SharedPreferences settings = (SharedPreferences) AppSettings.provider.get(this).prefs;
            String themeControl = settings.getString("theme_control", "");
            if ((themeControl != null ? themeControl : "").equals("dark")) {
                ThemeHelper.setNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                SharedPreferences onScreen = getSharedPreferences("LPTV_PREF", MODE_PRIVATE);
                AppState.themeImage = onScreen.getString("darkImage", "default");
            } else {
                ThemeHelper.setNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                SharedPreferences onScreen = getSharedPreferences("LPTV_PREF", MODE_PRIVATE);
                AppState.themeImage = onScreen.getString("lightImage", "default");
            }
            if (!AppState.themeImage.equals("default")) {
                Drawable drawable = Drawable.createFromPath(AppState.themeImage);
                // This uses the field assigned in onCreate. The local declared below refers to the
                // same view.
                mainLayout.setBackground(drawable);
            }
        }
        RelativeLayout mainLayout = findViewById(R.id.main_layout);
        // Box and non-box devices get different system UI flag sets on each resume.
        mainLayout.setSystemUiVisibility(AppState.isBox ? 4871 : 2823);

        // Extras and the cache list are re-read, so position and seriesId match the intent on each
        // resume.
        position = getIntent().getIntExtra("position", 0);
        seriesId = getIntent().getIntExtra("series_id", 0);
        ArrayList<SeriesStreamsGetterSetter> favourites = new ArrayList<>();
        seriesList = SeriesCache2.cachedSeries;
        // Update favourite UI if needed
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        // Favourites are read again from the database so the icon and label match any change made
        // on another screen.
        ArrayList<SeriesStreamsGetterSetter> favouritesList = databaseHelper.getFavouriteSeries(username);
        // The UI is reset to the non-favourite state first; a match then shows the icon and the
        // remove label.
        favouriteIcon.setVisibility(View.GONE);
        addToFavouriteButton.setText(getResources().getString(R.string.add_to_favourite));
        for (int i = 0; i < favouritesList.size(); i++) {
            if (seriesId == favouritesList.get(i).getSeries_id()) {
                favouriteIcon.setVisibility(View.VISIBLE);
                addToFavouriteButton.setText(getResources().getString(R.string.remove_from_favourite));
                break;
            }
        }
    }
}
