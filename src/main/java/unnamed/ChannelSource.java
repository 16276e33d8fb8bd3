package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.io.ObjectInputStream;
import java.util.LinkedHashMap;

/**
 * What the player keeps about the media it plays: the current media and subtitle, the granted
 * folder (scopeUri), saved resume positions (private file "positions"), brightness, and the track
 * and resize choices saved per media, which setMedia restores into audioIndex, audioAltIndex,
 * subtitleIndex, resize and scale.
 */
public class ChannelSource {
    public final Context context;
    public final SharedPreferences prefs;
    public LinkedHashMap positions = new LinkedHashMap();
    public Uri mediaUri;
    public String mimeType;
    public Uri subtitleUri;
    public Uri scopeUri;
    public int brightness;
    public boolean askScope;
    public boolean autoPip;
    public boolean endOfPlaybackFlag;
    // Current resize mode (AspectRatioFrameLayout) and zoom.
    public int resizeMode;
    public float scale = 1.0f;
    // Saved choices of the current media: -1 automatic, Integer.MIN_VALUE off, else a group index.
    public int audioIndex = -1;
    public int audioAltIndex = -1;
    public int subtitleIndex = -1;
    public int resize;

    public ChannelSource(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("player_state", Context.MODE_PRIVATE);
        this.brightness = this.prefs.getInt("brightness", -1);
        this.askScope = this.prefs.getBoolean("askScope", true);
        this.autoPip = this.prefs.getBoolean("autoPip", false);
        String scope = this.prefs.getString("scopeUri", null);
        this.scopeUri = scope != null ? Uri.parse(scope) : null;
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput("positions"))) {
            this.positions = (LinkedHashMap) in.readObject();
        } catch (Exception e) {
            // No positions saved yet.
        }
    }

    /** A new media: its uri and type, no subtitle yet, and its saved track choices. */
    public void setMedia(Context context, Uri uri, String type) {
        this.mediaUri = uri;
        this.mimeType = "m3u8".equals(type) ? "application/x-mpegURL" : "dash".equals(type) ? "application/dash+xml" : null;
        this.subtitleUri = null;
        this.endOfPlaybackFlag = false;
        String stored = uri != null ? this.prefs.getString("tracks:" + uri, null) : null;
        String[] saved = stored != null ? stored.split(",") : null;
        this.audioIndex = saved != null ? Integer.parseInt(saved[0]) : -1;
        this.audioAltIndex = saved != null ? Integer.parseInt(saved[1]) : -1;
        this.subtitleIndex = saved != null ? Integer.parseInt(saved[2]) : -1;
        this.resize = saved != null ? Integer.parseInt(saved[3]) : this.resizeMode;
        if (saved != null) {
            this.scale = Float.parseFloat(saved[4]);
        }
    }

    public void setSubtitleUri(Uri uri) {
        this.subtitleUri = uri;
    }

    public void setSubtitle(Uri uri) {
        setSubtitleUri(uri);
    }

    /** The saved resume position of the current media, 0 if none. */
    public long getPosition() {
        Object position = this.mediaUri != null ? this.positions.get(this.mediaUri.toString()) : null;
        return position instanceof Long ? (Long) position : 0L;
    }

    /**
     * Keeps the track and resize choices of the current media for when it plays again, here and
     * in the "player_state" preferences for a later player.
     */
    public void saveTrackSelection(int audio, int audioFfmpeg, int subtitle, int resizeMode, float scale) {
        if (this.mediaUri != null) {
            this.audioIndex = audio;
            this.audioAltIndex = audioFfmpeg;
            this.subtitleIndex = subtitle;
            this.resize = resizeMode;
            this.scale = scale;
            this.prefs.edit().putString("tracks:" + this.mediaUri, audio + "," + audioFfmpeg + "," + subtitle + "," + resizeMode + "," + scale).apply();
        }
    }

    public void saveTrackSettings(int audio, int audioFfmpeg, int subtitle, int resizeMode, float scale) {
        saveTrackSelection(audio, audioFfmpeg, subtitle, resizeMode, scale);
    }
}
