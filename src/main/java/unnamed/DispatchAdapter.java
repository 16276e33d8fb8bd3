/*
 * Packs many unrelated callbacks into one object. The kind value picks how a shared callback
 * behaves, and target holds the object it acts on, cast at each call to the type that callback
 * expects. Constructors fix kind and target together, so each instance suits only the callbacks
 * that match its target, and a mismatch throws ClassCastException at call time. The shown code
 * tests kinds 4, 5, 6, 8 and 16 and also sets 14, 19 and 29. Most callbacks ignore kind and rely
 * on target alone.
 */
package unnamed;

import android.content.ComponentName;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.leanback.app.PlaybackFragment;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.app.SearchFragment;
import androidx.leanback.app.SearchSupportFragment;
import androidx.leanback.app.VerticalGridSupportFragment;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.karumi.dexter.R;
import com.telrotec.player.Activities.MultiScreenFourActivity;
import com.telrotec.player.Activities.MultiScreenTwoActivity;
import com.telrotec.player.Activities.SeasonActivity;
import com.telrotec.player.Activities.SplashActivity;
import com.yarolegovich.discretescrollview.DiscreteScrollLayoutManager;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DispatchAdapter implements StreamCallback, SearchCallback, ValueFormatter, MenuCallback, AccessibilityCommand, KeyHandler, InsetsListener, ItemIterable, FetchHost, CompletionListener, FailureListener, InstallResultListener, ContinuationStep {
    // Selects which kind of target is wrapped and how each callback treats it.
    public final int kind;
    /**
     * Public and not final, so it can be replaced after construction. Each callback casts it
     * afresh: a List for then, an ArrayList for iterateItems, a WeakReference for releaseTarget,
     * and an activity, fragment or view for the UI callbacks.
     */
    public Object target;
    /**
     * Stores kind and target as given, with no check that they match. The typed constructors below
     * set the kind themselves.
     */
    public DispatchAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind is fixed at 14, and a null fragment is rejected with IllegalArgumentException before
     * target is assigned.
     */
    public DispatchAdapter(RowsSupportFragment fragment) {
        this.kind = 14;
        if (fragment == null) {
            throw new IllegalArgumentException("Fragment can't be null");
        }
        this.target = fragment;
    }

    /**
     * Copies the target list into a fresh ArrayList before passing it to Preconditions.whenAll, so
     * later edits to the stored list do not change what was passed. The incoming task is not read.
     * Target must be a List, as the List constructor (kind 29) sets.
     */
    @Override
    public final Object then(Task task) {
        ArrayList list = new ArrayList<>();
        list.addAll((List) target);
        return Preconditions.whenAll(list);
    }

    /**
     * Kind 19. setAccessible(true) is called once here, so reflective access through this Field is
     * not blocked by Java access checks.
     */
    public DispatchAdapter(Field field) {
        kind = 19;
        target = field;
        field.setAccessible(true);
    }

    /**
     * Resumes the continuation in target, testing in this order. An exception resumes it with
     * Crypto.failure(exception); otherwise a canceled task cancels it with a null cause; otherwise
     * it resumes with the result. Because the exception test comes first, a task with both an
     * exception and the canceled flag takes the failure path. The TaskImpl cast is reached only
     * when there is no exception, and then the task must be of that type.
     */
    @Override
    public final void onComplete(Task task) {
        Exception exception = task.getException();
        if (exception == null) {
            if (((TaskImpl) task).canceled) {
                ((ContinuationImpl) target).cancel(null);
            } else {
                ((ContinuationImpl) target).resumeWith(task.getResult());
            }
        } else {
            ((ContinuationImpl) target).resumeWith(Crypto.failure(exception));
        }
    }

    /**
     * Maps the result code to its constant name for the log, then records the code on the receiver
     * in target. For example, code 7 becomes RESULT_IO_EXCEPTION and is logged with data. Code 9
     * and any unlisted code get an empty message and are not logged. The receiver's result code is
     * set for every code, whether or not it is logged.
     */
    @Override
    public final void onInstallResult(int code, Serializable data) {
        String message;
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                message = "";
                break;
        }
        // Only the failure codes carry a throwable
        if (code == 6 || code == 7 || code == 8) {
            // For codes 6, 7 and 8, data must be a Throwable or null, or this cast throws
            // ClassCastException.
            Log.e("ProfileInstaller", message, (Throwable) data);
        }
        ((ProfileInstallReceiver) target).setResultCode(code);
    }

    /**
     * The exception is not read. The splash screen's fromLogin flag picks the next step:
     * checkSessionAndRoute when it is set, fetchRemoteConfig when it is not.
     */
    @Override
    public final void onFailure(Exception exception) {
        SplashActivity splashActivity = (SplashActivity)this.target;
        if (splashActivity.fromLogin) {
            splashActivity.checkSessionAndRoute();
        } else {
            splashActivity.fetchRemoteConfig();
        }
    }

    /**
     * A plain cast: null comes back as null, and any non-String throws ClassCastException.
     */
    @Override
    public final String asString(Object obj) {
        return (String) obj;
    }

    private final void ignoreMenu(TrackFormatInfo menu) {
    }

    /**
     * Starts stream i in the slot named by the activity's current key. Kind 6 drives a
     * MultiScreenFourActivity with keys one and two; every other kind drives a
     * MultiScreenTwoActivity with keys one, two and three. An unmatched key does nothing. Each
     * branch runs the same steps: release the slot's old player, build a new one, build the URL,
     * pick a media source, prepare, seek to the saved position, start, and swap the channel picker
     * for the player view.
     */
    @Override
    public final void startPlayback(int i) {
        switch (this.kind) {
            case 6: {
                MultiScreenFourActivity activity = (MultiScreenFourActivity)this.target;
                if (activity.screenKey.equals("one")) {
                    // The old player is released before its field is overwritten. Otherwise the
                    // previous instance would stay alive, holding its resources, with no reference
                    // left to release it.
                    if (activity.player1 != null) activity.player1.release();
                    activity.player1 = new SimpleExoPlayer.Builder(activity).build();
                    // URL shape by format, with server S, user U, password P and i = 42. For .m3u8
                    // it is S/live/U/P/42.m3u8 plus AppState.urlSuffix, tagged m3u8. For native
                    // and any other format it is S/U/P/42 plus the suffix, tagged embed.
                    if (activity.streamFormat.equals("native")) {
                        activity.lastStreamName = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + i + AppState.urlSuffix(activity);
                        activity.lastStreamUrl = "embed";
                    } else if (activity.streamFormat.equals(".m3u8")) {
                        activity.lastStreamName = activity.serverUrl + "/live/" + activity.username + "/" + activity.password + "/" + i + ".m3u8" + AppState.urlSuffix(activity);
                        activity.lastStreamUrl = "m3u8";
                    } else {
                        activity.lastStreamName = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + i + AppState.urlSuffix(activity);
                        activity.lastStreamUrl = "embed";
                    }

                    // lastStreamName holds the full URL, and lastStreamUrl holds the tag that
                    // picks the source builder below.
                    String url = activity.lastStreamName;
                    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, "ExoPlayer2"), bandwidthMeter);
                    Uri uri = Uri.parse(url);
                    DefaultExtractorsFactory extractorsFactory;
                    BaseMediaSource mediaSource;
                    // The tag picks the builder: m3u8 goes to the HLS builder, dash to the DASH
                    // builder, and mp4 or anything else, embed included, to the extractor-based
                    // builder.
                    if (activity.lastStreamUrl.equals("mp4")) {
                        extractorsFactory = new DefaultExtractorsFactory();
                        mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, extractorsFactory, uri);
                    } else if (activity.lastStreamUrl.equals("dash")) {
                        mediaSource = AppUtils.buildDashSource(dataSourceFactory, uri);
                    } else if (activity.lastStreamUrl.equals("m3u8")) {
                        mediaSource = AppUtils.buildHlsSource(dataSourceFactory, uri);
                    } else {
                        extractorsFactory = new DefaultExtractorsFactory();
                        mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, extractorsFactory, uri);
                    }

                    MediaSource[] mediaSourceArr = {mediaSource};
                    MergingMediaSource mergingMediaSource = new MergingMediaSource(mediaSourceArr);
                    activity.player1.prepare(mergingMediaSource);
                    activity.playerView1.setPlayer(activity.player1);
                    // Seeking to the saved position1 resumes this slot where it left off.
                    // setPlayWhenReady(true) starts playback as soon as enough is buffered.
                    activity.player1.seekTo(activity.position1);
                    activity.player1.setPlayWhenReady(true);
                    // The listener goes on the newly built player, so each rebuild attaches one
                    // listener to the new instance.
                    activity.player1.addListener(new MultiScreenFourPlayerOneListener());
                    // The channel picker is hidden and the player view shown.
                    activity.channelLayout1.setVisibility(View.GONE);
                    activity.playerView1.setVisibility(View.VISIBLE);
                    activity.categoriesDialog.dismiss();
                } else if (activity.screenKey.equals("two")) {
                    if (activity.player2 != null) activity.player2.release();
                    activity.player2 = new SimpleExoPlayer.Builder(activity).build();
                    if (activity.streamFormat.equals("native")) {
                        activity.lastStreamName = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + i + AppState.urlSuffix(activity);
                        activity.lastStreamUrl = "embed";
                    } else if (activity.streamFormat.equals(".m3u8")) {
                        activity.lastStreamName = activity.serverUrl + "/live/" + activity.username + "/" + activity.password + "/" + i + ".m3u8" + AppState.urlSuffix(activity);
                        activity.lastStreamUrl = "m3u8";
                    } else {
                        activity.lastStreamName = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + i + AppState.urlSuffix(activity);
                        activity.lastStreamUrl = "embed";
                    }

                    String url = activity.lastStreamName;
                    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, "ExoPlayer2"), bandwidthMeter);
                    Uri uri = Uri.parse(url);
                    DefaultExtractorsFactory extractorsFactory;
                    BaseMediaSource mediaSource;
                    if (activity.lastStreamUrl.equals("mp4")) {
                        extractorsFactory = new DefaultExtractorsFactory();
                        mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, extractorsFactory, uri);
                    } else if (activity.lastStreamUrl.equals("dash")) {
                        mediaSource = AppUtils.buildDashSource(dataSourceFactory, uri);
                    } else if (activity.lastStreamUrl.equals("m3u8")) {
                        mediaSource = AppUtils.buildHlsSource(dataSourceFactory, uri);
                    } else {
                        extractorsFactory = new DefaultExtractorsFactory();
                        mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, extractorsFactory, uri);
                    }

                    MediaSource[] mediaSourceArr = {mediaSource};
                    MergingMediaSource mergingMediaSource = new MergingMediaSource(mediaSourceArr);
                    activity.player2.prepare(mergingMediaSource);
                    activity.playerView3.setPlayer(activity.player2);
                    activity.player2.seekTo(activity.position2);
                    activity.player2.setPlayWhenReady(true);
                    activity.player2.addListener(new MultiScreenFourPlayerTwoListener());
                    activity.channelLayout3.setVisibility(View.GONE);
                    activity.playerView3.setVisibility(View.VISIBLE);
                    activity.categoriesDialog.dismiss();
                }

                // This return stops kind 6 from falling through into default, which would cast
                // target to MultiScreenTwoActivity.
                return;
            }
            // Every kind other than 6 lands here, so target must be a MultiScreenTwoActivity. Its
            // streamSource picks the slot, and sourceName and playlistName take the roles of URL
            // and type tag.
            default: {
                MultiScreenTwoActivity multiScreenTwoActivity = (MultiScreenTwoActivity)this.target;
                if (multiScreenTwoActivity.streamSource.equals("one")) {
                    if (multiScreenTwoActivity.player1 != null) multiScreenTwoActivity.player1.release();
                    multiScreenTwoActivity.player1 = new SimpleExoPlayer.Builder(multiScreenTwoActivity).build();
                    if (multiScreenTwoActivity.streamFormat.equals("native")) {
                        multiScreenTwoActivity.sourceName = multiScreenTwoActivity.serverAddress + "/" + multiScreenTwoActivity.username + "/" + multiScreenTwoActivity.password + "/" + i + AppState.urlSuffix(multiScreenTwoActivity);
                        multiScreenTwoActivity.playlistName = "embed";
                    } else if (multiScreenTwoActivity.streamFormat.equals(".m3u8")) {
                        multiScreenTwoActivity.sourceName = multiScreenTwoActivity.serverAddress + "/live/" + multiScreenTwoActivity.username + "/" + multiScreenTwoActivity.password + "/" + i + ".m3u8" + AppState.urlSuffix(multiScreenTwoActivity);
                        multiScreenTwoActivity.playlistName = "m3u8";
                    } else {
                        multiScreenTwoActivity.sourceName = multiScreenTwoActivity.serverAddress + "/" + multiScreenTwoActivity.username + "/" + multiScreenTwoActivity.password + "/" + i + AppState.urlSuffix(multiScreenTwoActivity);
                        multiScreenTwoActivity.playlistName = "embed";
                    }

                    String url = multiScreenTwoActivity.sourceName;
                    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(multiScreenTwoActivity, Util.getUserAgent(multiScreenTwoActivity, "ExoPlayer2"), bandwidthMeter);
                    Uri uri = Uri.parse(url);
                    DefaultExtractorsFactory extractorsFactory;
                    BaseMediaSource mediaSource;
                    if (multiScreenTwoActivity.playlistName.equals("mp4")) {
                        extractorsFactory = new DefaultExtractorsFactory();
                        mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, extractorsFactory, uri);
                    } else if (multiScreenTwoActivity.playlistName.equals("dash")) {
                        mediaSource = AppUtils.buildDashSource(dataSourceFactory, uri);
                    } else if (multiScreenTwoActivity.playlistName.equals("m3u8")) {
                        mediaSource = AppUtils.buildHlsSource(dataSourceFactory, uri);
                    } else {
                        extractorsFactory = new DefaultExtractorsFactory();
                        mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, extractorsFactory, uri);
                    }

                    MediaSource[] mediaSourceArr = {mediaSource};
                    MergingMediaSource mergingMediaSource = new MergingMediaSource(mediaSourceArr);
                    multiScreenTwoActivity.player1.prepare(mergingMediaSource);
                    multiScreenTwoActivity.playerView1.setPlayer(multiScreenTwoActivity.player1);
                    // Each slot seeks to its own saved position: player1Position, player2Position
                    // or player3Position.
                    multiScreenTwoActivity.player1.seekTo(multiScreenTwoActivity.player1Position);
                    multiScreenTwoActivity.player1.setPlayWhenReady(true);
                    multiScreenTwoActivity.player1.addListener(new MultiScreenTwoPlayerOneListener());
                    multiScreenTwoActivity.addChannelLayout1.setVisibility(View.GONE);
                    multiScreenTwoActivity.playerView1.setVisibility(View.VISIBLE);
                    multiScreenTwoActivity.categoriesDialog.dismiss();
                } else if (multiScreenTwoActivity.streamSource.equals("two")) {
                    if (multiScreenTwoActivity.player2 != null) multiScreenTwoActivity.player2.release();
                    multiScreenTwoActivity.player2 = new SimpleExoPlayer.Builder(multiScreenTwoActivity).build();
                    if (multiScreenTwoActivity.streamFormat.equals("native")) {
                        multiScreenTwoActivity.sourceName = multiScreenTwoActivity.serverAddress + "/" + multiScreenTwoActivity.username + "/" + multiScreenTwoActivity.password + "/" + i + AppState.urlSuffix(multiScreenTwoActivity);
                        multiScreenTwoActivity.playlistName = "embed";
                    } else if (multiScreenTwoActivity.streamFormat.equals(".m3u8")) {
                        multiScreenTwoActivity.sourceName = multiScreenTwoActivity.serverAddress + "/live/" + multiScreenTwoActivity.username + "/" + multiScreenTwoActivity.password + "/" + i + ".m3u8" + AppState.urlSuffix(multiScreenTwoActivity);
                        multiScreenTwoActivity.playlistName = "m3u8";
                    } else {
                        multiScreenTwoActivity.sourceName = multiScreenTwoActivity.serverAddress + "/" + multiScreenTwoActivity.username + "/" + multiScreenTwoActivity.password + "/" + i + AppState.urlSuffix(multiScreenTwoActivity);
                        multiScreenTwoActivity.playlistName = "embed";
                    }

                    String url = multiScreenTwoActivity.sourceName;
                    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(multiScreenTwoActivity, Util.getUserAgent(multiScreenTwoActivity, "ExoPlayer2"), bandwidthMeter);
                    Uri uri = Uri.parse(url);
                    DefaultExtractorsFactory extractorsFactory;
                    BaseMediaSource mediaSource;
                    if (multiScreenTwoActivity.playlistName.equals("mp4")) {
                        extractorsFactory = new DefaultExtractorsFactory();
                        mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, extractorsFactory, uri);
                    } else if (multiScreenTwoActivity.playlistName.equals("dash")) {
                        mediaSource = AppUtils.buildDashSource(dataSourceFactory, uri);
                    } else if (multiScreenTwoActivity.playlistName.equals("m3u8")) {
                        mediaSource = AppUtils.buildHlsSource(dataSourceFactory, uri);
                    } else {
                        extractorsFactory = new DefaultExtractorsFactory();
                        mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, extractorsFactory, uri);
                    }

                    MediaSource[] mediaSourceArr = {mediaSource};
                    MergingMediaSource mergingMediaSource = new MergingMediaSource(mediaSourceArr);
                    multiScreenTwoActivity.player2.prepare(mergingMediaSource);
                    multiScreenTwoActivity.playerView3.setPlayer(multiScreenTwoActivity.player2);
                    multiScreenTwoActivity.player2.seekTo(multiScreenTwoActivity.player2Position);
                    multiScreenTwoActivity.player2.setPlayWhenReady(true);
                    multiScreenTwoActivity.player2.addListener(new MultiScreenTwoPlayerTwoListener());
                    multiScreenTwoActivity.addChannelLayout3.setVisibility(View.GONE);
                    multiScreenTwoActivity.playerView3.setVisibility(View.VISIBLE);
                    multiScreenTwoActivity.categoriesDialog.dismiss();
                } else if (multiScreenTwoActivity.streamSource.equals("three")) {
                    if (multiScreenTwoActivity.player3 != null) multiScreenTwoActivity.player3.release();
                    multiScreenTwoActivity.player3 = new SimpleExoPlayer.Builder(multiScreenTwoActivity).build();
                    if (multiScreenTwoActivity.streamFormat.equals("native")) {
                        multiScreenTwoActivity.sourceName = multiScreenTwoActivity.serverAddress + "/" + multiScreenTwoActivity.username + "/" + multiScreenTwoActivity.password + "/" + i + AppState.urlSuffix(multiScreenTwoActivity);
                        multiScreenTwoActivity.playlistName = "embed";
                    } else if (multiScreenTwoActivity.streamFormat.equals(".m3u8")) {
                        multiScreenTwoActivity.sourceName = multiScreenTwoActivity.serverAddress + "/live/" + multiScreenTwoActivity.username + "/" + multiScreenTwoActivity.password + "/" + i + ".m3u8" + AppState.urlSuffix(multiScreenTwoActivity);
                        multiScreenTwoActivity.playlistName = "m3u8";
                    } else {
                        multiScreenTwoActivity.sourceName = multiScreenTwoActivity.serverAddress + "/" + multiScreenTwoActivity.username + "/" + multiScreenTwoActivity.password + "/" + i + AppState.urlSuffix(multiScreenTwoActivity);
                        multiScreenTwoActivity.playlistName = "embed";
                    }

                    String url = multiScreenTwoActivity.sourceName;
                    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(multiScreenTwoActivity, Util.getUserAgent(multiScreenTwoActivity, "ExoPlayer2"), bandwidthMeter);
                    Uri uri = Uri.parse(url);
                    DefaultExtractorsFactory extractorsFactory;
                    BaseMediaSource mediaSource;
                    if (multiScreenTwoActivity.playlistName.equals("mp4")) {
                        extractorsFactory = new DefaultExtractorsFactory();
                        mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, extractorsFactory, uri);
                    } else if (multiScreenTwoActivity.playlistName.equals("dash")) {
                        mediaSource = AppUtils.buildDashSource(dataSourceFactory, uri);
                    } else if (multiScreenTwoActivity.playlistName.equals("m3u8")) {
                        mediaSource = AppUtils.buildHlsSource(dataSourceFactory, uri);
                    } else {
                        extractorsFactory = new DefaultExtractorsFactory();
                        mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, extractorsFactory, uri);
                    }

                    MediaSource[] mediaSourceArr = {mediaSource};
                    MergingMediaSource mergingMediaSource = new MergingMediaSource(mediaSourceArr);
                    multiScreenTwoActivity.player3.prepare(mergingMediaSource);
                    multiScreenTwoActivity.playerView2.setPlayer(multiScreenTwoActivity.player3);
                    multiScreenTwoActivity.player3.seekTo(multiScreenTwoActivity.player3Position);
                    multiScreenTwoActivity.player3.setPlayWhenReady(true);
                    multiScreenTwoActivity.player3.addListener(new MultiScreenTwoPlayerThreeListener());
                    multiScreenTwoActivity.addChannelLayout2.setVisibility(View.GONE);
                    multiScreenTwoActivity.playerView2.setVisibility(View.VISIBLE);
                    multiScreenTwoActivity.categoriesDialog.dismiss();
                }

                return;
            }
        }

    }

    /**
     * Neither branch acts on the item, and both return false. For kind 8, target is touched only
     * by getClass, which throws NullPointerException if it is null.
     */
    @Override
    public final boolean onMenuItemSelected(TrackFormatInfo menu, MenuItem menuItem) {
        switch (kind) {
            case 8:
                ((NavigationView) target).getClass();
                return false;
            default:
                Toolbar toolbar = (Toolbar) target;
                ComponentWrapper componentWrapper = toolbar.S;
                return false;
        }
    }

    /**
     * Hands the key event to the fragment's d and returns its answer unchanged.
     */
    @Override
    public final boolean onPlaybackKey(KeyEvent keyEvent) {
        return ((PlaybackFragment) target).d(keyEvent);
    }

    /**
     * Returns the list's own iterator, not a copy. Changing the list's structure during iteration
     * makes ArrayList's iterator throw ConcurrentModificationException.
     */
    @Override
    public final Iterator iterateItems() {
        return ((ArrayList)target).iterator();
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        if (i == 0) {
            ((VerticalGridSupportFragment)this.target).getClass();
            throw null;
        }

    }

    /**
     * ORs the 2 bit into k, which keeps the other bits, then calls a() on a SearchFragment (kind
     * 16) or m() on a SearchSupportFragment (any other kind). resetSearch runs the same steps.
     */
    @Override
    public final void refreshSearch() {
        switch (kind) {
            case 16:
                SearchFragment searchFragment = (SearchFragment) target;
                searchFragment.k |= 2;
                searchFragment.a();
                break;
            default:
                SearchSupportFragment searchSupportFragment = (SearchSupportFragment) target;
                searchSupportFragment.k |= 2;
                searchSupportFragment.m();
        }
    }

    /**
     * Moves the helper's pager to one past the current item of the view passed in; for example,
     * current item 3 gives d(4). The move happens only while v is true, yet true is returned
     * either way. The passed view must be a ViewPager2.
     */
    @Override
    public final boolean advancePage(View view) {
        int i = ((ViewPager2)view).getCurrentItem() + 1;
        ViewPager2 viewPager2 = (ViewPager2) ((PagerAccessibilityHelper) target).pager;
        if (viewPager2.v) {
            viewPager2.d(i);
        }
        return true;
    }

    /**
     * Counts down from y() - 1 to 0 and passes each index to a.w. Going downward means that if w
     * drops the entry at i, the lower indices still to visit do not shift. When y() is 0 the loop
     * does not run.
     */
    public final void removeAllItems() {
        DiscreteScrollLayoutManager discreteScrollLayoutManager = (DiscreteScrollLayoutManager) target;
        for (int i = discreteScrollLayoutManager.y() - 1; i >= 0; i--) {
            discreteScrollLayoutManager.a.w(i);
        }
    }

    /**
     * Matches refreshSearch step for step. Changing one without the other would make the two
     * callbacks behave differently.
     */
    @Override
    public final void resetSearch() {
        switch (kind) {
            case 16:
                SearchFragment searchFragment = (SearchFragment) target;
                searchFragment.k = searchFragment.k | 2;
                searchFragment.a();
                break;
            default:
                SearchSupportFragment searchSupportFragment = (SearchSupportFragment) target;
                searchSupportFragment.k = searchSupportFragment.k | 2;
                searchSupportFragment.m();
        }
    }

    /**
     * Stops at the first download that is QUEUED, DOWNLOADING or PAUSED and whose file path
     * contains the app_name string: it shows a short toast and returns. Entries with a null file
     * are skipped. Only when none matches, an empty list included, does the download-limit dialog
     * open for the selected episode.
     */
    @Override
    public final void onDownloadsChecked(Object obj) {
        List downloads = (List) obj;
        for (int i = 0; i < downloads.size(); i++) {
            if (((Download) downloads.get(i)).getStatus() == DownloadStatus.QUEUED || ((Download) downloads.get(i)).getStatus() == DownloadStatus.DOWNLOADING || ((Download) downloads.get(i)).getStatus() == DownloadStatus.PAUSED) {
                if (((Download) downloads.get(i)).getFile() != null && ((Download) downloads.get(i)).getFile().contains(((SeasonActivity) target).getString(R.string.app_name))) {
                    Toast.makeText(((SeasonActivity) target), ((SeasonActivity) target).getString(com.telrotec.player.R.string.player_wait_downloads_complete), 0).show();
                    return;
                }
            }
        }
        SeasonActivity seasonActivity = (SeasonActivity) target;
        SeasonActivity.showDownloadLimitDialog(seasonActivity, seasonActivity.emptyString, seasonActivity.selectedEpisode);
    }


    /**
     * The query is not used. Both branches only call getClass on the cast target, so the only
     * possible effects are a ClassCastException or a NullPointerException.
     */
    @Override
    public final void onSearchQueryChanged(String query) {
        switch (kind) {
            case 16:
                ((SearchFragment)target).getClass();
                break;
            default:
                ((SearchSupportFragment)target).getClass();
        }
    }

    /**
     * Sets only kind and leaves target null.
     */
    public DispatchAdapter(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kind 29. The list is stored as given, and then() later snapshots it.
     */
    public DispatchAdapter(List list) {
        this.kind = 29;
        this.target = (List) list;
    }

    /**
     * Kind 5 gets a BoundedCache built with 500. Any other kind gets a set backed by a
     * WeakHashMap, whose members drop out once nothing else holds a strong reference to them. That
     * set is not synchronized.
     */
    public DispatchAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                target = new BoundedCache(500);
                return;
            default:
                target = Collections.newSetFromMap(new WeakHashMap<>());
                return;
        }
    }

    /**
     * Kind 4 prints the ComponentName in short form; for example, package p with class p.Foo gives
     * ProviderMetadata{ componentName=p/.Foo }. Other kinds use Object.toString, which gives the
     * class name and hash.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 4:
                return "ProviderMetadata{ componentName=" + ((ComponentName)target).flattenToShortString() + " }";
            default:
                return super.toString();
        }
    }

    /**
     * Kind 8 does nothing. For other kinds, every provider in K.b gets prepareMenu through its
     * delegate unless the presenter at c.x exists with its overflow showing. Then S, when set,
     * receives onMenuModeChange. Each provider must be a DelegatingMenuProvider, or the cast
     * throws.
     */
    @Override
    public final void onMenuPrepared(TrackFormatInfo menu) {
        Toolbar toolbar;
        switch (kind) {
            case 8:
                break;
            default:
                toolbar = (Toolbar) target;
                MenuBarPresenter presenter = toolbar.c.x;
                if (presenter == null || !presenter.isOverflowShowing()) {
                    // A CopyOnWriteArrayList is iterated over a snapshot, so providers added or
                    // removed during prepareMenu neither throw nor join this pass.
                    for (MenuItemProvider it : ((CopyOnWriteArrayList<MenuItemProvider>)toolbar.K.b)) {
                        ((DelegatingMenuProvider)it).delegate.prepareMenu(menu);
                    }
                }
                ComponentWrapper componentWrapper = toolbar.S;
                if (componentWrapper != null) {
                    componentWrapper.onMenuModeChange(menu);
                }
                break;
        }
    }

    /**
     * Copies the four insets into the layout's rect f and passes the insets to a.
     * setWillNotDraw(true), applied when the insets are empty or c is null, lets the view skip
     * onDraw. postInvalidateOnAnimation schedules a redraw on the next animation frame. The return
     * value is impl.consumeInsets().
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        ScrimInsetsFrameLayout scrimInsetsFrameLayout = (ScrimInsetsFrameLayout) this.target;
        // f is created on the first insets pass and reused after that.
        if (scrimInsetsFrameLayout.f == null) {
            scrimInsetsFrameLayout.f = new Rect();
        }
        scrimInsetsFrameLayout.f.set(windowInsetsCompat.leftInset(), windowInsetsCompat.topInset(), windowInsetsCompat.rightInset(), windowInsetsCompat.bottomInset());
        scrimInsetsFrameLayout.a(windowInsetsCompat);
        InsetsImpl impl = windowInsetsCompat.impl;
        scrimInsetsFrameLayout.setWillNotDraw(impl.getInsets().equals(InsetsValue.EMPTY) || scrimInsetsFrameLayout.c == null);
        WeakHashMap weakHashMap = ViewRegistry.views;
        scrimInsetsFrameLayout.postInvalidateOnAnimation();
        return impl.consumeInsets();
    }

    /**
     * target must be a WeakReference. The referent is read once into a local, so it cannot be
     * cleared between the null check and the release call. If it has already been collected,
     * nothing happens.
     */
    public final void releaseTarget() {
        ReleasableHolder holder = (ReleasableHolder)((WeakReference)target).get();
        if (holder == null) {
            return;
        }

        ReleasableHolder.release(holder);
    }
}
