/*
 * Routes many unrelated callback interfaces through one class: each instance holds an owner object
 * and an integer kind, and every callback casts owner to the one type it expects before delegating
 * to it. The constructor fixes kind and owner for the instance's whole life, so a wrapper must
 * only be handed to the callbacks that match its owner's type, or the cast throws
 * ClassCastException. Only requestAudioPermission and onStreamSelected branch on kind; the other
 * methods ignore it. The connection callbacks share state on a CompositeApiClient under its lock,
 * and stream selection rebuilds an ExoPlayer for the selected screen of a multi-screen activity.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.leanback.app.PlaybackFragment;
import androidx.leanback.app.PlaybackSupportFragment;
import androidx.leanback.app.RowsFragment;
import androidx.leanback.app.SearchFragment;
import androidx.leanback.app.SearchSupportFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.e;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.navigationrail.NavigationRailView;
import com.karumi.dexter.R;
import com.telrotec.player.Activities.MultiScreenFiveActivity;
import com.telrotec.player.Activities.MultiScreenThreeActivity;
import com.telrotec.player.Activities.SeasonActivity;

import java.util.List;
import java.util.WeakHashMap;

/**
 * All behaviour depends on the two final fields set by the constructors; the class keeps no other
 * state of its own.
 */
public final class ComponentWrapper implements StreamSelectionListener, WindowInsetsListener, TouchInterceptListener, KeyInterceptListener, ChildBoundsCallback, InstanceFactory, InterruptionCheck, DataObserver, PendingAction, OverlayHost, MainFragmentHost, MenuCallback, PlaybackListener, AudioPermissionListener, ConnectionCallbackListener {
    /**
     * Picks the branch in the two methods that switch on it: 12 selects the framework search
     * fragment path for audio permission and every other value the support fragment path, while 0
     * selects the five-screen activity for stream selection and every other value the three-screen
     * one.
     */
    public final int kind;
    /**
     * The wrapped object that each callback casts to its own expected type; a mismatched owner
     * fails only when that callback runs.
     */
    public final Object owner;

    /**
     * Stores the group's overlay rather than the group itself, tagged with kind 21.
     */
    public ComponentWrapper(ViewGroup group) {
        kind = 21;
        this.owner = group.getOverlay();
    }

    /**
     * Accepts any kind and owner pair without checking that they agree, so the caller must pair
     * the kind with an owner of the type the callbacks it will receive cast to.
     */
    public ComponentWrapper(final int k, final Object o) {
        this.kind = k;
        this.owner = o;
    }

    /**
     * Rejecting null here makes a missing fragment fail at construction with a clear message
     * instead of inside a later callback.
     */
    public ComponentWrapper(final RowsFragment rowsFragment) {
        this.kind = 10;
        if (rowsFragment == null) {
            throw new IllegalArgumentException("Fragment can't be null");
        }
        this.owner = rowsFragment;
    }

    @Override
    public void requestAudioPermission() {
        // For kind 12 the owner is a framework SearchFragment and RECORD_AUDIO is requested
        // through FragmentPermissions only on API 23 or newer, where runtime permissions exist; on
        // older releases nothing is requested. Every other kind treats the owner as a
        // SearchSupportFragment and requests the permission with request code 0.
        switch (this.kind) {
            default:
                ((SearchSupportFragment)this.owner).requestPermissions(new String[] { "android.permission.RECORD_AUDIO" }, 0);
                break;
            case 12:
                final String s = "android.permission.RECORD_AUDIO";
                if (Build.VERSION.SDK_INT >= 23) {
                    FragmentPermissions.request((SearchFragment)this.owner, new String[] { s });
                    break;
                }
                break;
        }
    }

    @Override
    public void perform() {
        ((androidx.fragment.app.w)this.owner).a();
    }

    @Override
    public int getChildStart(final View view) {
        // Subtracts the child's top margin from the value H returns, so the start covers the
        // margin area; for H = 120 and topMargin = 8 the result is 112. The view's layout params
        // must be ChildLayoutParams or the cast throws.
        return ((e)this.owner).H(view) - ((ChildLayoutParams)view.getLayoutParams()).topMargin;
    }

    /**
     * Before the child at index n is removed, it is passed to r and its animation is cleared so it
     * does not keep animating after detaching; when no child exists at n that step is skipped, but
     * removeViewAt is still called.
     */
    public void removeViewAt(final int n) {
        final RecyclerView recyclerView = (RecyclerView)this.owner;
        final View childAt = recyclerView.getChildAt(n);
        if (childAt != null) {
            recyclerView.r(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(n);
    }

    @Override
    public void onPlaybackStateChanged(final int n) {
        // State 0 raises a NullPointerException through throw null; every other value returns
        // without effect.
        if (n == 0) {
            throw null;
        }
    }

    @Override
    public boolean onMenuItemSelected(final TrackFormatInfo menu, final MenuItem menuItem) {
        // Returns false for every item, so no menu selection is ever reported as handled here.
        return false;
    }

    @Override
    public int getParentStart() {
        return ((e)this.owner).N();
    }

    @Override
    public Object get() {
        // A new EventDatabaseHelper is built on every call from the Context held in the owner's
        // InstanceHolder and the helper's static schemaVersion, so callers that need one shared
        // instance must cache the result.
        Context context = (Context) ((InstanceHolder) this.owner).instance;
        int schemaVersion = EventDatabaseHelper.schemaVersion;
        return new EventDatabaseHelper("com.google.android.datatransport.events", context, schemaVersion);
    }

    @Override
    public void onConnected(final Bundle bundle) {
        final CompositeApiClient client = (CompositeApiClient)this.owner;
        // The lock orders this write with onConnectionFailed and onConnectionSuspended, which
        // change the same client fields, and the finally block releases it even if the result
        // check throws.
        client.lock.lock();
        try {
            client.localResult = Ng.i;
            CompositeApiClient.checkConnectionResults(client);
        }
        finally {
            client.lock.unlock();
        }
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        return ((PlaybackSupportFragment)this.owner).p(event);
    }

    @Override
    public boolean isInterrupted() {
        // Reads the task's interrupted field directly, with no lock taken here.
        return ((InterruptibleTask)this.owner).interrupted;
    }

    @Override
    public int getParentEnd() {
        // The end is o minus K() of the owner; for o = 1080 and K() = 16 it returns 1064.
        return ((e)this.owner).o - ((e)this.owner).K();
    }

    @Override
    public void onChanged(Object value) {
        // Scans the download list for an entry that is queued, downloading or paused and whose
        // file path contains the app_name string; the first such entry shows a wait toast and
        // nothing is started. Only when no entry matches, an empty list included, is the
        // activity's stored download URL and title handed to startDownload.
        SeasonActivity activity = (SeasonActivity)this.owner;
        int index = 0;
        List downloads = (List)value;

        while(true) {
            if (index < downloads.size()) {
                // By Java precedence this reads as status not in QUEUED, DOWNLOADING, PAUSED, or
                // file null, or path lacking app_name; a COMPLETED download is skipped, and so is
                // a PAUSED one whose file is null.
                if (((Download)downloads.get(index)).getStatus() != DownloadStatus.QUEUED && ((Download)downloads.get(index)).getStatus() != DownloadStatus.DOWNLOADING && ((Download)downloads.get(index)).getStatus() != DownloadStatus.PAUSED || ((Download)downloads.get(index)).getFile() == null || !((Download)downloads.get(index)).getFile().contains(activity.getString(R.string.app_name))) {
                    ++index;
                    continue;
                }

                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity, activity.getString(com.telrotec.player.R.string.player_wait_downloads_complete), 0).show();
            } else {
                SeasonActivity.startDownload(activity, activity.downloadUrl, activity.downloadTitle);
            }

            // Both branches leave after a single decision; the loop only repeats through the
            // continue for skipped entries.
            return;
        }
    }

    @Override
    public void onConnectionSuspended(final int n, final boolean b) {
        final CompositeApiClient client = (CompositeApiClient)this.owner;
        client.lock.lock();
        try {
            // Suspensions alternate on this flag: the first only sets it and tells
            // connectionCallbacks the cause, while a second one arriving while it is set clears
            // it, passes cause and flag to the delegate and drops both stored results, so later
            // result checks see neither.
            if (client.suspensionPending) {
                client.suspensionPending = false;
                client.delegate.propagateSuspension(n, b);
                client.localResult = null;
                client.remoteResult = null;
                return;
            }
            client.suspensionPending = true;
            client.connectionCallbacks.onConnectionSuspended(n);
        }
        finally {
            client.lock.unlock();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return ((PlaybackFragment)this.owner).d(event);
    }

    @Override
    public View getChildAt(final int n) {
        return ((e)this.owner).x(n);
    }

    @Override
    public void onStreamSelected(int i) {
        // Kind 0 drives the five-screen activity, which handles only screens one and two; every
        // other kind drives the three-screen activity, which also handles screen three. A
        // selectedScreen matching none of these leaves the players and the loading dialog
        // untouched.
        switch (this.kind) {
            case 0: {
                MultiScreenFiveActivity activity = (MultiScreenFiveActivity)this.owner;
                if (activity.selectedScreen.equals("one")) {
                    // The old player for this slot is released before a new one is built, so no
                    // earlier instance stays bound to the slot.
                    if (activity.playerOne != null) activity.playerOne.release();
                    activity.playerOne = new SimpleExoPlayer.Builder(activity).build();
                    // The URL is server, username, password and stream id i joined by slashes,
                    // followed by the AppState suffix; the .m3u8 format adds a live segment and
                    // the extension and marks the stream m3u8, while native and every other format
                    // use the plain path and mark it embed. For server S, user u, password p and i
                    // = 42, .m3u8 gives S/live/u/p/42.m3u8 plus the suffix.
                    if (activity.streamFormat.equals("native")) {
                        activity.streamUrl = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + i + AppState.getUrlSuffix(activity);
                        activity.streamType = "embed";
                    } else if (activity.streamFormat.equals(".m3u8")) {
                        activity.streamUrl = activity.serverUrl + "/live/" + activity.username + "/" + activity.password + "/" + i + ".m3u8" + AppState.getUrlSuffix(activity);
                        activity.streamType = "m3u8";
                    } else {
                        activity.streamUrl = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + i + AppState.getUrlSuffix(activity);
                        activity.streamType = "embed";
                    }

                    String url = activity.streamUrl;
                    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, "ExoPlayer2"), bandwidthMeter);
                    Uri uri = Uri.parse(url);
                    BaseMediaSource mediaSource;
                    // An m3u8 stream gets an HLS source; embed, like any type not listed here,
                    // falls through to the extractor-based source.
                    if (activity.streamType.equals("mp4")) {
                        mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, new DefaultExtractorsFactory(), uri);
                    } else if (activity.streamType.equals("dash")) {
                        mediaSource = AppUtils.buildDashSource(dataSourceFactory, uri);
                    } else if (activity.streamType.equals("m3u8")) {
                        mediaSource = AppUtils.buildHlsSource(dataSourceFactory, uri);
                    } else {
                        mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, new DefaultExtractorsFactory(), uri);
                    }

                    MergingMediaSource mergedSource = new MergingMediaSource(new MediaSource[] { mediaSource });
                    // The player is prepared, attached to its view, moved to the slot's saved
                    // position and then set to play, so playback resumes from positionOne rather
                    // than from the start.
                    activity.playerOne.prepare(mergedSource);
                    activity.playerViewOne.setPlayer(activity.playerOne);
                    activity.playerOne.seekTo(activity.positionOne);
                    activity.playerOne.setPlayWhenReady(true);
                    activity.playerOne.addListener(new FiveScreenPlayerOneListener());
                    activity.playerViewOne.setVisibility(View.VISIBLE);
                    // The loading dialog is dismissed only once this slot's player is set up.
                    activity.loadingDialog.dismiss();
                } else if (activity.selectedScreen.equals("two")) {
                    // Same pipeline as screen one, but on playerTwo, playerViewTwo and positionTwo
                    // with its own listener.
                    if (activity.playerTwo != null) activity.playerTwo.release();
                    activity.playerTwo = new SimpleExoPlayer.Builder(activity).build();
                    if (activity.streamFormat.equals("native")) {
                        activity.streamUrl = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + i + AppState.getUrlSuffix(activity);
                        activity.streamType = "embed";
                    } else if (activity.streamFormat.equals(".m3u8")) {
                        activity.streamUrl = activity.serverUrl + "/live/" + activity.username + "/" + activity.password + "/" + i + ".m3u8" + AppState.getUrlSuffix(activity);
                        activity.streamType = "m3u8";
                    } else {
                        activity.streamUrl = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + i + AppState.getUrlSuffix(activity);
                        activity.streamType = "embed";
                    }

                    String url = activity.streamUrl;
                    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, "ExoPlayer2"), bandwidthMeter);
                    Uri uri = Uri.parse(url);
                    BaseMediaSource mediaSource;
                    if (activity.streamType.equals("mp4")) {
                        mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, new DefaultExtractorsFactory(), uri);
                    } else if (activity.streamType.equals("dash")) {
                        mediaSource = AppUtils.buildDashSource(dataSourceFactory, uri);
                    } else if (activity.streamType.equals("m3u8")) {
                        mediaSource = AppUtils.buildHlsSource(dataSourceFactory, uri);
                    } else {
                        mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, new DefaultExtractorsFactory(), uri);
                    }

                    MergingMediaSource mergedSource = new MergingMediaSource(new MediaSource[] { mediaSource });
                    activity.playerTwo.prepare(mergedSource);
                    activity.playerViewTwo.setPlayer(activity.playerTwo);
                    activity.playerTwo.seekTo(activity.positionTwo);
                    activity.playerTwo.setPlayWhenReady(true);
                    activity.playerTwo.addListener(new FiveScreenPlayerTwoListener());
                    activity.playerViewTwo.setVisibility(View.VISIBLE);
                    activity.loadingDialog.dismiss();
                }
                break;
            }
            default: {
                // Mirrors the five-screen path for each slot and also hides the slot's cover view
                // before the player view is shown.
                MultiScreenThreeActivity activity = (MultiScreenThreeActivity)this.owner;
                if (activity.selectedScreen.equals("one")) {
                    if (activity.playerOne != null) activity.playerOne.release();
                    activity.playerOne = new SimpleExoPlayer.Builder(activity).build();
                    if (activity.streamFormat.equals("native")) {
                        activity.streamUrl = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + i + AppState.getUrlSuffix(activity);
                        activity.streamType = "embed";
                    } else if (activity.streamFormat.equals(".m3u8")) {
                        activity.streamUrl = activity.serverUrl + "/live/" + activity.username + "/" + activity.password + "/" + i + ".m3u8" + AppState.getUrlSuffix(activity);
                        activity.streamType = "m3u8";
                    } else {
                        activity.streamUrl = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + i + AppState.getUrlSuffix(activity);
                        activity.streamType = "embed";
                    }

                    String url = activity.streamUrl;
                    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, "ExoPlayer2"), bandwidthMeter);
                    Uri uri = Uri.parse(url);
                    BaseMediaSource mediaSource;
                    if (activity.streamType.equals("mp4")) {
                        mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, new DefaultExtractorsFactory(), uri);
                    } else if (activity.streamType.equals("dash")) {
                        mediaSource = AppUtils.buildDashSource(dataSourceFactory, uri);
                    } else if (activity.streamType.equals("m3u8")) {
                        mediaSource = AppUtils.buildHlsSource(dataSourceFactory, uri);
                    } else {
                        mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, new DefaultExtractorsFactory(), uri);
                    }

                    MergingMediaSource mergedSource = new MergingMediaSource(new MediaSource[] { mediaSource });
                    activity.playerOne.prepare(mergedSource);
                    activity.playerViewOne.setPlayer(activity.playerOne);
                    activity.playerOne.seekTo(activity.positionOne);
                    activity.playerOne.setPlayWhenReady(true);
                    activity.playerOne.addListener(new ThreeScreenPlayerOneListener());
                    // Hiding the cover uncovers the player view made visible on the next line.
                    activity.coverOne.setVisibility(View.GONE);
                    activity.playerViewOne.setVisibility(View.VISIBLE);
                    activity.loadingDialog.dismiss();
                } else if (activity.selectedScreen.equals("two")) {
                    if (activity.playerTwo != null) activity.playerTwo.release();
                    activity.playerTwo = new SimpleExoPlayer.Builder(activity).build();
                    if (activity.streamFormat.equals("native")) {
                        activity.streamUrl = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + i + AppState.getUrlSuffix(activity);
                        activity.streamType = "embed";
                    } else if (activity.streamFormat.equals(".m3u8")) {
                        activity.streamUrl = activity.serverUrl + "/live/" + activity.username + "/" + activity.password + "/" + i + ".m3u8" + AppState.getUrlSuffix(activity);
                        activity.streamType = "m3u8";
                    } else {
                        activity.streamUrl = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + i + AppState.getUrlSuffix(activity);
                        activity.streamType = "embed";
                    }

                    String url = activity.streamUrl;
                    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, "ExoPlayer2"), bandwidthMeter);
                    Uri uri = Uri.parse(url);
                    BaseMediaSource mediaSource;
                    if (activity.streamType.equals("mp4")) {
                        mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, new DefaultExtractorsFactory(), uri);
                    } else if (activity.streamType.equals("dash")) {
                        mediaSource = AppUtils.buildDashSource(dataSourceFactory, uri);
                    } else if (activity.streamType.equals("m3u8")) {
                        mediaSource = AppUtils.buildHlsSource(dataSourceFactory, uri);
                    } else {
                        mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, new DefaultExtractorsFactory(), uri);
                    }

                    MergingMediaSource mergedSource = new MergingMediaSource(new MediaSource[] { mediaSource });
                    activity.playerTwo.prepare(mergedSource);
                    activity.playerViewTwo.setPlayer(activity.playerTwo);
                    activity.playerTwo.seekTo(activity.positionTwo);
                    activity.playerTwo.setPlayWhenReady(true);
                    activity.playerTwo.addListener(new ThreeScreenPlayerTwoListener());
                    activity.coverTwo.setVisibility(View.GONE);
                    activity.playerViewTwo.setVisibility(View.VISIBLE);
                    activity.loadingDialog.dismiss();
                } else if (activity.selectedScreen.equals("three")) {
                    // Only this activity has a third slot, using playerThree, playerViewThree,
                    // positionThree and coverThree.
                    if (activity.playerThree != null) activity.playerThree.release();
                    activity.playerThree = new SimpleExoPlayer.Builder(activity).build();
                    if (activity.streamFormat.equals("native")) {
                        activity.streamUrl = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + i + AppState.getUrlSuffix(activity);
                        activity.streamType = "embed";
                    } else if (activity.streamFormat.equals(".m3u8")) {
                        activity.streamUrl = activity.serverUrl + "/live/" + activity.username + "/" + activity.password + "/" + i + ".m3u8" + AppState.getUrlSuffix(activity);
                        activity.streamType = "m3u8";
                    } else {
                        activity.streamUrl = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + i + AppState.getUrlSuffix(activity);
                        activity.streamType = "embed";
                    }

                    String url = activity.streamUrl;
                    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, "ExoPlayer2"), bandwidthMeter);
                    Uri uri = Uri.parse(url);
                    BaseMediaSource mediaSource;
                    if (activity.streamType.equals("mp4")) {
                        mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, new DefaultExtractorsFactory(), uri);
                    } else if (activity.streamType.equals("dash")) {
                        mediaSource = AppUtils.buildDashSource(dataSourceFactory, uri);
                    } else if (activity.streamType.equals("m3u8")) {
                        mediaSource = AppUtils.buildHlsSource(dataSourceFactory, uri);
                    } else {
                        mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, new DefaultExtractorsFactory(), uri);
                    }

                    MergingMediaSource mergedSource = new MergingMediaSource(new MediaSource[] { mediaSource });
                    activity.playerThree.prepare(mergedSource);
                    activity.playerViewThree.setPlayer(activity.playerThree);
                    activity.playerThree.seekTo(activity.positionThree);
                    activity.playerThree.setPlayWhenReady(true);
                    activity.playerThree.addListener(new ThreeScreenPlayerThreeListener());
                    activity.coverThree.setVisibility(View.GONE);
                    activity.playerViewThree.setVisibility(View.VISIBLE);
                    activity.loadingDialog.dismiss();
                }
                break;
            }
        }
    }

    @Override
    public int getChildEnd(final View view) {
        // Adds the bottom margin to the value B returns, mirroring getChildStart; for B = 300 and
        // bottomMargin = 8 the result is 308, so start and end together span the child with both
        // vertical margins.
        return ((e)this.owner).B(view) + ((ChildLayoutParams)view.getLayoutParams()).bottomMargin;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat insets, final ViewPaddingState viewPaddingState) {
        // Top and bottom padding each grow by insets of type 7 when the rail's field m or n is
        // true, or, when that field is null, when the rail fits system windows. Start padding
        // always grows by the left inset in LTR or the right inset in RTL, end padding is applied
        // as given, and the insets are returned unchanged.
        final NavigationRailView navigationRailView = (NavigationRailView)this.owner;
        final Boolean fitTop = navigationRailView.m;
        boolean applyTop;
        if (fitTop != null) {
            applyTop = fitTop;
        }
        else {
            final WeakHashMap viewMap = ViewCompatState.viewMap;
            applyTop = navigationRailView.getFitsSystemWindows();
        }
        final InsetsImpl impl = insets.impl;
        if (applyTop) {
            // Values are added to viewPaddingState, so the result depends on what it held on
            // entry: a top of 0 with a top inset of 24 becomes 24.
            viewPaddingState.top += impl.getInsets(7).top;
        }
        final Boolean fitBottom = navigationRailView.n;
        boolean applyBottom;
        if (fitBottom != null) {
            applyBottom = fitBottom;
        }
        else {
            final WeakHashMap viewMap = ViewCompatState.viewMap;
            applyBottom = navigationRailView.getFitsSystemWindows();
        }
        if (applyBottom) {
            viewPaddingState.bottom += impl.getInsets(7).bottom;
        }
        final WeakHashMap viewMap = ViewCompatState.viewMap;
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
        final boolean isRtl = view.getLayoutDirection() == 1;
        final int left = insets.leftInset();
        final int right = insets.rightInset();
        viewPaddingState.start += isRtl ? right : left;
        view.setPaddingRelative(viewPaddingState.start, viewPaddingState.top, viewPaddingState.end, viewPaddingState.bottom);
        return insets;
    }

    @Override
    public void onConnectionFailed(final Ng result) {
        final CompositeApiClient client = (CompositeApiClient)this.owner;
        client.lock.lock();
        try {
            // The failing result replaces any earlier local result under the same lock as
            // onConnected before the combined results are checked again.
            client.localResult = result;
            CompositeApiClient.checkConnectionResults(client);
        }
        finally {
            client.lock.unlock();
        }
    }

    @Override
    public void onMenuModeChange(TrackFormatInfo menu) {
        ToolbarMenuController controller = (ToolbarMenuController)this.owner;
        // 108 is the support action bar panel, 0 the options panel
        if (controller.decorToolbar.toolbar.isOverflowMenuShowing()) {
            controller.windowCallback.onPanelClosed(108, menu);
        } else if (controller.windowCallback.onPreparePanel(0, null, menu)) {
            controller.windowCallback.onMenuOpened(108, menu);
        }
    }
}
