/*
 * Static pass-through methods. Each one hands its arguments unchanged to a single AppUtils2
 * method, or to Crypto.decode, and returns that method's result. The four lookup methods at the
 * end also wrap the result in DisplayItem.of before returning it. The class keeps no state of its
 * own. Going by the comments below, init empties the folder that normalizeUri writes converted
 * copies to, so a Uri from normalizeUri should not be used after a later init.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.telrotec.player.GetterSetter.FilterItem;
import com.telrotec.player.GetterSetter.LiveCategoryGetterSetter;
import com.telrotec.player.GetterSetter.LiveStreamGetterSetter;
import com.telrotec.player.GetterSetter.MovieCategoryGetterSetter;
import com.telrotec.player.GetterSetter.MovieStreamsGetterSetter;
import com.telrotec.player.GetterSetter.SeriesCategoryGetterSetter;
import com.telrotec.player.GetterSetter.SeriesStreamsGetterSetter;

import java.util.ArrayList;
import java.util.List;

/**
 * The names the screens use for helpers that AppUtils2 holds (category counts, filters, latest
 * lists, local subtitle lookup) and for Crypto.decode.
 */
public class MovieUtils {
    /**
     * No checks happen here, so null or bad input is handled, or not, by Crypto.decode.
     */
    public static String decode(String value) {
        return Crypto.decode(value);
    }

    /**
     * The three save methods differ only in their list types. Each passes the editor and username
     * through to the AppUtils2 category counter for that content type.
     */
    public static void saveLiveData(SharedPreferences.Editor editor, String username, List<LiveCategoryGetterSetter> categories, List<LiveStreamGetterSetter> streams) {
        AppUtils2.saveLiveCategoryCounts(editor, username, categories, streams);
    }

    public static void saveMovieData(SharedPreferences.Editor editor, String username, List<MovieCategoryGetterSetter> categories, List<MovieStreamsGetterSetter> streams) {
        AppUtils2.saveMovieCategoryCounts(editor, username, categories, streams);
    }

    public static void saveSeriesData(SharedPreferences.Editor editor, String username, List<SeriesCategoryGetterSetter> categories, List<SeriesStreamsGetterSetter> streams) {
        AppUtils2.saveSeriesCategoryCounts(editor, username, categories, streams);
    }

    /**
     * Nothing is sorted or limited in this method. The list goes to AppUtils2.distinctMovieItems,
     * and that result is returned as is.
     */
    public static List<MovieStreamsGetterSetter> getLatestMovies(List<MovieStreamsGetterSetter> movies) {
        return AppUtils2.distinctMovieItems(movies);
    }

    /**
     * Series use the general AppUtils2.distinctItems, while movies use the movie-specific
     * distinctMovieItems.
     */
    public static List<SeriesStreamsGetterSetter> getLatestSeries(List<SeriesStreamsGetterSetter> series) {
        return AppUtils2.distinctItems(series);
    }

    /**
     * Genre and actor filters are both built from the same movie list, each by its own AppUtils2
     * collector.
     */
    public static ArrayList<FilterItem> collectGenreFilters(List<MovieStreamsGetterSetter> movies) {
        return AppUtils2.collectGenreFilters(movies);
    }

    public static ArrayList<FilterItem> collectActorFilters(List<MovieStreamsGetterSetter> movies) {
        return AppUtils2.collectActorFilters(movies);
    }

    /**
     * The subtitle type and the subtitle language are both read from the Uri alone, with no
     * Context.
     */
    public static String getSubtitleMimeType(Uri uri) {
        return AppUtils2.getSubtitleMimeType(uri);
    }

    public static String getSubtitleLanguage(Uri uri) {
        return AppUtils2.getSubtitleLanguage(uri);
    }

    /** Empties the cache folder that converted subtitles are written to. */
    public static void init(Context context) {
        AppUtils2.clearCacheFiles(context);
    }

    /** The subtitle as UTF-8 (a converted copy in the cache folder when it is in another charset). */
    public static Uri normalizeUri(Context context, Uri uri) {
        return AppUtils2.resolveUtf8Subtitle(context, uri);
    }

    /**
     * The activity goes along as the context for the tree lookup. The node found is then wrapped
     * by DisplayItem.of.
     */
    public static DisplayItem findInTree(AppCompatActivity activity, Uri treeUri, Uri mediaUri) {
        return DisplayItem.of(AppUtils2.findDocumentNode(activity, treeUri, mediaUri));
    }

    /**
     * The child that AppUtils2.findChildByMatcher finds for the document within the tree is
     * wrapped by DisplayItem.of.
     */
    public static DisplayItem findDocument(DocumentSource tree, DocumentSource document) {
        return DisplayItem.of(AppUtils2.findChildByMatcher(tree, document));
    }

    /**
     * The video and folder items go unchanged to resolveSubtitleFile.
     */
    public static DisplayItem findSubtitle(DisplayItem video, DisplayItem folder) {
        return DisplayItem.of(AppUtils2.resolveSubtitleFile(video, folder));
    }

    /**
     * The lookup used here is AppUtils2.findNextVideoTrack with the current item and its folder.
     */
    public static DisplayItem findSiblingDocument(DisplayItem current, DisplayItem folder) {
        return DisplayItem.of(AppUtils2.findNextVideoTrack(current, folder));
    }
}
