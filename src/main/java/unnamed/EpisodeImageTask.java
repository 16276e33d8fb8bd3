/*
 * Searches the movie database's TV catalogue for the title and takes the first result's id. It
 * then fetches that show's season and stores a still address in the cache for each episode that
 * has one, keyed by series id, season and episode number. A failure in either request is
 * swallowed. Afterwards the requested episode always has a cache entry, the season is marked
 * finished and the callback runs, so callers can tell a missing image from one still being looked
 * up.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Looks a series up on TMDB by its cleaned title and stores the stills of one season's episodes
 * in the image cache; the asked episode gets "__NONE__" when none is found. Then the card is
 * rebound.
 */
public final class EpisodeImageTask implements Runnable {
    public static final String API = "https://api.themoviedb.org/3";
    public static final String IMAGES = "https://image.tmdb.org/t/p/w300";
    public final ImageCache cache;
    public final int seriesId;
    public final String episodeKey;
    public final String apiKey;
    public final String title;
    public final int season;
    public final ItemCallback callback;
    public final String seasonKey;

    public EpisodeImageTask(ImageCache cache, int seriesId, String episodeKey, String apiKey, String title, int season, ItemCallback callback, String seasonKey) {
        this.cache = cache;
        this.seriesId = seriesId;
        this.episodeKey = episodeKey;
        this.apiKey = apiKey;
        this.title = title;
        this.season = season;
        this.callback = callback;
        this.seasonKey = seasonKey;
    }

    /** The service's address, or the server that the system property "artwork.url" gives (its /3 and /t/p/w300 paths). */
    static String address(String service, String path) {
        // Without the property the given service address is used; with it, the path is appended to
        // the property's base, for example the base plus /3 for the API.
        String base = System.getProperty("artwork.url");
        return base == null ? service : base + path;
    }

    private static JSONObject get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        // The \A delimiter makes next() return the whole body as one token; an empty body parses
        // as an empty object.
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return new JSONObject(scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "{}");
        } finally {
            // An HTTP error status makes getInputStream throw, and run catches it.
            connection.disconnect();
        }
    }

    @Override
    public final void run() {
        try {
            String api = address(API, "/3");
            JSONArray results = get(api + "/search/tv?api_key=" + apiKey + "&query=" + URLEncoder.encode(title, "UTF-8")).optJSONArray("results");
            if (results != null && results.length() > 0) {
                // Only the first search hit is used, so the title alone decides which show's
                // stills are stored.
                int tvId = results.getJSONObject(0).getInt("id");
                JSONArray episodes = get(api + "/tv/" + tvId + "/season/" + season + "?api_key=" + apiKey).optJSONArray("episodes");
                // A missing episodes array ends the loop at once.
                for (int i = 0; episodes != null && i < episodes.length(); i++) {
                    JSONObject episode = episodes.getJSONObject(i);
                    String still = episode.optString("still_path");
                    // optString gives an empty string for a missing field and the text null for a
                    // JSON null, so both are skipped.
                    if (!still.isEmpty() && !still.equals("null")) {
                        // For series 12, season 2 and episode 5 the key is ep_12_s2_e5; episodeKey
                        // must have this shape to be matched.
                        cache.urls.put("ep_" + seriesId + "_s" + season + "_e" + episode.optInt("episode_number"), address(IMAGES, "/t/p/w300") + still);
                    }
                }
            }
        } catch (Exception ignored) {
            // No lookup: the episode is marked below.
        }
        // The marker stops the asked episode from looking pending when no still was found or a
        // request failed.
        if (!cache.urls.containsKey(episodeKey)) {
            cache.urls.put(episodeKey, "__NONE__");
        }
        // The season is marked finished before the callback, so the rebinding it triggers already
        // sees that.
        cache.finishSeason(seasonKey);
        callback.run();
    }
}
