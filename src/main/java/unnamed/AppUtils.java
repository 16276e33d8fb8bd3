/*
 * Static helpers with no shared state: string joining, a Volley retry policy, finishing a Fetch
 * configuration and building ExoPlayer media sources for progressive, HLS and DASH streams. Many
 * methods are aliases that forward to one implementation, so a change to that implementation
 * reaches every alias. The builder, request and factory arguments come from the caller, and the
 * helpers change them in place.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.telrotec.player.fetch.fetch2.FetchConfiguration;

/** Small helpers: string building, Volley retry policy, Fetch configuration, player media sources. */
public class AppUtils {
    /**
     * Java string concatenation turns a null part into the text "null", so concat("a", null, "c")
     * gives "anullc".
     */
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String join(String a, String b, String c) {
        return concat(a, b, c);
    }

    /**
     * Returns the builder rather than a String so that the caller can keep appending to it.
     */
    public static StringBuilder newBuilder(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /** Appends the parts to sb and returns the whole text. */
    public static String appendAll(StringBuilder sb, String... parts) {
        // Appends to the caller's builder in place, so any earlier text stays in front. With no
        // parts, the result is whatever sb already held.
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String buildUrl(StringBuilder sb, String a, String b) {
        return appendAll(sb, a, b);
    }

    /**
     * Changes the caller's builder by adding the exception message, which is "null" when the
     * exception has none.
     */
    public static void logError(Exception e, StringBuilder message, String tag) {
        message.append(e.getMessage());
        Log.e(tag, message.toString());
    }

    /**
     * Volley's DefaultRetryPolicy increases the timeout by timeout × multiplier on each retry, so
     * 5000 ms with multiplier 1 waits 10000 ms on the second attempt.
     */
    public static void setRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier, Request request) {
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, maxRetries, backoffMultiplier));
    }

    public static void applyRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier, Request request) {
        setRetryPolicy(timeoutMs, maxRetries, backoffMultiplier, request);
    }

    /** Finishes a Fetch configuration with the given progress reporting interval. */
    public static FetchConfiguration buildFetchConfiguration(FetchConfiguration.Builder builder, long progressIntervalMs) {
        // Builds from the caller's builder, so any other settings already made on it carry over
        // into the result.
        return builder.setProgressReportingInterval(progressIntervalMs).build();
    }

    /**
     * Alias of buildFetchConfiguration; the long sets the progress reporting interval.
     */
    public static FetchConfiguration buildConfiguration(FetchConfiguration.Builder builder, long progressIntervalMs) {
        return buildFetchConfiguration(builder, progressIntervalMs);
    }

    /**
     * Alias of buildFetchConfiguration; the long sets the progress reporting interval.
     */
    public static FetchConfiguration applyTimeout(FetchConfiguration.Builder builder, long progressIntervalMs) {
        return buildFetchConfiguration(builder, progressIntervalMs);
    }

    public static FetchConfiguration withTimeout(FetchConfiguration.Builder builder, long progressIntervalMs) {
        return buildFetchConfiguration(builder, progressIntervalMs);
    }

    /** A single-file stream (mp4 and other containers). */
    public static BaseMediaSource createProgressiveSource(DataSource.Factory factory, ExtractorsFactory extractors, Uri uri) {
        // The extractors factory decides which container formats the stream can be parsed as.
        return new ProgressiveMediaSource.Factory(factory, extractors).createMediaSource(MediaItem.fromUri(uri));
    }

    /**
     * Used for HLS playlists; the data source factory fetches both the playlist and its segments.
     */
    public static BaseMediaSource createHlsSource(DataSource.Factory factory, Uri uri) {
        return new HlsMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(uri));
    }

    public static BaseMediaSource createDashSource(DataSource.Factory factory, Uri uri) {
        return new DashMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(uri));
    }

    /**
     * Alias of createProgressiveSource.
     */
    public static BaseMediaSource buildExtractorSource(DataSource.Factory factory, ExtractorsFactory extractors, Uri uri) {
        return createProgressiveSource(factory, extractors, uri);
    }

    public static BaseMediaSource progressiveSource(DataSource.Factory factory, ExtractorsFactory extractors, Uri uri) {
        return createProgressiveSource(factory, extractors, uri);
    }

    /**
     * Alias of createHlsSource.
     */
    public static BaseMediaSource buildHlsSource(DataSource.Factory factory, Uri uri) {
        return createHlsSource(factory, uri);
    }

    public static BaseMediaSource hlsSource(DataSource.Factory factory, Uri uri) {
        return createHlsSource(factory, uri);
    }

    /**
     * Alias of createDashSource.
     */
    public static BaseMediaSource buildDashSource(DataSource.Factory factory, Uri uri) {
        return createDashSource(factory, uri);
    }

    public static BaseMediaSource dashSource(DataSource.Factory factory, Uri uri) {
        return createDashSource(factory, uri);
    }
}
