// Stand-in for ExoPlayer (not served): a player that keeps the playback state (prepare, play/pause, position, speed, repeat, tracks) and calls its listeners, without decoding. Preparing opens the media through its data source: an unreachable source gives onPlayerError, an HLS playlist gives the tracks and (for VOD) the duration.
package com.google.android.exoplayer2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.BaseTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SimpleExoPlayer extends BasePlayer implements ExoPlayer {
    private static final int PROBE_BYTES = 64 * 1024;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private final MediaSourceFactory mediaSourceFactory;
    private final DefaultTrackSelector trackSelector;
    private final RenderersFactory renderersFactory;
    private final LoadControl loadControl;

    private MediaSource mediaSource;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    private SeekParameters seekParameters = SeekParameters.DEFAULT;
    private AudioAttributes audioAttributes = AudioAttributes.DEFAULT;
    private boolean handleAudioFocus;
    private boolean handleAudioBecomingNoisy;
    private int audioSessionId;
    private boolean audioSessionReported;
    private boolean released;
    /** Position at the last state change, and the clock time it was taken at. */
    private long basePositionMs;
    private long baseRealtimeMs;
    private long durationMs = C.TIME_UNSET;
    private boolean seekable;
    private Format videoFormat;
    private TrackGroupArray trackGroups = TrackGroupArray.EMPTY;
    private TrackSelectionArray trackSelections = new TrackSelectionArray();
    private int loadGeneration;
    private final Runnable endOfMedia = this::onEndOfMedia;

    protected SimpleExoPlayer(Builder builder) {
        context = builder.context;
        // The renderers factory and load control are only stored and never used here, whereas
        // ExoPlayer's player builds its renderers from the factory and lets the load control
        // decide how much to buffer.
        renderersFactory = builder.renderersFactory;
        loadControl = builder.loadControl;
        trackSelector = builder.trackSelector != null ? builder.trackSelector : new DefaultTrackSelector(context);
        mediaSourceFactory = builder.mediaSourceFactory != null ? builder.mediaSourceFactory : new DefaultMediaSourceFactory(context);
        audioSessionId = C.generateAudioSessionIdV21(context);
    }

    // ---- listeners ----

    @Override
    public void addListener(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    // ---- media ----

    @Override
    public void setMediaSource(MediaSource mediaSource) {
        handler.removeCallbacks(endOfMedia);
        loadGeneration++;
        this.mediaSource = mediaSource;
        basePositionMs = 0;
        baseRealtimeMs = SystemClock.elapsedRealtime();
        durationMs = C.TIME_UNSET;
        seekable = false;
        clearTracks();
        for (Listener l : listeners) {
            l.onTimelineChanged(getCurrentTimeline(), Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED);
            l.onMediaItemTransition(mediaSource == null ? null : mediaSource.getMediaItem(), Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED);
        }
        if (playbackState != STATE_IDLE) {
            if (mediaSource == null) setState(STATE_ENDED);
            else load();
        }
    }

    public void setMediaItem(MediaItem mediaItem) {
        setMediaSource(mediaItem == null ? null : mediaSourceFactory.createMediaSource(mediaItem));
    }

    public void setMediaItem(MediaItem mediaItem, long startPositionMs) {
        setMediaItem(mediaItem);
        basePositionMs = Math.max(0, startPositionMs);
    }

    public void clearMediaItems() {
        setMediaSource(null);
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        setMediaSource(mediaSource);
        prepare();
    }

    @Override
    public void prepare() {
        if (playbackState != STATE_IDLE) return;
        if (mediaSource == null) {
            setState(STATE_ENDED);
            return;
        }
        load();
    }

    /** Opens the media on a worker thread; the outcome is handled on the main thread. */
    private void load() {
        final int generation = ++loadGeneration;
        handler.removeCallbacks(endOfMedia);
        basePositionMs = getCurrentPosition();
        baseRealtimeMs = SystemClock.elapsedRealtime();
        setState(STATE_BUFFERING);
        for (Listener l : listeners) {
            l.onIsLoadingChanged(true);
            l.onLoadingChanged(true);
        }
        final MediaSource source = mediaSource;
        // A listener may have stopped or replaced the media while being told of the buffering
        if (source == null || generation != loadGeneration) return;
        final MediaItem item = source.getMediaItem();
        final Uri uri = item == null || item.playbackProperties == null ? null : item.playbackProperties.uri;
        DataSource.Factory factory = source.getDataSourceFactory();
        if (factory == null) factory = new DefaultDataSourceFactory(context, (String) null);
        final DataSource dataSource = factory.createDataSource();
        Thread worker = new Thread(() -> {
            byte[] head = null;
            long length = -1;
            IOException failure = null;
            try {
                if (uri == null) throw new IOException("No media URI");
                length = dataSource.open(new DataSpec(uri));
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while (out.size() < PROBE_BYTES && (read = dataSource.read(buffer, 0, buffer.length)) > 0) {
                    out.write(buffer, 0, read);
                }
                head = out.toByteArray();
            } catch (IOException e) {
                failure = e;
            } catch (RuntimeException e) {
                failure = new IOException(e);
            } finally {
                try {
                    dataSource.close();
                } catch (IOException ignored) {
                    // Closing a failed source has nothing left to release.
                }
            }
            final byte[] loaded = head;
            final long contentLength = length;
            final IOException error = failure;
            handler.post(() -> {
                if (generation != loadGeneration || released) return;
                if (error != null) onLoadError(error);
                else onLoaded(item, loaded, contentLength);
            });
        }, "ExoPlayer:Loader");
        worker.setDaemon(true);
        worker.start();
    }

    private void onLoadError(IOException error) {
        ExoPlaybackException exception = ExoPlaybackException.createForSource(error);
        for (Listener l : listeners) {
            l.onIsLoadingChanged(false);
            l.onLoadingChanged(false);
        }
        setState(STATE_IDLE);
        for (Listener l : listeners) l.onPlayerError(exception);
    }

    private void onLoaded(MediaItem item, byte[] head, long contentLength) {
        List<Format> videos = new ArrayList<>();
        List<Format> audios = new ArrayList<>();
        List<Format> texts = new ArrayList<>();
        String text = head == null ? "" : new String(head, StandardCharsets.UTF_8);
        durationMs = C.TIME_UNSET;
        seekable = false;
        if (text.startsWith("#EXTM3U")) {
            parsePlaylist(text, videos, audios, texts);
        } else if (contentLength > 0) {
            // A single file of known length can be seeked in; an MP4 whose header comes first gives its duration.
            seekable = true;
            durationMs = mp4Duration(head);
        }
        // A placeholder video track and a placeholder audio track, with no size or codec, are
        // reported when none were found, so an audio-only file still shows a video track here,
        // which ExoPlayer would not list.
        if (videos.isEmpty()) videos.add(new Format.Builder().setId("0").build());
        if (audios.isEmpty()) audios.add(new Format.Builder().setId("0").build());
        if (item != null && item.playbackProperties != null) {
            for (MediaItem.Subtitle s : item.playbackProperties.subtitles) {
                texts.add(new Format.Builder().setId(String.valueOf(s.uri)).setSampleMimeType(s.mimeType).setLanguage(s.language)
                        .setLabel(s.label).setSelectionFlags(s.selectionFlags).setRoleFlags(s.roleFlags).build());
            }
        }
        TrackGroupArray videoGroups = new TrackGroupArray(new TrackGroup(videos.toArray(new Format[0])));
        TrackGroupArray audioGroups = groupsOf(audios);
        TrackGroupArray textGroups = groupsOf(texts);
        trackSelector.onTracksMapped(new MappingTrackSelector.MappedTrackInfo(
                new String[]{"MediaCodecVideoRenderer", "MediaCodecAudioRenderer", "TextRenderer"},
                new int[]{C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT},
                new TrackGroupArray[]{videoGroups, audioGroups, textGroups}));
        List<TrackGroup> all = new ArrayList<>();
        all.add(videoGroups.get(0));
        for (int i = 0; i < audioGroups.length; i++) all.add(audioGroups.get(i));
        for (int i = 0; i < textGroups.length; i++) all.add(textGroups.get(i));
        trackGroups = new TrackGroupArray(all.toArray(new TrackGroup[0]));
        TrackSelection video = new BaseTrackSelection(videoGroups.get(0), 0);
        videoFormat = video.getFormat(0).width > 0 ? video.getFormat(0) : null;
        TrackSelection audio = audioGroups.length == 0 ? null : new BaseTrackSelection(audioGroups.get(0), 0);
        trackSelections = new TrackSelectionArray(video, audio, null);
        for (Listener l : listeners) {
            l.onIsLoadingChanged(false);
            l.onLoadingChanged(false);
            l.onTimelineChanged(getCurrentTimeline(), Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED);
            l.onTracksChanged(trackGroups, trackSelections);
            if (videoFormat != null) {
                l.onVideoSizeChanged(new VideoSize(videoFormat.width, videoFormat.height));
                l.onVideoSizeChanged(videoFormat.width, videoFormat.height, 0, 1f);
            }
        }
        if (!audioSessionReported) {
            audioSessionReported = true;
            for (Listener l : listeners) l.onAudioSessionIdChanged(audioSessionId);
        }
        setState(STATE_READY);
        // The first frame is reported as rendered whenever playback is wanted, even with no
        // surface attached and nothing drawn, while ExoPlayer reports it only once a video frame
        // reaches an output surface.
        if (playWhenReady) for (Listener l : listeners) l.onRenderedFirstFrame();
    }

    private static TrackGroupArray groupsOf(List<Format> formats) {
        TrackGroup[] groups = new TrackGroup[formats.size()];
        for (int i = 0; i < groups.length; i++) groups[i] = new TrackGroup(formats.get(i));
        return new TrackGroupArray(groups);
    }

    private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)");

    /** Reads an HLS playlist: variants, alternative audio and subtitles, and the length of a VOD playlist. */
    private void parsePlaylist(String text, List<Format> videos, List<Format> audios, List<Format> texts) {
        double total = 0;
        boolean endList = false;
        for (String line : text.split("\r?\n")) {
            if (line.startsWith("#EXT-X-STREAM-INF:")) {
                Format.Builder b = new Format.Builder().setId(String.valueOf(videos.size()));
                Matcher m = ATTRIBUTE.matcher(line.substring(18));
                while (m.find()) {
                    String value = m.group(2).replace("\"", "");
                    // BANDWIDTH becomes the average bitrate here, whereas ExoPlayer's HLS parser
                    // takes BANDWIDTH as the peak bitrate and reads the average from
                    // AVERAGE-BANDWIDTH.
                    if (m.group(1).equals("BANDWIDTH")) b.setAverageBitrate(parseInt(value));
                    if (m.group(1).equals("CODECS")) b.setCodecs(value);
                    if (m.group(1).equals("RESOLUTION") && value.contains("x")) {
                        b.setWidth(parseInt(value.substring(0, value.indexOf('x'))));
                        b.setHeight(parseInt(value.substring(value.indexOf('x') + 1)));
                    }
                }
                videos.add(b.build());
            } else if (line.startsWith("#EXT-X-MEDIA:")) {
                String type = null;
                Format.Builder b = new Format.Builder();
                Matcher m = ATTRIBUTE.matcher(line.substring(13));
                while (m.find()) {
                    String value = m.group(2).replace("\"", "");
                    switch (m.group(1)) {
                        case "TYPE":
                            type = value;
                            break;
                        case "LANGUAGE":
                            b.setLanguage(value);
                            break;
                        case "NAME":
                            b.setLabel(value);
                            break;
                        case "DEFAULT":
                            if (value.equals("YES")) b.setSelectionFlags(C.SELECTION_FLAG_DEFAULT);
                            break;
                        default:
                            break;
                    }
                }
                if ("AUDIO".equals(type)) audios.add(b.setId("a" + audios.size()).build());
                if ("SUBTITLES".equals(type)) texts.add(b.setId("t" + texts.size()).build());
            } else if (line.startsWith("#EXTINF:")) {
                String value = line.substring(8);
                int comma = value.indexOf(',');
                try {
                    total += Double.parseDouble(comma < 0 ? value : value.substring(0, comma));
                } catch (NumberFormatException ignored) {
                    // A malformed segment length adds nothing.
                }
            } else if (line.startsWith("#EXT-X-ENDLIST")) {
                endList = true;
            }
        }
        if (endList) {
            durationMs = (long) (total * 1000);
            seekable = true;
        }
    }

    /** The duration in an MP4's movie header (moov/mvhd) when it lies in the bytes read, else C.TIME_UNSET. */
    static long mp4Duration(byte[] data) {
        if (data == null) return C.TIME_UNSET;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(data);
        int pos = 0;
        int end = data.length;
        while (pos + 8 <= end) {
            long size = b.getInt(pos) & 0xFFFFFFFFL;
            String type = new String(data, pos + 4, 4, StandardCharsets.ISO_8859_1);
            if (type.equals("moov")) {
                // The children of moov are read next.
                end = (int) Math.min(end, pos + size);
                pos += 8;
                continue;
            }
            if (type.equals("mvhd") && pos + 32 <= data.length) {
                int version = data[pos + 8];
                if (version == 1 && pos + 44 <= data.length) {
                    long timescale = b.getInt(pos + 28) & 0xFFFFFFFFL;
                    long duration = b.getLong(pos + 32);
                    return timescale > 0 ? duration * 1000 / timescale : C.TIME_UNSET;
                }
                long timescale = b.getInt(pos + 20) & 0xFFFFFFFFL;
                long duration = b.getInt(pos + 24) & 0xFFFFFFFFL;
                return timescale > 0 ? duration * 1000 / timescale : C.TIME_UNSET;
            }
            if (size < 8) return C.TIME_UNSET;
            pos += size;
        }
        return C.TIME_UNSET;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return Format.NO_VALUE;
        }
    }

    private void clearTracks() {
        videoFormat = null;
        trackGroups = TrackGroupArray.EMPTY;
        trackSelections = new TrackSelectionArray();
        trackSelector.onTracksMapped(null);
    }

    // ---- state ----

    private void setState(int state) {
        boolean wasPlaying = isPlaying();
        basePositionMs = getCurrentPosition();
        baseRealtimeMs = SystemClock.elapsedRealtime();
        if (playbackState == state) return;
        playbackState = state;
        for (Listener l : listeners) {
            l.onPlaybackStateChanged(state);
            l.onPlayerStateChanged(playWhenReady, state);
        }
        notifyPlayingChange(wasPlaying);
        scheduleEnd();
    }

    private void notifyPlayingChange(boolean wasPlaying) {
        boolean playing = isPlaying();
        if (playing != wasPlaying) for (Listener l : listeners) l.onIsPlayingChanged(playing);
    }

    /** While playing media of known length, the end is reached when its duration has played out. */
    private void scheduleEnd() {
        handler.removeCallbacks(endOfMedia);
        if (isPlaying() && durationMs != C.TIME_UNSET) {
            long left = (long) ((durationMs - getCurrentPosition()) / playbackParameters.speed);
            handler.postDelayed(endOfMedia, Math.max(0, left));
        }
    }

    private void onEndOfMedia() {
        if (!isPlaying()) return;
        if (repeatMode != REPEAT_MODE_OFF) {
            // Each repeat is reported to listeners as a seek discontinuity here, unlike ExoPlayer,
            // which reports the loop back to the start as an automatic transition.
            seekTo(0);
            return;
        }
        basePositionMs = durationMs;
        setState(STATE_ENDED);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        boolean wasPlaying = isPlaying();
        basePositionMs = getCurrentPosition();
        baseRealtimeMs = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        for (Listener l : listeners) {
            l.onPlayWhenReadyChanged(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST);
            l.onPlayerStateChanged(playWhenReady, playbackState);
        }
        notifyPlayingChange(wasPlaying);
        scheduleEnd();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void stop() {
        handler.removeCallbacks(endOfMedia);
        loadGeneration++;
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        handler.removeCallbacks(endOfMedia);
        loadGeneration++;
        released = true;
        playbackState = STATE_IDLE;
        clearTracks();
        listeners.clear();
    }

    // ---- position ----

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        long target = positionMs == C.TIME_UNSET ? 0 : Math.max(0, positionMs);
        if (durationMs != C.TIME_UNSET) target = Math.min(target, durationMs);
        PositionInfo old = new PositionInfo(null, 0, getCurrentPosition());
        basePositionMs = target;
        baseRealtimeMs = SystemClock.elapsedRealtime();
        for (Listener l : listeners) {
            l.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
            l.onPositionDiscontinuity(old, new PositionInfo(null, 0, target), DISCONTINUITY_REASON_SEEK);
        }
        if (playbackState == STATE_ENDED && mediaSource != null) setState(STATE_READY);
        for (Listener l : listeners) l.onSeekProcessed();
        scheduleEnd();
    }

    @Override
    public long getCurrentPosition() {
        long position = basePositionMs;
        if (playbackState == STATE_READY && playWhenReady) {
            position += (long) ((SystemClock.elapsedRealtime() - baseRealtimeMs) * playbackParameters.speed);
        }
        if (durationMs != C.TIME_UNSET) position = Math.min(position, durationMs);
        return position;
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public long getBufferedPosition() {
        // Nothing is loaded ahead here, so the buffered position always equals the playback
        // position, while ExoPlayer reports how far its loaded data reaches, which is usually
        // ahead of playback.
        return getCurrentPosition();
    }

    @Override
    public int getCurrentWindowIndex() {
        return 0;
    }

    @Override
    public boolean isCurrentWindowSeekable() {
        return mediaSource != null && seekable;
    }

    @Override
    public boolean isCurrentWindowLive() {
        // A prepared source of unknown length and unknown duration counts as live here, so a
        // progressive file whose size the server does not give reads as live, whereas ExoPlayer
        // never marks a progressive source live.
        return mediaSource != null && playbackState != STATE_IDLE && durationMs == C.TIME_UNSET && !seekable;
    }

    @Override
    public Timeline getCurrentTimeline() {
        final int windows = mediaSource == null ? 0 : 1;
        return new Timeline() {
            @Override
            public int getWindowCount() {
                return windows;
            }
        };
    }

    // ---- settings ----

    @Override
    public void setRepeatMode(int repeatMode) {
        if (this.repeatMode == repeatMode) return;
        this.repeatMode = repeatMode;
        for (Listener l : listeners) l.onRepeatModeChanged(repeatMode);
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        if (playbackParameters == null) playbackParameters = PlaybackParameters.DEFAULT;
        basePositionMs = getCurrentPosition();
        baseRealtimeMs = SystemClock.elapsedRealtime();
        this.playbackParameters = playbackParameters;
        for (Listener l : listeners) l.onPlaybackParametersChanged(playbackParameters);
        scheduleEnd();
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    @Override
    public void setSeekParameters(SeekParameters seekParameters) {
        this.seekParameters = seekParameters == null ? SeekParameters.DEFAULT : seekParameters;
    }

    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
        this.audioAttributes = audioAttributes;
        // The focus flag is only stored: no audio focus is requested or given up here, while
        // ExoPlayer's player manages audio focus itself when this flag is true.
        this.handleAudioFocus = handleAudioFocus;
        for (Listener l : listeners) l.onAudioAttributesChanged(audioAttributes);
    }

    public void setAudioSessionId(int audioSessionId) {
        if (this.audioSessionId == audioSessionId) return;
        this.audioSessionId = audioSessionId;
        audioSessionReported = true;
        for (Listener l : listeners) l.onAudioSessionIdChanged(audioSessionId);
    }

    public void setHandleAudioBecomingNoisy(boolean handleAudioBecomingNoisy) {
        // The flag is only stored, so playback is not paused when audio output becomes noisy, as
        // ExoPlayer's player does when this is enabled.
        this.handleAudioBecomingNoisy = handleAudioBecomingNoisy;
    }

    public Format getVideoFormat() {
        return videoFormat;
    }

    public VideoSize getVideoSize() {
        return videoFormat == null ? VideoSize.UNKNOWN : new VideoSize(videoFormat.width, videoFormat.height);
    }

    // ---- video output (nothing is drawn) ----

    public void setVideoSurfaceView(SurfaceView surfaceView) {
    }

    public static final class Builder {
        final Context context;
        final RenderersFactory renderersFactory;
        DefaultTrackSelector trackSelector;
        LoadControl loadControl;
        MediaSourceFactory mediaSourceFactory;

        public Builder(Context context) {
            this(context, new DefaultRenderersFactory(context));
        }

        public Builder(Context context, RenderersFactory renderersFactory) {
            this.context = context;
            this.renderersFactory = renderersFactory;
        }

        public Builder setTrackSelector(DefaultTrackSelector trackSelector) {
            this.trackSelector = trackSelector;
            return this;
        }

        public Builder setLoadControl(LoadControl loadControl) {
            this.loadControl = loadControl;
            return this;
        }

        public Builder setMediaSourceFactory(MediaSourceFactory mediaSourceFactory) {
            this.mediaSourceFactory = mediaSourceFactory;
            return this;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(this);
        }
    }
}
