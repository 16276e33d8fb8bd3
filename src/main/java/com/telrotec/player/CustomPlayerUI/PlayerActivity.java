/*
 * Plays live channels, movies, series episodes and downloaded files in a full-screen ExoPlayer
 * screen with custom controls, EPG rows, picture-in-picture, audio-sync offset and track settings.
 * onCreate reads the content type and list position from the intent and picks the matching item
 * list. It builds the stream URL from the server URL and stored credentials, hands it to
 * channelSource and records the item in the local database. onStart calls initializePlayer, which
 * builds a player for the stream type and resumes from a stored position. onStop calls
 * releasePlayer, which saves position, brightness, audio sync and track choices before releasing.
 * The player and item lists sit in static fields that outlive the instance.
 */
package com.telrotec.player.CustomPlayerUI;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Rational;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.CaptioningManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.telrotec.player.R;
import com.telrotec.player.CustomPlayerUI.dtpv.DoubleTapPlayerView;
import com.telrotec.player.GetterSetter.EpisodeGetterSetter;
import com.telrotec.player.GetterSetter.EpisodeGetterSetter2;
import com.telrotec.player.GetterSetter.LiveStreamGetterSetter;
import com.telrotec.player.GetterSetter.MovieStreamsGetterSetter;

import de.blinkt.openvpn.core.OpenVPNService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import unnamed.PlayerClickListener;
import unnamed.ControlsHideTask;
import unnamed.ErrorSnackbar;
import unnamed.AppUtils;
import unnamed.VolleyQueue;
import unnamed.DocumentSource;
import unnamed.NotificationHelper;
import unnamed.AppUtils2;
import unnamed.MovieUtils;
import unnamed.MediaSessionWrapper;
import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.AudioSyncHolder;
import unnamed.EpisodeAdapter;
import unnamed.MovieAdapter;
import unnamed.CustomRenderersFactory;
import unnamed.ChannelListAdapter;
import unnamed.MetadataProvider;
import unnamed.PlayerClickListener2;
import unnamed.PlayerLongClickListener;
import unnamed.WatchHistoryStore;
import unnamed.ProgressStore;
import unnamed.DisplayItem;
import unnamed.BrightnessController;
import unnamed.PointerIconFactory;
import unnamed.ActionClickListener;
import unnamed.ChannelSource;
import unnamed.ControllerVisibilityListener;
import unnamed.PipControlReceiver;
import unnamed.DatabaseHelper;
import unnamed.EpgSuccessListener;
import unnamed.EpgErrorListener;
import unnamed.ActivityUtils;
import unnamed.EpgRequest;
import unnamed.DialogKeyListener5;
import unnamed.ActivityReceiver;
import unnamed.SeriesCache;
import unnamed.ProgressRunnable;
import unnamed.SettingsProvider;
import unnamed.NetworkStateCallback;
import unnamed.LatestMovieCache;
import unnamed.TimeBarListener;
import unnamed.PreferenceHelper;
import unnamed.PlayerEventListener;
import unnamed.AppPreferences;
import unnamed.PlayerSelectionCallback;
import unnamed.WindowInsetsListener2;
import unnamed.TouchListener;
import unnamed.CacheClearListener;
import unnamed.PipParamsHelper;
import unnamed.TrackNameFormatter;

public class PlayerActivity extends AppCompatActivity {

    /**
     * Rebuilt by initializePlayer for every network source on a newly generated audio session id;
     * the previous instance is released first.
     */
    public static LoudnessEnhancer loudnessEnhancer;
    /**
     * The one player instance; null when no source is loaded. Within this class only releasePlayer
     * and initializePlayer release it and set it back to null.
     */
    public static SimpleExoPlayer player;
    /**
     * Created in onCreate with the level stored in channelSource; releasePlayer reads its
     * brightness back and persists it.
     */
    public static BrightnessController brightnessController;
    /**
     * Set by initializePlayer. Only when it is true are the media item, resume position, loudness
     * enhancer and saved track settings handled.
     */
    public static boolean isNetworkSource;
    public static boolean isBackHideEnabled;
    /**
     * While true, the play/pause, seek and show-controller branches of onKeyDown do nothing and
     * the key goes to default handling.
     */
    public static boolean isLocked;
    public static ErrorSnackbar errorSnackbar;
    public static int retryCount;
    /**
     * One-shot flag set whenever a new source is chosen; setLoadingVisible(false) clears it after
     * moving focus to the play/pause button.
     */
    public static boolean focusPlayButton;
    public static boolean isTvBox;
    public static boolean isSwitchingSource;
    public static boolean audioSyncDismissed;
    public static boolean isPlayRequested;
    /**
     * These three are reset by onDestroy, so the next activity instance starts at normal speed
     * with no remembered stream or selection.
     */
    public static float playbackSpeed = 1f;
    public static String lastStreamUrl;
    public static int lastSelectedIndex = -1;
    /**
     * Indexed by itemPosition. onCreate points these at the list held by the adapter or cache that
     * started playback (the same list object, not a copy), except the second-adapter series path,
     * which builds a new list.
     */
    public static ArrayList<LiveStreamGetterSetter> liveStreamList = new ArrayList<>();
    public static List<MovieStreamsGetterSetter> movieList = new ArrayList<>();
    public static ArrayList<EpisodeGetterSetter> episodeList = new ArrayList<>();

    public LinearLayout epgDate1Layout;
    public LinearLayout epgDate2Layout;
    public TextView liveLabelText;
    public TextView epg1ProgramText;
    public TextView epg1DateText;
    public Handler progressHandler;
    public ImageView backImage;
    public TextView epg2ProgramText;
    public TextView epg2DateText;
    public TextView durationText;
    public TextView liveText;
    public CustomStyledPlayerView playerView;
    public View settingsView;
    public TimeBar progressTimeBar;
    public View popupAnchor;
    /**
     * Holds a PictureInPictureParams.Builder, typed as Object and cast at each use; it is only
     * assigned when isPipSupported() is true, so it stays null otherwise.
     */
    public Object pipBuilder;
    public ChannelSource channelSource;
    public boolean isLoading;
    public ExoPlaybackException playbackError;
    public CoordinatorLayout rootLayout;
    public TextView titleText;
    public ImageButton pipButton;
    public ImageButton aspectButton;
    public ImageButton playPauseButton;
    public ImageButton nextButton;
    public ImageButton prevButton;
    public ProgressBar loadingBar;
    public StyledPlayerControlView controlView;
    public PopupWindow settingsPopup;
    /**
     * When true, onActivityResult turns system auto-rotation back off and clears the flag.
     */
    public boolean restoreAutoRotate;
    /**
     * Set by releasePlayer if the player was playing; the next initializePlayer consumes it to
     * show the controller and resume.
     */
    public boolean resumeOnStart;
    /**
     * True when initializePlayer found no stored or watch-history position and started at 0.
     */
    public boolean isStartPosition;
    /**
     * Multiplier on the base subtitle fraction 0.0533: 1.05 when system captions are off,
     * otherwise the system caption font scale.
     */
    public float subtitleScale;
    public boolean isSeekEnabled;
    /**
     * Seek-preview state read by showSeekPreview: scrubOrigin is the position scrubbing began at,
     * isScrubbing turns on once the offset passes one second, and pendingSeek asks for a single
     * seekTo.
     */
    public boolean isScrubbing;
    public long scrubOrigin;
    public boolean pendingSeek;
    /**
     * True between onStart and onStop; onActivityResult only releases and rebuilds the player
     * while it holds.
     */
    public boolean isStarted;
    public String liveCheckType;
    public NetworkStateCallback networkCallback;
    public int itemPosition;
    public Dialog optionsDialog;
    public SharedPreferences userPrefs;
    public PlayerEventListener playerListener;
    public String streamUrl;
    public PipControlReceiver pipReceiver;
    public String username;
    public AudioManager audioManager;
    public String password;
    public MediaSessionWrapper mediaSession;
    public DefaultTrackSelector trackSelector;
    public String serverUrl;
    public TimeBar customTimeBar;
    public AudioSyncHolder audioSyncHolder;
    public LinearLayout customProgressLayout;
    public View audioSyncView;
    public LinearLayout realProgressLayout;
    public Handler hideHandler;
    public Dialog connectionDialog = null;
    public TextView dialogMessage = null;
    public ImageView dialogIcon = null;
    public ProgressBar dialogProgress = null;
    public String noInternetText = "Please check your internet connection...";
    public String connectingText = "Connecting...";

    // Additional setting to show/hide no internet connection dialog in Settings Page
    public boolean isInternetCheckEnabled = true;
    /**
     * Filled from the settings in onCreate; empty until then.
     */
    public String[] allowedHosts = new String[0];

    /**
     * Registered for connectivity broadcasts in onCreate and unregistered in onDestroy.
     */
    public final ActivityReceiver networkReceiver = new ActivityReceiver(this, 0);
    /**
     * Replaced by a fresh empty list at every fetchShortEpg call.
     */
    public ArrayList epgList = new ArrayList<>();
    /**
     * Overwritten by initializePlayer with the subtitle found beside the media in the scoped
     * folder, or null when none is found.
     */
    public Uri subtitleUri = Uri.parse("");
    public Boolean isLive = Boolean.FALSE;
    public String contentType = "";
    public String contentName = "";
    public String streamType = "";
    /**
     * Extension renderer mode handed to the renderers factory; refreshSettingsMenu shows OFF as
     * hardware only, PREFER as software preferred and any other value as auto.
     */
    public int decoderMode = DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON;
    public String streamFormat = "";
    public boolean isAudioSyncOpen = false;
    /**
     * Audio offset in milliseconds, kept within -5000..5000 by adjustAudioSync and stored per
     * stream through ProgressStore; the renderer side sees it in microseconds through
     * audioSyncHolder.offsetUs.
     */
    public long audioSyncMs = 0;
    /**
     * 0 means no loop, 1 means point A is set and 2 means the A-B loop is active, matching the
     * repeat labels in refreshSettingsMenu; state 2 makes initializePlayer restart progress
     * polling.
     */
    public int abLoopState = 0;
    public long abLoopStart = C.TIME_UNSET;
    public long abLoopEnd = C.TIME_UNSET;
    /**
     * Posted by scheduleProgressUpdates on progressHandler; releasePlayer and resetAbLoop remove
     * it.
     */
    public final ProgressRunnable progressRunnable = new ProgressRunnable(this, 1);
    /**
     * Bounds for the picture-in-picture aspect ratio, 2.39:1 and 1:2.39; enterPictureInPicture
     * clamps the video ratio into this range.
     */
    public final Rational landscapeRatio = new Rational(239, 100);
    public final Rational portraitRatio = new Rational(100, 239);
    // A receiver to receive closeNoInternetActivity event
    public final ActivityReceiver closeReceiver = new ActivityReceiver(this, 1);
    public int pendingRequests = 0;

    /**
     * Tells whether the current minute lies strictly between two "yyyy-MM-dd HH:mm" strings. All
     * three dates are moved one day forward by the same amount, and the current time is formatted
     * and parsed back so its seconds drop to zero. On a parse failure it shows a toast with the
     * exception and returns false.
     */
    public static boolean isNowBetween(PlayerActivity activity, String startTime, String endTime) {
        boolean isNow = false;

        try {
            Date starttime = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(startTime);
            Calendar startCalendar = Calendar.getInstance(Locale.ENGLISH);
            startCalendar.setTime(starttime);
            startCalendar.add(Calendar.DATE, 1);

            Date endtime = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(endTime);
            Calendar endCalendar = Calendar.getInstance(Locale.ENGLISH);
            endCalendar.setTime(endtime);
            endCalendar.add(Calendar.DATE, 1);

            Calendar nowCalendar = Calendar.getInstance(Locale.ENGLISH);

            // Getting current time in "yyyy-MM-dd HH:mm" format
            String currentTimeAsString = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(nowCalendar.getTime());
            Date currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(currentTimeAsString);

            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTime(currentDate);
            currentCalendar.add(Calendar.DATE, 1);
            currentDate = currentCalendar.getTime();

            // Both comparisons are strict: for a program from 20:00 to 21:00, the minutes 20:00
            // and 21:00 count as outside and 20:01 counts as inside.
            if (currentDate.after(startCalendar.getTime()) && currentDate.before(endCalendar.getTime())) {
                isNow = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(activity, "false" + e, Toast.LENGTH_SHORT).show();
        }

        return isNow;
    }

    /**
     * Converts Unix seconds to "yyyy-MM-dd HH:mm" in the time zone from AppPreferences; with a UTC
     * zone, 0 gives "1970-01-01 00:00".
     */
    public static String formatStartDateTime(PlayerActivity activity, long seconds) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(seconds * 1000L);
        calendar.setTimeZone(AppPreferences.getTimeZone(activity));
        return DateFormat.format("yyyy-MM-dd HH:mm", calendar).toString();
    }

    /**
     * Same conversion with "hh:mm", a 12-hour clock with no AM/PM marker, so 13:05 is shown as
     * "01:05".
     */
    public static String formatClockTime(PlayerActivity activity, long seconds) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(seconds * 1000L);
        calendar.setTimeZone(AppPreferences.getTimeZone(activity));
        return DateFormat.format("hh:mm", calendar).toString();
    }

    /**
     * Gives exactly the same output as formatStartDateTime for the same seconds value.
     */
    public static String formatEndDateTime(PlayerActivity activity, long seconds) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(seconds * 1000L);
        calendar.setTimeZone(AppPreferences.getTimeZone(activity));
        return DateFormat.format("yyyy-MM-dd HH:mm", calendar).toString();
    }

    /**
     * Switches to the next series episode. Any other content type, a missing list, or the last
     * episode (itemPosition must be below size - 1) leaves everything as it is. The current
     * episode's progress is saved and the player released before itemPosition changes, because
     * savePlaybackProgress reads the episode id through itemPosition. The URL is then rebuilt the
     * way onCreate builds series URLs.
     */
    public static void playNextEpisode(PlayerActivity activity) {
        if (activity.contentType.equals("series") && episodeList != null && activity.itemPosition < episodeList.size() - 1) {
            // Clears any A-B loop so its points do not carry over into the next episode.
            activity.resetAbLoop();
            if (player != null && player.isCurrentWindowSeekable()) {
                activity.savePlaybackProgress(player.getCurrentPosition(), player.getDuration());
            }
            activity.releasePlayer();

            activity.itemPosition++;
            activity.titleText.setText(episodeList.get(activity.itemPosition).getTitle());
            activity.streamType = "embed";
            // Same URL shape as in onCreate, e.g. server/series/user/pass/1234.mkv followed by the
            // AppState stream suffix.
            activity.streamUrl = activity.serverUrl + "/" + activity.contentType + "/" + activity.username + "/" + activity.password + "/" + episodeList.get(activity.itemPosition).getEpisodeID() + "." + episodeList.get(activity.itemPosition).getContainer_extension() + AppState.getStreamSuffix(activity);
            activity.channelSource.setMedia(activity, Uri.parse(activity.streamUrl), activity.streamType);
            // Looks up a subtitle in the scoped folder now that channelSource holds the new URI.
            activity.resolveScopedUri();

            focusPlayButton = true;
            // isStarted is forced on because initializePlayer is called directly here rather than
            // through onStart.
            activity.isStarted = true;

            activity.applySubtitleStyle();
            activity.initializePlayer();
        }
    }

    /**
     * Rebuilds a URL through the multi-argument URI constructor, which quotes characters not
     * allowed in each component. For example, a path "/movie/u/p/12 a.mp4" becomes
     * "/movie/u/p/12%20a.mp4". A port of -1 from URL means none. Any parse or syntax failure
     * returns the input unchanged.
     */
    public static String normalizeUrl(String url) {
        try {
            URL oldUrl = new URL(url);
            URI newUri = new URI(oldUrl.getProtocol(), oldUrl.getUserInfo(), oldUrl.getHost(), oldUrl.getPort(), oldUrl.getPath(), oldUrl.getQuery(), oldUrl.getRef());
            return newUri.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        }
    }

    // On Activity Start SetUp Video Player
    @Override
    public final void onStart() {
        // Each start rebuilds the player from stored state and onStop releases it, so leaving and
        // returning recreates playback. The subtitle style is applied first so the new player's
        // subtitle view uses the current system caption settings.
        super.onStart();
        isStarted = true;
        applySubtitleStyle();
        initializePlayer();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Turns off the VPN service's toasts while this screen is in front; onStop turns them back
        // on.
        OpenVPNService.suppressToast = true;
    }

    /**
     * Sets up the views, resolves the item to play from the intent and registers the receivers and
     * network callback that onDestroy removes. The player itself is not created here; onStart does
     * that.
     */
    @Override
    public final void onCreate(Bundle savedInstance) {
        // channelSource is created before super.onCreate, so it is non-null from the very start of
        // the activity's life.
        channelSource = new ChannelSource(this);
        super.onCreate(savedInstance);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Immersive sticky full screen: status and navigation bars stay hidden and only reappear
        // briefly after a swipe from the edge.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE);

        // On API 28 one specific device model gets a separate player layout; every other device
        // and version uses activity_players.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            if (Build.MANUFACTURER.toLowerCase().equals("xiaomi") && Build.DEVICE.toLowerCase().equals("oneday")) {
                setContentView(R.layout.activity_player_texturview);
            } else {
                setContentView(R.layout.activity_players);
            }
        } else setContentView(R.layout.activity_players);


        // updateConnectionDialog compares its text with this field and connectingText by equality
        // to choose between icon and spinner, so callers must pass these same strings.
        noInternetText = getString(R.string.check_connection);
        SettingsProvider settings = AppSettings.instance;

        // Getting the user's decision about the internet check from the settings
        isInternetCheckEnabled = settings.get(this).isInternetCheckEnabled();

        // Allowed hosts from the settings
        allowedHosts = settings.get(this).getAllowedHosts();

        connectingText = getString(R.string.connecting);

        // Initialize the filter
        IntentFilter closeFilter = new IntentFilter("closeNoInternetActivity");

        // From API 33 a receiver must be declared exported or not; the helper registers this one
        // as not exported, and older versions use the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationHelper.registerPlayerReceiverNotExported(this, closeReceiver, closeFilter);
        } else {
            registerReceiver(closeReceiver, closeFilter);
        }

        // Retrieve the correct URL from the settings
        serverUrl = settings.get(this).getServerUrl();
        // These credentials become path segments of every stream URL built below.
        userPrefs = PreferenceHelper.getInstance(this).preferences;
        streamFormat = AppPreferences.getInstance(this).preferences.getString("StreamFormat", "");
        username = userPrefs.getString("username", "");
        password = userPrefs.getString("password", "");
        isTvBox = getResources().getBoolean(R.bool.tv_box);
        // The extras choose what to play: position indexes the list for the type, and type is
        // matched against live, movie, series, latestMovie and downloaded below; a type matching
        // none of them sets no media.
        itemPosition = getIntent().getIntExtra("position", 0);
        isLive = getIntent().getBooleanExtra("isLive", false);
        contentType = getIntent().getStringExtra("type");
        contentName = getIntent().getStringExtra("name");
        liveCheckType = getIntent().getStringExtra("LiveCheck");
        rootLayout = findViewById(R.id.coordinatorLayout);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        playerView = findViewById(R.id.video_view);

        playPauseButton = (ImageButton) findViewById(R.id.exo_play_pause);
        // On TV the play/pause button takes focus at once so D-pad input lands on the controls.
        if (AppState.isTv) {
            playPauseButton.setFocusableInTouchMode(true);
            playPauseButton.requestFocus();
        }
        loadingBar = findViewById(R.id.loading);

        playerView.setShowNextButton(true);
        playerView.setShowPreviousButton(true);

        playerView.setShowFastForwardButton(true);
        playerView.setShowRewindButton(true);

        // The fast-forward and rewind buttons step 30 000 ms, the same step the D-pad seeks use in
        // onKeyDown.
        playerView.setControlDispatcher(new DefaultControlDispatcher(30000, 30000));

        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);
        durationText = playerView.findViewById(R.id.exo_duration);
        liveText = playerView.findViewById(R.id.exo_live);

        realProgressLayout = playerView.findViewById(R.id.layout_real_progress);
        customProgressLayout = playerView.findViewById(R.id.layout_custom_progress);
        customTimeBar = playerView.findViewById(R.id.exo_progress_custom);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && playerView != null) {
            playerView.setPointerIcon(PointerIconFactory.create(PlayerActivity.this));
        }

        epgDate1Layout = playerView.findViewById(R.id.ll_EPG1_date_player);
        epgDate2Layout = playerView.findViewById(R.id.ll_EPG2_date_player);
        epg1ProgramText = playerView.findViewById(R.id.tv_EPG1_program_player);
        customTimeBar = playerView.findViewById(R.id.exo_progress_custom);
        epg1DateText = playerView.findViewById(R.id.tv_EPG1_date_player);
        backImage = playerView.findViewById(R.id.image_view_exo_player_back);
        epg2ProgramText = playerView.findViewById(R.id.tv_EPG2_program_player);
        titleText = playerView.findViewById(R.id.title);
        liveLabelText = playerView.findViewById(R.id.text_view_exo_player_live);
        epg2DateText = playerView.findViewById(R.id.tv_EPG2_date_player);

        // Live channels show the custom progress bar, both EPG rows and the live labels in place
        // of the real seek bar and duration; on-demand content does the reverse. The EPG rows
        // become INVISIBLE rather than GONE, so they still keep their space.
        if (isLive) {
            realProgressLayout.setVisibility(View.GONE);
            customProgressLayout.setVisibility(View.VISIBLE);
            epgDate1Layout.setVisibility(View.VISIBLE);
            epgDate2Layout.setVisibility(View.VISIBLE);
            liveLabelText.setVisibility(View.VISIBLE);
            durationText.setVisibility(View.GONE);
            liveText.setVisibility(View.VISIBLE);
        } else {
            realProgressLayout.setVisibility(View.VISIBLE);
            customProgressLayout.setVisibility(View.GONE);
            epgDate1Layout.setVisibility(View.INVISIBLE);
            epgDate2Layout.setVisibility(View.INVISIBLE);
            liveLabelText.setVisibility(View.GONE);
            durationText.setVisibility(View.VISIBLE);
            liveText.setVisibility(View.GONE);
        }

        // Disable double tap
        ((DoubleTapPlayerView) playerView).setDoubleTapEnabled(false);

        progressTimeBar = playerView.findViewById(R.id.exo_progress);

        // On an invalid list the activity finishes but the dialog and receivers below are still set up
        setup:
        {
            // "Live" takes the adapter's channel list and "Sky" clears the list so the bounds
            // check below finishes the activity. Any other LiveCheck value keeps the static list
            // left from an earlier launch.
            if (contentType.equals("live")) {
                if (liveCheckType.equals("Live")) {
                    liveStreamList = ChannelListAdapter.channels;
                } else if (liveCheckType.equals("Sky")) {
                    liveStreamList = null;
                }

                // Protect against NullPointerException while getting the list data
                if (liveStreamList == null || itemPosition < 0 || itemPosition >= liveStreamList.size()) {
                    finish();
                    break setup;
                }

                titleText.setText(liveStreamList.get(itemPosition).getName());
                String username = this.username, password = this.password;
                // The short-EPG request is queued before the stream URL is built; its reply is
                // handled later by the Volley listeners.
                fetchShortEpg(username, liveStreamList.get(itemPosition).getStream_id(), password);
                // StreamFormat "native" and any unrecognised value give server/user/pass/id.
                // ".m3u8" adds the type segment and the extension, e.g.
                // server/live/user/pass/42.m3u8, and sets streamType so initializePlayer builds an
                // HLS source.
                if (streamFormat.equals("native")) {
                    streamUrl = serverUrl + "/" + username + "/" + password + "/" + liveStreamList.get(itemPosition).getStream_id() + AppState.getStreamSuffix(PlayerActivity.this);
                    streamType = "embed";
                } else if (streamFormat.equals(".m3u8")) {

                    streamUrl = serverUrl + "/" + contentType + "/" + username + "/" + password + "/" + liveStreamList.get(itemPosition).getStream_id() + ".m3u8" + AppState.getStreamSuffix(PlayerActivity.this);
                    streamType = "m3u8";
                } else {
                    streamUrl = serverUrl + "/" + username + "/" + password + "/" + liveStreamList.get(itemPosition).getStream_id() + AppState.getStreamSuffix(PlayerActivity.this);
                    streamType = "embed";
                }

                channelSource.setMedia(this, Uri.parse(streamUrl), streamType);
                resolveScopedUri();
                focusPlayButton = true;

                // The channel is stored once per user. The lookup matches the name with
                // apostrophes removed, while the stored record keeps the original name.
                DatabaseHelper db = new DatabaseHelper(PlayerActivity.this);
                boolean recordExists = db.isLiveStored(liveStreamList.get(itemPosition).getName().replace("'", ""), username);
                if (!recordExists) {
                    db = new DatabaseHelper(PlayerActivity.this);
                    db.addLive(new LiveStreamGetterSetter(liveStreamList.get(itemPosition).getNum(), liveStreamList.get(itemPosition).getName(),
                            liveStreamList.get(itemPosition).getStream_type(), liveStreamList.get(itemPosition).getStream_id(),
                            liveStreamList.get(itemPosition).getStream_icon(), liveStreamList.get(itemPosition).getAdded(),
                            liveStreamList.get(itemPosition).getCategory_id(), liveStreamList.get(itemPosition).getTv_archive(),
                            liveStreamList.get(itemPosition).getCustom_sid(), liveStreamList.get(itemPosition).getEpg_channel_id(),
                            liveStreamList.get(itemPosition).getTv_archive_duration(),
                            username));
                }
            } else if (contentType.equals("movie")) {
                // movieList ends up as the adapter's list object itself, not a copy.
                movieList = new ArrayList<>();
                List<MovieStreamsGetterSetter> movies = MovieAdapter.movies;

                // Protect against NullPointerException while getting the list data
                if (movies == null) {
                    finish();
                    break setup;
                }
                movieList = movies;

                if (itemPosition < 0 || itemPosition >= movieList.size()) {
                    finish();
                    break setup;
                }

                titleText.setText(movieList.get(itemPosition).getName());

                // Movies use the "mp4" type, which initializePlayer maps to a progressive source
                // whatever the container extension is. This branch also passes the URL through
                // normalizeUrl, which the latestMovie branch does not.
                streamType = "mp4";
                streamUrl = serverUrl + "/" + contentType + "/" + username + "/" + password + "/" + movieList.get(itemPosition).getStream_id() + "." + movieList.get(itemPosition).getContainer_extension() + AppState.getStreamSuffix(PlayerActivity.this);
                streamUrl = normalizeUrl(streamUrl);
                channelSource.setMedia(this, Uri.parse(streamUrl), streamType);
                resolveScopedUri();
                focusPlayButton = true;

                DatabaseHelper db = new DatabaseHelper(PlayerActivity.this);
                boolean recordExists = db.isMovieStored(movieList.get(itemPosition).getName().replace("'", ""), username);
                if (!recordExists) {
                    db = new DatabaseHelper(PlayerActivity.this);
                    db.addMovie(new MovieStreamsGetterSetter(movieList.get(itemPosition).getNum(), movieList.get(itemPosition).getName(),
                            movieList.get(itemPosition).getGenre(), movieList.get(itemPosition).getActors(), movieList.get(itemPosition).getStream_type(),
                            movieList.get(itemPosition).getStream_id(), movieList.get(itemPosition).getStream_icon(), movieList.get(itemPosition).getRating(),
                            movieList.get(itemPosition).getRating_5based(), movieList.get(itemPosition).getAdded(), movieList.get(itemPosition).getCategory_id(),
                            movieList.get(itemPosition).getContainer_extension(), movieList.get(itemPosition).getCustom_sid(), username));
                }
            } else if (contentType.equals("series")) {
                // Episodes come from SeriesCache, or, when isSecondAdapter is set, from
                // EpisodeAdapter's items converted one by one into EpisodeGetterSetter.
                boolean isSecondAdapter = getIntent().getBooleanExtra("isSecondAdapter", false);

                if (!isSecondAdapter) {
                    episodeList = new ArrayList<>();
                    ArrayList<EpisodeGetterSetter> episodes = SeriesCache.episodes;

                    // Protect against NullPointerException while getting the list data
                    if (episodes == null) {
                        finish();
                        break setup;
                    }
                    episodeList = episodes;
                } else if (isSecondAdapter) {
                    episodeList = new ArrayList<>();
                    List<EpisodeGetterSetter2> episodes = EpisodeAdapter.episodes;

                    // Protect against NullPointerException while getting the list data
                    if (episodes == null) {
                        finish();
                        break setup;
                    }

                    for (int i = 0; i < episodes.size(); i++) {
                        EpisodeGetterSetter2 episode = episodes.get(i);
                        episodeList.add(new EpisodeGetterSetter(episode.getID(), episode.getEpisodeID(), episode.getTitle(),
                                episode.getKinopoisk_url(), episode.getTmdb_id(), episode.getCover_big(), episode.getMovie_image(),
                                episode.getSeason(), episode.getSeriesID(), episode.getContainer_extension()));
                    }
                }

                // Protect against NullPointerException while getting the list data;
                // Check if index is out of bounds
                if (episodeList == null || itemPosition < 0 || itemPosition >= episodeList.size()) {
                    finish();
                    break setup;
                }

                titleText.setText(episodeList.get(itemPosition).getTitle());
                streamType = "embed";
                streamUrl = serverUrl + "/" + contentType + "/" + username + "/" + password + "/" + episodeList.get(itemPosition).getEpisodeID() + "." + episodeList.get(itemPosition).getContainer_extension() + AppState.getStreamSuffix(PlayerActivity.this);
                channelSource.setMedia(this, Uri.parse(streamUrl), streamType);
                resolveScopedUri();
                focusPlayButton = true;

                DatabaseHelper db = new DatabaseHelper(PlayerActivity.this);
                // The title is matched without apostrophes and the username against the
                // kinopoisk_url column. addEpisode below passes the username in the constructor
                // slot that the conversion above fills from getKinopoisk_url, so a stored row is
                // found by this query.
                String[] selectionArgs = {episodeList.get(itemPosition).getTitle().replace("'", ""), username};
                SQLiteDatabase database = db.getWritableDatabase();
                Cursor cursor = database.rawQuery("SELECT * FROM Episode_Table WHERE title=? AND kinopoisk_url=?", selectionArgs);
                boolean recordExists = false;
                // Any row at all marks the episode as stored; the empty loop only walks the cursor
                // to its end.
                if (cursor.moveToFirst()) {
                    while (cursor.moveToNext()) {
                    }
                    recordExists = true;
                }
                cursor.close();
                database.close();
                if (!recordExists) {
                    db = new DatabaseHelper(PlayerActivity.this);
                    db.addEpisode(new EpisodeGetterSetter(episodeList.get(itemPosition).getID(), episodeList.get(itemPosition).getEpisodeID(),
                            episodeList.get(itemPosition).getTitle().replace("'", ""), username, episodeList.get(itemPosition).getTmdb_id(), episodeList.get(itemPosition).getCover_big(),
                            episodeList.get(itemPosition).getMovie_image(), episodeList.get(itemPosition).getSeason(), episodeList.get(itemPosition).getSeriesID(),
                            episodeList.get(itemPosition).getContainer_extension()));
                }
            } else if (contentType.equals("latestMovie")) {
                // Same URL shape as the movie branch, with the type segment fixed to "movie".
                movieList = LatestMovieCache.movies;

                // Protect against NullPointerException while getting the list data
                if (movieList == null || itemPosition < 0 || itemPosition >= movieList.size()) {
                    finish();
                    break setup;
                }

                titleText.setText(movieList.get(itemPosition).getName());
                streamType = "mp4";
                streamUrl = serverUrl + "/" + "movie" + "/" + username + "/" + password + "/" + movieList.get(itemPosition).getStream_id() + "." + movieList.get(itemPosition).getContainer_extension() + AppState.getStreamSuffix(PlayerActivity.this);
                channelSource.setMedia(this, Uri.parse(streamUrl), streamType);
                resolveScopedUri();
                focusPlayButton = true;

                DatabaseHelper db = new DatabaseHelper(PlayerActivity.this);
                boolean recordExists = db.isMovieStored(movieList.get(itemPosition).getName().replace("'", ""), username);
                if (!recordExists) {
                    db = new DatabaseHelper(PlayerActivity.this);
                    db.addMovie(new MovieStreamsGetterSetter(movieList.get(itemPosition).getNum(), movieList.get(itemPosition).getName(),
                            movieList.get(itemPosition).getGenre(), movieList.get(itemPosition).getActors(), movieList.get(itemPosition).getStream_type(),
                            movieList.get(itemPosition).getStream_id(), movieList.get(itemPosition).getStream_icon(), movieList.get(itemPosition).getRating(),
                            movieList.get(itemPosition).getRating_5based(), movieList.get(itemPosition).getAdded(), movieList.get(itemPosition).getCategory_id(),
                            movieList.get(itemPosition).getContainer_extension(), movieList.get(itemPosition).getCustom_sid(), username));
                }
            } else if (contentType.equals("downloaded")) {
                // Downloaded items play straight from the local path in the name extra, with an
                // empty title and no database record; the previous and next buttons are hidden
                // further down.
                titleText.setText("");
                streamType = "mp4";
                streamUrl = "file://" + contentName;
                channelSource.setMedia(this, Uri.parse(streamUrl), streamType);
                resolveScopedUri();
                focusPlayButton = true;
            }

            // This listener and all the others below in this block are only attached when setup
            // did not finish early.
            progressTimeBar.addListener(new TimeBarListener(this));

            // With picture-in-picture available, the builder gets one play action (command 1,
            // request code 1) at once. The PiP and aspect buttons start disabled until
            // initializePlayer loads a network source.
            if (isPipSupported()) {
                pipBuilder = PipParamsHelper.newBuilder();
                updatePipActions(R.drawable.ic_play_arrow_24dp, R.string.exo_controls_play_description, 1, 1);
                pipButton = playerView.findViewById(R.id.btn_pip);
                pipButton.setOnClickListener(new PlayerClickListener2(this, 1));
                pipButton.setOnLongClickListener(new PlayerLongClickListener(this, 0));
                ActivityUtils.setButtonEnabled(PlayerActivity.this, pipButton, false);
            }
            aspectButton = playerView.findViewById(R.id.aspect_ratio);
            // Restores the resize mode that releasePlayer saved through
            // channelSource.saveTrackSettings.
            int resizeMode = PlayerActivity.this.channelSource.resizeMode;
            playerView.setResizeMode(resizeMode);
            aspectButton.setOnClickListener(new PlayerClickListener2(this, 2));
            ActivityUtils.setButtonEnabled(PlayerActivity.this, aspectButton, false);
            nextButton = playerView.findViewById(R.id.next_btn);
            prevButton = playerView.findViewById(R.id.exo_prev_btn);
            if (contentType.equals("downloaded")) {
                prevButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
            }

            controlView = playerView.findViewById(R.id.exo_controller);
            controlView.setOnApplyWindowInsetsListener(new WindowInsetsListener2(this, 1));

            // Replace the controller's track name provider via reflection
            try {
                TrackNameFormatter trackNameProvider = new TrackNameFormatter(getResources());
                // If the library has no field with this name, the exception is printed and the
                // controller keeps its default track names.
                Field field = StyledPlayerControlView.class.getDeclaredField("trackNameProvider");
                field.setAccessible(true);
                field.set(controlView, trackNameProvider);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }

            nextButton.setOnClickListener(new ActionClickListener(this, 3));
            prevButton.setOnClickListener(new ActionClickListener(this, 4));
            playPauseButton.setOnClickListener(new PlayerClickListener2(this, 3));

            findViewById(R.id.exo_bottom_bar).setOnTouchListener(new TouchListener(2));

            // One listener instance, added to each new player by initializePlayer and removed by
            // releasePlayer.
            playerListener = new PlayerEventListener(this);
            BrightnessController controller = new BrightnessController(this, 2);
            brightnessController = controller;

            // retrieve the stored brightness value.
            int storedBrightness = channelSource.brightness;
            // A stored value below zero leaves the window brightness untouched.
            if (storedBrightness >= 0) {
                controller.brightness = storedBrightness;
                // level = step × 0.0312 + 0.064, and the window gets level squared: step 0 gives
                // 0.064² ≈ 0.0041 and step 30 gives 1.0² = 1.0.
                double level = storedBrightness * 0.031200000000000002 + 0.064;
                controller.setBrightness((float) (level * level));
            }


            // The controller's own subtitle button is hidden and shrunk to zero size so it takes
            // no room in its row.
            View btn_subtitle = playerView.findViewById(R.id.exo_subtitle);
            if (btn_subtitle != null) {
                btn_subtitle.setVisibility(View.GONE);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
                btn_subtitle.setLayoutParams(lp);
            }
            ImageButton btn_setting = playerView.findViewById(R.id.exo_settings);
            View btn_quality = playerView.findViewById(R.id.exo_quality);
            // The quality button only appears when AppState holds a quality list.
            if (AppState.qualityList != null) btn_quality.setOnClickListener(new ActionClickListener(this, 0));
            else btn_quality.setVisibility(View.GONE);
            btn_setting.setOnClickListener(new CacheClearListener(6, this, btn_setting));
            btn_setting.setOnLongClickListener(new PlayerLongClickListener(this, 1));

            View btnaudio = playerView.findViewById(R.id.exo_audio_sync);
            if (btnaudio != null) btnaudio.setOnClickListener(new PlayerClickListener2(this, 0));

            playerView.setControllerVisibilityListener(new ControllerVisibilityListener(this));
        }

        // preparing a No-WiFi-Dialog
        connectionDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        connectionDialog.setContentView(R.layout.no_wifi_dialog);
        // The dialog covers 95% of each screen dimension; on a 1080 × 1920 display that is 1026 ×
        // 1824 pixels.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.95);
        connectionDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        connectionDialog.getWindow().setLayout(width, height);
        // Not cancelable, so back does not close it; on TV a key listener is attached as well.
        connectionDialog.setCancelable(false);
        if (AppState.isTv) connectionDialog.setOnKeyListener(new DialogKeyListener5(2));
        dialogMessage = connectionDialog.findViewById(R.id.txtMessage);
        dialogIcon = connectionDialog.findViewById(R.id.icon);
        dialogProgress = connectionDialog.findViewById(R.id.progressBar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Connectivity is watched both by this broadcast receiver and by the default-network
            // callback below; onDestroy removes both.
            NotificationHelper.registerPlayerReceiverExported(this, networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else {
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        // Observe network changes through a callback
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        networkCallback = new NetworkStateCallback(3, this);
        manager.registerDefaultNetworkCallback(networkCallback);

        // Set outside the setup block, so the back arrow works even when setup ended early.
        backImage.setOnClickListener(new ActionClickListener(this, 2));
    }

    // Audio Synchronization
    public final void setAudioSyncText(TextView tv, long ms) {
        // Positive offsets use a separate string resource from zero and negative ones. The cast to
        // int is exact within the ±5000 ms range that adjustAudioSync keeps.
        if (ms > 0) tv.setText(getString(R.string.player_audio_sync_positive, (int) ms));
        else tv.setText(getString(R.string.player_audio_sync_value, (int) ms));
    }

    /**
     * Calls the control view's private dispatchPlay or dispatchPause through reflection. Idle,
     * ended or paused players get the play path, which also sets isPlayRequested; a playing player
     * gets the pause path. For non-live items initializePlayer only calls play() and never
     * prepare, so the player is still idle when this runs at its end. updateConnectionDialog
     * relies on the pause path to stop playback before showing its dialog.
     */
    public final void syncControllerPlayState() {
        if (player == null) {
            return;
        }

        String preAppendix = "dispatch";

        int state = player.getPlaybackState();

        String appendix;
        if (state == Player.STATE_IDLE || state == Player.STATE_ENDED || !player.getPlayWhenReady()) {
            isPlayRequested = true;
            appendix = "Play";
        } else {
            appendix = "Pause";
        }

        try {
            // The method name is built as "dispatch" + "Play" or "Pause"; if the library has no
            // such method, the exception is printed and nothing changes.
            Method method = StyledPlayerControlView.class.getDeclaredMethod(preAppendix + appendix, Player.class);
            method.setAccessible(true);
            method.invoke(controlView, player);
        } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    // PIP Mode
    public final void updatePipActions(int iconId, int titleId, int command, int requestCode) {
        // Replaces the picture-in-picture actions with one button whose broadcast carries action
        // "media_control" and control_type = command, which PipControlReceiver receives while PiP
        // is active. The request code keeps PendingIntents apart, since intents that differ only
        // in extras would otherwise share one. The new params are applied at once.
        ArrayList<RemoteAction> rA = new ArrayList<>();
        Intent intent = new Intent("media_control").putExtra("control_type", command);
        PendingIntent pi = PendingIntent.getBroadcast(this, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
        Icon icon = Icon.createWithResource(this, iconId);
        String string = getString(titleId);
        rA.add(PipParamsHelper.createRemoteAction(icon, string, string, pi));
        PipParamsHelper.setActions((PictureInPictureParams.Builder) pipBuilder, rA);
        setPictureInPictureParams(((PictureInPictureParams.Builder) pipBuilder).build());
    }

    public final boolean isPipSupported() {
        // API 26 or newer plus the picture_in_picture system feature; onCreate,
        // onConfigurationChanged and onUserLeaveHint gate their PiP work on it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getPackageManager().hasSystemFeature("android.software.picture_in_picture");
    }

    /**
     * Saves per-item state, then tears the player down. Saved state covers audio sync through
     * ProgressStore and brightness in channelSource.prefs, plus, for network sources, the resume
     * position (positions file and watch history) and track and resize choices. Everything is read
     * from the player and track selector before release. resumeOnStart records whether it was
     * playing. Without a player, only the title and buttons are reset.
     */
    public final void releasePlayer() {
        if (player != null) {
            // Save AudioSync to current stream (movie/series/live)
            int streamId = getStreamId();
            if (streamId != -1) {
                ProgressStore.getInstance().saveAudioSync(getMediaTypeForApi(), streamId, audioSyncMs);
            }
            mediaSession.setActive(false);
            mediaSession.release();

            // Store the current brightness
            int brightness = brightnessController.brightness;
            if (brightness >= -1) {
                channelSource.brightness = brightness;
                SharedPreferences.Editor editor = channelSource.prefs.edit();
                editor.putInt("brightness", brightness);
                // commit() writes the brightness synchronously before the player is released.
                editor.commit();
            }

            if (isNetworkSource) {
                if (player.isCurrentWindowSeekable()) {
                    long currentPosition = player.getCurrentPosition();
                    if (channelSource.mediaUri != null) {
                        // Keep at most 100 stored positions
                        while (channelSource.positions.size() > 100) {
                            LinkedHashMap positions = channelSource.positions;
                            // Drops the first key in the map's iteration order; the trim runs
                            // before the put, so adding a new URI leaves 101 entries.
                            positions.remove(positions.keySet().toArray()[0]);
                        }
                        channelSource.positions.put(channelSource.mediaUri.toString(), currentPosition);
                        try {
                            // The whole map is serialised to the private file "positions" on every
                            // release; a write failure is printed and ignored.
                            FileOutputStream fileStream = channelSource.context.openFileOutput("positions", Context.MODE_PRIVATE);
                            ObjectOutputStream objectStream = new ObjectOutputStream(fileStream);
                            objectStream.writeObject(channelSource.positions);
                            objectStream.close();
                            fileStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Write watch/resume data for the timeline
                    savePlaybackProgress(player.getCurrentPosition(), player.getDuration());
                }
                // Track choices use the encoding of getAudioTrackIndex and getTextTrackIndex
                // (MIN_VALUE off, -1 auto, else group index), with the platform and ffmpeg audio
                // renderers saved separately. This runs for every network source, seekable or not.
                channelSource.saveTrackSettings(getAudioTrackIndex(false), getAudioTrackIndex(true), getTextTrackIndex(), playerView.getResizeMode(), playerView.getVideoSurfaceView().getScaleX());
            }
            if (player.isPlaying()) {
                resumeOnStart = true;
            }
            // The listener and any pending progress post are removed before release, so no
            // callback reaches the released player.
            player.removeListener(playerListener);
            if (progressHandler != null) progressHandler.removeCallbacks(progressRunnable);
            player.clearMediaItems();
            player.release();
            player = null;

        }
        // The title stays hidden and the PiP and aspect buttons disabled until initializePlayer
        // enables them for the next network source.
        titleText.setVisibility(View.GONE);

        if (pipButton != null) ActivityUtils.setButtonEnabled(PlayerActivity.this, pipButton, false);

        ActivityUtils.setButtonEnabled(PlayerActivity.this, aspectButton, false);

    }

    /**
     * Picks the subtitle look. With system captions off: white bold text, black outline,
     * transparent background, embedded styles honoured and scale 1.05. With captions on: the
     * user's system style and font scale, embedded styles ignored. It ends by resizing the text
     * for the current orientation.
     */
    public final void applySubtitleStyle() {
        CaptioningManager captioningManager = (CaptioningManager) getSystemService(Context.CAPTIONING_SERVICE);
        SubtitleView subtitleView = playerView.getSubtitleView();

        if (!captioningManager.isEnabled()) {
            subtitleScale = 1.05f;

            CaptionStyleCompat captionStyleCompat = new CaptionStyleCompat(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_OUTLINE, Color.BLACK, Typeface.DEFAULT_BOLD);
            if (subtitleView != null) {
                subtitleView.setStyle(captionStyleCompat);
                subtitleView.setApplyEmbeddedStyles(true);
            }
        } else {
            subtitleScale = captioningManager.getFontScale();
            if (subtitleView != null) {
                subtitleView.setUserDefaultStyle();
                subtitleView.setApplyEmbeddedStyles(false);
            }
        }

        if (subtitleView != null) {
            // Bottom padding of 0.0533 of the view height, the same fraction used as the base text
            // size.
            subtitleView.setBottomPaddingFraction(0.05333333f);
        }

        updateSubtitleSize(getResources().getConfiguration().orientation);
    }

    /**
     * Landscape uses subtitleScale × 0.0533 of the view height. Other orientations divide that by
     * the long-to-short screen ratio. Example: 1080 × 1920 with scale 1.05 gives 0.0560 / 1.78 ≈
     * 0.0315.
     */
    public final void updateSubtitleSize(int orientation) {
        SubtitleView subtitleView = playerView.getSubtitleView();

        if (subtitleView != null) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                subtitleView.setFractionalTextSize(subtitleScale * 0.0533f);
            } else {
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                float xAdjusted = (float) displayMetrics.heightPixels / displayMetrics.widthPixels;

                // Flipping a ratio below 1 keeps the divisor at least 1, whichever screen side is
                // longer.
                if (xAdjusted < 1f) {
                    xAdjusted = 1 / xAdjusted;
                }

                subtitleView.setFractionalTextSize(subtitleScale * 0.0533f / xAdjusted);
            }
        }
    }

    // Keep subtitles inside the video area when the video is narrower than the screen
    public final void updateSubtitleMargins(Format format) {
        // Without a video format there is nothing to measure, so the margins stay as they are.
        if (format == null) {
            return;
        }
        Rational videoRatio;
        // A 270° rotation swaps width and height. Rational reduces the fraction, so 1920 × 1080
        // becomes 16/9.
        if (format.rotationDegrees == 270) {
            videoRatio = new Rational(format.height, format.width);
        } else {
            videoRatio = new Rational(format.width, format.height);
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        Rational screenRatio = new Rational(displayMetrics.widthPixels, displayMetrics.heightPixels);
        int margin;
        // Only in landscape with a screen wider than the video: unit = height / denominator, video
        // width = numerator × unit, and the rest is split. Example: a 2400 × 1080 screen and 16/9
        // video give unit 120, width 1920 and 240 px on each side. The unit is truncated by
        // integer division.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && screenRatio.floatValue() > videoRatio.floatValue()) {
            int unit = displayMetrics.heightPixels / videoRatio.getDenominator();
            int videoWidth = videoRatio.getNumerator() * unit;
            margin = (displayMetrics.widthPixels - videoWidth) / 2;
        } else {
            margin = 0;
        }
        View subtitleView = playerView.getSubtitleView();
        // Padding is cleared and the offset applied as left and right layout margins; the cast
        // requires the subtitle view to sit in a FrameLayout.
        subtitleView.setPadding(0, 0, 0, 0);
        ViewGroup.MarginLayoutParams layoutParams = (FrameLayout.LayoutParams) subtitleView.getLayoutParams();
        layoutParams.setMargins(margin, 0, margin, 0);
        subtitleView.setLayoutParams(layoutParams);
    }

    // Handle key events
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // While the audio-sync panel is open, left and right key-downs step the offset by 50 ms,
        // center and enter reset it and back closes the panel; these never reach the rest of the
        // UI.
        if (isAudioSyncOpen && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:  adjustAudioSync(-50);  return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT: adjustAudioSync(50);   return true;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:      resetAudioSync();      return true;
                case KeyEvent.KEYCODE_BACK:       dismissAudioSync();    return true;
            }
        }
        // Volume and channel key-downs go straight to onKeyDown before any focused view can take
        // them; volume key-ups go to onKeyUp so the volume message gets its hide timer.
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN
                        || event.getKeyCode() == KeyEvent.KEYCODE_CHANNEL_UP
                        || event.getKeyCode() == KeyEvent.KEYCODE_CHANNEL_DOWN)) {
            return onKeyDown(event.getKeyCode(), event);
        }
        if (event.getAction() == KeyEvent.ACTION_UP &&
                (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            return onKeyUp(event.getKeyCode(), event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns true for keys handled here; everything else falls through to the activity's default
     * handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // On TV with isBackHideEnabled, back during playback only hides the controller;
                // otherwise normal back handling runs.
                if (AppState.isTv && isBackHideEnabled) {
                    if (player != null && player.isPlaying()) {
                        playerView.hideController();
                        return true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
            case KeyEvent.KEYCODE_BUTTON_START:
            case KeyEvent.KEYCODE_BUTTON_SELECT:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Handle key events for play pause
                if (player != null && !isLocked) {
                    if (player.isPlaying()) {
                        player.pause();
                    } else player.play();
                    return true;
                } // Otherwise, allow the Ui to handle event (e.g. button press event).
                break;
            // Media play/pause keys are not toggled here and go to default handling.
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_BUTTON_L2:
                if (!isLocked && player != null) {
                    playerView.removeCallbacks(playerView.hideMessageRunnable);
                    // Exact seek 30 s back, clamped at 0, so 12 000 ms goes to 0. The position
                    // text replaces the message, and removing its hide callback keeps it shown
                    // until onKeyUp reposts the hide.
                    long newPosition = player.getCurrentPosition() - 30000;
                    if (newPosition < 0) newPosition = 0;
                    player.setSeekParameters(SeekParameters.DEFAULT);
                    player.seekTo(newPosition);
                    playerView.setCustomErrorMessage(ActivityUtils.formatTime(newPosition));
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_BUTTON_R2:
                if (!isLocked && player != null) {
                    playerView.removeCallbacks(playerView.hideMessageRunnable);
                    // Exact seek 30 s forward, clamped to the duration when known; with
                    // C.TIME_UNSET there is no clamp.
                    long newPosition = player.getCurrentPosition() + 30000;
                    long duration = player.getDuration();
                    if (duration != C.TIME_UNSET && newPosition > duration) newPosition = duration;
                    player.setSeekParameters(SeekParameters.DEFAULT);
                    player.seekTo(newPosition);
                    playerView.setCustomErrorMessage(ActivityUtils.formatTime(newPosition));
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Repeat count 0 marks the first press of a held key. The volume message stays
                // until onKeyUp reposts its hide.
                playerView.removeCallbacks(playerView.hideMessageRunnable);
                ActivityUtils.adjustVolume(audioManager, playerView, keyCode == KeyEvent.KEYCODE_VOLUME_UP, event.getRepeatCount() == 0);
                return true;
            case KeyEvent.KEYCODE_CHANNEL_UP:
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
            // Channel keys and every key not listed above, D-pad up and down included, just show
            // the controller unless locked.
            default:
                if (!isLocked) {
                    playerView.showController();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each case hides the on-screen message 800 ms after release. Volume keys are consumed here,
     * while the seek keys go on to default handling.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                playerView.postDelayed(playerView.hideMessageRunnable, 800);
                return true;
            case KeyEvent.KEYCODE_BUTTON_L2:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                playerView.postDelayed(playerView.hideMessageRunnable, 800);
                break;
            case KeyEvent.KEYCODE_BUTTON_R2:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                playerView.postDelayed(playerView.hideMessageRunnable, 800);
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Builds a new player for channelSource.mediaUri according to streamType. For network sources
     * it also sets the media item, loudness enhancer, resume position and folder subtitle. A
     * running player is dropped without saving anything, so callers that want progress kept call
     * releasePlayer first, as playNextEpisode does. Live streams start with prepare(mediaSource);
     * other items get play() and the syncControllerPlayState call at the end.
     */
    public final void initializePlayer() {
        if (isFinishing()) return;

        // A URI readable through ActivityUtils counts as a network source, as do schemes starting
        // with "http" (so https too) and rtsp. Anything else only gets the controller shown
        // further down.
        boolean networkSource = false;
        if (channelSource.mediaUri != null) {
            if (ActivityUtils.isReadable(this, channelSource.mediaUri)) {
                networkSource = true;
            } else {
                String scheme = channelSource.mediaUri.getScheme();
                networkSource = scheme != null && (scheme.startsWith("http") || scheme.equals("rtsp"));
            }
        }
        isNetworkSource = networkSource;

        if (player != null) {
            if (mediaSession != null) {
                mediaSession.setActive(false);
                mediaSession.release();
            }
            player.removeListener(playerListener);
            player.clearMediaItems();
            player.release();
            player = null;
        }

        MergingMediaSource mediaSource = null;
        if (player == null) {
            // Preferred audio languages follow the system locales in order as three-letter ISO
            // 639-2 codes, e.g. en-US then de give ["eng", "deu"]; before API 24 only the primary
            // locale counts.
            trackSelector = new DefaultTrackSelector(PlayerActivity.this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList default_lang_list = Resources.getSystem().getConfiguration().getLocales();
                ArrayList<String> ISO3Languages = new ArrayList<>();
                for (int i = 0; i < default_lang_list.size(); i++)
                    ISO3Languages.add(default_lang_list.get(i).getISO3Language());
                trackSelector.setParameters(trackSelector.buildUponParameters().setPreferredAudioLanguages(ISO3Languages.toArray(new String[0])));
            } else {
                Locale locale = Resources.getSystem().getConfiguration().locale;
                trackSelector.setParameters(trackSelector.buildUponParameters().setPreferredAudioLanguage(locale.getISO3Language()));
            }

            DefaultRenderersFactory renderersFactory = new CustomRenderersFactory(this, this, 1).setExtensionRendererMode(decoderMode);
            // 188 bytes is one MPEG-TS packet, so the TS extractor searches 1500 packets, 282 000
            // bytes, for timestamps.
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory().setTsExtractorTimestampSearchBytes(188 * 1500); // 282k
            String userAgent = AppPreferences.getInstance(this).preferences.getString("userAgent", "");
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            // HTTP uses the user agent from preferences and a 15 s connect and 60 s read timeout.
            // It follows redirects between http and https and sends Connection: keep-alive.
            DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setConnectTimeoutMs(15_000).setReadTimeoutMs(60_000).setAllowCrossProtocolRedirects(true).setDefaultRequestProperties(Collections.singletonMap("Connection", "keep-alive"));
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, bandwidthMeter, httpDataSourceFactory);
            // Buffering keeps at least 30 s and at most 120 s ahead. It needs 1.5 s to start and 5
            // s to resume after a rebuffer, and keeps 30 s behind the playhead, retained from the
            // previous keyframe.
            DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setBufferDurationsMs(30_000, 120_000, 1_500, 5_000).setBackBuffer(30_000, true).build();
            // "mp4" and any unrecognised type build a progressive source with the custom
            // extractors, "dash" a DASH source and "m3u8" an HLS source, each wrapped alone in a
            // MergingMediaSource.
            if (streamType.equals("mp4")) {
                player = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).setMediaSourceFactory(new DefaultMediaSourceFactory(this, extractorsFactory)).build();
                mediaSource = new MergingMediaSource(AppUtils.createProgressiveSource(dataSourceFactory, extractorsFactory, channelSource.mediaUri));
            } else if (streamType.equals("dash")) {
                player = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory)).build();
                mediaSource = new MergingMediaSource(AppUtils.createDashSource(dataSourceFactory, channelSource.mediaUri));
            } else if (streamType.equals("m3u8")) {
                player = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory)).build();
                mediaSource = new MergingMediaSource(AppUtils.createHlsSource(dataSourceFactory, channelSource.mediaUri));

            } else {
                player = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).setMediaSourceFactory(new DefaultMediaSourceFactory(this, extractorsFactory)).build();
                mediaSource = new MergingMediaSource(AppUtils.createProgressiveSource(dataSourceFactory, extractorsFactory, channelSource.mediaUri));
            }

            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.CONTENT_TYPE_MOVIE).build();
            // Passing true lets the player handle audio focus itself.
            player.setAudioAttributes(audioAttributes, true);

            // Loads the offset saved for this stream into the renderer holder; without a holder,
            // audioSyncMs keeps its previous value.
            int streamId = getStreamId();
            if (streamId != -1 && audioSyncHolder != null) {
                audioSyncMs = ProgressStore.getInstance().getAudioSync(streamId, getMediaTypeForApi());
                audioSyncHolder.offsetUs = audioSyncMs * 1000L;
            }
        }

        playerView.setPlayer(player);

        // Every player gets a new media session connected to it, with metadata from
        // MetadataProvider; releasePlayer and the top of this method deactivate and release the
        // old one.
        mediaSession = new MediaSessionWrapper(this, getString(R.string.app_name), null, null);

        MediaSessionConnector mediaSessionConnector = new MediaSessionConnector(mediaSession);
        mediaSessionConnector.setPlayer(player);
        mediaSessionConnector.setMediaMetadataProvider(new MetadataProvider(this, 0));

        // -1 keeps the controller up until it is hidden explicitly; dismissAudioSync later sets 5
        // s while playing.
        playerView.setControllerShowTimeoutMs(-1);

        isSwitchingSource = false;

        if (isNetworkSource) {
            playerView.setResizeMode(channelSource.resizeMode);
            // The saved zoom scale is restored only for RESIZE_MODE_ZOOM; other modes reset it to
            // 1.
            if (channelSource.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM) {
                playerView.setScale(channelSource.scale);
            } else {
                playerView.setScale(1.0f);
            }

            MediaItem.Builder builder = new MediaItem.Builder().setUri(channelSource.mediaUri).setMimeType(channelSource.mimeType);

            // A readable external subtitle is attached as the default text track; the file name
            // serves as its label only when no language can be derived from the URI.
            if (channelSource.subtitleUri != null && ActivityUtils.isReadable(this, channelSource.subtitleUri)) {
                String mimeType = AppUtils2.getSubtitleMimeType(channelSource.subtitleUri);
                String language = AppUtils2.getSubtitleLanguage(channelSource.subtitleUri);
                String label = language == null ? ActivityUtils.getFileName(this, channelSource.subtitleUri) : null;
                MediaItem.Subtitle subtitle = new MediaItem.Subtitle(channelSource.subtitleUri, mimeType, language, C.SELECTION_FLAG_DEFAULT, C.ROLE_FLAG_SUBTITLE, label);
                builder.setSubtitles(Collections.singletonList(subtitle));
            }
            player.setMediaItem(builder.build());

            if (loudnessEnhancer != null) {
                loudnessEnhancer.release();
            }
            // The loudness enhancer and the player share one newly generated session id; if
            // creation throws, the exception is printed and playback goes on.
            try {
                int audioSessionId = C.generateAudioSessionIdV21(this);
                loudnessEnhancer = new LoudnessEnhancer(audioSessionId);
                player.setAudioSessionId(audioSessionId);
            } catch (RuntimeException x) {
                x.printStackTrace();
            }

            isLoading = true;
            setLoadingVisible(true);

            Object stored = channelSource.positions.get(channelSource.mediaUri.toString());
            long position;
            if (stored != null) {
                position = (Long) stored;
            } else {
                position = 0;
                if ("content".equals(channelSource.mediaUri.getScheme())) {
                    String fname = AppUtils2.getPathTail(channelSource.mediaUri);
                    if (fname != null && fname.length() >= 1) {
                        Object[] keys = channelSource.positions.keySet().toArray();
                        // Walks the keys from last to first, so the most recently inserted match
                        // wins.
                        for (int i = keys.length; i > 0; i--) {
                            String key = (String) keys[i - 1];
                            Uri uri = Uri.parse(key);
                            if ("content".equals(uri.getScheme()) && fname.equals(AppUtils2.getPathTail(uri))) {
                                position = (Long) channelSource.positions.get(key);
                                break;
                            }
                        }
                    }
                }
            }

            // Resuming from last position
            try {
                if (position == 0) {
                    if (contentType != null) {
                        if (contentType.equals("movie") || contentType.equals("latestMovie")) {
                            int mediaId = getIntent().getIntExtra("id", -1);
                            if (mediaId != -1) position = WatchHistoryStore.getInstance().getPosition(mediaId, "movie");
                        } else if (contentType.equals("series") && episodeList != null && itemPosition >= 0 && itemPosition < episodeList.size()) {
                            int episodeId = episodeList.get(itemPosition).getEpisodeID();
                            position = WatchHistoryStore.getInstance().getPosition(episodeId, "series");
                        }
                    }
                }
            } catch (Exception e) {
                position = 0;
            }

            isStartPosition = position == 0;
            player.seekTo(position);
            titleText.setVisibility(View.VISIBLE);
            if (pipButton != null) ActivityUtils.setButtonEnabled(this, pipButton, true);
            ActivityUtils.setButtonEnabled(this, aspectButton, true);
            ((DoubleTapPlayerView) playerView).setDoubleTapEnabled(true);

            // Subtitle from folder: if subtitles are configured as separate scoped storage folder
            Uri folderSubtitle = null;
            // Same folder search as resolveScopedUri, but the result only goes to the subtitleUri
            // field, null when nothing is found; channelSource's subtitle is not touched here.
            if (channelSource.scopeUri != null || isTvBox) {
                DisplayItem item = null;
                File source = null;

                if (isTvBox || channelSource.scopeUri == null) {
                    source = new File(channelSource.mediaUri.getSchemeSpecificPart());
                    item = DisplayItem.fromFile(source);
                } else if ("com.android.externalstorage.documents".equals(channelSource.mediaUri.getHost())) {
                    item = MovieUtils.findInTree(this, channelSource.scopeUri, channelSource.mediaUri);
                } else {
                    DocumentSource tree = DisplayItem.fromTreeUri(this, channelSource.scopeUri);
                    DocumentSource document = new DocumentSource(null);
                    document.context = this;
                    document.uri = channelSource.mediaUri;
                    item = MovieUtils.findDocument(tree, document);
                }

                if (item != null) {
                    if (!isTvBox) {
                        item = MovieUtils.findSubtitle(item, item.parent);
                    } else {
                        item = MovieUtils.findSubtitle(item, DisplayItem.fromFile(source.getParentFile()));
                    }
                    if (item != null) {
                        folderSubtitle = item.getUri();
                    }
                }
            }
            subtitleUri = folderSubtitle;

            // Pause video when headphone jack disconnected
            // Pause video when bluetooth speakers or anything disconnected
            player.setHandleAudioBecomingNoisy(true);
            mediaSession.setActive(true);
        } else {
            // A non-network source gets no media item, only the controller.
            playerView.showController();
        }

        // Live streams are prepared with the explicit merged source; other items only get play(),
        // so syncControllerPlayState below finds the player idle.
        if (isLive) player.prepare(mediaSource);
        else player.play();

        player.addListener(playerListener);

        // An active A-B loop restarts its progress polling on the new player.
        if (abLoopState == 2) scheduleProgressUpdates();

        // Resumes playback that was running when releasePlayer last ran, for example before
        // onStop.
        if (resumeOnStart) {
            resumeOnStart = false;
            playerView.showController();
            player.play();
        }

        syncControllerPlayState();
        playerView.setResizeMode(channelSource.resizeMode);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Skipped while in picture-in-picture, where onPictureInPictureModeChanged sets the sizes;
        // the short-circuit keeps isInPictureInPictureMode from being called below API 24.
        if (!isPipSupported() || Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInPictureInPictureMode()) {
            updateSubtitleSize(newConfig.orientation);
            if (player != null) {
                updateSubtitleMargins(player.getVideoFormat());
            }
        }
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // Entering PiP hides the controller, sets subtitles to 0.1066 (twice the base 0.0533) and
        // resets zoom. It also registers a receiver for the "media_control" broadcasts that the
        // PiP action sends.
        if (isInPictureInPictureMode) {
            playerView.hideController();
            SubtitleView subtitleView = playerView.getSubtitleView();
            if (subtitleView != null) subtitleView.setFractionalTextSize(0.1066f);
            playerView.setScale(1.0f);
            pipReceiver = new PipControlReceiver();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                NotificationHelper.registerPlayerReceiver(this, pipReceiver, new IntentFilter("media_control"));
            } else {
                registerReceiver(pipReceiver, new IntentFilter("media_control"));
            }
        } else {
            // Leaving PiP restores subtitle size and zoom and unregisters the PiP receiver. It
            // also turns auto-show back on after enterPictureInPicture switched it off. A playing
            // player gets immersive mode back, while a paused one shows its controller.
            updateSubtitleSize(getResources().getConfiguration().orientation);
            if (channelSource.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
                playerView.setScale(channelSource.scale);
            if (pipReceiver != null) {
                unregisterReceiver(pipReceiver);
                pipReceiver = null;
            }
            playerView.setControllerAutoShow(true);

            if (player != null) {
                if (player.isPlaying()) {
                    playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE);
                } else {
                    playerView.showController();
                }
            }
        }
    }

    @Override
    public final void onStop() {
        // Every stop turns VPN toasts back on and releases the player; onStart builds it again.
        OpenVPNService.suppressToast = false;
        super.onStop();
        isStarted = false;
        releasePlayer();
    }

    // Enter PIP when leaving the activity while playing
    @Override
    public final void onUserLeaveHint() {
        // Automatic PiP on leaving needs the autoPip option, a playing player and PiP support;
        // otherwise the default leave handling runs.
        if (channelSource != null && channelSource.autoPip && player != null && player.isPlaying() && isPipSupported()) {
            enterPictureInPicture();
        } else super.onUserLeaveHint();
    }

    public final void enterPictureInPicture() {
        // If the picture-in-picture app-op is not allowed for this app, this opens the system PiP
        // settings for the package when some activity handles them, and returns without entering
        // PiP.
        if (((AppOpsManager) getSystemService(Context.APP_OPS_SERVICE))
                .checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), getPackageName())
                != AppOpsManager.MODE_ALLOWED) {
            Intent intent = new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS", Uri.fromParts("package", getPackageName(), null));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
            return;
        }
        // Auto-show is turned off so the controller does not pop up inside the small window;
        // leaving PiP turns it on again.
        playerView.setControllerAutoShow(false);
        playerView.hideController();
        Format format = player.getVideoFormat();
        Rational ratio = null;
        if (format != null) {
            View surfaceView = playerView.getVideoSurfaceView();
            // A SurfaceView gets a fixed buffer size equal to the video size.
            if (surfaceView instanceof SurfaceView) {
                ((SurfaceView) surfaceView).getHolder().setFixedSize(format.width, format.height);
            }
            if (format.rotationDegrees == 270) {
                ratio = new Rational(format.height, format.width);
            } else {
                ratio = new Rational(format.width, format.height);
            }
            // Clamps to the 2.39:1 and 1:2.39 fields, so a 2.76:1 video uses 2.39:1. Without a
            // video format, the builder keeps whatever ratio it had.
            if (ratio.floatValue() > landscapeRatio.floatValue()) {
                ratio = landscapeRatio;
            } else if (ratio.floatValue() < portraitRatio.floatValue()) {
                ratio = portraitRatio;
            }
            PipParamsHelper.setAspectRatio((PictureInPictureParams.Builder) pipBuilder, ratio);
        }
        NotificationHelper.enterPictureInPicture(this, ((PictureInPictureParams.Builder) pipBuilder).build());
    }

    @Override
    public final void onDestroy() {
        // Reset static state
        playbackSpeed = 1f;
        lastStreamUrl = null;
        lastSelectedIndex = -1;

        // The receivers and the network callback registered in onCreate are released here. The static
        // playback state is reset first so the next launch starts clean.
        unregisterReceiver(networkReceiver);
        unregisterReceiver(closeReceiver);

        // Releasing the callback from the ConnectivityManager
        if (networkCallback != null) {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            manager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }

        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A VIEW intent with data replaces the current source; initializePlayer drops the running
        // player without saving its position.
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            channelSource.setMedia(this, intent.getData(), intent.getType());
            resolveScopedUri();
            focusPlayButton = true;
            initializePlayer();
        }
    }

    /**
     * Encodes the first text renderer's choice: Integer.MIN_VALUE when the renderer is disabled,
     * -1 when there is no override (automatic), else the overridden group index. Also -1 before
     * tracks are mapped or when there is no text renderer. setTextTrackOverride takes the same
     * encoding.
     */
    public final int getTextTrackIndex() {
        if (trackSelector != null) {
            MappingTrackSelector.MappedTrackInfo currentMappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (currentMappedTrackInfo != null) {
                for (int i = 0; i < currentMappedTrackInfo.getRendererCount(); i++) {
                    if (currentMappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                        TrackGroupArray trackGroups = currentMappedTrackInfo.getTrackGroups(i);
                        DefaultTrackSelector.SelectionOverride override = trackSelector.getParameters().getSelectionOverride(i, trackGroups);
                        if (trackSelector.getParameters().getRendererDisabled(i)) {
                            return Integer.MIN_VALUE;
                        }
                        if (override == null) {
                            return -1;
                        }
                        return override.groupIndex;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Applies the getTextTrackIndex encoding to every text renderer: MIN_VALUE disables it, -1
     * clears overrides and n selects group n. It does nothing before tracks are mapped, and
     * trackSelector must already have been created by initializePlayer.
     */
    public final void setTextTrackOverride(int selection) {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
            DefaultTrackSelector.ParametersBuilder builder = trackSelector.getParameters().buildUpon();
            for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
                if (mappedTrackInfo.getRendererType(rendererIndex) == C.TRACK_TYPE_TEXT) {
                    if (selection == Integer.MIN_VALUE) {
                        builder.setRendererDisabled(rendererIndex, true);
                    } else {
                        builder.setRendererDisabled(rendererIndex, false);
                        if (selection == -1) {
                            builder.clearSelectionOverrides(rendererIndex);
                        } else {
                            // Only the first track of the chosen group is selected.
                            int[] tracks = {0};
                            DefaultTrackSelector.SelectionOverride override = new DefaultTrackSelector.SelectionOverride(selection, tracks);
                            builder.setSelectionOverride(rendererIndex, mappedTrackInfo.getTrackGroups(rendererIndex), override);
                        }
                    }
                }
            }
            trackSelector.setParameters(builder);
        }
    }

    // Audio track of the ffmpeg or the platform audio renderer
    public final int getAudioTrackIndex(boolean isFfmpeg) {
        // Same encoding as getTextTrackIndex. It reads the first audio renderer whose name
        // contains "ffmpeg" when isFfmpeg is true, or the first without it when false. It returns
        // -1 when no such renderer exists.
        if (trackSelector != null) {
            MappingTrackSelector.MappedTrackInfo currentMappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (currentMappedTrackInfo != null) {
                for (int i = 0; i < currentMappedTrackInfo.getRendererCount(); i++) {
                    if (currentMappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                        String rendererName = currentMappedTrackInfo.getRendererName(i);
                        if ((rendererName.toLowerCase().contains("ffmpeg") && !isFfmpeg) || (!rendererName.toLowerCase().contains("ffmpeg") && isFfmpeg)) {
                            continue;
                        }
                        TrackGroupArray trackGroups = currentMappedTrackInfo.getTrackGroups(i);
                        DefaultTrackSelector.SelectionOverride override = trackSelector.getParameters().getSelectionOverride(i, trackGroups);
                        if (trackSelector.getParameters().getRendererDisabled(i)) {
                            return Integer.MIN_VALUE;
                        }
                        if (override == null) {
                            return -1;
                        }
                        return override.groupIndex;
                    }
                }
            }
        }
        return -1;
    }

    // Audio track of the ffmpeg or the platform audio renderer
    public final void setAudioTrackOverride(int selection, boolean isFfmpeg) {
        // Applies the getAudioTrackIndex encoding to every audio renderer of the chosen kind;
        // renderers of the other kind keep their settings.
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
            DefaultTrackSelector.ParametersBuilder builder = trackSelector.getParameters().buildUpon();
            for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
                if (mappedTrackInfo.getRendererType(rendererIndex) == C.TRACK_TYPE_AUDIO) {
                    String rendererName = mappedTrackInfo.getRendererName(rendererIndex);
                    if ((rendererName.toLowerCase().contains("ffmpeg") && !isFfmpeg) || (!rendererName.toLowerCase().contains("ffmpeg") && isFfmpeg)) {
                        continue;
                    }
                    if (selection == Integer.MIN_VALUE) {
                        builder.setRendererDisabled(rendererIndex, true);
                    } else {
                        builder.setRendererDisabled(rendererIndex, false);
                        if (selection == -1) {
                            builder.clearSelectionOverrides(rendererIndex);
                        } else {
                            int[] tracks = {0};
                            DefaultTrackSelector.SelectionOverride override = new DefaultTrackSelector.SelectionOverride(selection, tracks);
                            builder.setSelectionOverride(rendererIndex, mappedTrackInfo.getTrackGroups(rendererIndex), override);
                        }
                    }
                }
            }
            trackSelector.setParameters(builder);
        }
    }

    // Settings Menu Code

    public final void refreshSettingsMenu() {
        // Returns the popup to its main menu and fills each row's current value, then rebinds the
        // row click listeners. Speed shows "normal" at 1.0, and repeat shows the A-B state ahead
        // of repeat-one. Audio, subtitle and decoder values are filled too. It does nothing before
        // settingsView exists, and speed and repeat are only refreshed while a player exists.
        if (settingsView == null) return;
        View mainMenu = settingsView.findViewById(R.id.settings_main_menu);
        View subMenu = settingsView.findViewById(R.id.settings_sub_menu);
        mainMenu.setVisibility(View.VISIBLE);
        subMenu.setVisibility(View.GONE);

        TextView tvSpeed = settingsView.findViewById(R.id.settings_speed_value);
        TextView tvAudio = settingsView.findViewById(R.id.settings_audio_value);
        TextView tvSubtitle = settingsView.findViewById(R.id.settings_subtitle_value);
        TextView tvRepeat = settingsView.findViewById(R.id.settings_repeat_value);
        TextView tvDecoder = settingsView.findViewById(R.id.settings_decoder_value);

        if (player != null) {
            float speed = player.getPlaybackParameters().speed;
            tvSpeed.setText(speed == 1.0f ? getString(R.string.player_settings_normal) : getString(R.string.player_speed_suffix, String.valueOf(speed)));
            String repeat;
            // The A-B loop state outranks the player's repeat mode in the label.
            if (abLoopState == 1) repeat = getString(R.string.player_ab_loop_a_set);
            else if (abLoopState == 2) repeat = getString(R.string.player_ab_loop);
            else if (player != null && player.getRepeatMode() == Player.REPEAT_MODE_ONE)
                repeat = getString(R.string.player_repeat_one);
            else repeat = getString(R.string.player_settings_off);
            tvRepeat.setText(repeat);
        }
        tvAudio.setText(getTrackLabel(C.TRACK_TYPE_AUDIO));
        tvSubtitle.setText(getTrackLabel(C.TRACK_TYPE_TEXT));
        tvDecoder.setText(decoderMode == DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF ? getString(R.string.player_decoder_hardware_only) : decoderMode == DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER ? getString(R.string.player_decoder_software_preferred) : getString(R.string.player_settings_auto));

        settingsView.findViewById(R.id.settings_item_speed).setOnClickListener(new PlayerClickListener2(this, 6));
        settingsView.findViewById(R.id.settings_item_audio).setOnClickListener(new PlayerClickListener2(this, 7));
        settingsView.findViewById(R.id.settings_item_subtitle).setOnClickListener(new PlayerClickListener2(this, 8));
        settingsView.findViewById(R.id.settings_item_repeat).setOnClickListener(new PlayerClickListener2(this, 9));
        settingsView.findViewById(R.id.settings_item_decoder).setOnClickListener(new PlayerClickListener2(this, 10));
    }

    /**
     * Switches the popup to a submenu listing options, with a check mark on index selected; an
     * index outside the array marks none. Each row passes its index and callback to a
     * PlayerClickListener. The popup is re-shown at the end because its measured height changes
     * with the row count.
     */
    public final void showSettingsSubMenu(String title, String[] options, int selected, PlayerSelectionCallback callback) {
        if (settingsView == null) return;
        View mainMenu = settingsView.findViewById(R.id.settings_main_menu);
        View subMenu = settingsView.findViewById(R.id.settings_sub_menu);
        LinearLayout items = settingsView.findViewById(R.id.settings_sub_items);
        TextView tvTitle = settingsView.findViewById(R.id.settings_sub_title);

        mainMenu.setVisibility(View.GONE);
        subMenu.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        items.removeAllViews();

        settingsView.findViewById(R.id.settings_sub_header).setOnClickListener(new PlayerClickListener2(this, 11));

        for (int i = 0; i < options.length; i++) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // Sizes are given in dp and converted with dpToPx; at density 2.0, 16 dp becomes 32
            // px.
            row.setPadding(dpToPx(16), dpToPx(2), dpToPx(16), dpToPx(2));
            row.setMinimumHeight(dpToPx(42));
            row.setClickable(true);
            row.setFocusable(true);
            row.setBackgroundResource(android.R.drawable.list_selector_background);

            TextView check = new TextView(this);
            check.setTextColor(Color.WHITE);
            check.setTextSize(16);
            check.setWidth(dpToPx(24));
            check.setText(i == selected ? "\u2713" : "");
            row.addView(check);

            TextView label = new TextView(this);
            label.setText(options[i]);
            label.setTextColor(Color.WHITE);
            label.setTextSize(14);
            label.setPadding(dpToPx(8), 0, 0, 0);
            row.addView(label);

            final int idx = i;
            final PlayerSelectionCallback cb = callback;
            row.setOnClickListener(new PlayerClickListener(this, cb, idx, 1));
            items.addView(row);
        }
        updateSettingsPopupPosition();
    }

    /**
     * Returns the id that keys audio sync. For movies it is the list item's stream id, or the
     * intent's id extra when the list has no item at itemPosition. For series it is the episode
     * id, and for live the channel's stream id. It returns -1 for downloaded items, unknown types
     * or any exception, and callers skip saving and loading on -1.
     */
    public final int getStreamId() {
        try {
            String ct = contentType != null ? contentType : "";
            if (ct.equals("movie") || ct.equals("latestMovie")) {
                if (movieList != null && itemPosition >= 0 && itemPosition < movieList.size())
                    return movieList.get(itemPosition).getStream_id();
                return getIntent().getIntExtra("id", -1);
            } else if (ct.equals("series")) {
                if (episodeList != null && itemPosition >= 0 && itemPosition < episodeList.size())
                    return episodeList.get(itemPosition).getEpisodeID();
            } else if (ct.equals("live")) {
                if (liveStreamList != null && itemPosition >= 0 && itemPosition < liveStreamList.size())
                    return liveStreamList.get(itemPosition).getStream_id();
            }
        } catch (Exception ignored) {}
        return -1;
    }

    // Return API type string expected by the stores (movie | series | live)
    public final String getMediaTypeForApi() {
        // latestMovie, downloaded and any unrecognised type all map to "movie".
        String ct = contentType != null ? contentType : "";
        if (ct.equals("latestMovie")) return "movie";
        if (ct.equals("series")) return "series";
        if (ct.equals("live")) return "live";
        return "movie"; // default
    }

    /**
     * Writes position and duration to WatchHistoryStore, keyed by the intent's id extra for movies
     * or the current episode id for series. Live, downloaded and items without an id are skipped.
     * A duration of zero or less is skipped too, including C.TIME_UNSET for unknown lengths.
     * Exceptions are swallowed.
     */
    public final void savePlaybackProgress(long position, long duration) {
        if (duration <= 0) return;

        try {
            String ct = contentType != null ? contentType : "";

            if (ct.equals("movie") || ct.equals("latestMovie")) {
                int mediaId = getIntent().getIntExtra("id", -1);
                if (mediaId == -1) return;
                WatchHistoryStore.getInstance().savePosition("movie", position, mediaId, duration);

            } else if (ct.equals("series")) {
                if (episodeList == null || itemPosition < 0 || itemPosition >= episodeList.size())
                    return;
                int episodeId = episodeList.get(itemPosition).getEpisodeID();
                WatchHistoryStore.getInstance().savePosition("series", position, episodeId, duration);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Handles three picker results: 1 picks a new media file, 2 an external subtitle and 10 a
     * folder scope for subtitle lookup. With RESULT_OK while started, the player is released
     * before the choice is applied and rebuilt afterwards, so the change takes effect at once.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Turn auto rotation back off if it was switched on
        try {
            if (restoreAutoRotate) {
                Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                restoreAutoRotate = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (resultCode == RESULT_OK && isStarted) {
            releasePlayer();
        }

        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                ContentResolver resolver = getContentResolver();
                boolean found = false;

                // Keeps the read grants for the scope folder and the picked URI and releases every
                // other persisted grant; the picked URI is only taken if it was not already held.
                for (UriPermission perm : resolver.getPersistedUriPermissions()) {
                    if (perm.getUri().equals(channelSource.scopeUri)) {
                    } else if (perm.getUri().equals(uri)) {
                        found = true;
                    } else {
                        try {
                            resolver.releasePersistableUriPermission(perm.getUri(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (!found) {
                    try {
                        resolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }

                channelSource.setMedia(this, uri, data.getType());
                resolveScopedUri();
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();

                try {
                    getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }

                // The picked subtitle URI is normalised by MovieUtils before channelSource stores
                // it.
                MovieUtils.init(this);
                uri = MovieUtils.normalizeUri(this, uri);
                channelSource.setSubtitle(uri);
            }
        } else if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();

                try {
                    getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The folder is saved as "scopeUri" and askScope is turned off both in memory
                    // and in prefs. The current media's subtitle is then looked up in the new
                    // folder.
                    channelSource.scopeUri = uri;
                    SharedPreferences.Editor scopeEditor = channelSource.prefs.edit();
                    if (uri == null) {
                        scopeEditor.remove("scopeUri");
                    } else {
                        scopeEditor.putString("scopeUri", uri.toString());
                    }
                    scopeEditor.commit();
                    channelSource.askScope = false;
                    SharedPreferences.Editor askEditor = channelSource.prefs.edit();
                    askEditor.putBoolean("askScope", false);
                    askEditor.commit();
                    resolveScopedUri();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

        if (resultCode == RESULT_OK && isStarted) {
            initializePlayer();
        }
    }

    /**
     * Finds a subtitle beside the current media and stores it, normalised, as channelSource's
     * subtitle. It runs only with a scope folder or on a TV box. TV boxes read the URI's
     * scheme-specific part as a file path, external-storage document URIs are searched in the
     * scope tree, and other documents are matched against it. Nothing changes when no media, item
     * or subtitle is found.
     */
    public final void resolveScopedUri() {
        Uri mediaUri = channelSource.mediaUri;
        if (mediaUri == null) return;

        if (channelSource.scopeUri != null || isTvBox) {
            DisplayItem item = null;
            File source = null;

            if (isTvBox || channelSource.scopeUri == null) {
                source = new File(channelSource.mediaUri.getSchemeSpecificPart());
                item = DisplayItem.fromFile(source);
            } else if ("com.android.externalstorage.documents".equals(mediaUri.getHost())) {
                item = MovieUtils.findInTree(this, channelSource.scopeUri, channelSource.mediaUri);
            } else {
                DocumentSource tree = DisplayItem.fromTreeUri(this, channelSource.scopeUri);
                DocumentSource document = new DocumentSource(null);
                document.context = this;
                document.uri = channelSource.mediaUri;
                item = MovieUtils.findDocument(tree, document);
            }

            if (item != null) {
                if (!isTvBox) {
                    item = MovieUtils.findSubtitle(item, item.parent);
                } else {
                    item = MovieUtils.findSubtitle(item, DisplayItem.fromFile(source.getParentFile()));
                }

                if (item != null) {
                    Uri uri = item.getUri();
                    MovieUtils.init(this);
                    Uri converted = MovieUtils.normalizeUri(this, uri);
                    channelSource.setSubtitle(converted);
                }
            }
        }
    }

    /**
     * Builds the menu label for a track type. Text gives off, auto or the selected group's label.
     * Audio looks only at non-ffmpeg renderers and gives auto when no override is set. Any other
     * type gives an empty string.
     */
    public final String getTrackLabel(int type) {
        if (type == C.TRACK_TYPE_TEXT) {
            int idx = getTextTrackIndex();
            if (idx == Integer.MIN_VALUE) return getString(R.string.player_settings_off);
            if (idx == -1) return getString(R.string.player_settings_auto);
            if (trackSelector != null) {
                MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
                if (info != null) {
                    for (int r = 0; r < info.getRendererCount(); r++) {
                        if (info.getRendererType(r) == C.TRACK_TYPE_TEXT) {
                            TrackGroupArray groups = info.getTrackGroups(r);
                            if (idx >= 0 && idx < groups.length)
                                return buildTrackLabel(groups.get(idx).getFormat(0), idx);
                        }
                    }
                }
            }
            return getString(R.string.player_settings_auto);
        }

        if (type == C.TRACK_TYPE_AUDIO) {
            if (trackSelector == null) return getString(R.string.player_settings_auto);
            MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
            if (info == null) return getString(R.string.player_settings_auto);
            for (int r = 0; r < info.getRendererCount(); r++) {
                if (info.getRendererType(r) != C.TRACK_TYPE_AUDIO) continue;
                // The ffmpeg renderer is ignored here, so a choice made only on it shows as auto.
                if (info.getRendererName(r).toLowerCase().contains("ffmpeg")) continue;
                TrackGroupArray groups = info.getTrackGroups(r);
                DefaultTrackSelector.SelectionOverride override = trackSelector.getParameters().getSelectionOverride(r, groups);
                if (override == null) return getString(R.string.player_settings_auto);
                int gi = override.groupIndex;
                if (gi >= 0 && gi < groups.length)
                    return buildTrackLabel(groups.get(gi).getFormat(0), gi);
            }
            return getString(R.string.player_settings_auto);
        }

        return "";
    }

    /**
     * Joins the format's label and display language with " - ", skips "und", and shows a code the
     * locale cannot name in upper case. Example: label "Stereo" and language "de" give "Stereo -
     * German" in an English locale. With neither, it falls back to the track-number string with
     * fallbackIndex + 1.
     */
    public final String buildTrackLabel(Format format, int fallbackIndex) {
        StringBuilder sb = new StringBuilder();
        if (format.label != null && !format.label.isEmpty()) sb.append(format.label);
        if (format.language != null && !format.language.equals("und")) {
            String lang = new Locale(format.language).getDisplayLanguage();
            if (!lang.equals(format.language)) {
                if (sb.length() > 0) sb.append(" - ");
                sb.append(lang);
            } else {
                if (sb.length() > 0) sb.append(" - ");
                sb.append(format.language.toUpperCase());
            }
        }
        if (sb.length() == 0) sb.append(getString(R.string.player_track_number, fallbackIndex + 1));
        return sb.toString();
    }

    public final void updateSettingsPopupPosition() {
        // Only a visible popup is moved. measure(0, 0) gives its unconstrained height, and a y
        // offset of -(anchor height + popup height) places it above the anchor instead of below.
        if (settingsPopup != null && settingsPopup.isShowing() && popupAnchor != null) {
            settingsPopup.dismiss();
            settingsView.measure(0, 0);
            int popupHeight = settingsView.getMeasuredHeight();
            settingsPopup.showAsDropDown(popupAnchor, 0, -(popupAnchor.getHeight() + popupHeight));
        }
    }

    /**
     * Removing first leaves at most one pending post, which fires 200 ms from now.
     */
    public final void scheduleProgressUpdates() {
        if (progressHandler == null) progressHandler = new Handler(Looper.getMainLooper());
        progressHandler.removeCallbacks(progressRunnable);
        progressHandler.postDelayed(progressRunnable, 200);
    }

    /**
     * The snackbar is kept in the static errorSnackbar; the details action is only added when
     * detailMessage is non-null.
     */
    public final void showErrorDialog(String displayMessage, String detailMessage) {
        ErrorSnackbar snackbar = ErrorSnackbar.make(rootLayout, 0, displayMessage);
        errorSnackbar = snackbar;
        if (detailMessage != null) {
            snackbar.setAction(snackbar.context.getText(R.string.error_details), new CacheClearListener(7, this, detailMessage));
        }
        errorSnackbar.prepare();
        errorSnackbar.show();
    }

    /**
     * Hiding the spinner also moves focus to play/pause, once per new source, through
     * focusPlayButton.
     */
    public final void setLoadingVisible(boolean visible) {
        if (visible) {
            loadingBar.setVisibility(View.VISIBLE);
        } else {
            loadingBar.setVisibility(View.GONE);
            if (focusPlayButton) {
                focusPlayButton = false;
                playPauseButton.requestFocus();
            }
        }
    }

    /**
     * Queues a GET to player_api.php with action get_short_epg and the user name and token
     * URL-encoded as query values. epgList is cleared first. The 80 000 ms timeout uses Volley's
     * default retry count and backoff.
     */
    public final void fetchShortEpg(String username, int streamID, String token) {
        epgList = new ArrayList<>();
        String url = serverUrl + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(token) + "&action=get_short_epg&stream_id=" + streamID + AppState.getApiSuffix(PlayerActivity.this);
        EpgSuccessListener successListener = new EpgSuccessListener(this);
        EpgErrorListener errorListener = new EpgErrorListener(this);
        EpgRequest epgRequest = new EpgRequest(Request.Method.GET, url, successListener, errorListener);
        epgRequest.setRetryPolicy(new DefaultRetryPolicy(80000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.getInstance(PlayerActivity.this).addToRequestQueue(epgRequest);
    }

    /**
     * Sets the message and shows the spinner for connectingText or the icon for noInternetText;
     * other texts leave both as they were. With shouldUpdate, a visible dialog gets
     * ProgressRunnable(0) posted after 1 s. Without it, a hidden dialog is shown, and a playing
     * player is first paused through syncControllerPlayState.
     */
    public final void updateConnectionDialog(String text, boolean shouldUpdate) {
        if (connectionDialog != null) {
            if (dialogMessage != null && dialogIcon != null && dialogProgress != null) {
                dialogMessage.setText(text);

                if (text.equals(connectingText)) {
                    dialogIcon.setVisibility(View.GONE);
                    dialogProgress.setVisibility(View.VISIBLE);
                } else if (text.equals(noInternetText)) {
                    dialogProgress.setVisibility(View.GONE);
                    dialogIcon.setVisibility(View.VISIBLE);
                }
            }

            connectionDialog.setCanceledOnTouchOutside(false);

            if (shouldUpdate) {
                if (connectionDialog.isShowing()) {
                    new Handler().postDelayed(new ProgressRunnable(this, 0), 1000);
                }
            } else {
                if (!connectionDialog.isShowing()) {
                    if (player != null && player.isPlaying()) {
                        syncControllerPlayState();
                    }
                    connectionDialog.show();
                }
            }
        }
    }

    /**
     * Truncates toward zero: 42 dp at density 2.625 gives 110.25, so 110 px.
     */
    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * The snackbar text is the error's own message. Details come from the renderer, unexpected or
     * source exception, and stay the top-level message for any other type.
     */
    public final void showPlaybackError(ExoPlaybackException error) {
        String message = error.getLocalizedMessage();
        String detailsMessage = message;

        switch (error.type) {
            case ExoPlaybackException.TYPE_RENDERER:
                detailsMessage = error.getRendererException().getLocalizedMessage();
                break;
            case ExoPlaybackException.TYPE_UNEXPECTED:
                detailsMessage = error.getUnexpectedException().getLocalizedMessage();
                break;
            case ExoPlaybackException.TYPE_SOURCE:
                detailsMessage = error.getSourceException().getLocalizedMessage();
                break;
        }
        showErrorDialog(message, detailsMessage);
    }

    // Show the seek offset while scrubbing and seek once
    public final void showSeekPreview(long position) {
        // The offset from scrubOrigin must exceed 1000 ms before the preview appears; origin 60
        // 000 and position 61 500 give 1500 and show it. isScrubbing is never cleared in this
        // method, so later small offsets keep showing.
        long delta = position - scrubOrigin;
        if (Math.abs(delta) > 1000) isScrubbing = true;
        if (isScrubbing) {
            playerView.messageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            playerView.setHighlight(false);
            playerView.setCustomErrorMessage(ActivityUtils.formatSeekDelta(delta));
        }
        if (pendingSeek) {
            pendingSeek = false;
            player.seekTo(position);
        }
    }

    /**
     * Closes the panel, cancels its auto-hide, saves the offset for this stream and sets
     * audioSyncDismissed. The controller timeout becomes 5 s while playing, and -1 (stay up) when
     * paused.
     */
    public final void dismissAudioSync() {
        if (audioSyncView != null) {
            audioSyncView.setVisibility(View.GONE);
        }
        isAudioSyncOpen = false;
        if (hideHandler != null) hideHandler.removeCallbacksAndMessages(null);
        int streamId = getStreamId();
        if (streamId != -1) {
            ProgressStore.getInstance().saveAudioSync(getMediaTypeForApi(), streamId, audioSyncMs);
        }
        audioSyncDismissed = true;
        if (player != null && player.isPlaying()) {
            playerView.setControllerShowTimeoutMs(5000);
        } else {
            playerView.setControllerShowTimeoutMs(-1);
        }
    }

    /**
     * A zero offset puts the seek bar at its centre, 100 of 0..200, and restarts the 7 s
     * auto-hide.
     */
    public final void resetAudioSync() {
        audioSyncMs = 0;
        if (audioSyncHolder != null) audioSyncHolder.offsetUs = 0;
        if (audioSyncView != null) {
            SeekBar seekBar = audioSyncView.findViewById(R.id.audio_sync_seekbar);
            TextView valueText = audioSyncView.findViewById(R.id.audio_sync_value);
            seekBar.setProgress(100);
            setAudioSyncText(valueText, 0);
        }
        scheduleHideControls();
    }

    /**
     * Clamps the offset to ±5000 ms and maps it onto the 0..200 seek bar at 50 ms per step: -250
     * ms gives 95 and +5000 ms gives 200. The renderer gets the new value through audioSyncHolder
     * in microseconds.
     */
    public final void adjustAudioSync(long deltaMs) {
        audioSyncMs = Math.max(-5000, Math.min(5000, audioSyncMs + deltaMs));
        if (audioSyncHolder != null) audioSyncHolder.offsetUs = audioSyncMs * 1000L;
        if (audioSyncView != null) {
            SeekBar seekBar = audioSyncView.findViewById(R.id.audio_sync_seekbar);
            TextView valueText = audioSyncView.findViewById(R.id.audio_sync_value);
            seekBar.setProgress(Math.max(0, Math.min(200, (int) (audioSyncMs / 50) + 100)));
            setAudioSyncText(valueText, audioSyncMs);
        }
        scheduleHideControls();
    }

    public final void scheduleHideControls() {
        // removeCallbacksAndMessages(null) clears every post on this handler, so only the newest
        // ControlsHideTask runs, 7 s from now.
        if (hideHandler != null) hideHandler.removeCallbacksAndMessages(null);
        if (hideHandler == null) hideHandler = new Handler(getMainLooper());
        hideHandler.postDelayed(new ControlsHideTask(16, this), 7000);
    }

    /**
     * Stops progress polling and returns the loop to state 0 with both points unset.
     */
    public final void resetAbLoop() {
        Handler handler = progressHandler;
        if (handler != null) {
            handler.removeCallbacks(progressRunnable);
        }

        abLoopState = 0;
        abLoopStart = abLoopEnd = C.TIME_UNSET;
    }

}
