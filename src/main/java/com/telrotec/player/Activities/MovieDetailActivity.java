/*
 * Shows the details screen for one movie and starts its playback, download or favourite actions.
 * It indexes a shared movie list with the position from the launching Intent, and it requests the
 * movie's info from the server. Button clicks go to ActionClickListener instances, which reach
 * back into this activity's fields and static helpers. The Fetch download instance and the TV flag
 * live in AppState, are shared with other screens, and are created lazily by whichever path needs
 * them first. Play builds a stream URL from the saved login and server, then opens the built-in
 * player or an external app.
 */
package com.telrotec.player.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.telrotec.player.CustomPlayerUI.PlayerActivity;
import com.telrotec.player.GetterSetter.AppInfo;
import com.telrotec.player.GetterSetter.MovieStreamsGetterSetter;
import com.telrotec.player.R;
import com.telrotec.player.fetch.fetch2.Fetch;
import com.telrotec.player.fetch.fetch2.FetchConfiguration;
import com.telrotec.player.utility.BaseActivity;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionClickListener;
import unnamed.VodInfoListener;
import unnamed.VodErrorListener;
import unnamed.AppUtils;
import unnamed.DownloadsCallback;
import unnamed.BlurOptions;
import unnamed.BlurAlgorithmHelper;
import unnamed.VolleyQueue;
import unnamed.BlurAlgorithm;
import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.NativeBlurAlgorithm;
import unnamed.MovieAdapter;
import unnamed.ImageLoader;
import unnamed.DatabaseHelper;
import unnamed.DialogDismissListener;
import unnamed.ActivityUtils;
import unnamed.PreferenceHelper;
import unnamed.AppPreferences;
import unnamed.ThemeHelper;
import unnamed.ColorUtils;

/**
 * Most fields are public so that listener classes holding the activity can read and replace them.
 */
public class MovieDetailActivity extends BaseActivity {

    public static final int NO_VALUE = 0;

    /**
     * Index into movieList, not a stream id; it is read from the Intent extra "position" (default
     * 0) in both onCreate and onResume.
     */
    public int position;
    public int streamId;
    public SharedPreferences loginPrefs;
    public String username;
    public String password;
    public String serverUrl;
    /**
     * Appended straight after the stream id in the play URL; it is loaded from the "UUU"
     * preference and is empty when that is unset.
     */
    public String streamIdSuffix = "";
    public TextView tvMovieName, tvDirector, tvReleaseDate, tvDuration, tvGenre, tvCast, tvMovieInfo;
    public ImageView ivFavourite, ivMovieImage, rootBgImage, coverImage, iconFavorite, iconNotFavorite;
    public View backButton;
    public RatingBar ratingBar;
    public CardView playCard, downloadCard;
    public ProgressBar progressBar;
    /**
     * Replaced by the static MovieAdapter.movieList in onCreate and onResume, so this activity and
     * the adapter share one list.
     */
    public List<MovieStreamsGetterSetter> movieList = new ArrayList<>();
    /**
     * Refilled from the database on every external-player launch; the empty list here is only the
     * starting value.
     */
    public ArrayList<AppInfo> installedApps = new ArrayList<>();
    public BlurView blurView;
    public RelativeLayout mainLayout;
    /**
     * Held in a field, unlike the provider dialog, so that code given the activity can reach the
     * open download dialog.
     */
    public Dialog downloadDialog;

    // Creates the Fetch instance on first use, then loads the current downloads
    public static void fetchDownloads(MovieDetailActivity activity, boolean confirmed) {
        // AppState.fetchInstance is shared app-wide, so a null check here decides whether this
        // call must build it first.
        Fetch fetch = AppState.fetchInstance;
        if (fetch == null) {
            AppState.fragmentManager = activity.getSupportFragmentManager();
            // The TV flag is refreshed together with the instance, because dispatchKeyEvent and
            // the dialogs read it.
            AppState.isTv = AppState.isTvDevice(activity);
            // Downloads run at most three at a time; AppUtils.buildConfiguration gets the builder
            // and 1000L and returns the finished configuration.
            FetchConfiguration fetchConfiguration = AppUtils.buildConfiguration(new FetchConfiguration.Builder(activity)
                    .enableLogging(true)
                    .setDownloadConcurrentLimit(3), 1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);
            // The callback gets the confirmed flag, plus 0 when the instance was just created and
            // 1 when it already existed (below).
            AppState.fetchInstance.getDownloads(new DownloadsCallback(activity, confirmed, 0));
        } else {
            fetch.getDownloads(new DownloadsCallback(activity, confirmed, 1));
        }
    }

    // Opens the movie in the built-in player or in the external player chosen in the settings
    public static void playMovie(MovieDetailActivity activity) {
        // The external player is stored by its display name under "movieValue", not by package
        // name.
        String playerName = AppPreferences.getInstance(activity).prefs.getString("movieValue", "");
        if (playerName != null || !playerName.equals("")) {
            MovieStreamsGetterSetter movie = activity.movieList.get(activity.position);
            // With server S, user u, password p, stream id 42, an empty suffix and extension mp4,
            // this gives S/movie/u/p/42.mp4, followed by whatever AppState.getPlayerSuffix
            // returns.
            String url = activity.serverUrl + "/movie/" + activity.username + "/" + activity.password + "/"
                    + movie.getStream_id() + activity.streamIdSuffix + "."
                    + movie.getContainer_extension() + AppState.getPlayerSuffix(activity);
            // No choice yet (a fresh install or a settings reset) is the built-in player.
            if (playerName.isEmpty() || playerName.equalsIgnoreCase("Build-In Player")) {
                // The broadcast is sent before the player starts, so any screen listening for
                // "closeNoInternetActivity" can close itself first.
                activity.sendBroadcast(new Intent("closeNoInternetActivity"));
                AppState.fragmentManager = activity.getSupportFragmentManager();
                // The built-in player gets the stream id and list position rather than the URL;
                // "isLive" false and type "movie" mark this as on-demand content.
                Intent intent = new Intent(activity, PlayerActivity.class);
                intent.putExtra("id", movie.getStream_id());
                intent.putExtra("name", movie.getName());
                intent.putExtra("position", activity.position);
                intent.putExtra("isLive", false);
                intent.putExtra("LiveCheck", "Nothing");
                intent.putExtra("type", "movie");
                activity.startActivity(intent);
            } else {
                // The player apps are read again on each play, so an app added to the database
                // since the last play is found.
                activity.installedApps = new DatabaseHelper(activity).getPlayerApps();
                for (int i = 0; i < activity.installedApps.size(); i++) {
                    AppInfo app = activity.installedApps.get(i);
                    // The app is matched by exact, case-sensitive display name, and the loop does
                    // not stop early, so every entry with that name gets an intent.
                    if (app.getAppName().equals(playerName)) {
                        // Read and write access to the URI is granted directly to the target
                        // package before the intent is sent.
                        activity.grantUriPermission(app.getPkgName(), Uri.parse(url),
                                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setPackage(app.getPkgName());
                        intent.setDataAndType(Uri.parse(url), "video/*");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        try {
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    public static void showDownloadDialog(MovieDetailActivity activity) {
        // The storage choice comes from the "path" preference, "phone" by default, and is handed
        // to the Yes listener below.
        String path = activity.getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("path", "phone");
        activity.downloadDialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        activity.downloadDialog.setContentView(R.layout.alert_download_limit);
        // The dialog fills 95% of each screen dimension; a 1920 by 1080 display gives a 1824 by
        // 1026 window.
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95);
        int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95);
        activity.downloadDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        activity.downloadDialog.getWindow().setLayout(width, height);
        // Only on TV can the back key cancel the dialog; elsewhere only its buttons close it.
        activity.downloadDialog.setCancelable(false);
        if (AppState.isTv) {
            activity.downloadDialog.setCancelable(true);
        }
        Button yesButton = activity.downloadDialog.findViewById(R.id.btn_yes);
        Button noButton = activity.downloadDialog.findViewById(R.id.btn_no);
        // The dialog is shown before the listeners are attached, which is fine because both
        // buttons were found in its inflated layout.
        activity.downloadDialog.show();
        yesButton.setOnClickListener(new ActionClickListener(activity, path));
        // The No button's listener is built with code 3 instead of the path, so the two buttons
        // get different listener setups.
        noButton.setOnClickListener(new ActionClickListener(activity, 3));
    }

    public static void showProviderNotOfficialDialog(MovieDetailActivity activity) {
        Dialog dialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        // The download-limit layout is reused here; the message and both button labels are
        // overwritten below.
        dialog.setContentView(R.layout.alert_download_limit);
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95);
        int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(width, height);
        dialog.setCancelable(false);
        if (AppState.isTv) {
            dialog.setCancelable(true);
        }
        TextView txtMessage = dialog.findViewById(R.id.txtMessage);
        Button yesButton = dialog.findViewById(R.id.btn_yes);
        Button noButton = dialog.findViewById(R.id.btn_no);
        txtMessage.setText(activity.getString(R.string.msg_provider_not_official));
        yesButton.setText(activity.getString(R.string.action_ok));
        noButton.setText(activity.getString(R.string.cancel_small));
        dialog.show();
        // Both buttons close the dialog through DialogDismissListener, each with its own code.
        yesButton.setOnClickListener(new DialogDismissListener(dialog, 17));
        noButton.setOnClickListener(new DialogDismissListener(dialog, 18));
    }

    // On TV, confirm keys click the focused view
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Remote keys are handled only on TV and only on key down, so the matching key-up goes
        // through the normal dispatch.
        if (AppState.isTv && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                View focusedView = getCurrentFocus();
                // An EditText keeps its own Enter handling; any other focused view is clicked, and
                // the event is consumed so super never sees it.
                if (focusedView != null && !(focusedView instanceof EditText)) {
                    focusedView.performClick();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onBackPressed() {
        // finish() is called before the default back handling, so the activity closes even if that
        // handling does nothing.
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_movie_details);

        Window window = this.getWindow();
        // A translucent status bar would ignore setStatusBarColor, so the flag is cleared and
        // system-bar drawing is turned on first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));

        DatabaseHelper db = new DatabaseHelper(this);
        mainLayout = findViewById(R.id.main_layout);

        // "default" means no custom background image was chosen; any other value is a file path
        // decoded into the layout background.
        if (!AppState.themePath.equals("default")) {
            Drawable lastSavedImage = Drawable.createFromPath(AppState.themePath);
            mainLayout.setBackground(lastSavedImage);
        }

        ActivityUtils.init(this);
        // The blur is set up only on non-TV devices, and any exception is caught so a blur failure
        // leaves the screen usable, just unblurred.
        if (!AppState.isTv) {
            try {

                blurView = findViewById(R.id.rl_settings);


                // The window background is read before setup so it can be used as the clear
                // drawable for each blurred frame.
                final Drawable windowBackground = getWindow().getDecorView().getBackground();
                BlurAlgorithm blurAlgorithm;
                // API 31 and newer uses the native blur; older versions use BlurAlgorithmHelper.
                if (Build.VERSION.SDK_INT >= 31) {
                    blurAlgorithm = new NativeBlurAlgorithm(4);
                } else {
                    blurAlgorithm = new BlurAlgorithmHelper(this);
                }


                BlurOptions blurOptions = blurView.setupWith(mainLayout, blurAlgorithm);

                blurOptions.frameClearDrawable = windowBackground;
                blurOptions.blurRadius = AppState.blurStrength;


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new ActionClickListener(this, 1));

        position = getIntent().getIntExtra("position", 0);
        streamId = getIntent().getIntExtra("streamID", 0);
        // If the adapter's list is null, the title stays unset; playMovie indexes this same list
        // with position.
        movieList = MovieAdapter.movieList;

        loginPrefs = PreferenceHelper.get(this).prefs;
        username = loginPrefs.getString("username","");
        password = loginPrefs.getString("password","");
        AppSettings appSettings = AppSettings.instance.get(this);
        serverUrl = appSettings.getServerUrl();
        tvMovieName = findViewById(R.id.tv_movie_name);
        progressBar = findViewById(R.id.tv_detail_ProgressBar);
        playCard = findViewById(R.id.tv_play);
        downloadCard = findViewById(R.id.tv_download);
        iconFavorite = findViewById(R.id.iconFavorite);
        iconNotFavorite = findViewById(R.id.iconNotFavorite);

        // When downloads are off, the hidden card is removed from D-pad focus paths: down or right
        // from Play goes to the favourite toggle, and up from either icon goes back to Play.
        if(!appSettings.isDownloadEnabled()){
            downloadCard.setVisibility(View.GONE);
            playCard.setNextFocusDownId(R.id.iconNotFavorite);
            playCard.setNextFocusRightId(R.id.iconNotFavorite);
            iconNotFavorite.setNextFocusUpId(R.id.tv_play);
            iconFavorite.setNextFocusUpId(R.id.tv_play);
        }

        tvDirector = findViewById(R.id.tv_director_info);
        tvReleaseDate = findViewById(R.id.tv_release_date_info);
        tvMovieInfo = findViewById(R.id.tv_movie_info);
        tvDuration = findViewById(R.id.tv_movie_duration_info);
        tvGenre = findViewById(R.id.tv_genre_info);
        tvCast = findViewById(R.id.tv_cast_info);
        ivFavourite = findViewById(R.id.iv_favourite);
        ivMovieImage = findViewById(R.id.iv_movie_image);
        // This is the same "UUU" value the play URL appends to the stream id.
        streamIdSuffix = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("UUU", "");

        coverImage = findViewById(R.id.coverImage);
        ImageView coverImageShadow = findViewById(R.id.coverImageShadow);

        ratingBar = findViewById(R.id.rating);


        // The title is set from the local list, while the other detail fields are left for the
        // info request below.
        if(movieList != null) {
                tvMovieName.setText(movieList.get(position).getName());
        }

        //Fav
        List<MovieStreamsGetterSetter> favourite = db.getFavouriteMovies(username);
        // The visible favourite icon depends on whether the favourites saved for this username
        // contain streamId; with no favourites the layout defaults stay.
        for (int i = 0; i < favourite.size(); i++) {
            if (streamId == favourite.get(i).getStream_id() ) {
                ivFavourite.setVisibility(View.VISIBLE);
                iconFavorite.setVisibility(View.VISIBLE);
                iconNotFavorite.setVisibility(View.GONE);
            } else {
                ivFavourite.setVisibility(View.GONE);
                iconNotFavorite.setVisibility(View.VISIBLE);
                iconFavorite.setVisibility(View.GONE);
            }
        }

        rootBgImage = findViewById(R.id.rootBgImage);
        // The background image loads only when the settings hold a non-empty URL.
        if (!appSettings.getBackgroundUrl().isEmpty()) {
            ImageLoader.instance.with(this).load(appSettings.getBackgroundUrl()).into(rootBgImage);
        }

        // Started only after every detail view is bound, because the response listener fills those
        // views.
        getMovieInfoData(username, password, streamId);
        downloadCard.setOnClickListener(new ActionClickListener(this, 4));


        // Each clickable view gets its own ActionClickListener built with a different number, so
        // one listener class serves all of them.
        playCard.setOnClickListener(new ActionClickListener(this, 5));

        iconFavorite.setOnClickListener(new ActionClickListener(this, 6));

        iconNotFavorite.setOnClickListener(new ActionClickListener(this, 0));


        if (AppState.isTv) {
            playCard.setFocusableInTouchMode(true);
        }
        // Focus starts on Play so a remote's center key can start playback at once; on TV the card
        // is first made focusable in touch mode.
        playCard.requestFocus();


    }

    /**
     * Asks the server for the movie's info by stream id; the response goes to VodInfoListener and
     * failures to VodErrorListener.
     */
    private void getMovieInfoData(String user, String pass, int streamId) {

            progressBar.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            // The username and password are URL-encoded, so characters such as & or = in them
            // cannot break the query string.
            AppUtils.appendAll(sb, serverUrl, "/player_api.php?username=", Uri.encode(user), "&password=");
            sb.append(Uri.encode(pass));
            sb.append("&action=get_vod_info&vod_id=");
            sb.append(streamId);
            // AppState.getAuthSuffix adds any extra query text after the vod id.
            sb.append(AppState.getAuthSuffix(this));
            StringRequest stringRequest = new StringRequest(Request.Method.GET, sb.toString(), new VodInfoListener(this), new VodErrorListener(this));

            // Set retry policy to wait 2 minutes with one retry
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    120_000, // 2 minutes in milliseconds
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, // 1 retry
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


            // The application context is used for the shared queue, so the queue does not hold a
            // reference to this activity.
            VolleyQueue.getInstance(getApplicationContext()).add(stringRequest);

    }

    @Override
    public final void onResume() {
        super.onResume();

        final View decorView = ((RelativeLayout) findViewById(R.id.main_layout));
        int uiOptions;
        // The two flag sets differ only in the immersive mode: sticky on TV, plain immersive
        // elsewhere, where a swipe brings the bars back until the flags are set again.
        if (AppState.isTv) {
            uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
        }
        decorView.setSystemUiVisibility(uiOptions);

        // Read again here so a resume reflects the current Intent's values.
        position = getIntent().getIntExtra("position", 0);
        streamId = getIntent().getIntExtra("streamID", 0);

        // The setup runs only when no other screen has created the shared Fetch instance yet; this
        // path builds the configuration itself instead of using AppUtils.buildConfiguration.
        if (AppState.fetchInstance == null) {
            AppState.fragmentManager = getSupportFragmentManager();
            AppState.isTv = AppState.isTvDevice(this);
            FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(this)
                    .enableLogging(true)
                    .setDownloadConcurrentLimit(3)
                    .build();

            AppState.fetchInstance = (Fetch.Impl.getInstance(fetchConfiguration));
            SharedPreferences sharedPref = (SharedPreferences) AppSettings.instance.get(MovieDetailActivity.this).prefs;
            String themeControl = sharedPref.getString("theme_control", "");
            // A null value is turned into an empty string, so the comparison below treats it as
            // not dark.
            if (themeControl == null) {
                themeControl = "";
            }
            // Night mode 2 goes with the dark background image and 1 with the light one; either
            // key falls back to "default", which means no custom image.
            if (themeControl.equals("dark")) {
                ThemeHelper.applyNightMode(2);
                AppState.themePath = this.getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("darkImage", "default");
            } else {
                ThemeHelper.applyNightMode(1);
                AppState.themePath = this.getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("lightImage", "default");
            }

            if (!AppState.themePath.equals("default")) {
                Drawable lastSavedImage = Drawable.createFromPath(AppState.themePath);
                mainLayout.setBackground(lastSavedImage);
            }
        }

        // The list is re-read from the adapter so a resume uses whatever list it holds now.
        movieList = MovieAdapter.movieList;

        DatabaseHelper db = new DatabaseHelper(this);
        List<MovieStreamsGetterSetter> favourite = db.getFavouriteMovies(username);
        // Unlike the check in onCreate, this loop only marks the movie as a favourite and never
        // hides the favourite icons.
        for (int i = 0; i < favourite.size(); i++) {
            if (streamId == favourite.get(i).getStream_id()) {
                ivFavourite.setVisibility(View.VISIBLE);
                iconFavorite.setVisibility(View.VISIBLE);
                iconNotFavorite.setVisibility(View.GONE);
            }
        }


    }




}
