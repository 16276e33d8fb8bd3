/*
 * Robolectric tests that store favourites, recent items, movies, series and episodes through
 * DatabaseHelper and read them back per user. Some reads use the helper's own queries and some use
 * raw SQL on its writable database. The raw queries pin which column holds the owner in each
 * table, so renaming such a column breaks them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import com.telrotec.player.GetterSetter.EpisodeGetterSetter;
import com.telrotec.player.GetterSetter.LiveStreamGetterSetter;
import com.telrotec.player.GetterSetter.MovieStreamsGetterSetter;
import com.telrotec.player.GetterSetter.SeriesStreamsGetterSetter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    /**
     * The id is used as both stream id and number; the last argument is the owner, null where the
     * owner is passed to the call instead.
     */
    private static LiveStreamGetterSetter channel(int id, String name, String owner) {
        return new LiveStreamGetterSetter(id, name, "live", id, "", "", 1, "0", 0, "", "0", owner);
    }

    /**
     * Returns the row count of a raw query; try-with-resources closes the cursor.
     */
    private int count(String sql, String... args) {
        try (Cursor c = db.getWritableDatabase().rawQuery(sql, args)) {
            return c.getCount();
        }
    }

    @Test
    public void liveFavouritesAndRecentsBelongToOneUser() {
        db.addLiveFavourite(channel(7, "News", null), "ann");
        assertEquals(1, db.getFavourites("ann").size());
        // Another user sees none of the first user's favourites.
        assertEquals(0, db.getFavourites("bob").size());
        assertEquals(1, db.countFavourites("ann"));
        db.removeLiveFavourite(7, "ann");
        assertEquals(0, db.countFavourites("ann"));

        // Recents carry their owner in the stream's last field and come back oldest first.
        db.addRecent(channel(1, "First", "ann"));
        db.addLive(channel(2, "Second", "ann"));
        assertTrue(db.containsRecent("First", "ann"));
        assertFalse(db.isLiveStored("First", "bob"));
        assertEquals("Second", db.getRecentlyWatched("ann").get(1).getName());
        // The count of 2 shows that addRecent and addLive both write to the same per-user recent
        // list.
        assertEquals(2, db.countRecent("ann"));
    }

    @Test
    public void storedRowsAreFoundByTheAppsOwnQueries() {
        // The stream id is 42 and the last argument is the owner; the raw delete below uses that
        // id.
        MovieStreamsGetterSetter movie = new MovieStreamsGetterSetter(1, "Film", "Drama", "A", "movie", 42, "", "7", "3.5", "0", 3, "mkv", 0, "ann");
        db.addFavourite(movie, "ann");
        db.addMovie(movie);
        // A movie favourite keeps its owner in direct_source.
        assertEquals(1, count("SELECT * FROM movie_favorites WHERE direct_source = ?", "ann"));
        assertTrue(db.getFavouriteMovies("ann").get(0).isFave());
        assertTrue(db.isMovieStored("Film", "ann"));
        // Deleting by stream id 42 removes the row addMovie wrote, which the count below confirms
        // through the owner column.
        db.getWritableDatabase().execSQL("DELETE  FROM movie_recent_watch Where stream_id=42");
        assertEquals(0, count("SELECT * FROM movie_recent_watch WHERE direct_source = ?", "ann"));

        // Series favourites are owned through "director", episodes through "kinopoisk_url".
        db.addFavouriteSeries(new SeriesStreamsGetterSetter(1, "Show", 9, "", "", "", "Someone", "", "", "", "", "", "", "", "", 2), "ann");
        assertEquals(1, count("SELECT * FROM series_favorites WHERE director = ?", "ann"));
        db.removeFavouriteSeries(9, "ann");
        assertEquals(0, db.getFavouriteSeries("ann").size());
        db.addEpisode(new EpisodeGetterSetter("5", 5, "Pilot", "ann", "", "", "", 1, "9", "mp4"));
        assertEquals(1, count("SELECT * FROM Episode_Table WHERE title=? AND kinopoisk_url=?", "Pilot", "ann"));
    }
}
