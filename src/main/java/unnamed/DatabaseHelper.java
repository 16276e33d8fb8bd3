/*
 * Opens player.db at version 1 and creates seven tables the first time. Favourite and recently
 * watched rows for live channels, movies and series are inserted, read and deleted per user. Rows
 * are filtered by an owner column bound as a query parameter and read back in rowid order. Several
 * public methods are aliases that simply delegate to another method. Every call opens the readable
 * or writable database through the SQLiteOpenHelper.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telrotec.player.GetterSetter.AppInfo;
import com.telrotec.player.GetterSetter.EpisodeGetterSetter;
import com.telrotec.player.GetterSetter.LiveStreamGetterSetter;
import com.telrotec.player.GetterSetter.MovieStreamsGetterSetter;
import com.telrotec.player.GetterSetter.SeriesStreamsGetterSetter;

import java.util.ArrayList;

/**
 * The app's SQLite store: favourites and recently watched per user, and the external players.
 * The owner of a row is kept in a column of the item itself, as the app's own queries expect:
 * direct_source for live and movie rows, director for series, kinopoisk_url for episodes.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * The database file name; the 1 passed to super is the schema version.
     */
    public static final String DATABASE_NAME = "player.db";
    /**
     * The favourites and recent tables share one column list, so both have the same shape.
     * direct_source is last.
     */
    private static final String LIVE_COLUMNS = "num INTEGER, name TEXT, stream_type TEXT, stream_id INTEGER, stream_icon TEXT, added TEXT, category_id INTEGER, tv_archive TEXT, custom_sid INTEGER, epg_channel_id TEXT, tv_archive_duration TEXT, direct_source TEXT";
    private static final String MOVIE_COLUMNS = "num INTEGER, name TEXT, genre TEXT, actors TEXT, stream_type TEXT, stream_id INTEGER, stream_icon TEXT, rating TEXT, rating_5based TEXT, added TEXT, category_id INTEGER, container_extension TEXT, custom_sid INTEGER, direct_source TEXT";
    /**
     * cast is quoted because CAST is an SQL keyword.
     */
    private static final String SERIES_COLUMNS = "num INTEGER, name TEXT, series_id INTEGER, cover TEXT, plot TEXT, \"cast\" TEXT, director TEXT, genre TEXT, releaseDate TEXT, last_modified TEXT, rating TEXT, rating_5based TEXT, backdrop_path TEXT, youtube_trailer TEXT, episode_run_time TEXT, category_id INTEGER";

    public final Context context;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the database file does not exist yet, so tables added here later
        // would not appear in an existing file.
        db.execSQL("CREATE TABLE live_favorites(" + LIVE_COLUMNS + ")");
        db.execSQL("CREATE TABLE live_recent_watch(" + LIVE_COLUMNS + ")");
        db.execSQL("CREATE TABLE movie_favorites(" + MOVIE_COLUMNS + ")");
        db.execSQL("CREATE TABLE movie_recent_watch(" + MOVIE_COLUMNS + ")");
        db.execSQL("CREATE TABLE series_favorites(" + SERIES_COLUMNS + ")");
        // Episode rows have no owner set by this class; addEpisode stores the episode's own
        // values.
        db.execSQL("CREATE TABLE Episode_Table(ID TEXT, episodeID INTEGER, title TEXT, kinopoisk_url TEXT, tmdb_id TEXT, cover_big TEXT, movie_image TEXT, season INTEGER, seriesID TEXT, container_extension TEXT)");
        db.execSQL("CREATE TABLE ExternalPlayer(appName TEXT, pkgName TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // ---- live channels ----

    private static ContentValues liveValues(LiveStreamGetterSetter s, String owner) {
        // direct_source is set to the owner argument, so the stream's own direct_source value is
        // not stored.
        ContentValues v = new ContentValues();
        v.put("num", s.getNum());
        v.put("name", s.getName());
        v.put("stream_type", s.getStream_type());
        v.put("stream_id", s.getStream_id());
        v.put("stream_icon", s.getStream_icon());
        v.put("added", s.getAdded());
        v.put("category_id", s.getCategory_id());
        v.put("tv_archive", s.getTv_archive());
        v.put("custom_sid", s.getCustom_sid());
        v.put("epg_channel_id", s.getEpg_channel_id());
        v.put("tv_archive_duration", s.getTv_archive_duration());
        v.put("direct_source", owner);
        return v;
    }

    /**
     * The table name is concatenated into the SQL, while the username is bound as a parameter.
     * ORDER BY rowid returns rows in insertion order.
     */
    private ArrayList<LiveStreamGetterSetter> liveRows(String table, String username) {
        ArrayList<LiveStreamGetterSetter> list = new ArrayList<>();
        // The cursor is closed by try-with-resources even if building a row throws.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT num, name, stream_type, stream_id, stream_icon, added, category_id, tv_archive, custom_sid, epg_channel_id, tv_archive_duration, direct_source FROM " + table + " WHERE direct_source = ? ORDER BY rowid", new String[]{username})) {
            while (c.moveToNext()) {
                // Cursor indices 0 to 11 follow the SELECT order; the twelfth value,
                // direct_source, is the username.
                list.add(new LiveStreamGetterSetter(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3), c.getString(4), c.getString(5),
                        c.getInt(6), c.getString(7), c.getInt(8), c.getString(9), c.getString(10), c.getString(11)));
            }
        }
        return list;
    }

    /**
     * Counts rows with Cursor.getCount on the query result.
     */
    private int count(String sql, String... args) {
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            return c.getCount();
        }
    }

    /** Live favourites of the user (series favourites are getFavouriteSeries). */
    public ArrayList<LiveStreamGetterSetter> getFavourites(String username) {
        return liveRows("live_favorites", username);
    }

    public ArrayList<LiveStreamGetterSetter> getFavouriteStreams(String username) {
        return getFavourites(username);
    }

    /**
     * No duplicate check: adding the same stream twice stores two rows.
     */
    public void addLiveFavourite(LiveStreamGetterSetter stream, String username) {
        getWritableDatabase().insert("live_favorites", null, liveValues(stream, username));
    }

    public void removeLiveFavourite(int streamId, String username) {
        // Deletes every row with this stream_id for this user; other users' rows stay.
        getWritableDatabase().delete("live_favorites", "stream_id = ? AND direct_source = ?", new String[]{String.valueOf(streamId), username});
    }

    public int countFavourites(String username) {
        return count("SELECT * FROM live_favorites WHERE direct_source = ?", username);
    }

    /** Recently watched live channels, oldest first. */
    public ArrayList<LiveStreamGetterSetter> getRecentlyWatched(String username) {
        return liveRows("live_recent_watch", username);
    }

    public ArrayList<LiveStreamGetterSetter> getRecents(String username) {
        return getRecentlyWatched(username);
    }

    public ArrayList<LiveStreamGetterSetter> getRecentStreams(String username) {
        return getRecentlyWatched(username);
    }

    /**
     * Matches by channel name, not by stream_id.
     */
    public boolean containsRecent(String name, String username) {
        return count("SELECT * FROM live_recent_watch WHERE name = ? AND direct_source = ?", name, username) > 0;
    }

    public boolean isLiveStored(String name, String username) {
        return containsRecent(name, username);
    }

    /** Adds to the recently watched list; the stream's last field holds the username. */
    public void addRecent(LiveStreamGetterSetter stream) {
        // The owner is taken from the stream's own direct_source, so the caller must put the
        // username there first.
        getWritableDatabase().insert("live_recent_watch", null, liveValues(stream, stream.getDirect_source()));
    }

    public void addLive(LiveStreamGetterSetter stream) {
        addRecent(stream);
    }

    /**
     * Removes every recent row with this stream_id for this user.
     */
    public void removeRecent(int streamId, String username) {
        getWritableDatabase().delete("live_recent_watch", "stream_id = ? AND direct_source = ?", new String[]{String.valueOf(streamId), username});
    }

    public int countRecent(String username) {
        return count("SELECT * FROM live_recent_watch WHERE direct_source = ?", username);
    }

    // ---- movies ----

    private static ContentValues movieValues(MovieStreamsGetterSetter m, String owner) {
        ContentValues v = new ContentValues();
        v.put("num", m.getNum());
        v.put("name", m.getName());
        v.put("genre", m.getGenre());
        v.put("actors", m.getActors());
        v.put("stream_type", m.getStream_type());
        v.put("stream_id", m.getStream_id());
        v.put("stream_icon", m.getStream_icon());
        v.put("rating", m.getRating());
        v.put("rating_5based", m.getRating_5based());
        v.put("added", m.getAdded());
        v.put("category_id", m.getCategory_id());
        v.put("container_extension", m.getContainer_extension());
        v.put("custom_sid", m.getCustom_sid());
        v.put("direct_source", owner);
        return v;
    }

    /**
     * Same pattern as liveRows, with the movie columns.
     */
    public ArrayList<MovieStreamsGetterSetter> getFavouriteMovies(String username) {
        ArrayList<MovieStreamsGetterSetter> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT num, name, genre, actors, stream_type, stream_id, stream_icon, rating, rating_5based, added, category_id, container_extension, custom_sid, direct_source FROM movie_favorites WHERE direct_source = ? ORDER BY rowid", new String[]{username})) {
            while (c.moveToNext()) {
                MovieStreamsGetterSetter m = new MovieStreamsGetterSetter(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getInt(5),
                        c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getInt(10), c.getString(11), c.getInt(12), c.getString(13));
                // Every row read from this table is marked as a favourite.
                m.setFave(true);
                list.add(m);
            }
        }
        return list;
    }

    public void addFavourite(MovieStreamsGetterSetter movie, String username) {
        getWritableDatabase().insert("movie_favorites", null, movieValues(movie, username));
    }

    /**
     * Deletes every movie favourite with this stream_id for this user.
     */
    public void removeFavourite(int streamId, String username) {
        getWritableDatabase().delete("movie_favorites", "stream_id = ? AND direct_source = ?", new String[]{String.valueOf(streamId), username});
    }

    /**
     * Checks the recently watched movies table, matching by name.
     */
    public boolean isMovieStored(String name, String username) {
        return count("SELECT * FROM movie_recent_watch WHERE name = ? AND direct_source = ?", name, username) > 0;
    }

    /** Adds to the recently watched movies; the movie's last field holds the username. */
    public void addMovie(MovieStreamsGetterSetter movie) {
        // As in addRecent, the owner comes from the movie's direct_source.
        getWritableDatabase().insert("movie_recent_watch", null, movieValues(movie, movie.getDirect_source()));
    }

    // ---- series ----

    public ArrayList<SeriesStreamsGetterSetter> getFavouriteSeries(String username) {
        // Series rows are filtered by the director column, which holds the username.
        ArrayList<SeriesStreamsGetterSetter> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT num, name, series_id, cover, plot, \"cast\", director, genre, releaseDate, last_modified, rating, rating_5based, backdrop_path, youtube_trailer, episode_run_time, category_id FROM series_favorites WHERE director = ? ORDER BY rowid", new String[]{username})) {
            while (c.moveToNext()) {
                SeriesStreamsGetterSetter s = new SeriesStreamsGetterSetter(c.getInt(0), c.getString(1), c.getInt(2), c.getString(3), c.getString(4), c.getString(5),
                        c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getString(11), c.getString(12), c.getString(13),
                        c.getString(14), c.getInt(15));
                // Every row read here is marked as a favourite.
                s.setFave(true);
                list.add(s);
            }
        }
        return list;
    }

    /**
     * The series' own director value is not stored; that column is given the username instead.
     */
    public void addFavouriteSeries(SeriesStreamsGetterSetter s, String username) {
        ContentValues v = new ContentValues();
        v.put("num", s.getNum());
        v.put("name", s.getName());
        v.put("series_id", s.getSeries_id());
        v.put("cover", s.getCover());
        v.put("plot", s.getPlot());
        // The key keeps its quotes so that the insert names the quoted cast column.
        v.put("\"cast\"", s.getCast());
        v.put("director", username);
        v.put("genre", s.getGenre());
        v.put("releaseDate", s.getReleaseDate());
        v.put("last_modified", s.getLast_modified());
        v.put("rating", s.getRating());
        v.put("rating_5based", s.getRating_5based());
        v.put("backdrop_path", s.getBackdrop_path());
        v.put("youtube_trailer", s.getYoutube_trailer());
        v.put("episode_run_time", s.getEpisode_run_time());
        v.put("category_id", s.getCategory_id());
        getWritableDatabase().insert("series_favorites", null, v);
    }

    /**
     * Deletes by series_id and owner; duplicate rows for the same series go together.
     */
    public void removeFavouriteSeries(int seriesId, String username) {
        getWritableDatabase().delete("series_favorites", "series_id = ? AND director = ?", new String[]{String.valueOf(seriesId), username});
    }

    // ---- episodes ----

    /** Adds to the recently watched episodes; kinopoisk_url holds the username. */
    public void addEpisode(EpisodeGetterSetter e) {
        // kinopoisk_url is copied as-is from the episode, so the caller must set the username
        // there.
        ContentValues v = new ContentValues();
        v.put("ID", e.getID());
        v.put("episodeID", e.getEpisodeID());
        v.put("title", e.getTitle());
        v.put("kinopoisk_url", e.getKinopoisk_url());
        v.put("tmdb_id", e.getTmdb_id());
        v.put("cover_big", e.getCover_big());
        v.put("movie_image", e.getMovie_image());
        v.put("season", e.getSeason());
        v.put("seriesID", e.getSeriesID());
        v.put("container_extension", e.getContainer_extension());
        getWritableDatabase().insert("Episode_Table", null, v);
    }

    // ---- external players ----

    public ArrayList<AppInfo> getPlayerApps() {
        ArrayList<AppInfo> list = new ArrayList<>();
        // The query has no placeholders, so no arguments are passed.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT appName, pkgName FROM ExternalPlayer ORDER BY rowid", null)) {
            while (c.moveToNext()) {
                list.add(new AppInfo(c.getString(0), c.getString(1)));
            }
        }
        return list;
    }

    /**
     * Returns the same list as getPlayerApps.
     */
    public ArrayList<AppInfo> getAllRecords() {
        return getPlayerApps();
    }
}
