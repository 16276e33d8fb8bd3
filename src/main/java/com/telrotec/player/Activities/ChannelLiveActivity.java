/*
 * Runs the live-TV screen: a category list, a channel list and an embedded ExoPlayer with a
 * programme-guide panel that can switch to fullscreen. onCreate wires the views and builds the
 * category list, with three pseudo-categories (-1 all, -2 favourites, -3 recently watched) ahead
 * of the server's. It then calls loadCategoryStreams to fill streams for the channel adapter. A
 * channel choice goes through startStream and playStream, which build the stream URL from
 * serverUrl, username, password, the stream id and deviceKey, store it in sourceManager and build
 * a player with initializePlayer; next and previous repeat that for the neighbouring entry. The
 * player is one static field read by the listener classes and released by savePlaybackState on
 * stop or before a rebuild, and per-stream audio-sync offsets are saved and restored around each
 * rebuild.
 */
package com.telrotec.player.Activities;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.LoudnessEnhancer;
import android.media.projection.MediaProjectionManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.CaptioningManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.leanback.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.telrotec.player.GetterSetter.AllData;
import com.telrotec.player.GetterSetter.EpgSource;
import com.telrotec.player.GetterSetter.FeedbackReason;
import com.telrotec.player.GetterSetter.LiveCategoryGetterSetter;
import com.telrotec.player.GetterSetter.LiveEpg;
import com.telrotec.player.GetterSetter.LiveStreamGetterSetter;
import com.telrotec.player.CustomPlayerUI.CustomStyledPlayerView;
import com.telrotec.player.CustomPlayerUI.dtpv.DoubleTapPlayerView;
import com.telrotec.player.RecordingService.RecordService;
import com.telrotec.player.fetch.fetch2.Fetch;
import com.telrotec.player.fetch.fetch2.FetchConfiguration;
import com.telrotec.player.utility.CustomVerticalGridView;

import de.blinkt.openvpn.core.OpenVPNService;

import eightbitlab.com.blurview.BlurView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import net.rdrei.android.dirchooser.DirectoryChooserFragment;

import unnamed.PlayerClickListener;
import unnamed.ControlsHideTask;
import unnamed.ErrorSnackbar;
import unnamed.PlaybackRetryTask;
import unnamed.ChannelLiveClickListener;
import unnamed.FocusChangeListener;
import unnamed.SearchTextWatcher;
import unnamed.AppUtils;
import unnamed.BlurOptions;
import unnamed.BlurAlgorithmHelper;
import unnamed.LiveReceiver;
import unnamed.VolleyQueue;
import unnamed.ListScrollListener;
import unnamed.DocumentSource;
import unnamed.CategoryStreamsListener;
import unnamed.CategoryStreamsErrorListener;
import unnamed.CategoryAdapter;
import unnamed.DownloadsCallback;
import unnamed.FontApplier;
import unnamed.ControllerVisibilityListener;
import unnamed.TimeBarScrubListener;
import unnamed.MovieUtils;
import unnamed.BlurEngine;
import unnamed.MediaSessionWrapper;
import unnamed.SettingsHolder;
import unnamed.AppState;
import unnamed.AudioSyncHolder;
import unnamed.NativeBlurAlgorithm;
import unnamed.CustomRenderersFactory;
import unnamed.ChannelListAdapter;
import unnamed.ShortEpgListener;
import unnamed.VpnChecker;
import unnamed.ShortEpgErrorListener;
import unnamed.ConstraintLayoutParams;
import unnamed.ShortEpgRequest;
import unnamed.SortComparator;
import unnamed.ImageLoader;
import unnamed.ProgressStore;
import unnamed.LivePlayerListener;
import unnamed.DisplayItem;
import unnamed.BrightnessController;
import unnamed.ChannelSource;
import unnamed.ItemSelectionCallback;
import unnamed.LoadRunnable;
import unnamed.DatabaseHelper;
import unnamed.ActivityUtils;
import unnamed.DialogKeyListener5;
import unnamed.SessionManager;
import unnamed.UiTaskRunnable;
import unnamed.NetworkStateCallback;
import unnamed.FilterItemListener;
import unnamed.PipLauncher;
import unnamed.PreferenceHelper;
import unnamed.LiveActivityCallbacks;
import unnamed.PrefsHelper;
import unnamed.ViewClickHandler;
import unnamed.EpgLoadTask;
import unnamed.Crypto;
import unnamed.Constants;
import unnamed.EpgSourceUiTask;
import unnamed.LongClickHandler;
import unnamed.WindowInsetsListener2;
import unnamed.TouchListener;
import unnamed.CacheClearListener;
import unnamed.PipParamsHelper;
import unnamed.ThemeHelper;
import unnamed.TrackNameFormatter;
import unnamed.ColorUtils;
import unnamed.EpgSourceStore;

public class ChannelLiveActivity extends AppCompatActivity implements FilterItemListener {
    /**
     * Sent to RecordService as the "fileName" extra by startRecording.
     */
    public static String recordingFileName = "";
    /**
     * Created for a new audio session each time initializePlayer loads a local source; the
     * previous instance is released first, so only the newest is tied to the player's audio.
     */
    public static LoudnessEnhancer loudnessEnhancer;
    /**
     * The one player shared by this screen and its listener classes. It is null before
     * initializePlayer and after savePlaybackState or a final back press, so each reader here
     * checks it first.
     */
    public static SimpleExoPlayer player;
    /**
     * Its level is written to the "brightness" preference by savePlaybackState and applied again
     * from sourceManager.brightness in onCreate.
     */
    public static BrightnessController brightnessController;
    /**
     * True when the current media URI is a readable content URI or a local URI. It gates the
     * local-file setup in initializePlayer and the saving of positions and track choices in
     * savePlaybackState.
     */
    public static boolean isLocalSource;
    /**
     * Read by the back key on TV: while it is set and the player is playing, back hides the
     * controller instead of leaving the screen.
     */
    public static boolean isControllerShown;
    /**
     * While set, the space and gamepad play keys and the generic key that reveals the controller
     * on touch devices are ignored.
     */
    public static boolean isPlayerLocked;
    public static ErrorSnackbar errorSnackbar;
    public static int playbackCounter;
    /**
     * Reset to normal speed in onDestroy, together with the pending URL and index, because static
     * fields outlive the activity instance.
     */
    public static float playbackSpeed = 1.0F;
    public static String pendingUrl;
    public static int pendingChannelIndex = -1;
    /**
     * How long the controller stays up while playing; onCreate raises it to 7000 ms on TV and
     * hideControls applies it.
     */
    public static int controllerTimeoutMs = 5000;
    /**
     * Set when a channel switch starts and cleared by hideLoadingSpinner once the player's loading
     * bar is hidden.
     */
    public static boolean isChannelSwitching;
    /**
     * From the tv_box resource. When set, subtitle and sibling lookups treat the media URI's
     * scheme-specific part as a plain file path instead of searching a document tree.
     */
    public static boolean isTvBox;
    public static boolean isSourceLoaded;
    public static boolean isOverlayDismissed;
    /**
     * Set by togglePlayPause whenever it starts or resumes playback rather than pausing.
     */
    public static boolean isPlaybackRequested;
    public static boolean hasPendingResume;
    public static boolean hasPendingSeek;
    public static boolean categoryHighlightHidden;
    public static boolean showErrorDialogs;

    /**
     * Activity-result code for picking a subtitle document, which becomes sourceManager's subtitle
     * URI.
     */
    private static final int REQUEST_DIRECTORY = 2;
    /**
     * Activity-result code for picking a document tree, which becomes sourceManager's scope for
     * finding files next to the media.
     */
    private static final int REQUEST_TREE = 10;

    public ImageView logoView;
    public ImageView backgroundImage;
    public LinearLayout searchLayoutOne;
    public LinearLayout searchLayoutTwo;
    public CardView searchCard;
    public CardView filterCard;
    public CardView homeCard;
    public CardView refreshAllCard;
    public CardView refreshGuideCard;
    public CardView sortCard;
    public CardView settingsCard;
    public CardView logoutCard;
    public Dialog reportDialog;
    public Dialog confirmDialog;
    public Dialog feedbackFormDialog;
    public Dialog reasonPickerDialog;
    public ProgressBar loaderBar;
    /**
     * Main-thread handler that posts delayed LoadRunnable tasks while the live streams are not
     * loaded yet; onDestroy clears its callbacks and drops it.
     */
    public Handler loadingHandler;
    /**
     * Created on the first wait in loadCategoryStreams and afterwards only shown or hidden.
     */
    public TextView loadingText;
    public Button reloadEpgButton;
    public String username;
    public String password;
    public String serverUrl;
    /**
     * Its GONE state marks fullscreen playback: playStream hides it, onBackPressed shows it again,
     * and showControllerIfHidden acts only while it is GONE.
     */
    public BlurView toolbarBlur;
    public LinearLayout firstPanel;
    public RelativeLayout hideSixLayout;
    public RelativeLayout hideLayout;
    public LinearLayout skyPlayerLayout;
    public LinearLayout errorLayout;
    public NetworkStateCallback networkCallback;
    public Dialog vpnDialog;
    public DirectoryChooserFragment directoryChooser;
    public EditText recordNameEdit;
    public MediaProjectionManager projectionManager;
    public CategoryAdapter categoryAdapter;
    public ChannelListAdapter channelAdapter;
    public LinearLayout epgLoaderLayout;
    public View categoryView;
    public LinearLayout noGuideLayout;
    public View channelView;
    public TextView channelNameText;
    public EditText categorySearchEdit;
    public TextView playerTitleText;
    public EditText streamSearchEdit;
    public TextView selectChannelText;
    public TextView unknownProviderText;
    public TextView selectChannelText2;
    public TextView epgSlot1Date;
    public TextView epgSlot1Title;
    public TextView epgSlot2Date;
    public TextView epgSlot2Title;
    public TextView epgSlot3Date;
    public TextView epgSlot3Title;
    public TextView epgSlot4Date;
    public TextView epgSlot4Title;
    public LinearLayout epgBox1;
    public LinearLayout epgBox2;
    public LinearLayout epgBox3;
    public LinearLayout epgBox4;
    public LinearProgressIndicator epgProgress;
    public LivePlayerListener playerListener;
    public LiveReceiver mediaReceiver;
    /**
     * System audio service, used by the volume keys through FontApplier.adjustVolume.
     */
    public AudioManager audioManager;
    public MediaSessionWrapper mediaSession;
    /**
     * Built anew by each initializePlayer; the track getters and setters read and write its
     * parameters.
     */
    public DefaultTrackSelector trackSelector;
    public TextView liveLabelText;
    public RelativeLayout topLayout;
    public TextView epgNowProgram;
    public TextView epgNowDate;
    public TextView epgNextProgram;
    public TextView epgNextDate;
    public TimeBar customProgressBar;
    public ImageView backButtonView;
    public TextView durationText;
    public TextView liveText;
    public LinearLayout customProgressLayout;
    public LinearLayout realProgressLayout;
    public CustomStyledPlayerView playerView;
    public TimeBar progressBar;
    /**
     * Kept as Object and cast to PictureInPictureParams.Builder only on PiP paths. It is created
     * in onCreate when PiP is available on a non-TV device, or on demand in enterPipMode.
     */
    public Object pipParamsBuilder;
    /**
     * Holds the current media URI, its type and MIME type, subtitle and scope URIs, resize mode,
     * scale, brightness and saved positions, backed by its own preferences.
     */
    public ChannelSource sourceManager;
    /**
     * Set once a local media item has been loaded into the player.
     */
    public boolean hasMediaItem;
    public ViewGroup toolbarParent;
    /**
     * Padding of the toolbar's parent as {left, top, right, bottom}, captured in onCreate because
     * fullscreen playStream zeroes it and onBackPressed puts it back.
     */
    public int[] toolbarPadding;
    /**
     * Background after any custom image from AppState.backgroundPath is applied; fullscreen paints
     * the layout black and onBackPressed restores this.
     */
    public Drawable originalBackground;
    public CoordinatorLayout coordinatorRoot;
    public ImageButton pipButton;
    public ImageButton aspectRatioButton;
    public ImageButton playPauseButton;
    public ImageButton nextButton;
    public ImageButton previousButton;
    public ProgressBar playerLoadingBar;
    public StyledPlayerControlView playerControlView;
    public PopupWindow popupWindow;
    /**
     * Asks the next initializePlayer to start playing at once; initializePlayer clears it after
     * calling play. savePlaybackState sets it when the released player was playing.
     */
    public boolean resumeOnStart;
    /**
     * True when a local source starts at position 0 rather than at a saved position.
     */
    public boolean startsAtBeginning;
    /**
     * Multiplier on the 0.0533 base text fraction: 1.05 when system captions are off, otherwise
     * the system caption font scale.
     */
    public float subtitleFontScale;
    public boolean isScrubbing;
    public boolean isSeekPreviewShown;
    /**
     * Player position when a scrub began; onSeekPreview measures the shown offset from it.
     */
    public long seekStartPosition;
    /**
     * One-shot flag: the next onSeekPreview call seeks the player to the previewed position and
     * clears it.
     */
    public boolean isPendingSeek;
    /**
     * URL of the chosen channel, rebuilt by playStream, playNextChannel and playPreviousChannel.
     */
    public String streamUrl;
    /**
     * Chooses the media source in initializePlayer: "dash" gives a DASH source, "m3u8" an HLS
     * source, and "mp4", "embed" or any other value a progressive source.
     */
    public String streamType;
    /**
     * Audio-sync holder whose offsetUs is kept equal to audioSyncOffset expressed in microseconds.
     */
    public AudioSyncHolder audioSyncController;
    public View audioSyncView;
    /**
     * Created lazily on the main looper; each audio-sync change cancels and re-posts its 7-second
     * hide task.
     */
    public Handler audioSyncHandler;
    public RelativeLayout mainLayout;
    public View layoutOfPopUp;
    public View anchorView;
    /**
     * No-connection dialog built in onCreate; showLoadingDialog does nothing until it exists.
     */
    public Dialog loadingDialog = null;
    public TextView loadingMessage = null;
    public ImageView loadingIcon = null;
    public ProgressBar loadingSpinner = null;
    /**
     * Opened lazily by getFavouritesDb and then reused for the activity's lifetime.
     */
    public DatabaseHelper favouritesDb = null;
    /**
     * Replaced in onCreate by the check_connection string; showLoadingDialog compares messages
     * with it by equality to show the icon instead of the spinner.
     */
    public String connectionMessage = "Please check your internet connection...";
    public boolean requireWifi = true;
    public String[] vpnServers = new String[0];
    /**
     * Replaced in onCreate by the connecting string; a message equal to it shows the spinner
     * instead of the icon.
     */
    public String connectingMessage = "Connecting...";
    /**
     * Connectivity-change receiver registered in onCreate and unregistered in onDestroy.
     */
    public final LiveReceiver networkReceiver = new LiveReceiver(this, 0);
    public ArrayList<LiveCategoryGetterSetter> categories = new ArrayList<>();
    /**
     * The channel list shown by channelAdapter; loadCategoryStreams replaces and sorts it, and
     * currentIndex indexes into it.
     */
    public ArrayList<LiveStreamGetterSetter> streams = new ArrayList<>();
    public String feedbackQuery = "";
    public String feedbackText = "";
    public boolean hasLoadedStream = false;
    public String feedbackReason = "";
    /**
     * From the account's on-demand setting. When set, a category with no cached streams is fetched
     * from the server on selection instead of waiting for the full stream list.
     */
    public boolean useCategoryRequests = false;
    /**
     * Recomputed in onResume from EpgSourceStore; when true, playStream uses per-channel EPG
     * assignments instead of the guide held in AllData.
     */
    public boolean hasEpgSources = false;
    /**
     * EPG assignment of the playing channel, set together with epgStreamId and epgChannelId and
     * reset to null, -1 and null when the channel has none.
     */
    public String epgSourceName = null;
    public int epgStreamId = -1;
    public String epgChannelId = null;
    /**
     * Category id to load; onCreate sets it to the first server category that is not hidden.
     */
    public int selectedCategoryId = 0;
    /**
     * Adapter position of that category, which becomes the category adapter's initial selection.
     */
    public int firstUnwatchedIndex = 0;
    /**
     * Stream URL style from the "StreamFormat" preference: "native", ".m3u8", or any other value,
     * which builds the same URL as "native".
     */
    public String streamFormat = "";
    /**
     * Position of the playing channel in streams; next and previous move it by one after
     * syncCurrentIndex realigns it.
     */
    public int currentIndex = 0;
    /**
     * Text from the "UUU" preference appended right after the stream id in every stream URL.
     */
    public String deviceKey = "";
    /**
     * Stream id of the playing channel, or -1 before any; it keys saved audio-sync offsets, and
     * nothing is saved or restored while it is -1.
     */
    public int currentStreamId = -1;
    /**
     * Sent unchanged to RecordService as the "duration" extra.
     */
    public String recordingDuration = "1";
    // Cleared by the record dialog when a recording starts
    public boolean recordingStopped;
    /**
     * Replaced with a new list before each short-EPG request.
     */
    public ArrayList shortEpgItems = new ArrayList<>();
    public boolean isCastRequested = false;
    /**
     * Set from findSiblingFileUri after a local source loads; it becomes null when no sibling
     * document is found.
     */
    public Uri siblingFileUri = Uri.parse("");
    /**
     * Path segment inserted after serverUrl for the ".m3u8" stream format only.
     */
    public final String liveUrlSegment = "live";
    /**
     * Extension renderer mode passed to the renderers factory; the settings menu labels 0 as
     * hardware only, 2 as software preferred and any other value as auto.
     */
    public int extensionRendererMode = 1;
    public boolean isAudioSyncVisible = false;
    /**
     * Audio delay in milliseconds, clamped to -5000..5000 by adjustAudioSync.
     */
    public long audioSyncOffset = 0L;
    public final LiveReceiver closeReceiver = new LiveReceiver(this, 2);
    /**
     * Widest PiP shape, 2.39:1; enterPipMode clamps the video's ratio between this and
     * minPipRatio, its inverse 1:2.39.
     */
    public final Rational maxPipRatio = new Rational(239, 100);
    public final Rational minPipRatio = new Rational(100, 239);
    /**
     * Button that receives focus when the controller is revealed by key: play/pause at first, then
     * next or previous after a switch by those buttons.
     */
    public ImageButton focusTarget = null;
    public boolean isCastActive = false;
    public SharedPreferences.Editor prefsEditor = null;
    /**
     * Parses guide timestamps of fourteen digits from year to second, a space and a numeric zone
     * offset; shared by formatEpgTime and showEpgList.
     */
    public final SimpleDateFormat epgDateFormat = new SimpleDateFormat("yyyyMMddHHmmss Z");
    public Handler uiHandler = null;
    public PlaybackRetryTask retryTask = null;
    public Toast toast = null;
    /**
     * Reset to 0 at the start of each channel switch.
     */
    public int switchCounter = 0;
    /**
     * Set by playStream when the channel has no guide entries in AllData, and cleared when EPG
     * sources exist or entries are found.
     */
    public boolean epgMissing = false;
    /**
     * Names of EPG sources whose reload is running; showNoEpg shows a disabled reloading button
     * for them and onEpgReloadFinished removes the name.
     */
    public final HashSet<String> reloadingEpgSources = new HashSet<>();

    /**
     * Whether now lies strictly between two "yyyy-MM-dd HH:mm" times, the form formatDateTime
     * produces. With start 20:00 and end 21:00 on the same day, 20:30 gives true but 20:00 gives
     * false, because both comparisons are strict. A parse failure shows a toast with the exception
     * and returns false.
     */
    public static boolean isProgrammeOnAir(ChannelLiveActivity activity, String start, String end) {
        boolean result = false;
        try {
            Date startDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(start);
            Locale locale = Locale.ENGLISH;
            Calendar startCal = Calendar.getInstance(locale);
            startCal.setTime(startDate);
            startCal.add(Calendar.DATE, 1);
            Date endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(end);
            Calendar endCal = Calendar.getInstance(locale);
            endCal.setTime(endDate);
            endCal.add(Calendar.DATE, 1);
            Calendar now = Calendar.getInstance(locale);
            // Formatting then parsing drops seconds and milliseconds, so a programme starting at
            // 20:00 is not yet on air at 20:00:45.
            String currentText = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now.getTime());
            Date currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(currentText);
            Calendar currentCal = Calendar.getInstance();
            currentCal.setTime(currentDate);
            currentCal.add(Calendar.DATE, 1);
            Date currentTime = currentCal.getTime();
            if (currentTime.after(startCal.getTime()) && currentTime.before(endCal.getTime())) {
                result = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(activity, "false" + e, Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    /**
     * Turns epoch seconds into a 12-hour "hh:mm" string in the zone from PrefsHelper, with no
     * AM/PM marker, so 13:05 and 01:05 both give "01:05". Setting the zone after the instant keeps
     * the instant and changes only the fields read.
     */
    public static String formatHourMinute(ChannelLiveActivity activity, long seconds) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(seconds * 1000L);
        calendar.setTimeZone(PrefsHelper.getTimeZone(activity));
        return DateFormat.format("hh:mm", calendar).toString();
    }

    /**
     * Gives the same result as formatHourMinute for the same input.
     */
    public static String formatShortTime(ChannelLiveActivity activity, long seconds) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(seconds * 1000L);
        calendar.setTimeZone(PrefsHelper.getTimeZone(activity));
        return DateFormat.format("hh:mm", calendar).toString();
    }

    /**
     * Same conversion as formatHourMinute, with the date included, in the 24-hour form that
     * isProgrammeOnAir parses.
     */
    public static String formatDateTime(ChannelLiveActivity activity, long seconds) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(seconds * 1000L);
        calendar.setTimeZone(PrefsHelper.getTimeZone(activity));
        return DateFormat.format("yyyy-MM-dd HH:mm", calendar).toString();
    }

    /**
     * Gives the same result as formatDateTime for the same input.
     */
    public static String formatStartDateTime(ChannelLiveActivity activity, long seconds) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(seconds * 1000L);
        calendar.setTimeZone(PrefsHelper.getTimeZone(activity));
        return DateFormat.format("yyyy-MM-dd HH:mm", calendar).toString();
    }

    /**
     * Hides the player's loading bar and ends the channel-switch state that playStream and the
     * next/previous methods set.
     */
    public static void hideLoadingSpinner(ChannelLiveActivity activity) {
        activity.playerLoadingBar.setVisibility(View.GONE);
        if (isChannelSwitching) {
            isChannelSwitching = false;
        }
    }

    /**
     * Pauses only when the player is neither idle (state 1) nor ended (state 4) and is set to
     * play. In every other case it plays and records the request, so a stopped or finished player
     * is restarted rather than paused. Does nothing without a player.
     */
    public static void togglePlayPause() {
        SimpleExoPlayer currentPlayer = player;
        if (currentPlayer == null) {
            return;
        }
        int state = currentPlayer.getPlaybackState();
        if (state != 1 && state != 4 && player.getPlayWhenReady()) {
            player.pause();
        } else {
            isPlaybackRequested = true;
            player.play();
        }
    }

    /**
     * Builds a menu label from a format: its label, then the language's display name joined with "
     * - ". Language "und" is skipped, and a code Locale cannot name is shown upper-cased. With
     * label "Main" and language "en", an English device gives "Main - English"; with neither, the
     * track-number string gets index + 1, so index 0 reads as track 1.
     */
    public final String getTrackLabel(Format fmt, int index) {
        StringBuilder sb = new StringBuilder();
        String label = fmt.label;
        if (label != null && !label.isEmpty()) sb.append(fmt.label);

        String language = fmt.language;
        if (language != null && !language.equals("und")) {
            String lang = new Locale(fmt.language).getDisplayLanguage();
            if (!lang.equals(fmt.language)) {
                if (sb.length() > 0) sb.append(" - ");
                sb.append(lang);
            } else {
                if (sb.length() > 0) sb.append(" - ");
                sb.append(fmt.language.toUpperCase());
            }
        }

        if (sb.length() == 0) sb.append(getString(com.telrotec.player.R.string.player_track_number, Integer.valueOf(index + 1)));
        return sb.toString();
    }

    public final DatabaseHelper getFavouritesDb() {
        if (favouritesDb == null) {
            favouritesDb = new DatabaseHelper(this);
        }
        return favouritesDb;
    }

    /**
     * Rewrites a guide timestamp as 24-hour "HH:mm" in the zone from PrefsHelper; any parse
     * failure returns the input unchanged, so a malformed time is shown as received.
     */
    public final String formatEpgTime(String text) {
        try {
            Date date = epgDateFormat.parse(text);
            java.text.DateFormat format = new SimpleDateFormat("HH:mm");
            format.setTimeZone(PrefsHelper.getTimeZone(this));
            text = format.format(date);
        } catch (Exception e) {
        }
        return text;
    }

    /**
     * Reports the choice on the first audio renderer whose name contains "ffmpeg" exactly when
     * ffmpeg is true: Integer.MIN_VALUE when it is disabled, -1 for automatic selection, otherwise
     * the overridden group index. These are the codes setAudioTrackOverride accepts. Without a
     * track selector, mapped tracks or a matching renderer it returns -1.
     */
    public final int getAudioTrackIndex(boolean ffmpeg) {
        MappingTrackSelector selector = trackSelector;
        if (selector != null) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = selector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                    if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                        String rendererName = mappedTrackInfo.getRendererName(i);
                        // The two tests together require the "ffmpeg" name match to equal the
                        // flag: with ffmpeg false an FFmpeg renderer is skipped, with true only an
                        // FFmpeg renderer is accepted.
                        if ((!rendererName.toLowerCase().contains("ffmpeg") || ffmpeg)
                                && (rendererName.toLowerCase().contains("ffmpeg") || !ffmpeg)) {
                            TrackGroupArray groups = mappedTrackInfo.getTrackGroups(i);
                            DefaultTrackSelector.SelectionOverride selectionOverride = trackSelector.getParameters()
                                    .getSelectionOverride(i, groups);
                            // Disabled is checked before the override, so a disabled renderer
                            // reports MIN_VALUE even if an override is still stored.
                            if (trackSelector.getParameters().getRendererDisabled(i)) return Integer.MIN_VALUE;
                            return (selectionOverride == null) ? -1 : selectionOverride.groupIndex;
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Same codes as getAudioTrackIndex, for the first text renderer: MIN_VALUE when disabled, -1
     * for automatic, else the overridden group.
     */
    public final int getSubtitleTrackIndex() {
        MappingTrackSelector selector = trackSelector;
        if (selector != null) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = selector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                    if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                        TrackGroupArray groups = mappedTrackInfo.getTrackGroups(i);
                        DefaultTrackSelector.SelectionOverride selectionOverride = trackSelector.getParameters()
                                .getSelectionOverride(i, groups);
                        if (trackSelector.getParameters().getRendererDisabled(i)) return Integer.MIN_VALUE;
                        return (selectionOverride == null) ? -1 : selectionOverride.groupIndex;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Text for the settings menu. Subtitles give "off", "auto" or the chosen group's label; audio
     * gives the label of the overridden group on the first non-FFmpeg audio renderer, or "auto".
     * Any other track type gives an empty string.
     */
    public final String getTrackName(int trackType) {
        if (trackType == C.TRACK_TYPE_TEXT) {
            int index = getSubtitleTrackIndex();
            if (index == Integer.MIN_VALUE) return getString(com.telrotec.player.R.string.player_settings_off);
            if (index == -1) return getString(com.telrotec.player.R.string.player_settings_auto);

            MappingTrackSelector selector = trackSelector;
            if (selector != null) {
                MappingTrackSelector.MappedTrackInfo mappedTrackInfo = selector.getCurrentMappedTrackInfo();
                if (mappedTrackInfo != null) {
                    for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                        if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                            TrackGroupArray groups = mappedTrackInfo.getTrackGroups(i);
                            // The override index is checked against the group count, so an index
                            // that no longer fits the current tracks falls back to "auto".
                            if (index >= 0 && index < groups.length) {
                                return getTrackLabel(groups.get(index).getFormat(0), index);
                            }
                        }
                    }
                }
            }
            return getString(com.telrotec.player.R.string.player_settings_auto);
        }

        if (trackType == C.TRACK_TYPE_AUDIO) {
            MappingTrackSelector selector = trackSelector;
            if (selector == null) return getString(com.telrotec.player.R.string.player_settings_auto);
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = selector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo == null) return getString(com.telrotec.player.R.string.player_settings_auto);

            // This loop does not read the disabled flag, so a disabled audio renderer without an
            // override reads as "auto".
            for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                // The FFmpeg renderer is skipped for the main label
                if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_AUDIO
                        && !mappedTrackInfo.getRendererName(i).toLowerCase().contains("ffmpeg")) {
                    TrackGroupArray groups = mappedTrackInfo.getTrackGroups(i);
                    DefaultTrackSelector.SelectionOverride selectionOverride = trackSelector.getParameters()
                            .getSelectionOverride(i, groups);
                    if (selectionOverride == null) return getString(com.telrotec.player.R.string.player_settings_auto);

                    int index = selectionOverride.groupIndex;
                    if (index >= 0 && index < groups.length) {
                        return getTrackLabel(groups.get(index).getFormat(0), index);
                    }
                }
            }
            return getString(com.telrotec.player.R.string.player_settings_auto);
        }
        return "";
    }

    /**
     * Requests the short guide for one stream, unless a blocked VPN is active, in which case the
     * VPN dialog is shown and no request is made. The GET goes through the shared Volley queue
     * with an 80-second timeout, one retry and a backoff multiplier of 1.0; ShortEpgListener
     * receives the response.
     */
    public final void loadShortEpg(String username, int streamId, String password) {
        SettingsHolder settings = SettingsHolder.Companion.getInstance(this);
        if (VpnChecker.isBlockedVpnActive(this, settings.isVpnCheckEnabled(), settings.getVpnServers())) {
            showVpnDialog();
            return;
        }
        // A new list replaces the previous channel's entries before the request is sent.
        shortEpgItems = new ArrayList<>();
        StringBuilder urlBuilder = new StringBuilder();
        // URL form: serverUrl + "/player_api.php?username=" + encoded user + "&password=" +
        // encoded password + "&action=get_short_epg&stream_id=" + id + the API suffix from
        // AppState. Encoding keeps characters such as & in a password from splitting the query.
        AppUtils.appendAll(urlBuilder, serverUrl, "/player_api.php?username=", Uri.encode(username), "&password=");
        String url = urlBuilder.append(Uri.encode(password)).append("&action=get_short_epg&stream_id=").append(streamId)
                .append(AppState.getApiSuffix(this)).toString();
        ShortEpgListener listener = new ShortEpgListener(this);
        ShortEpgErrorListener errorListener = new ShortEpgErrorListener();
        ShortEpgRequest jsonRequest = new ShortEpgRequest(0, url, listener, errorListener);
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(80000, 1, 1.0F));
        VolleyQueue.getInstance(this).add(jsonRequest);
    }

    /**
     * Closes the audio-sync panel: it hides the panel, cancels the pending hide task, saves the
     * offset for this stream, marks the overlay dismissed and resets the controller timeout.
     */
    public final void hideControls() {
        View view = audioSyncView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        isAudioSyncVisible = false;
        Handler handler = audioSyncHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        saveAudioSyncOffset();
        isOverlayDismissed = true;
        BasePlayer currentPlayer = player;
        if (currentPlayer != null && currentPlayer.isPlaying()) {
            // While playing, the controller hides after controllerTimeoutMs; otherwise -1 keeps it
            // up until it is hidden explicitly.
            playerView.setControllerShowTimeoutMs(controllerTimeoutMs);
        } else {
            playerView.setControllerShowTimeoutMs(-1);
        }
    }

    /**
     * 0x307 combines low profile, hide navigation, fullscreen, layout stable and layout hide
     * navigation; TV adds immersive sticky (4096) and other devices plain immersive (2048).
     */
    public final void applySystemUiFlags() {
        ((RelativeLayout) findViewById(com.telrotec.player.R.id.main_layout))
                .setSystemUiVisibility((AppState.isTv ? 4096 : 2048) | 0x307);
    }

    /**
     * Builds a new player for sourceManager's media URI and makes it the shared player. Audio
     * track selection prefers the system languages, the media source type follows streamType, and
     * a local source also gets its media item, optional subtitle, loudness effect and saved
     * position. Callers set the media through sourceManager.setMedia first and release any earlier
     * player with savePlaybackState, as reloadPlayer and playStream do.
     */
    public final void initializePlayer() {
        Uri mediaUri = sourceManager.mediaUri;
        isLocalSource = mediaUri != null
                && (FontApplier.isContentAvailable(this, mediaUri) || FontApplier.isLocalUri(sourceManager.mediaUri));
        trackSelector = new DefaultTrackSelector(this);
        // API 24 and later pass every system locale, in order, as ISO 639-2 codes; older versions
        // pass only the primary locale.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
            ArrayList<String> languages = new ArrayList<>();
            for (int i = 0; i < locales.size(); i++) {
                languages.add(locales.get(i).getISO3Language());
            }
            DefaultTrackSelector selector = trackSelector;
            selector.setParameters(selector.buildUponParameters()
                    .setPreferredAudioLanguages(languages.toArray(new String[0])));
        } else {
            Locale locale = Resources.getSystem().getConfiguration().locale;
            DefaultTrackSelector selector = trackSelector;
            selector.setParameters(selector.buildUponParameters().setPreferredAudioLanguage(locale.getISO3Language()));
        }
        DefaultRenderersFactory renderersFactory = new CustomRenderersFactory(this, this, 0)
                .setExtensionRendererMode(extensionRendererMode);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory()
                .setTsExtractorTimestampSearchBytes(282000);
        String userAgent = PrefsHelper.getInstance(this).prefs.getString("userAgent", "");
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // HTTP requests use a 15-second connect and 60-second read timeout, follow redirects
        // between http and https, and send Connection: keep-alive.
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory().setUserAgent(userAgent)
                .setConnectTimeoutMs(15000).setReadTimeoutMs(60000).setAllowCrossProtocolRedirects(true)
                .setDefaultRequestProperties(Collections.singletonMap("Connection", "keep-alive"));
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, bandwidthMeter, httpFactory);
        // Buffers at least 30 s and at most 60 s, starts playback once 1.5 s are buffered and
        // resumes after a rebuffer once 4 s are buffered.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setBufferDurationsMs(30000, 60000, 1500, 4000)
                .build();
        Uri uri = sourceManager.mediaUri;
        SimpleExoPlayer newPlayer;
        BaseMediaSource source;
        // Only "mp4", "dash" and "m3u8" have their own branches; "embed" and any other value fall
        // to the progressive source with the custom extractors.
        if (streamType.equals("mp4")) {
            newPlayer = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector)
                    .setLoadControl(loadControl)
                    .setMediaSourceFactory(new DefaultMediaSourceFactory(this, extractorsFactory)).build();
            source = AppUtils.createProgressiveSource(dataSourceFactory, extractorsFactory, uri);
        } else if (streamType.equals("dash")) {
            newPlayer = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector)
                    .setLoadControl(loadControl)
                    .setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory)).build();
            source = AppUtils.createDashSource(dataSourceFactory, uri);
        } else if (streamType.equals("m3u8")) {
            newPlayer = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector)
                    .setLoadControl(loadControl)
                    .setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory)).build();
            source = AppUtils.createHlsSource(dataSourceFactory, uri);
        } else {
            newPlayer = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector)
                    .setLoadControl(loadControl)
                    .setMediaSourceFactory(new DefaultMediaSourceFactory(this, extractorsFactory)).build();
            source = AppUtils.createProgressiveSource(dataSourceFactory, extractorsFactory, uri);
        }
        // The single source is wrapped in a MergingMediaSource, and that wrapper is what prepare
        // receives.
        MediaSource[] sources = {source};
        MergingMediaSource mergedSource = new MergingMediaSource(sources);
        // Usage 1 is media and content type 3 is movie; true lets the player manage audio focus
        // itself.
        newPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(3).build(), true);
        // Reads this stream's saved audio-sync offset into the holder before playback starts.
        restoreAudioSync();
        String defaultLabel = null;
        // A fresh session is made per player; savePlaybackState deactivates and releases it when
        // the player goes.
        mediaSession = new MediaSessionWrapper(this, getString(com.telrotec.player.R.string.app_name), null, null);
        MediaSessionConnector connector = new MediaSessionConnector(mediaSession);
        connector.setPlayer(newPlayer);
        connector.setMediaMetadataProvider(new LiveActivityCallbacks(this, 0));
        // Cleared for each new player.
        isSourceLoaded = false;
        if (isLocalSource) {
            playerView.setResizeMode(sourceManager.resizeMode);
            MediaItem.Builder builder = new MediaItem.Builder().setUri(sourceManager.mediaUri)
                    .setMimeType(sourceManager.mimeType);
            Uri subtitleUri = sourceManager.subtitleUri;
            // A subtitle is attached only when its content can be read. Its label is the file name
            // when no language is known, otherwise null; flags 1 and 128 mark it as the default
            // selection with the subtitle role.
            if (subtitleUri != null && FontApplier.isContentAvailable(this, subtitleUri)) {
                String mimeType = MovieUtils.getSubtitleMimeType(sourceManager.subtitleUri);
                String language = MovieUtils.getSubtitleLanguage(sourceManager.subtitleUri);
                String label = language == null ? FontApplier.getFileName(this, sourceManager.subtitleUri) : defaultLabel;
                builder.setSubtitles(Collections.singletonList(
                        new MediaItem.Subtitle(sourceManager.subtitleUri, mimeType, language, 1, 128, label)));
            }
            newPlayer.setMediaItem(builder.build());
            // The old enhancer is released before a new one is made for a new audio session, and
            // the same session id is given to the player so the effect acts on its audio.
            AudioEffect enhancer = loudnessEnhancer;
            if (enhancer != null) {
                enhancer.release();
            }
            try {
                int audioSessionId = C.generateAudioSessionIdV21(this);
                loudnessEnhancer = new LoudnessEnhancer(audioSessionId);
                newPlayer.setAudioSessionId(audioSessionId);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            hasMediaItem = true;
            // Starts from sourceManager's saved position for this URI; 0 means a fresh start and
            // sets startsAtBeginning.
            startsAtBeginning = sourceManager.getPosition() == 0L;
            newPlayer.seekTo(sourceManager.getPosition());
            ImageButton pip = this.pipButton;
            if (pip != null) {
                FontApplier.setButtonEnabled(this, pip, true);
            }
            FontApplier.setButtonEnabled(this, aspectRatioButton, true);
            ((DoubleTapPlayerView) playerView).setDoubleTapEnabled(true);
            siblingFileUri = findSiblingFileUri();
            newPlayer.setHandleAudioBecomingNoisy(true);
            mediaSession.setActive(true);
        }
        newPlayer.prepare(mergedSource);
        newPlayer.addListener(playerListener);
        player = newPlayer;
        playerView.setPlayer(newPlayer);
        // Consumes the one-shot request from reloadPlayer, playStream or savePlaybackState so the
        // new player starts at once.
        if (resumeOnStart) {
            resumeOnStart = false;
            player.play();
        }
        // On TV with the channel panel visible, focus returns to the channel row that held it.
        if (AppState.isTv && firstPanel.getVisibility() == View.VISIBLE) {
            View focused = ChannelListAdapter.focusedView;
            if (focused != null) {
                focused.setFocusableInTouchMode(true);
                ChannelListAdapter.focusedView.requestFocus();
            }
        }
        // The resize mode is applied again after the player is attached to the view.
        int resizeMode = sourceManager.resizeMode;
        playerView.setResizeMode(resizeMode);
    }

    /**
     * PiP needs API 26 or later and the picture-in-picture system feature.
     */
    public final boolean isPipSupported() {
        return Build.VERSION.SDK_INT >= 26
                && getPackageManager().hasSystemFeature("android.software.picture_in_picture");
    }

    /**
     * True when the named source's lastUpdated ("dd/MM/yyyy HH:mm") is at least 24 whole hours
     * old, when it is missing or empty, or when it cannot be parsed. An unknown source name gives
     * false. 25 hours gives 25 >= 24, true; 23 h 59 min divides down to 23, false.
     */
    public final boolean isEpgSourceOutdated(String sourceName) {
        Iterator iterator = EpgSourceStore.getInstance(this).getSources().iterator();
        EpgSource source;
        do {
            if (!iterator.hasNext()) {
                return false;
            }
            source = (EpgSource) iterator.next();
        } while (!source.getName().equals(sourceName));
        String lastUpdated = source.getLastUpdated();
        if (lastUpdated != null && !lastUpdated.isEmpty()) {
            try {
                Date date = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).parse(lastUpdated);
                if (date != null) {
                    // Outdated after 24 hours
                    return (System.currentTimeMillis() - date.getTime()) / 3600000L >= 24L;
                }
                return false;
            } catch (ParseException e) {
                Log.e("ChannelLiveActivity", "Error parsing lastUpdated: " + e.getMessage());
            }
        }
        return true;
    }

    /**
     * For a usable channel id, shows the guide loader and starts an EpgLoadTask on a new thread.
     * An id that is null, empty, "null" or "NULL" instead shows the no-guide layout with all four
     * boxes hidden.
     */
    public final void loadEpgData(String sourceName, int streamId, String channelId) {
        epgLoaderLayout.setVisibility(View.VISIBLE);
        noGuideLayout.setVisibility(View.GONE);
        if (channelId != null && !channelId.isEmpty() && !channelId.equals("null") && !channelId.equals("NULL")) {
            EpgSourceStore store = EpgSourceStore.getInstance(this);
            new Thread(new EpgLoadTask(this, store, streamId, sourceName, channelId, 0)).start();
            return;
        }
        epgLoaderLayout.setVisibility(View.GONE);
        noGuideLayout.setVisibility(View.VISIBLE);
        epgBox1.setVisibility(View.GONE);
        epgBox2.setVisibility(View.GONE);
        epgBox3.setVisibility(View.GONE);
        epgBox4.setVisibility(View.GONE);
    }

    /** The playing channel's place in the list the user sees, which a sort or search reorders. */
    private void syncCurrentIndex() {
        // If several entries share the id the last one wins; with no match, currentIndex stays as
        // it was.
        for (int i = 0; i < streams.size(); i++) {
            if (streams.get(i).getStream_id() == currentStreamId) currentIndex = i;
        }
    }

    /**
     * Plays the entry after currentIndex; at the last entry nothing happens. The order matters:
     * sourceManager gets the new URI before reloadPlayer reads it.
     */
    public final void playNextChannel() {
        syncCurrentIndex();
        if (currentIndex < streams.size() - 1) {
            switchCounter = 0;
            if (errorLayout.getVisibility() == View.VISIBLE) {
                playerView.setShutterBackgroundColor(Color.BLACK);
            } else {
                playerView.setShutterBackgroundColor(Color.TRANSPARENT);
            }

            int nextIndex = ++currentIndex;
            // The short guide is requested for the new index before the URL is built.
            loadShortEpg(username, streams.get(nextIndex).getStream_id(), password);
            // URL patterns, for stream 123: "native" and unknown formats give
            // serverUrl/username/password/123 + deviceKey + suffix with type "embed"; ".m3u8"
            // gives serverUrl/live/username/password/123 + deviceKey + ".m3u8" + suffix with type
            // "m3u8".
            if (streamFormat.equals("native")) {
                streamUrl = serverUrl + "/" + username + "/" + password + "/" + streams.get(currentIndex).getStream_id() + deviceKey + AppState.getStreamSuffix(this);
                streamType = "embed";
            } else if (streamFormat.equals(".m3u8")) {
                streamUrl = serverUrl + "/" + liveUrlSegment + "/" + username + "/" + password + "/" + streams.get(currentIndex).getStream_id() + deviceKey + ".m3u8" + AppState.getStreamSuffix(this);
                streamType = "m3u8";
            } else {
                streamUrl = serverUrl + "/" + username + "/" + password + "/" + streams.get(currentIndex).getStream_id() + deviceKey + AppState.getStreamSuffix(this);
                streamType = "embed";
            }

            // The adapter's marked position toggles: if it already points at the new index it is
            // cleared to -1, otherwise it moves there.
            if (channelAdapter.expandedPosition == currentIndex) {
                channelAdapter.expandedPosition = -1;
                channelAdapter.notifyDataSetChanged();
            } else {
                channelAdapter.expandedPosition = currentIndex;
                channelAdapter.notifyDataSetChanged();
            }
            channelNameText.setText(streams.get(currentIndex).getName());
            playerTitleText.setText(streams.get(currentIndex).getName());
            currentStreamId = streams.get(currentIndex).getStream_id();
            errorLayout.setVisibility(View.GONE);
            sourceManager.setMedia(this, Uri.parse(streamUrl), streamType);
            // Looks for a subtitle next to the media before the reload.
            refreshStorageAccess();
            isChannelSwitching = true;
            isCastRequested = true;
            applySubtitleStyle();
            reloadPlayer();
            // The next button gets focus the next time the controller is revealed by key.
            focusTarget = nextButton;
        }
    }

    /**
     * Marks the first stream with this id in AllData and refreshes the category list; an unknown
     * id changes no stream but still refreshes.
     */
    public final void setFavourite(int streamId, boolean fave) {
        List<LiveStreamGetterSetter> allStreams = AppState.allData.getLiveStreamGetterSetters();
        LiveStreamGetterSetter target = null;
        for (LiveStreamGetterSetter s : allStreams) {
            if (s.getStream_id() == streamId) {
                target = s;
                break;
            }
        }
        if (target != null) {
            target.setFave(fave);
        }
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * The reload button is reset only when the finished source is the one the playing channel
     * uses.
     */
    public final void onEpgReloadFinished(String sourceName) {
        reloadingEpgSources.remove(sourceName);
        String current = epgSourceName;
        if (current != null && current.equals(sourceName)) {
            reloadEpgButton.setText(getString(com.telrotec.player.R.string.player_reload_epg));
            reloadEpgButton.setEnabled(true);
        }
    }

    /**
     * Starts a new category at its first channel and shows the loader until loadCategoryStreams
     * hides it.
     */
    public final void selectCategory(int categoryId) {
        currentIndex = 0;
        loaderBar.setVisibility(View.VISIBLE);
        loadCategoryStreams(categoryId);
    }

    /**
     * Mirror of playNextChannel for the entry before currentIndex; at index 0 nothing happens.
     * Here the adapter's marked position and the titles are updated after reloadPlayer.
     */
    public final void playPreviousChannel() {
        syncCurrentIndex();
        if (currentIndex > 0) {
            switchCounter = 0;
            if (errorLayout.getVisibility() == View.VISIBLE) {
                playerView.setShutterBackgroundColor(Color.BLACK);
            } else {
                playerView.setShutterBackgroundColor(Color.TRANSPARENT);
            }

            int previousIndex = --currentIndex;
            loadShortEpg(username, streams.get(previousIndex).getStream_id(), password);
            if (streamFormat.equals("native")) {
                streamUrl = serverUrl + "/" + username + "/" + password + "/" + streams.get(currentIndex).getStream_id() + deviceKey + AppState.getStreamSuffix(this);
                streamType = "embed";
            } else if (streamFormat.equals(".m3u8")) {
                streamUrl = serverUrl + "/" + liveUrlSegment + "/" + username + "/" + password + "/" + streams.get(currentIndex).getStream_id() + deviceKey + ".m3u8" + AppState.getStreamSuffix(this);
                streamType = "m3u8";
            } else {
                streamUrl = serverUrl + "/" + username + "/" + password + "/" + streams.get(currentIndex).getStream_id() + deviceKey + AppState.getStreamSuffix(this);
                streamType = "embed";
            }
            currentStreamId = streams.get(currentIndex).getStream_id();
            errorLayout.setVisibility(View.GONE);
            Uri liveStreamUri = Uri.parse(streamUrl);
            sourceManager.setMedia(this, liveStreamUri, streamType);
            refreshStorageAccess();
            isChannelSwitching = true;
            isCastRequested = true;
            applySubtitleStyle();
            reloadPlayer();
            if (channelAdapter.expandedPosition == currentIndex) {
                channelAdapter.expandedPosition = -1;
                channelAdapter.notifyDataSetChanged();
            } else {
                channelAdapter.expandedPosition = currentIndex;
                channelAdapter.notifyDataSetChanged();
            }
            channelNameText.setText(streams.get(currentIndex).getName());
            playerTitleText.setText(streams.get(currentIndex).getName());
            focusTarget = previousButton;
        }
    }

    /**
     * With a channel id, the work runs on a new thread through UiTaskRunnable; without one,
     * EpgSourceUiTask runs on the UI thread.
     */
    public final void fetchEpgSource(EpgSource src, String fallbackChannelId) {
        if (fallbackChannelId != null && !fallbackChannelId.isEmpty()) {
            new Thread(new UiTaskRunnable(this, fallbackChannelId, 2, src)).start();
            return;
        }
        runOnUiThread(new EpgSourceUiTask(this, src, 1));
    }

    /**
     * Without a player, or for a network stream, this is a full initializePlayer. Otherwise the
     * existing player is stopped and cleared, and the current resize mode is carried over so
     * reloading does not reset zoom.
     */
    public final void reloadPlayer() {
        if (player == null || !FontApplier.isLocalUri(sourceManager.mediaUri)) {
            // A network stream gets a new player, playing, as a click on its row builds it
            savePlaybackState();
            resumeOnStart = true;
            initializePlayer();
            return;
        }
        // The offset is saved before stop and read back after the items are cleared, so a reload
        // keeps this stream's audio delay.
        saveAudioSyncOffset();
        int resizeMode = playerView.getResizeMode();
        player.stop();
        player.clearMediaItems();
        restoreAudioSync();
        Uri mediaUri = sourceManager.mediaUri;
        // Here isLocalSource is recomputed from the URI alone, without the content-readability
        // test initializePlayer also accepts.
        boolean local = mediaUri != null && FontApplier.isLocalUri(mediaUri);
        isLocalSource = local;
        if (local) {
            MediaItem.Builder builder = new MediaItem.Builder().setUri(sourceManager.mediaUri)
                    .setMimeType(sourceManager.mimeType);
            player.setMediaItem(builder.build());
            player.prepare();
            player.play();
            playerView.setResizeMode(resizeMode);
            sourceManager.resizeMode = resizeMode;
            hasMediaItem = true;
            // The sibling URI is looked up again for the newly loaded media.
            siblingFileUri = findSiblingFileUri();
            ImageButton pip = this.pipButton;
            if (pip != null) {
                FontApplier.setButtonEnabled(this, pip, true);
            }
            FontApplier.setButtonEnabled(this, aspectRatioButton, true);
        }
    }

    /**
     * Tears down the player: the media session is released, brightness and, for local sources, the
     * position and track choices are saved, resumeOnStart records whether it was playing, and the
     * player is released and nulled. The PiP and aspect buttons are disabled even when there was
     * no player.
     */
    public final void savePlaybackState() {
        if (player != null) {
            saveAudioSyncOffset();
            MediaSessionWrapper session = mediaSession;
            if (session != null) {
                session.setActive(false);
                mediaSession.release();
            }
            ChannelSource source = sourceManager;
            int brightness = brightnessController.level;
            // A level of -1 or more is stored, with commit writing the preference synchronously;
            // lower values leave both untouched.
            if (brightness >= -1) {
                source.brightness = brightness;
                SharedPreferences.Editor editor = source.prefs.edit();
                editor.putInt("brightness", brightness);
                editor.commit();
            }
            if (isLocalSource) {
                if (player.isCurrentWindowSeekable()) {
                    ChannelSource positionsSource = sourceManager;
                    long currentPosition = player.getCurrentPosition();
                    // Positions are keyed by the media URI string in insertion order, so removing
                    // the first key drops the oldest. The trim runs before the put, so a map
                    // holding 100 entries gains a 101st.
                    if (positionsSource.mediaUri != null) {
                        // Keep at most 100 saved positions
                        while (positionsSource.positions.size() > 100) {
                            LinkedHashMap positions = positionsSource.positions;
                            positions.remove(positions.keySet().toArray()[0]);
                        }
                        positionsSource.positions.put(positionsSource.mediaUri.toString(), currentPosition);
                        // The whole map is serialised to the private internal file "positions"; a
                        // write failure is logged and the teardown continues.
                        try {
                            FileOutputStream stream = ((ChannelLiveActivity) positionsSource.context)
                                    .openFileOutput("positions", 0);
                            ObjectOutputStream objectStream = new ObjectOutputStream(stream);
                            objectStream.writeObject(positionsSource.positions);
                            objectStream.close();
                            stream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Saves the normal audio, FFmpeg audio and subtitle choices in the codes of
                // getAudioTrackIndex and getSubtitleTrackIndex, plus the resize mode and the
                // surface's horizontal scale.
                sourceManager.saveTrackSelection(getAudioTrackIndex(false), getAudioTrackIndex(true),
                        getSubtitleTrackIndex(), playerView.getResizeMode(),
                        playerView.getVideoSurfaceView().getScaleX());
            }
            // Read before release so the next initializePlayer resumes playing.
            if (player.isPlaying()) {
                resumeOnStart = true;
            }
            player.removeListener(playerListener);
            player.clearMediaItems();
            player.release();
            player = null;
        }
        ImageButton pip = this.pipButton;
        if (pip != null) {
            FontApplier.setButtonEnabled(this, pip, false);
        }
        FontApplier.setButtonEnabled(this, aspectRatioButton, false);
    }

    /**
     * Called as the scrub position moves. The offset text turns on once the position is more than
     * one second from seekStartPosition, and this method does not clear it. Beyond ±1 s a minus
     * sign (U+2212) or a plus is prefixed: from 60000 to 75000 ms the delta is 15000 and the text
     * is "+" with the formatted 15 s.
     */
    public final void onSeekPreview(long position) {
        long delta = position - seekStartPosition;
        if (Math.abs(delta) > 1000L) {
            isSeekPreviewShown = true;
        }
        if (isSeekPreviewShown) {
            CustomStyledPlayerView view = this.playerView;
            view.messageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            view.setHighlight(false);
            this.playerView.setCustomErrorMessage(delta > -1000L && delta < 1000L ? FontApplier.formatDuration(delta)
                    : (delta < 0L ? "\u2212" : "+").concat(FontApplier.formatDuration(delta)));
        }
        if (isPendingSeek) {
            isPendingSeek = false;
            player.seekTo(position);
        }
    }

    /**
     * Re-shows the popup after its content changed so its height is measured again; measure(0, 0)
     * asks for the unconstrained size. The y offset lifts it above the anchor: an anchor 48 px
     * tall with 300 px of content gives -348, so the popup's bottom meets the anchor's top.
     */
    public final void repositionPopup() {
        PopupWindow popup = this.popupWindow;
        if (popup != null && popup.isShowing() && this.anchorView != null) {
            // Remeasure content after state change
            this.popupWindow.dismiss();
            layoutOfPopUp.measure(0, 0);
            int contentHeight = layoutOfPopUp.getMeasuredHeight();
            View anchor = this.anchorView;
            this.popupWindow.showAsDropDown(anchor, 0, -(anchor.getHeight() + contentHeight));
        }
    }

    /**
     * Sets the offset to zero, puts the seek bar on 100, the middle of its 0..200 range, and
     * restarts the auto-hide timer.
     */
    public final void resetAudioSync() {
        audioSyncOffset = 0L;
        AudioSyncHolder controller = audioSyncController;
        if (controller != null) {
            controller.offsetUs = 0L;
        }
        View view = audioSyncView;
        if (view != null) {
            ProgressBar seekBar = (SeekBar) view.findViewById(com.telrotec.player.R.id.audio_sync_seekbar);
            TextView syncValue = (TextView) audioSyncView.findViewById(com.telrotec.player.R.id.audio_sync_value);
            seekBar.setProgress(100);
            showAudioSyncValue(syncValue, 0L);
        }
        scheduleAudioSyncHide();
    }

    /**
     * At most one hide task is pending: earlier ones are removed before a new one is posted for 7
     * seconds later.
     */
    public final void scheduleAudioSyncHide() {
        Handler handler = audioSyncHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (audioSyncHandler == null) {
            audioSyncHandler = new Handler(getMainLooper());
        }
        audioSyncHandler.postDelayed(new ControlsHideTask(2, this), 7000L);
    }

    /**
     * Stored under "live" and the stream id; nothing is saved before a channel has played.
     */
    public final void saveAudioSyncOffset() {
        int streamId = this.currentStreamId;
        if (streamId == -1) {
            return;
        }
        ProgressStore.getInstance().saveOffset("live", streamId, audioSyncOffset);
    }

    @Override
    public final void onFeedbackReasonSelected(FeedbackReason reason) {
        feedbackReason = reason.getValue();
        ((TextView) feedbackFormDialog.findViewById(com.telrotec.player.R.id.txtReason)).setText(reason.getTitle());
        int visibility = reason.getValue().equals("other") ? View.VISIBLE : View.GONE;
        feedbackFormDialog.findViewById(com.telrotec.player.R.id.edtQuery).setVisibility(visibility);
        feedbackFormDialog.findViewById(com.telrotec.player.R.id.txtQuery).setVisibility(visibility);
        ((EditText) feedbackFormDialog.findViewById(com.telrotec.player.R.id.edtQuery)).setText("");
        reasonPickerDialog.dismiss();
    }

    /**
     * Looks for a subtitle next to the current media and stores it in sourceManager. It needs a
     * media URI and either a granted scope or a TV box. External-storage document URIs are
     * searched inside the scope tree, other documents are matched against the tree, and on a TV
     * box the URI's scheme-specific part is used as a file path whose parent folder is searched.
     */
    public final void refreshStorageAccess() {
        ChannelSource source = this.sourceManager;
        Uri mediaUri = source.mediaUri;
        if (mediaUri == null) {
            return;
        }
        Uri scopeUri = source.scopeUri;
        if (scopeUri != null || isTvBox) {
            boolean tvBox = isTvBox;
            File file = null;
            DisplayItem item = null;
            if (!tvBox && scopeUri != null) {
                if ("com.android.externalstorage.documents".equals(mediaUri.getHost())) {
                    ChannelSource current = this.sourceManager;
                    item = MovieUtils.findInTree(this, current.scopeUri, current.mediaUri);
                } else {
                    DocumentSource tree = DisplayItem.fromTreeUri(this, this.sourceManager.scopeUri);
                    Uri currentMedia = this.sourceManager.mediaUri;
                    DocumentSource media = new DocumentSource(null);
                    media.context = this;
                    media.uri = currentMedia;
                    item = MovieUtils.findDocument(tree, media);
                }
            } else if (tvBox) {
                file = new File(this.sourceManager.mediaUri.getSchemeSpecificPart());
                item = DisplayItem.fromFile(file);
            } else {
                file = null;
            }
            if (item != null) {
                DisplayItem subtitle;
                if (!isTvBox) {
                    subtitle = MovieUtils.findSubtitle(item, item.parent);
                } else {
                    subtitle = MovieUtils.findSubtitle(item, DisplayItem.fromFile(file.getParentFile()));
                }
                // Without a matching subtitle, the previously stored subtitle URI is kept.
                if (subtitle != null) {
                    Uri uri = subtitle.getUri();
                    MovieUtils.init(this);
                    Uri normalized = MovieUtils.normalizeUri(this, uri);
                    this.sourceManager.setSubtitleUri(normalized);
                }
            }
        }
    }

    /**
     * Entry point for a channel choice. When "max_connections" is above 1, a "media_control"
     * broadcast goes out, the guide panel is reset and playStream runs at once. Otherwise the
     * Fetch download list is read first and DownloadsCallback receives the same arguments.
     */
    public final void startStream(LiveStreamGetterSetter item, int index, int streamId, String name, boolean fullscreen) {
        if (Integer.parseInt(PreferenceHelper.getInstance(this).prefs.getString("max_connections", "1")) > 1) {
            sendBroadcast(new Intent("media_control"));
            channelNameText.setVisibility(View.VISIBLE);
            selectChannelText.setVisibility(View.GONE);
            selectChannelText2.setVisibility(View.GONE);
            reloadEpgButton.setVisibility(View.GONE);
            epgLoaderLayout.setVisibility(View.GONE);
            noGuideLayout.setVisibility(View.GONE);
            epgBox1.setVisibility(View.GONE);
            epgBox2.setVisibility(View.GONE);
            epgBox3.setVisibility(View.GONE);
            epgBox4.setVisibility(View.GONE);
            View progress = epgProgress;
            if (progress != null) {
                progress.setVisibility(View.GONE);
            }
            // A "0" under isProviderValid in LPTV_PREF shows the unknown-provider notice.
            if (getSharedPreferences("LPTV_PREF", 0).getString("isProviderValid", "1").equals("0")) {
                unknownProviderText.setVisibility(View.VISIBLE);
            }
            channelNameText.setText(name);
            playerTitleText.setText(name);
            playStream(item, index, streamId, fullscreen);
        } else {
            Fetch fetch = AppState.fetch;
            // Fetch is created on first use with up to 3 concurrent downloads and kept in AppState
            // for later calls.
            if (fetch == null) {
                AppState.isTv = AppState.isTvDevice(this);
                FetchConfiguration fetchConfig = AppUtils.buildFetchConfiguration(
                        new FetchConfiguration.Builder(this).enableLogging(true).setDownloadConcurrentLimit(3), 1000L);
                (AppState.fetch = Fetch.Impl.getInstance(fetchConfig))
                        .getDownloads(new DownloadsCallback(this, name, item, index, streamId, fullscreen, 0));
            } else {
                fetch.getDownloads(new DownloadsCallback(this, name, item, index, streamId, fullscreen, 1));
            }
        }
    }

    /**
     * Fills streams for a category id: -1 all channels outside hidden categories, -2 favourites,
     * -3 recently watched, any other id that category. Before the full stream list is loaded,
     * without on-demand requests, it shows a loading text and posts a LoadRunnable for the same id
     * 500 ms later. With on-demand requests and no cached streams for a real category, it sends a
     * server request and returns. Otherwise it hands the list to channelAdapter and sorts it by
     * the "liveSort" preference.
     */
    public final void loadCategoryStreams(int id) {
        boolean isFav = false;
        if (!useCategoryRequests && !AppState.liveStreamsLoaded) {
            // Data not ready yet: show a loading text and retry shortly
            loaderBar.setVisibility(View.VISIBLE);
            // The loading text is created once and reused, below the loader in its ConstraintLayout.
            if (loadingText == null) {
                (loadingText = new TextView(this)).setId(View.generateViewId());
                loadingText.setText(getString(com.telrotec.player.R.string.player_content_loading));
                loadingText.setTextColor(Color.WHITE);
                // Gravity 17 centres the text; constraints to 0 attach it to the parent's start
                // and end, 8 dp below the loader.
                loadingText.setGravity(17);
                loadingText.setTextSize(14.0F);
                ViewGroup parent = (ViewGroup) loaderBar.getParent();
                if (parent instanceof ConstraintLayout) {
                    ConstraintLayoutParams params = new ConstraintLayoutParams();
                    params.topToBottom = loaderBar.getId();
                    params.startToStart = 0;
                    params.endToEnd = 0;
                    params.topMargin = (int) (getResources().getDisplayMetrics().density * 8.0F);
                    parent.addView(loadingText, params);
                }
            }
            loadingText.setVisibility(View.VISIBLE);
            // The handler is made once and kept, so onDestroy can cancel what it posted.
            if (loadingHandler == null) loadingHandler = new Handler(Looper.getMainLooper());
            loadingHandler.postDelayed(new LoadRunnable(id, 2, this), 500L);
            return;
        }
        // streams is replaced by a new list, so the adapter receives it again through setItems
        // below.
        streams = new ArrayList<>();
        boolean keepOrder = true;
        // The pseudo-categories -1, -2 and -3 are not requested from the server; a real category
        // is requested only when AllData holds none of its streams.
        if (useCategoryRequests && id != -1 && id != -2 && id != -3) {
            List<LiveStreamGetterSetter> filtered = new ArrayList<>();
            for (LiveStreamGetterSetter s : AppState.allData.getLiveStreamGetterSetters()) {
                if (s.getCategory_id() == id) filtered.add(s);
            }
            if (filtered.isEmpty()) {
                StringRequest categoryRequest = new StringRequest(0,
                        serverUrl + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password)
                                + "&action=get_live_streams&category_id=" + id + AppState.getApiSuffix(this),
                        new CategoryStreamsListener(this), new CategoryStreamsErrorListener(this));
                // Its retry setup receives 120000, 1 and 1.0; the listeners take over from here,
                // and streams stays empty until they run.
                AppUtils.setRetryPolicy(120000, 1, 1.0F, categoryRequest);
                try {
                    VolleyQueue.getInstance(getApplicationContext()).add(categoryRequest);
                    return;
                } catch (Exception e) {
                    return;
                }
            }
        }
        if (AppState.allData.getLiveStreamGetterSetters().size() > 0) {
            if (id == -1) {
                // Exclude streams belonging to hidden categories from the "All" list
                ArrayList<LiveStreamGetterSetter> allStreams = (ArrayList<LiveStreamGetterSetter>) AppState.allData.getLiveStreamGetterSetters();
                for (int i = 0; i < allStreams.size(); i++) {
                    LiveStreamGetterSetter liveStream = allStreams.get(i);
                    String streamCatId = String.valueOf(liveStream.getCategory_id());
                    // A category is hidden when LPTV_PREF holds true under its id as a string.
                    if (!getSharedPreferences("LPTV_PREF", 0).getBoolean(streamCatId, false)) {
                        streams.add(liveStream);
                    }
                }
                keepOrder = false;
            } else if (id == -2) {
                streams = getFavouritesDb().getFavourites(username);
                for (int i = 0; i < streams.size(); i++) {
                    // Rows from the favourites table are marked as favourites before display, and
                    // the list is reversed from the database order.
                    streams.get(i).setFave(true);
                }
                Collections.reverse(streams);
                isFav = true;
                keepOrder = false;
            } else if (id == -3) {
                // Recently watched is the only case that keeps keepOrder true; its list is
                // reversed from the database order.
                Collections.reverse(streams = getFavouritesDb().getRecentlyWatched(username));
            } else {
                // Any other id takes that category's cached streams in AllData order before
                // sorting.
                for (LiveStreamGetterSetter item : AppState.allData.getLiveStreamGetterSetters()) {
                    if (item.getCategory_id() == id) {
                        streams.add(item);
                    }
                }
                keepOrder = false;
            }
        } else {
            keepOrder = false;
        }
        channelAdapter.setItems(streams, isFav, keepOrder);
        loaderBar.setVisibility(View.GONE);
        if (loadingText != null) loadingText.setVisibility(View.GONE);

        // The sort runs on streams after setItems, then the adapter is notified: "Normal", "A-Z"
        // and "Z-A" map to comparator modes 9, 10 and 11, and any other value, including no
        // preference, to mode 12.
        String liveSort = PrefsHelper.getInstance(this).prefs.getString("liveSort", "");
        if (liveSort.equals("Normal")) {
            Collections.sort(streams, new SortComparator(9));
            channelAdapter.notifyDataSetChanged();
        } else if (PrefsHelper.getInstance(this).prefs.getString("liveSort", "").equals("A-Z")) {
            Collections.sort(streams, new SortComparator(10));
            channelAdapter.notifyDataSetChanged();
        } else if (PrefsHelper.getInstance(this).prefs.getString("liveSort", "").equals("Z-A")) {
            Collections.sort(streams, new SortComparator(11));
            channelAdapter.notifyDataSetChanged();
        } else {
            Collections.sort(streams, new SortComparator(12));
            channelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Writes an audio choice in the codes getAudioTrackIndex returns: Integer.MIN_VALUE disables
     * the renderer, -1 enables it and clears overrides, any other value enables it and forces
     * track 0 of that group. It applies to every audio renderer whose FFmpeg match equals the flag
     * and does nothing until tracks are mapped; trackSelector must already exist.
     */
    public final void setAudioTrackOverride(int groupIndex, boolean ffmpeg) {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
            DefaultTrackSelector.ParametersBuilder builder = trackSelector.getParameters().buildUpon();
            for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                    String rendererName = mappedTrackInfo.getRendererName(i);
                    if ((!rendererName.toLowerCase().contains("ffmpeg") || ffmpeg)
                            && (rendererName.toLowerCase().contains("ffmpeg") || !ffmpeg)) {
                        if (groupIndex == Integer.MIN_VALUE) {
                            builder.setRendererDisabled(i, true);
                        } else {
                            builder.setRendererDisabled(i, false);
                            if (groupIndex == -1) {
                                builder.clearSelectionOverrides(i);
                            } else {
                                int[] tracks = {0};
                                DefaultTrackSelector.SelectionOverride selectionOverride =
                                        new DefaultTrackSelector.SelectionOverride(groupIndex, tracks);
                                builder.setSelectionOverride(i, mappedTrackInfo.getTrackGroups(i), selectionOverride);
                            }
                        }
                    }
                }
            }
            trackSelector.setParameters(builder);
        }
    }

    /**
     * Subtitle counterpart of setAudioTrackOverride, applied to every text renderer with the same
     * three codes.
     */
    public final void setSubtitleTrackOverride(int groupIndex) {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
            DefaultTrackSelector.ParametersBuilder builder = trackSelector.getParameters().buildUpon();
            for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                    if (groupIndex == Integer.MIN_VALUE) {
                        builder.setRendererDisabled(i, true);
                    } else {
                        builder.setRendererDisabled(i, false);
                        if (groupIndex == -1) {
                            builder.clearSelectionOverrides(i);
                        } else {
                            int[] tracks = {0};
                            DefaultTrackSelector.SelectionOverride selectionOverride =
                                    new DefaultTrackSelector.SelectionOverride(groupIndex, tracks);
                            builder.setSelectionOverride(i, mappedTrackInfo.getTrackGroups(i), selectionOverride);
                        }
                    }
                }
            }
            trackSelector.setParameters(builder);
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (isAudioSyncVisible && event.getAction() == KeyEvent.ACTION_DOWN) {
            int key = event.getKeyCode();
            if (key == KeyEvent.KEYCODE_BACK) {
                hideControls();
                return true;
            } else if (key == KeyEvent.KEYCODE_ENTER) {
                resetAudioSync();
                return true;
            } else if (key == KeyEvent.KEYCODE_DPAD_LEFT) {
                adjustAudioSync(-50L);
                return true;
            } else if (key == KeyEvent.KEYCODE_DPAD_RIGHT) {
                adjustAudioSync(50L);
                return true;
            } else if (key == KeyEvent.KEYCODE_DPAD_CENTER) {
                resetAudioSync();
                return true;
            }
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                case KeyEvent.KEYCODE_FORWARD:
                case KeyEvent.KEYCODE_CHANNEL_UP:
                case KeyEvent.KEYCODE_CHANNEL_DOWN:
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    return onKeyDown(event.getKeyCode(), event);
                default:
                    break;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                return onKeyUp(event.getKeyCode(), event);
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Subtitle size as a fraction of the view: ExoPlayer's default 0.0533 times subtitleFontScale
     * in landscape, divided in portrait by the long-to-short screen ratio. A 1080 x 2400 portrait
     * screen has ratio 2.22, so the 1.05 default gives about 0.0252 instead of 0.056.
     */
    public final void updateSubtitleSize(int orientation) {
        SubtitleView subtitleView = playerView.getSubtitleView();
        if (subtitleView != null) {
            float fontSize;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                fontSize = subtitleFontScale * 0.0533F;
            } else {
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                float ratio = (float) metrics.heightPixels / metrics.widthPixels;
                float factor = ratio < 1.0F ? 1.0F / ratio : ratio;
                fontSize = subtitleFontScale * 0.0533F / factor;
            }
            subtitleView.setFractionalTextSize(fontSize);
        }
    }

    /**
     * Updates the no-connection dialog. The connecting message shows the spinner and the
     * connection message the icon; other texts leave both as they are. With dismiss true and the
     * dialog open, a PlaybackRetryTask is posted one second later; with dismiss false and the
     * dialog closed, a playing player is paused and the dialog shown.
     */
    public final void showLoadingDialog(String message, boolean dismiss) {
        if (loadingDialog != null) {
            TextView messageView = loadingMessage;
            if (messageView != null && loadingIcon != null && loadingSpinner != null) {
                messageView.setText(message);
                if (message.equals(connectingMessage)) {
                    loadingIcon.setVisibility(View.GONE);
                    loadingSpinner.setVisibility(View.VISIBLE);
                } else if (message.equals(connectionMessage)) {
                    loadingSpinner.setVisibility(View.GONE);
                    loadingIcon.setVisibility(View.VISIBLE);
                }
            }
            loadingDialog.setCanceledOnTouchOutside(false);
            if (dismiss) {
                if (loadingDialog.isShowing()) {
                    new Handler().postDelayed(new PlaybackRetryTask(9, this), 1000L);
                }
            } else if (!loadingDialog.isShowing()) {
                BasePlayer currentPlayer = player;
                if (currentPlayer != null && currentPlayer.isPlaying()) {
                    togglePlayPause();
                }
                loadingDialog.show();
            }
        }
    }

    /**
     * Shows the no-guide layout. The reload button appears disabled while the source is reloading,
     * enabled when the source is outdated, and hidden otherwise or when no source is named.
     */
    public final void showNoEpg(String sourceName) {
        epgLoaderLayout.setVisibility(View.GONE);
        noGuideLayout.setVisibility(View.VISIBLE);
        epgBox1.setVisibility(View.GONE);
        epgBox2.setVisibility(View.GONE);
        epgBox3.setVisibility(View.GONE);
        epgBox4.setVisibility(View.GONE);
        if (sourceName != null && reloadingEpgSources.contains(sourceName)) {
            reloadEpgButton.setVisibility(View.VISIBLE);
            reloadEpgButton.setText(getString(com.telrotec.player.R.string.player_reloading));
            reloadEpgButton.setEnabled(false);
        } else if (sourceName != null && isEpgSourceOutdated(sourceName)) {
            reloadEpgButton.setVisibility(View.VISIBLE);
            reloadEpgButton.setText(getString(com.telrotec.player.R.string.player_reload_epg));
            reloadEpgButton.setEnabled(true);
        } else {
            reloadEpgButton.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the settings popup to its main page and refreshes each value: speed, where 1.0 shows
     * the normal label and any other the value with its suffix; audio and subtitle names from
     * getTrackName; and the decoder mode. The four rows get click modes 7 to 10.
     */
    public final void refreshSettingsMenu() {
        View menu = this.layoutOfPopUp;
        if (menu == null) return;
        View mainMenu = menu.findViewById(com.telrotec.player.R.id.settings_main_menu);
        View subMenu = layoutOfPopUp.findViewById(com.telrotec.player.R.id.settings_sub_menu);
        mainMenu.setVisibility(View.VISIBLE);
        subMenu.setVisibility(View.GONE);
        TextView speedVal = (TextView) layoutOfPopUp.findViewById(com.telrotec.player.R.id.settings_speed_value);
        TextView audioVal = (TextView) layoutOfPopUp.findViewById(com.telrotec.player.R.id.settings_audio_value);
        TextView subVal = (TextView) layoutOfPopUp.findViewById(com.telrotec.player.R.id.settings_subtitle_value);
        TextView decVal = (TextView) layoutOfPopUp.findViewById(com.telrotec.player.R.id.settings_decoder_value);
        // Hide repeat for live
        layoutOfPopUp.findViewById(com.telrotec.player.R.id.settings_item_repeat).setVisibility(View.GONE);
        SimpleExoPlayer currentPlayer = player;
        if (currentPlayer != null) {
            float speed = currentPlayer.getPlaybackParameters().speed;
            speedVal.setText(speed == 1.0F ? getString(com.telrotec.player.R.string.player_settings_normal)
                    : getString(com.telrotec.player.R.string.player_speed_suffix, String.valueOf(speed)));
        }
        audioVal.setText(getTrackName(C.TRACK_TYPE_AUDIO));
        subVal.setText(getTrackName(C.TRACK_TYPE_TEXT));
        int mode = extensionRendererMode;
        decVal.setText(mode == 0 ? getString(com.telrotec.player.R.string.player_decoder_hardware_only)
                : mode == 2 ? getString(com.telrotec.player.R.string.player_decoder_software_preferred)
                : getString(com.telrotec.player.R.string.player_settings_auto));
        layoutOfPopUp.findViewById(com.telrotec.player.R.id.settings_item_speed).setOnClickListener(new ViewClickHandler(this, 7));
        layoutOfPopUp.findViewById(com.telrotec.player.R.id.settings_item_audio).setOnClickListener(new ViewClickHandler(this, 8));
        layoutOfPopUp.findViewById(com.telrotec.player.R.id.settings_item_subtitle).setOnClickListener(new ViewClickHandler(this, 9));
        layoutOfPopUp.findViewById(com.telrotec.player.R.id.settings_item_decoder).setOnClickListener(new ViewClickHandler(this, 10));
    }

    /**
     * Keeps the new snackbar in the static errorSnackbar; a details action is added only when
     * details are given.
     */
    public final void showErrorSnackbar(String message, String details) {
        ErrorSnackbar snackbar = ErrorSnackbar.make(coordinatorRoot, 0, message);
        errorSnackbar = snackbar;
        if (details != null) {
            CacheClearListener listener = new CacheClearListener(1, this, details);
            snackbar.setAction(snackbar.context.getText(com.telrotec.player.R.string.error_details), listener);
        }
        errorSnackbar.prepare();
        errorSnackbar.show();
    }

    /**
     * Replaces the popup's main page with a list of options, a tick beside the one at current and
     * a back header. Each row reports its index through PlayerClickListener to the callback; a
     * current outside the range ticks none. The popup is placed again because its height changed.
     */
    public final void showSubmenu(String title, String[] options, int current, ItemSelectionCallback callback) {
        View menu = this.layoutOfPopUp;
        if (menu == null) return;
        View mainMenu = menu.findViewById(com.telrotec.player.R.id.settings_main_menu);
        View subMenu = layoutOfPopUp.findViewById(com.telrotec.player.R.id.settings_sub_menu);
        ViewGroup subItems = (LinearLayout) layoutOfPopUp.findViewById(com.telrotec.player.R.id.settings_sub_items);
        TextView subTitle = (TextView) layoutOfPopUp.findViewById(com.telrotec.player.R.id.settings_sub_title);
        mainMenu.setVisibility(View.GONE);
        subMenu.setVisibility(View.VISIBLE);
        subTitle.setText(title);
        subItems.removeAllViews();
        layoutOfPopUp.findViewById(com.telrotec.player.R.id.settings_sub_header).setOnClickListener(new ViewClickHandler(this, 13));
        for (int i = 0; i < options.length; i++) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            // Gravity 16 centres vertically; rows are at least 42 dp tall with 16 dp side padding.
            row.setGravity(16);
            row.setPadding(dpToPx(16), dpToPx(2), dpToPx(16), dpToPx(2));
            row.setMinimumHeight(dpToPx(42));
            row.setClickable(true);
            row.setFocusable(true);
            row.setBackgroundResource(android.R.drawable.list_selector_background);
            TextView tick = new TextView(this);
            tick.setTextColor(Color.WHITE);
            tick.setTextSize(16.0F);
            tick.setWidth(dpToPx(24));
            tick.setText(i == current ? "✓" : "");
            row.addView(tick);
            TextView tv = new TextView(this);
            tv.setText(options[i]);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(14.0F);
            tv.setPadding(dpToPx(8), 0, 0, 0);
            row.addView(tv);
            row.setOnClickListener(new PlayerClickListener(this, callback, i, 0));
            subItems.addView(row);
        }
        repositionPopup();
    }

    /**
     * Builds the VPN dialog once and shows it if hidden, pausing a playing player first. It cannot
     * be dismissed by an outside touch; on TV back may cancel it, elsewhere only its close button
     * acts.
     */
    public final void showVpnDialog() {
        if (vpnDialog == null) {
            (vpnDialog = new Dialog(this, com.telrotec.player.R.style.Theme_AppCompat_DayNight_Dialog_Alert))
                    .setContentView(com.telrotec.player.R.layout.vpn_alert_dialog);
            vpnDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            vpnDialog.setCancelable(false);
            if (AppState.isTv) {
                vpnDialog.setCancelable(true);
            }
            vpnDialog.setCanceledOnTouchOutside(false);
            TextView titleView = (TextView) vpnDialog.findViewById(com.telrotec.player.R.id.txtTitle);
            TextView messageView = (TextView) vpnDialog.findViewById(com.telrotec.player.R.id.txtMessage);
            View closeButton = (Button) vpnDialog.findViewById(com.telrotec.player.R.id.btnCloseApp);
            SettingsHolder settings = SettingsHolder.Companion.getInstance(this);
            titleView.setText(settings.getVpnDialogTitle());
            messageView.setText(settings.getVpnDialogMessage());
            closeButton.setOnClickListener(new ChannelLiveClickListener(this, 7));
        }
        if (!vpnDialog.isShowing()) {
            BasePlayer currentPlayer = player;
            if (currentPlayer != null && currentPlayer.isPlaying()) {
                togglePlayPause();
            }
            vpnDialog.show();
        }
    }

    /**
     * Passes the screen-capture result code and data intent, with the file name and duration, to
     * RecordService; API 26 and later start it as a foreground service.
     */
    public final void startRecording(Intent data, int resultCode) {
        String fileName = recordingFileName;
        String duration = recordingDuration;
        Intent intent = new Intent(this, RecordService.class);
        intent.putExtra("resultcode", resultCode);
        intent.putExtra("fileName", fileName);
        intent.putExtra("duration", duration);
        intent.putExtra("data", data);

        if (Build.VERSION.SDK_INT >= 26) {
            PipParamsHelper.startForegroundService(this, intent);
        } else {
            startService(intent);
        }
    }

    /**
     * Positive offsets use their own string; zero and negative values use the general one. The
     * cast to int holds because the offset stays within ±5000.
     */
    public final void showAudioSyncValue(TextView view, long offset) {
        if (offset > 0L) {
            view.setText(getString(com.telrotec.player.R.string.player_audio_sync_positive, Integer.valueOf((int) offset)));
        } else {
            view.setText(getString(com.telrotec.player.R.string.player_audio_sync_value, Integer.valueOf((int) offset)));
        }
    }

    /**
     * Replaces the PiP actions with one remote action that broadcasts "media_control" with the
     * given control type. 67108864 is FLAG_IMMUTABLE, and requestCode keeps this PendingIntent
     * apart from others with the same action. Without a builder nothing is applied, and failures
     * are ignored.
     */
    public final void updatePipActions(int iconRes, int titleRes, int controlType, int requestCode) {
        ArrayList actions = new ArrayList<>();
        PendingIntent broadcast = PendingIntent.getBroadcast(this, requestCode,
                new Intent("media_control").putExtra("control_type", controlType), 67108864);
        Icon icon = Icon.createWithResource(this, iconRes);
        String title = getString(titleRes);
        actions.add(PipParamsHelper.createRemoteAction(icon, title, title, broadcast));
        try {
            Object builder = this.pipParamsBuilder;
            if (builder != null) {
                PipParamsHelper.setActions((PictureInPictureParams.Builder) builder, actions);
                setPictureInPictureParams(((PictureInPictureParams.Builder) this.pipParamsBuilder).build());
            }
        } catch (Exception e) {
        }
    }

    /**
     * With system captions off, subtitles get white bold text with no background or window and a
     * black outline edge, and styles embedded in the stream are applied. With captions on, the
     * user's style and scale are used and embedded styles are ignored. Bottom padding is 0.0533
     * either way before the size is recomputed.
     */
    public final void applySubtitleStyle() {
        CaptioningManager captioningManager = (CaptioningManager) getSystemService("captioning");
        SubtitleView subtitleView = playerView.getSubtitleView();
        if (!captioningManager.isEnabled()) {
            subtitleFontScale = 1.05F;
            CaptionStyleCompat style = new CaptionStyleCompat(-1, 0, 0, 1, -16777216, Typeface.DEFAULT_BOLD);
            if (subtitleView != null) {
                subtitleView.setStyle(style);
                subtitleView.setApplyEmbeddedStyles(true);
            }
        } else {
            subtitleFontScale = captioningManager.getFontScale();
            if (subtitleView != null) {
                subtitleView.setUserDefaultStyle();
                subtitleView.setApplyEmbeddedStyles(false);
            }
        }
        if (subtitleView != null) {
            subtitleView.setBottomPaddingFraction(0.05333333F);
        }
        updateSubtitleSize(getResources().getConfiguration().orientation);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A denied request 145 shows the cast-denied toast and returns here.
        if (requestCode == 145) {
            if (resultCode != RESULT_OK) {
                Toast.makeText(this, getString(com.telrotec.player.R.string.player_screen_cast_denied), Toast.LENGTH_SHORT).show();
                return;
            }
            // The channel keeps playing while the screen is recorded.
            startRecording(data, resultCode);
            return;
        }

        if (resultCode == 1) {
            if (resultCode != RESULT_OK) {
                isCastRequested = true;
                Toast.makeText(this, getString(com.telrotec.player.R.string.player_screen_cast_denied), Toast.LENGTH_SHORT).show();
                return;
            }
            startRecording(data, resultCode);
            isCastRequested = true;
        } else if (requestCode == REQUEST_DIRECTORY) {
            if (resultCode != RESULT_OK) {
                return;
            }
            Uri documentUri = data.getData();

            // The persistable read permission keeps the document readable across restarts; if it
            // cannot be taken, the subtitle URI is still stored.
            try {
                getContentResolver().takePersistableUriPermission(documentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            MovieUtils.init(this);
            Uri normalizedUri = MovieUtils.normalizeUri(this, documentUri);
            sourceManager.setSubtitleUri(normalizedUri);
        } else if (requestCode == REQUEST_TREE && resultCode == RESULT_OK) {
            Uri treeUri = data.getData();

            // The tree becomes the scope, askScope is stored as false, and refreshStorageAccess
            // searches the tree at once. Each commit writes synchronously; a SecurityException
            // skips all of these steps.
            try {
                getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Save the scope to preferences
                ChannelSource preferences = sourceManager;
                preferences.scopeUri = treeUri;
                SharedPreferences.Editor editor = preferences.prefs.edit();
                if (treeUri == null) {
                    editor.remove("scopeUri");
                } else {
                    editor.putString("scopeUri", treeUri.toString());
                }
                editor.commit();
                // Set ask scope to false
                preferences = sourceManager;
                preferences.askScope = false;
                editor = preferences.prefs.edit();
                editor.putBoolean("askScope", false);
                editor.commit();
                refreshStorageAccess();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // The channel panel is restored on its own, even outside fullscreen.
        if (firstPanel.getVisibility() == View.GONE) {
            firstPanel.setVisibility(View.VISIBLE);
        }
        if (toolbarBlur.getVisibility() == View.GONE) {
            toolbarBlur.setVisibility(View.VISIBLE);
            hideLayout.setVisibility(View.VISIBLE);
            hideSixLayout.setVisibility(View.VISIBLE);
            if (toolbarParent != null && toolbarPadding != null) {
                toolbarParent.setPadding(toolbarPadding[0], toolbarPadding[1], toolbarPadding[2], toolbarPadding[3]);
            }
            if (originalBackground != null) {
                mainLayout.setBackground(originalBackground);
            }
            StyledPlayerView view = this.playerView;
            if (view != null) {
                view.setControllerHideOnTouch(false);
                playerView.setControllerAutoShow(false);
                playerView.hideController();
                topLayout.setVisibility(View.GONE);
                skyPlayerLayout.setVisibility(View.VISIBLE);
                if (AppState.isTv) {
                    View focused = ChannelListAdapter.focusedView;
                    if (focused != null) {
                        focused.setFocusableInTouchMode(true);
                        ChannelListAdapter.focusedView.requestFocus();
                    }
                }
            }
        } else {
            super.onBackPressed();
            finish();
            if (player != null) {
                player.removeListener(playerListener);
                player.clearMediaItems();
                player.release();
                player = null;
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        boolean notInPip = (isPipSupported() && Build.VERSION.SDK_INT >= 24) ? !isInPictureInPictureMode() : true;
        if (notInPip) {
            updateSubtitleSize(configuration.orientation);
            SimpleExoPlayer currentPlayer = player;
            if (currentPlayer != null) {
                updateSubtitlePadding(currentPlayer.getVideoFormat());
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        sourceManager = new ChannelSource(this);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.telrotec.player.R.layout.activity_live_channel);
        connectionMessage = getString(com.telrotec.player.R.string.check_connection);
        SessionManager settingsCompanion = SettingsHolder.Companion;
        // requireWifi holds the VPN-check setting and vpnServers its server list.
        requireWifi = settingsCompanion.getInstance(this).isVpnCheckEnabled();
        vpnServers = settingsCompanion.getInstance(this).getVpnServers();
        connectingMessage = getString(com.telrotec.player.R.string.connecting);
        if (AppState.isTv) controllerTimeoutMs = 7000;

        (loadingDialog = new Dialog(this, com.telrotec.player.R.style.Theme_AppCompat_DayNight_Dialog_Alert))
                .setContentView(com.telrotec.player.R.layout.no_wifi_dialog);
        // The dialog fills 95% of each screen dimension and cannot be cancelled; on TV it gets a
        // key listener.
        int w = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
        int h = (int) (getResources().getDisplayMetrics().heightPixels * 0.95);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.getWindow().setLayout(w, h);
        loadingDialog.setCancelable(false);
        if (AppState.isTv) loadingDialog.setOnKeyListener(new DialogKeyListener5(1));
        loadingMessage = (TextView) loadingDialog.findViewById(com.telrotec.player.R.id.txtMessage);
        loadingIcon = (ImageView) loadingDialog.findViewById(com.telrotec.player.R.id.icon);
        loadingSpinner = (ProgressBar) loadingDialog.findViewById(com.telrotec.player.R.id.progressBar);

        if (Build.VERSION.SDK_INT >= 33) {
            // API 33 and later register through PipParamsHelper, older versions directly;
            // onDestroy unregisters both receivers and the network callback.
            PipParamsHelper.registerConnectivityReceiver(this, networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        } else {
            registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
        ((ConnectivityManager) getSystemService("connectivity"))
                .registerDefaultNetworkCallback(networkCallback = new NetworkStateCallback(1, this));
        projectionManager = (MediaProjectionManager) getSystemService("media_projection");

        boolean recordServiceRunning = false;
        for (ActivityManager.RunningServiceInfo service : ((ActivityManager) getSystemService("activity"))
                .getRunningServices(Integer.MAX_VALUE)) {
            if (RecordService.class.getName().equals(service.service.getClassName())) {
                recordServiceRunning = true;
                break;
            }
        }
        if (!recordServiceRunning) {
            stopService(new Intent(this, RecordService.class));
        }

        IntentFilter filter = new IntentFilter("closeNoInternetActivity");
        if (Build.VERSION.SDK_INT >= 33) {
            PipParamsHelper.registerCloseReceiver(this, closeReceiver, filter);
        } else {
            registerReceiver(closeReceiver, filter);
        }
        firstPanel = (LinearLayout) findViewById(com.telrotec.player.R.id.first);
        toolbarBlur = (BlurView) findViewById(com.telrotec.player.R.id.rl_toolbar);
        mainLayout = (RelativeLayout) findViewById(com.telrotec.player.R.id.main_layout);
        // Padding is captured before anything changes it, for onBackPressed to restore.
        toolbarParent = (ViewGroup) toolbarBlur.getParent();
        toolbarPadding = new int[]{
                toolbarParent.getPaddingLeft(),
                toolbarParent.getPaddingTop(),
                toolbarParent.getPaddingRight(),
                toolbarParent.getPaddingBottom()
        };

        // A custom background file replaces the layout's background unless the path is "default";
        // the result is what leaving fullscreen restores.
        if (!AppState.backgroundPath.equals("default")) {
            mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundPath));
        }
        originalBackground = mainLayout.getBackground();
        ActivityUtils.init(this);
        if (!AppState.isTv) {
            try {
                Drawable windowBackground = getWindow().getDecorView().getBackground();
                // Blur is skipped on TV; API 31 and later use the platform blur, older versions
                // the helper, and a setup failure is only logged.
                BlurEngine algorithm = Build.VERSION.SDK_INT >= 31 ? new NativeBlurAlgorithm(4) : new BlurAlgorithmHelper(this);
                BlurOptions options = toolbarBlur.setupWith(mainLayout, algorithm);
                options.frameClearDrawable = windowBackground;
                options.blurRadius = AppState.blurRadius;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        categorySearchEdit = (EditText) findViewById(com.telrotec.player.R.id.search_view_cat);
        streamSearchEdit = (EditText) findViewById(com.telrotec.player.R.id.search_view_stream);
        loaderBar = (ProgressBar) findViewById(com.telrotec.player.R.id.loader);

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(this, com.telrotec.player.R.color.colorPrimaryDark));
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The decor view gets the same flag values applySystemUiFlags later sets on the main
        // layout.
        window.getDecorView().setSystemUiVisibility((AppState.isTv ? 4096 : 2048) | 0x307);

        noGuideLayout = (LinearLayout) findViewById(com.telrotec.player.R.id.ll_no_guide_EPG);
        (reloadEpgButton = (Button) findViewById(com.telrotec.player.R.id.btn_reload_epg))
                .setOnClickListener(new ViewClickHandler(this, 0));
        categoryView = findViewById(com.telrotec.player.R.id.category_rcv);
        channelView = findViewById(com.telrotec.player.R.id.channel_rcv);
        channelAdapter = new ChannelListAdapter(this, streams, this, this, this, this);
        // The channel list is either a leanback grid, which gets a layout manager and a first-item
        // listener, or a RecyclerView with a scroll listener.
        if (channelView instanceof CustomVerticalGridView) {
            CustomVerticalGridView grid = (CustomVerticalGridView) channelView;
            GridLayoutManager manager = new GridLayoutManager();
            manager.z1(1);
            grid.setLayoutManager(manager);
            grid.setAdapter(channelAdapter);
            grid.setUpOnFirstItemListener(new LiveActivityCallbacks(this, 1));
        } else {
            RecyclerView list = (RecyclerView) channelView;
            list.setAdapter(channelAdapter);
            list.j(new ListScrollListener(this, 0));
        }
        unknownProviderText = (TextView) findViewById(com.telrotec.player.R.id.txtUnknownProvider);

        RelativeLayout layoutApp = (RelativeLayout) findViewById(com.telrotec.player.R.id.layout_app);
        searchLayoutOne = (LinearLayout) findViewById(com.telrotec.player.R.id.searchLayout1);
        searchLayoutTwo = (LinearLayout) findViewById(com.telrotec.player.R.id.searchLayout2);
        searchCard = (CardView) findViewById(com.telrotec.player.R.id.itemSearch);
        filterCard = (CardView) findViewById(com.telrotec.player.R.id.itemFilter);
        homeCard = (CardView) findViewById(com.telrotec.player.R.id.itemHome);
        refreshAllCard = (CardView) findViewById(com.telrotec.player.R.id.itemRefreshAll);
        refreshGuideCard = (CardView) findViewById(com.telrotec.player.R.id.itemRefreshTvGuide);
        // With the filter card gone, focus moves directly between the search and guide-refresh
        // cards.
        if (filterCard.getVisibility() == View.GONE) {
            searchCard.setNextFocusRightId(com.telrotec.player.R.id.itemRefreshTvGuide);
            refreshGuideCard.setNextFocusLeftId(com.telrotec.player.R.id.itemSearch);
        }
        sortCard = (CardView) findViewById(com.telrotec.player.R.id.itemSort);
        deviceKey = getSharedPreferences("LPTV_PREF", 0).getString("UUU", "");
        settingsCard = (CardView) findViewById(com.telrotec.player.R.id.itemSettings);
        logoutCard = (CardView) findViewById(com.telrotec.player.R.id.itemLogout);
        logoView = (ImageView) findViewById(com.telrotec.player.R.id.logo);
        backgroundImage = (ImageView) findViewById(com.telrotec.player.R.id.rootBgImage);
        SettingsHolder account = settingsCompanion.getInstance(getApplicationContext());
        if (!account.getBackgroundUrl().isEmpty()) {
            ImageLoader.Companion.with(this).load(account.getBackgroundUrl()).into(backgroundImage);
        }
        if (!account.getLogoUrl().isEmpty()) {
            ImageLoader.Companion.with(this).load(account.getLogoUrl()).into(logoView);
        } else {
            logoView.setImageResource(com.telrotec.player.R.drawable.logo);
        }
        // The credentials and server URL feed every stream URL and API request; streamFormat picks
        // the URL pattern.
        useCategoryRequests = account.isOnDemandLoading();
        username = PreferenceHelper.getInstance(this).prefs.getString("username", "");
        password = PreferenceHelper.getInstance(this).prefs.getString("password", "");
        PreferenceHelper.getInstance(this);
        streamFormat = PrefsHelper.getInstance(this).prefs.getString("StreamFormat", "");
        serverUrl = settingsCompanion.getInstance(this).getServerUrl();
        isTvBox = getResources().getBoolean(com.telrotec.player.R.bool.tv_box);
        coordinatorRoot = (CoordinatorLayout) findViewById(com.telrotec.player.R.id.coordinatorLayout);
        audioManager = (AudioManager) getSystemService("audio");

        playerView = (CustomStyledPlayerView) findViewById(com.telrotec.player.R.id.video_view);
        // Play/pause is the first focus target for key-revealed controls.
        focusTarget = playPauseButton = (ImageButton) findViewById(com.telrotec.player.R.id.exo_play_pause);
        playerLoadingBar = (ProgressBar) findViewById(com.telrotec.player.R.id.loading);
        playerView.setShutterBackgroundColor(Color.TRANSPARENT);
        playerView.setShowNextButton(true);
        playerView.setShowPreviousButton(true);
        playerView.setShowFastForwardButton(true);
        playerView.setShowRewindButton(true);
        // Embedded mode: the controller neither hides on touch nor shows itself; fullscreen
        // playStream turns both on.
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(false);
        playerView.hideController();
        playerView.setControllerVisibilityListener(new ControllerVisibilityListener(this));
        playerView.findViewById(com.telrotec.player.R.id.exo_controls_background)
                .setOnClickListener(new ChannelLiveClickListener(this, 13));

        playerTitleText = (TextView) playerView.findViewById(com.telrotec.player.R.id.title);
        durationText = (TextView) playerView.findViewById(com.telrotec.player.R.id.exo_duration);
        realProgressLayout = (LinearLayout) playerView.findViewById(com.telrotec.player.R.id.layout_real_progress);
        customProgressLayout = (LinearLayout) playerView.findViewById(com.telrotec.player.R.id.layout_custom_progress);
        customProgressBar = (TimeBar) playerView.findViewById(com.telrotec.player.R.id.exo_progress_custom);
        backButtonView = (ImageView) playerView.findViewById(com.telrotec.player.R.id.image_view_exo_player_back);
        LinearLayout epgLayout = (LinearLayout) playerView.findViewById(com.telrotec.player.R.id.main_layout_epg);
        liveText = (TextView) playerView.findViewById(com.telrotec.player.R.id.exo_live);
        epgNowProgram = (TextView) playerView.findViewById(com.telrotec.player.R.id.tv_EPG1_program_player);
        epgNowDate = (TextView) playerView.findViewById(com.telrotec.player.R.id.tv_EPG1_date_player);
        epgNextProgram = (TextView) playerView.findViewById(com.telrotec.player.R.id.tv_EPG2_program_player);
        epgNextDate = (TextView) playerView.findViewById(com.telrotec.player.R.id.tv_EPG2_date_player);
        liveLabelText = (TextView) playerView.findViewById(com.telrotec.player.R.id.text_view_exo_player_live);
        topLayout = (RelativeLayout) playerView.findViewById(com.telrotec.player.R.id.layout_top);
        // Live layout: the custom progress bar and live labels replace the real progress bar and
        // duration.
        realProgressLayout.setVisibility(View.GONE);
        customProgressLayout.setVisibility(View.VISIBLE);
        liveLabelText.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.GONE);
        liveText.setVisibility(View.VISIBLE);
        ((DoubleTapPlayerView) playerView).setDoubleTapEnabled(false);
        (progressBar = (TimeBar) playerView.findViewById(com.telrotec.player.R.id.exo_progress))
                .addListener(new TimeBarScrubListener(this));
        // On non-TV devices with PiP, a builder with a play action is prepared and the PiP button
        // starts disabled until a local source loads; elsewhere the button is hidden, and a
        // missing view is ignored.
        if (isPipSupported() && !AppState.isTv) {
            pipParamsBuilder = PipParamsHelper.newPipParamsBuilder();
            updatePipActions(com.telrotec.player.R.drawable.ic_play_arrow_24dp,
                    com.telrotec.player.R.string.exo_controls_play_description, 1, 1);
            (pipButton = (ImageButton) playerView.findViewById(com.telrotec.player.R.id.btn_pip))
                    .setOnClickListener(new ViewClickHandler(this, 3));
            pipButton.setOnLongClickListener(new LongClickHandler(this, 0));
            FontApplier.setButtonEnabled(this, pipButton, false);
        } else {
            try {
                playerView.findViewById(com.telrotec.player.R.id.btn_pip).setVisibility(View.GONE);
            } catch (Exception ignored) {
            }
        }

        aspectRatioButton = (ImageButton) playerView.findViewById(com.telrotec.player.R.id.aspect_ratio);
        int scaleMode = sourceManager.resizeMode;
        playerView.setResizeMode(scaleMode);
        aspectRatioButton.setOnClickListener(new ViewClickHandler(this, 4));
        // The aspect control starts disabled; initializePlayer and reloadPlayer enable it for
        // local sources and savePlaybackState disables it again.
        FontApplier.setButtonEnabled(this, aspectRatioButton, false);
        new ImageButton(this).setImageResource(com.telrotec.player.R.drawable.ic_auto_rotate_24dp);

        nextButton = (ImageButton) playerView.findViewById(com.telrotec.player.R.id.next_btn);
        previousButton = (ImageButton) playerView.findViewById(com.telrotec.player.R.id.exo_prev_btn);
        (playerControlView = (StyledPlayerControlView) playerView.findViewById(com.telrotec.player.R.id.exo_controller))
                .setOnApplyWindowInsetsListener(new WindowInsetsListener2(this, 0));

        // Reflection puts a TrackNameFormatter into the control view's private trackNameProvider
        // field; if the field is missing or inaccessible, the error is logged and the default
        // provider stays.
        try {
            Resources res = getResources();
            TrackNameFormatter formatter = new TrackNameFormatter(res);
            Field field = StyledPlayerControlView.class.getDeclaredField("trackNameProvider");
            field.setAccessible(true);
            field.set(playerControlView, formatter);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        nextButton.setOnClickListener(new ChannelLiveClickListener(this, 14));
        previousButton.setOnClickListener(new ChannelLiveClickListener(this, 15));
        playPauseButton.setOnClickListener(new ViewClickHandler(this, 5));
        findViewById(com.telrotec.player.R.id.exo_bottom_bar).setOnTouchListener(new TouchListener(0));
        playerListener = new LivePlayerListener(this);

        // A saved level maps to (level × 0.0312 + 0.064)²: level 0 gives about 0.0041, level 10
        // gives 0.376² ≈ 0.141 and level 30 gives 1.0. A negative saved level leaves the
        // brightness as it is.
        BrightnessController controller = new BrightnessController(this, 3);
        brightnessController = controller;
        int savedBrightness = sourceManager.brightness;
        if (savedBrightness >= 0) {
            controller.level = savedBrightness;
            double level = savedBrightness * 0.031200000000000002 + 0.064;
            controller.setBrightness((float) (level * level));
        }

        // The subtitle button is hidden and sized 0 × 0 so it takes no room in the control bar.
        View subtitleButton = (ImageButton) playerView.findViewById(com.telrotec.player.R.id.exo_subtitle);
        if (subtitleButton != null) {
            subtitleButton.setVisibility(View.GONE);
            subtitleButton.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        }

        View settingsBtn = (ImageButton) playerView.findViewById(com.telrotec.player.R.id.exo_settings);
        ((ImageButton) playerView.findViewById(com.telrotec.player.R.id.exo_quality))
                .setOnClickListener(new ChannelLiveClickListener(this, 16));
        settingsBtn.setOnClickListener(new CacheClearListener(0, this, settingsBtn));
        settingsBtn.setOnLongClickListener(new LongClickHandler(this, 1));

        View audioSyncBtn = (ImageButton) playerView.findViewById(com.telrotec.player.R.id.exo_audio_sync);
        if (audioSyncBtn != null) {
            audioSyncBtn.setOnClickListener(new ViewClickHandler(this, 6));
        }

        hideSixLayout = (RelativeLayout) findViewById(com.telrotec.player.R.id.rl_layout_to_hide_six);
        hideLayout = (RelativeLayout) findViewById(com.telrotec.player.R.id.rl_layout_to_hide);
        errorLayout = (LinearLayout) findViewById(com.telrotec.player.R.id.error_layout);
        skyPlayerLayout = (LinearLayout) findViewById(com.telrotec.player.R.id.rl_nst_player_sky_layout);
        epgLoaderLayout = (LinearLayout) findViewById(com.telrotec.player.R.id.ll_epg_loader_EPG);
        channelNameText = (TextView) findViewById(com.telrotec.player.R.id.channelName);
        selectChannelText = (TextView) findViewById(com.telrotec.player.R.id.txtSelectChannel);
        selectChannelText2 = (TextView) findViewById(com.telrotec.player.R.id.txtSelectChannel2);
        epgBox1 = (LinearLayout) findViewById(com.telrotec.player.R.id.ll_EPG1_box);
        epgBox2 = (LinearLayout) findViewById(com.telrotec.player.R.id.ll_EPG2_box);
        epgBox3 = (LinearLayout) findViewById(com.telrotec.player.R.id.ll_EPG3_box);
        epgBox4 = (LinearLayout) findViewById(com.telrotec.player.R.id.ll_EPG4_box);
        epgProgress = (LinearProgressIndicator) findViewById(com.telrotec.player.R.id.epg_programme_progress);
        epgSlot1Date = (TextView) findViewById(com.telrotec.player.R.id.tv_EPG11_date);
        epgSlot1Title = (TextView) findViewById(com.telrotec.player.R.id.tv_EPG11_program);
        epgSlot2Date = (TextView) findViewById(com.telrotec.player.R.id.tv_EPG22_date);
        epgSlot2Title = (TextView) findViewById(com.telrotec.player.R.id.tv_EPG22_program);
        epgSlot3Date = (TextView) findViewById(com.telrotec.player.R.id.tv_EPG3_date);
        epgSlot3Title = (TextView) findViewById(com.telrotec.player.R.id.tv_EPG3_program);
        epgSlot4Date = (TextView) findViewById(com.telrotec.player.R.id.tv_EPG4_date);
        epgSlot4Title = (TextView) findViewById(com.telrotec.player.R.id.tv_EPG4_program);

        // Ids -1, -2 and -3 are the pseudo-categories loadCategoryStreams handles itself; server
        // categories follow from position 3.
        categories = new ArrayList<>();
        categories.add(new LiveCategoryGetterSetter(-1, "ALL", 0, 0, ""));
        categories.add(new LiveCategoryGetterSetter(-2, "FAVOURITES", 0, 0, ""));
        categories.add(new LiveCategoryGetterSetter(-3, "RECENTLY WATCHED", 0, 0, ""));
        categories.addAll(AppState.allData.getLiveCategoryGetterSetters(this));

        // Select the first category that is not hidden
        for (int i = 3; i < categories.size(); i++) {
            // Position and id are recorded before the hidden check, so if every server category is
            // hidden the last one is selected; with no server categories both stay 0. With ALL,
            // FAVOURITES, RECENTLY WATCHED, a hidden A and then B, the loop stops at 4 with B's
            // id.
            firstUnwatchedIndex = i;
            String selectedCategoryKey = String.valueOf(selectedCategoryId = categories.get(i).getCategory_id());
            if (!getSharedPreferences("LPTV_PREF", 0).getBoolean(selectedCategoryKey, false)) {
                break;
            }
        }

        ArrayList<LiveCategoryGetterSetter> categoryList = this.categories;
        int selectedPosition = this.firstUnwatchedIndex;
        CategoryAdapter adapter = new CategoryAdapter();
        adapter.selectedPosition = -1;
        adapter.channelActivity = this;
        // The category lists are static fields of CategoryAdapter; both start as the full list.
        CategoryAdapter.categories = categoryList;
        CategoryAdapter.filteredCategories = categoryList;
        adapter.parentActivity = this;
        adapter.activity = this;
        adapter.playlistId = PreferenceHelper.getInstance(this).prefs.getString("username", "");
        PreferenceHelper.getInstance(this).prefs.getString("password", "");
        new DatabaseHelper(this);
        adapter.filterListener = settingsCompanion.getInstance(this);
        adapter.selectedPosition = selectedPosition;

        // appName is the unlocalised label when no label resource is set, or "abc" if reading it
        // fails.
        String appName;
        try {
            ApplicationInfo applicationInfo = getApplicationInfo();
            int labelRes = applicationInfo.labelRes;
            if (labelRes == 0) {
                appName = applicationInfo.nonLocalizedLabel.toString();
            } else {
                appName = getString(labelRes);
            }
        } catch (Exception e) {
            appName = "abc";
        }

        // When the first decoded value differs from "com.telrotec.player" and the second differs
        // from appName, "ID" is stored as "1" in LPTV_PREF.
        String constantValue = Constants.KEY;
        String decodedValue = Crypto.decode("jEiyWV4Hn0LqkYZBhajqB94oCkP5nLE=");
        if (!Crypto.decode("okanHl4ykVoXC/KIffwxaQmQWkrRTOIsVcUgEagPp7HgJw==").equals("com.telrotec.player")
                && !decodedValue.equals(appName)) {
            getSharedPreferences("LPTV_PREF", 0).edit().putString("ID", "1").apply();
        }
        categoryAdapter = adapter;

        // Same grid-or-list choice as the channel view; a plain list is made unfocusable on non-TV
        // devices.
        View c = categoryView;
        if (c instanceof CustomVerticalGridView) {
            CustomVerticalGridView grid = (CustomVerticalGridView) c;
            GridLayoutManager manager = new GridLayoutManager();
            manager.z1(1);
            grid.setLayoutManager(manager);
            grid.setAdapter(categoryAdapter);
            grid.setUpOnFirstItemListener(new LiveActivityCallbacks(this, 2));
        } else {
            RecyclerView list = (RecyclerView) c;
            list.setLayoutManager(new LinearLayoutManager(this));
            list.setAdapter(categoryAdapter);
            list.setNestedScrollingEnabled(false);
            if (!AppState.isTv) {
                list.setFocusable(false);
            }
            list.j(new ListScrollListener(this, 1));
        }
        categoryAdapter.notifyDataSetChanged();
        // First fill of the channel list for the chosen category.
        loadCategoryStreams(selectedCategoryId);

        logoView.setOnClickListener(new ChannelLiveClickListener(this, 6));
        searchCard.setOnClickListener(new ChannelLiveClickListener(this, 20));
        homeCard.setOnClickListener(new ChannelLiveClickListener(this, 21));
        TextView tabLive = (TextView) findViewById(com.telrotec.player.R.id.tabLive);
        View tabMovies = (TextView) findViewById(com.telrotec.player.R.id.tabMovies);
        View tabSeries = (TextView) findViewById(com.telrotec.player.R.id.tabSeries);
        if (tabMovies != null) {
            tabMovies.setOnClickListener(new ViewClickHandler(this, 1));
        }
        if (tabSeries != null) {
            tabSeries.setOnClickListener(new ViewClickHandler(this, 2));
        }
        refreshAllCard.setOnClickListener(new ChannelLiveClickListener(this, 22));
        refreshGuideCard.setOnClickListener(new ChannelLiveClickListener(this, 0));
        sortCard.setOnClickListener(new ChannelLiveClickListener(this, 1));
        settingsCard.setOnClickListener(new ChannelLiveClickListener(this, 2));
        logoutCard.setOnClickListener(new ChannelLiveClickListener(this, 3));
        categorySearchEdit.setOnFocusChangeListener(new FocusChangeListener(0));
        streamSearchEdit.setOnFocusChangeListener(new FocusChangeListener(1));
        categorySearchEdit.addTextChangedListener(new SearchTextWatcher(this, 0));
        streamSearchEdit.addTextChangedListener(new SearchTextWatcher(this, 1));
        backButtonView.setOnClickListener(new ChannelLiveClickListener(this, 11));
        // Taps on the embedded player area are handled on non-TV devices only.
        if (!AppState.isTv) {
            skyPlayerLayout.setOnClickListener(new ChannelLiveClickListener(this, 12));
        }
    }

    @Override
    public final void onDestroy() {
        playbackSpeed = 1.0F;
        pendingUrl = null;
        pendingChannelIndex = -1;
        Handler handler = loadingHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            loadingHandler = null;
        }
        // networkReceiver and closeReceiver are always registered in onCreate, so they are
        // unregistered unconditionally. The network callback is dropped only once.
        unregisterReceiver(networkReceiver);
        unregisterReceiver(closeReceiver);
        if (networkCallback != null) {
            ((ConnectivityManager) getSystemService("connectivity")).unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
        super.onDestroy();
    }

    /**
     * In fullscreen, with the controller not fully shown, reveals it and focuses focusTarget. It
     * returns whether it did, so only that first D-pad press is consumed.
     */
    private boolean showControllerIfHidden() {
        if (toolbarBlur.getVisibility() == View.GONE && !playerView.isControllerFullyVisible()) {
            playerView.showController();
            View view = focusTarget;
            if (view != null) {
                view.setFocusableInTouchMode(true);
                focusTarget.requestFocus();
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                startActivity(new Intent(this, NewDashboardActivity.class));
                break;
            case KeyEvent.KEYCODE_BACK:
                // On TV, back while the controller is shown and the player is playing only hides
                // the controller.
                if (AppState.isTv && isControllerShown) {
                    BasePlayer currentPlayer = player;
                    if (currentPlayer != null && currentPlayer.isPlaying()) {
                        playerView.hideController();
                        return true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_BUTTON_START:
            case KeyEvent.KEYCODE_BUTTON_SELECT:
            case KeyEvent.KEYCODE_NUMPAD_ENTER: {
                BasePlayer currentPlayer = player;
                // Space and gamepad buttons toggle playback on any device unless the player is
                // locked.
                if (currentPlayer != null && !isPlayerLocked) {
                    if (currentPlayer.isPlaying()) {
                        player.pause();
                    } else {
                        player.play();
                    }
                    return true;
                }
                break;
            }
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Enter and centre act here only on TV with a player.
                if (player != null && AppState.isTv) {
                    if (playerView.isControllerFullyVisible()) {
                        if (player.isPlaying()) {
                            player.pause();
                        } else {
                            player.play();
                        }
                        return true;
                    }
                    playerView.showController();
                    View view = focusTarget;
                    if (view != null) {
                        view.setFocusableInTouchMode(true);
                        focusTarget.requestFocus();
                    }
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_BUTTON_L2:
            case KeyEvent.KEYCODE_BUTTON_R2:
                if (showControllerIfHidden()) {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                // The pending hide of the on-screen message is cancelled so a held key keeps it
                // visible; the volume helper is told whether this is the first event of a press.
                CustomStyledPlayerView view = this.playerView;
                view.removeCallbacks(view.hideMessageRunnable);
                FontApplier.adjustVolume(audioManager, this.playerView, keyCode == KeyEvent.KEYCODE_VOLUME_UP,
                        event.getRepeatCount() == 0);
                return true;
            }
            // Next, forward and channel-up move down the list; previous, rewind and channel-down
            // move up.
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_FORWARD:
            case KeyEvent.KEYCODE_CHANNEL_UP:
                playNextChannel();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                playPreviousChannel();
                return true;
            // Any other key on a touch device reveals the controller unless the player is locked.
            default:
                if (!AppState.isTv && !isPlayerLocked) {
                    playerView.showController();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // onKeyDown already toggled playback or revealed the controller for this press.
                return super.onKeyUp(keyCode, event);
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_BUTTON_L2:
            case KeyEvent.KEYCODE_BUTTON_R2: {
                CustomStyledPlayerView view = this.playerView;
                view.postDelayed(view.hideMessageRunnable, 800L);
                return super.onKeyUp(keyCode, event);
            }
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                CustomStyledPlayerView view = this.playerView;
                view.postDelayed(view.hideMessageRunnable, 800L);
                return true;
            }
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public final void onPause() {
        // The VPN service's toast flag is true only while this screen is resumed; onResume sets it
        // and this clears it.
        OpenVPNService.suppressToast = false;
        super.onPause();
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);

        if (isInPictureInPictureMode) {
            playerView.hideController();
            SubtitleView subtitles = playerView.getSubtitleView();
            if (subtitles != null) {
                subtitles.setFractionalTextSize(0.1066F);
            }
            playerView.setScale(1.0F);
            LiveReceiver receiver = new LiveReceiver(this, 1);
            mediaReceiver = receiver;
            if (Build.VERSION.SDK_INT >= 33) {
                PipParamsHelper.registerMediaControlReceiver(this, receiver, new IntentFilter("media_control"));
            } else {
                registerReceiver(receiver, new IntentFilter("media_control"));
            }
        } else {
            updateSubtitleSize(getResources().getConfiguration().orientation);
            ChannelSource source = sourceManager;
            if (source.resizeMode == 3) {
                playerView.setScale(source.scale);
            }
            LiveReceiver receiver = mediaReceiver;
            if (receiver != null) {
                unregisterReceiver(receiver);
                mediaReceiver = null;
            }
            playerView.setControllerAutoShow(true);
            BasePlayer currentPlayer = player;
            if (currentPlayer != null) {
                if (currentPlayer.isPlaying()) {
                    playerView.setSystemUiVisibility(4871);
                } else {
                    playerView.showController();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        OpenVPNService.suppressToast = true;
        if (AppState.fetch == null) {
            AppState.isTv = AppState.isTvDevice(this);
            FetchConfiguration fetchConfig = AppUtils.buildFetchConfiguration(
                    new FetchConfiguration.Builder(this).enableLogging(true).setDownloadConcurrentLimit(3), 1000L);
            AppState.fetch = Fetch.Impl.getInstance(fetchConfig);
            SessionManager settingsCompanion = SettingsHolder.Companion;
            String theme = ((SharedPreferences) settingsCompanion.getInstance(this).preferences).getString("theme_control", "");
            // A null theme counts as empty; only "dark" picks night mode 2 and the dark image,
            // anything else mode 1 and the light image.
            if ((theme != null ? theme : "").equals("dark")) {
                ThemeHelper.setNightMode(2);
                AppState.backgroundPath = getSharedPreferences("LPTV_PREF", 0).getString("darkImage", "default");
            } else {
                ThemeHelper.setNightMode(1);
                AppState.backgroundPath = getSharedPreferences("LPTV_PREF", 0).getString("lightImage", "default");
            }
            if (!AppState.backgroundPath.equals("default")) {
                mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundPath));
            }
            useCategoryRequests = settingsCompanion.getInstance(this).isOnDemandLoading();
            loadCategoryStreams(selectedCategoryId);
        }
        applySystemUiFlags();
        PrefsHelper.getInstance(this).prefs.getString("setTimeShiftEPG", "+0");
        hasEpgSources = !EpgSourceStore.getInstance(this).getSources().isEmpty();
    }

    @Override
    public final void onStop() {
        super.onStop();
        isCastRequested = false;
        savePlaybackState();
    }

    @Override
    public final void onUserLeaveHint() {
        // Enter PiP when enabled, playing and supported
        ChannelSource source = this.sourceManager;
        if (source != null && source.autoPip) {
            BasePlayer currentPlayer = player;
            if (currentPlayer != null && currentPlayer.isPlaying() && isPipSupported()) {
                enterPipMode();
                return;
            }
        }
        super.onUserLeaveHint();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive flags are reapplied each time the window regains focus.
        if (hasFocus) applySystemUiFlags();
    }

    /**
     * Adds side margins to the subtitle view so captions stay over the picture when a landscape
     * screen is wider than the video; a 270° rotation swaps width and height. A 2400 × 1080 screen
     * with 1920 × 1080 video reduces to 16/9: unit 1080/9 = 120, video width 16 × 120 = 1920,
     * margin (2400 − 1920)/2 = 240 px a side.
     */
    public final void updateSubtitlePadding(Format format) {
        if (format == null) {
            return;
        }
        Rational videoRatio;
        if (format.rotationDegrees == 270) {
            videoRatio = new Rational(format.height, format.width);
        } else {
            videoRatio = new Rational(format.width, format.height);
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        Rational screenRatio = new Rational(displayMetrics.widthPixels, displayMetrics.heightPixels);
        int sideMargin;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && screenRatio.floatValue() > videoRatio.floatValue()) {
            float unit = (float) displayMetrics.heightPixels / videoRatio.getDenominator();
            int videoWidth = (int) (videoRatio.getNumerator() * unit);
            sideMargin = (displayMetrics.widthPixels - videoWidth) / 2;
        } else {
            sideMargin = 0;
        }
        View subtitleView = playerView.getSubtitleView();
        subtitleView.setPadding(0, 0, 0, 0);
        ViewGroup.MarginLayoutParams layoutParams = (FrameLayout.LayoutParams) subtitleView.getLayoutParams();
        layoutParams.setMargins(sideMargin, 0, sideMargin, 0);
        subtitleView.setLayoutParams(layoutParams);
    }

    /**
     * Fullscreen only switches the layout to the player. Otherwise it switches channel: the old
     * player is released, the guide comes from the assigned EPG source or AllData, the URL is
     * built as in playNextChannel, the short guide is requested, and the stream opens in the
     * chosen external player or a new built-in one. The channel is added to recently watched when
     * not already there.
     */
    public final void playStream(LiveStreamGetterSetter item, int index, int streamId, boolean fullscreen) {
        this.currentIndex = index;
        if (fullscreen) {
            playerView.setControllerAutoShow(true);
            playerView.setControllerHideOnTouch(true);
            topLayout.setVisibility(View.VISIBLE);
            hideLayout.setVisibility(View.GONE);
            hideSixLayout.setVisibility(View.GONE);
            toolbarBlur.setVisibility(View.GONE);
            firstPanel.setVisibility(View.GONE);
            skyPlayerLayout.setVisibility(View.GONE);
            View parent = this.toolbarParent;
            if (parent != null) {
                parent.setPadding(0, 0, 0, 0);
            }
            mainLayout.setBackgroundColor(Color.BLACK);
        } else {
            switchCounter = 0;
            if (errorLayout.getVisibility() == View.VISIBLE) {
                playerView.setShutterBackgroundColor(Color.BLACK);
            } else {
                playerView.setShutterBackgroundColor(Color.TRANSPARENT);
            }
            playerView.hideController();
            isChannelSwitching = true;
            isCastRequested = true;
            // The old player is released before the new one is built, saving its state and setting
            // resumeOnStart if it was playing.
            savePlaybackState();
            this.currentIndex = index;
            this.currentStreamId = streamId;
            if (hasEpgSources) {
                // Assignments live in the EPG_ASSIGNMENTS preferences as "epg_<id>_source" and
                // "epg_<id>_channel"; both must be non-empty for the guide to load.
                String source = getSharedPreferences("EPG_ASSIGNMENTS", 0).getString("epg_" + streamId + "_source", null);
                String channel = getSharedPreferences("EPG_ASSIGNMENTS", 0).getString("epg_" + streamId + "_channel", null);
                if (source != null && !source.isEmpty() && channel != null && !channel.isEmpty()) {
                    epgSourceName = source;
                    epgStreamId = streamId;
                    epgChannelId = channel;
                    loadEpgData(source, streamId, channel);
                } else {
                    epgSourceName = null;
                    epgStreamId = -1;
                    epgChannelId = null;
                    epgLoaderLayout.setVisibility(View.GONE);
                    noGuideLayout.setVisibility(View.VISIBLE);
                    epgBox1.setVisibility(View.GONE);
                    epgBox2.setVisibility(View.GONE);
                    epgBox3.setVisibility(View.GONE);
                    epgBox4.setVisibility(View.GONE);
                    View progress = epgProgress;
                    if (progress != null) {
                        progress.setVisibility(View.GONE);
                    }
                }
                // epgMissing is cleared whenever EPG sources exist, whether or not this channel
                // has an assignment.
                epgMissing = false;
            } else {
                // Without EPG sources, the guide comes from AllData by the stream's
                // epg_channel_id; no id, no data or no entries sets epgMissing.
                String epgChannel = item.getEpg_channel_id();
                if (epgChannel != null && !epgChannel.isEmpty()) {
                    AllData allData = AppState.allData;
                    if (allData != null) {
                        List<LiveEpg> liveEpgs = allData.getLiveEpgGetterSetters(epgChannel);
                        if (liveEpgs != null && !liveEpgs.isEmpty()) {
                            epgMissing = false;
                            reloadEpgButton.setVisibility(View.GONE);
                            showEpgList(liveEpgs);
                        } else {
                            epgMissing = true;
                        }
                    } else {
                        epgMissing = true;
                    }
                } else {
                    epgMissing = true;
                }
            }
            playerView.setControllerHideOnTouch(false);
            playerView.setControllerAutoShow(false);
            topLayout.setVisibility(View.GONE);
            if (streamFormat.equals("native")) {
                streamUrl = serverUrl + "/" + username + "/" + password + "/" + streamId + deviceKey + AppState.getStreamSuffix(this);
                streamType = "embed";
            } else if (streamFormat.equals(".m3u8")) {
                streamUrl = serverUrl + "/" + liveUrlSegment + "/" + username + "/" + password + "/" + streamId + deviceKey + ".m3u8" + AppState.getStreamSuffix(this);
                streamType = "m3u8";
            } else {
                streamUrl = serverUrl + "/" + username + "/" + password + "/" + streamId + deviceKey + AppState.getStreamSuffix(this);
                streamType = "embed";
            }
            errorLayout.setVisibility(View.GONE);
            sourceManager.setMedia(this, Uri.parse(streamUrl), streamType);
            loadShortEpg(username, streamId, password);
            refreshStorageAccess();
            isChannelSwitching = true;
            isCastRequested = true;
            applySubtitleStyle();
            // A clicked channel plays at once, in the live player chosen in the settings
            resumeOnStart = true;
            // resumeOnStart is set before either path; when an external player takes the URL it
            // stays set for the next built-in player.
            if (!playInChosenPlayer(streamUrl)) {
                initializePlayer();
            }
            // Recents are checked by name with apostrophes removed, together with the username.
            if (!getFavouritesDb().containsRecent(item.getName().replace("'", ""), username)) {
                getFavouritesDb().addRecent(new LiveStreamGetterSetter(item.getNum(), item.getName(), item.getStream_type(),
                        item.getStream_id(), item.getStream_icon(), item.getAdded(), item.getCategory_id(),
                        item.getTv_archive(), item.getCustom_sid(), item.getEpg_channel_id(),
                        item.getTv_archive_duration(), username));
            }
        }
    }

    /** Opens the URL in the external player that "liveValue" names; false for the built-in one. */
    public final boolean playInChosenPlayer(String url) {
        return AppState.openInChosenPlayer(this, "liveValue", Uri.parse(url));
    }

    /**
     * Moves the audio delay by deltaMs within ±5000 ms and shows it. The seek bar maps 50 ms per
     * step around 100, so −250 ms gives 95 and +5000 gives 200; the holder receives microseconds,
     * so 250 ms becomes 250000.
     */
    public final void adjustAudioSync(long deltaMs) {
        long offset = audioSyncOffset = Math.max(-5000L, Math.min(5000L, audioSyncOffset + deltaMs));
        AudioSyncHolder controller = audioSyncController;
        if (controller != null) {
            controller.offsetUs = offset * 1000L;
        }
        View view = audioSyncView;
        if (view != null) {
            ProgressBar seekBar = (SeekBar) view.findViewById(com.telrotec.player.R.id.audio_sync_seekbar);
            TextView syncValue = (TextView) audioSyncView.findViewById(com.telrotec.player.R.id.audio_sync_value);
            seekBar.setProgress(Math.max(0, Math.min(200, (int) (audioSyncOffset / 50L) + 100)));
            showAudioSyncValue(syncValue, audioSyncOffset);
        }
        scheduleAudioSyncHide();
    }

    /**
     * Loads the saved offset for the current stream into the field and the holder; without a
     * stream id or holder, the field keeps its value.
     */
    public final void restoreAudioSync() {
        int streamId = this.currentStreamId;
        if (streamId != -1 && audioSyncController != null) {
            long offset = audioSyncOffset = ProgressStore.getInstance().getOffset(streamId, "live");
            audioSyncController.offsetUs = offset * 1000L;
        }
    }

    /**
     * Fills up to four guide boxes, in list order, with entries whose stop time is after now, and
     * hides the rest. The first shown entry gets a progress percentage once it has started: 20:00
     * to 21:00 at 20:15 is 15 of 60 minutes, 25. Entries that fail to parse are skipped; if none
     * qualify, the no-guide layout shows.
     */
    public final void showEpgList(List list) {
        epgLoaderLayout.setVisibility(View.GONE);
        View progress = epgProgress;
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        if (list.isEmpty()) {
            noGuideLayout.setVisibility(View.VISIBLE);
            epgBox1.setVisibility(View.GONE);
            epgBox2.setVisibility(View.GONE);
            epgBox3.setVisibility(View.GONE);
            epgBox4.setVisibility(View.GONE);
            return;
        }
        noGuideLayout.setVisibility(View.GONE);
        epgBox1.setVisibility(View.VISIBLE);
        epgBox2.setVisibility(View.VISIBLE);
        epgBox3.setVisibility(View.VISIBLE);
        epgBox4.setVisibility(View.VISIBLE);
        Date now = Calendar.getInstance().getTime();
        int shown = 0;
        for (int i = 0; i < list.size() && shown < 4; i++) {
            LiveEpg epg = (LiveEpg) list.get(i);
            java.text.DateFormat format = epgDateFormat;
            try {
                Date start = format.parse(epg.getStart());
                Date stop = format.parse(epg.getStop());
                if (stop != null && stop.after(now)) {
                    String timeRange = formatEpgTime(epg.getStart()) + "-" + formatEpgTime(epg.getStop());
                    String title = epg.getTitle();
                    if (shown == 0) {
                        epgSlot1Date.setText(timeRange);
                        epgSlot1Title.setText(title);
                        if (epgProgress != null && start != null && now.after(start)) {
                            long total = stop.getTime() - start.getTime();
                            long elapsed = now.getTime() - start.getTime();
                            if (total > 0L) {
                                int percent = (int) (elapsed * 100L / total);
                                epgProgress.setProgress(percent);
                                epgProgress.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (shown == 1) {
                        epgSlot2Date.setText(timeRange);
                        epgSlot2Title.setText(title);
                    } else if (shown == 2) {
                        epgSlot3Date.setText(timeRange);
                        epgSlot3Title.setText(title);
                    } else if (shown == 3) {
                        epgSlot4Date.setText(timeRange);
                        epgSlot4Title.setText(title);
                    }
                    shown++;
                }
            } catch (Exception e) {
            }
        }
        // Boxes are hidden from the bottom up: with two entries shown, boxes 3 and 4 go.
        if (shown < 4) {
            epgBox4.setVisibility(View.GONE);
        }
        if (shown < 3) {
            epgBox3.setVisibility(View.GONE);
        }
        if (shown < 2) {
            epgBox2.setVisibility(View.GONE);
        }
        if (shown < 1) {
            epgBox1.setVisibility(View.GONE);
            noGuideLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Truncates toward zero: 16 dp at density 2.625 is 42, and 2 dp is 5.25, giving 5.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Enters PiP when the app-op allows it (mode 0); otherwise opens the system PiP settings for
     * this package if an activity can handle that. The aspect ratio comes from the video, with a
     * 270° rotation swapping sides, and is clamped between 1:2.39 and 2.39:1; errors on entering
     * are ignored.
     */
    public final void enterPipMode() {
        playerView.hideController();
        playerView.setControllerAutoShow(false);
        int mode = ((AppOpsManager) getSystemService("appops"))
                .checkOpNoThrow("android:picture_in_picture", android.os.Process.myUid(), getPackageName());
        Format format = null;
        if (mode != 0) {
            // PiP is not allowed for this app: open the system settings
            Intent intent = new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS",
                    Uri.fromParts("package", getPackageName(), null));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
            return;
        }
        SimpleExoPlayer currentPlayer = player;
        if (currentPlayer != null) {
            format = currentPlayer.getVideoFormat();
        }
        if (pipParamsBuilder == null) {
            pipParamsBuilder = PipParamsHelper.newPipParamsBuilder();
        }
        if (format != null) {
            View videoSurfaceView = playerView.getVideoSurfaceView();
            // The SurfaceView buffer is fixed to the video's size.
            if (videoSurfaceView instanceof SurfaceView) {
                ((SurfaceView) videoSurfaceView).getHolder().setFixedSize(format.width, format.height);
            }
            Rational rational;
            if (format.rotationDegrees == 270) {
                rational = new Rational(format.height, format.width);
            } else {
                rational = new Rational(format.width, format.height);
            }
            // Clamp to the aspect ratios allowed for PiP
            if (rational.floatValue() > maxPipRatio.floatValue()) {
                rational = maxPipRatio;
            } else if (rational.floatValue() < minPipRatio.floatValue()) {
                rational = minPipRatio;
            }
            PipParamsHelper.setAspectRatio((PictureInPictureParams.Builder) pipParamsBuilder, rational);
        }
        try {
            PipLauncher.enter(this, ((PictureInPictureParams.Builder) pipParamsBuilder).build());
        } catch (Exception e) {
        }
    }

    /**
     * Same lookup as refreshStorageAccess, but for a sibling document of the media; it returns
     * that document's URI, or null without a scope or TV box or when nothing is found.
     */
    public final Uri findSiblingFileUri() {
        ChannelSource source = this.sourceManager;
        Uri scopeUri = source.scopeUri;
        if (scopeUri != null || isTvBox) {
            boolean tvBox = isTvBox;
            DisplayItem item;
            File file;
            if (!tvBox && scopeUri != null) {
                if ("com.android.externalstorage.documents".equals(source.mediaUri.getHost())) {
                    ChannelSource current = this.sourceManager;
                    item = MovieUtils.findInTree(this, current.scopeUri, current.mediaUri);
                } else {
                    DocumentSource tree = DisplayItem.fromTreeUri(this, this.sourceManager.scopeUri);
                    Uri currentMedia = this.sourceManager.mediaUri;
                    DocumentSource media = new DocumentSource(null);
                    media.context = this;
                    media.uri = currentMedia;
                    item = MovieUtils.findDocument(tree, media);
                }
                file = null;
            } else if (tvBox) {
                file = new File(this.sourceManager.mediaUri.getSchemeSpecificPart());
                item = DisplayItem.fromFile(file);
            } else {
                item = null;
                file = null;
            }
            if (item != null) {
                DisplayItem sibling;
                if (!isTvBox) {
                    sibling = MovieUtils.findSiblingDocument(item, item.parent);
                } else {
                    sibling = MovieUtils.findSiblingDocument(item, DisplayItem.fromFile(file.getParentFile()));
                }
                if (sibling != null) {
                    return sibling.getUri();
                }
            }
        }
        return null;
    }

    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {
    }
}
