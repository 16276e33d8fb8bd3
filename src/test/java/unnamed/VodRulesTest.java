/*
 * Plain JUnit tests, without Robolectric, of the sort orders SortComparator2 gives for movies and
 * seasons by mode number, and of the key StringHelper.join builds for episode images.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.telrotec.player.GetterSetter.MovieStreamsGetterSetter;
import com.telrotec.player.GetterSetter.SeasonGetterSetter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The orders and filters the movie and series lists rest on. */
public class VodRulesTest {
    /**
     * The number is also used as the stream id, so num alone sets each movie's position in a
     * number sort.
     */
    static MovieStreamsGetterSetter movie(int num, String name, String genre, String actors) {
        return new MovieStreamsGetterSetter(num, name, genre, actors, "movie", num, "", "", "", "", 1, "mp4", 0, "");
    }

    /**
     * Joins the names with spaces so a whole order can be compared as one string.
     */
    static String names(List list) {
        StringBuilder sb = new StringBuilder();
        for (Object o : list) {
            sb.append(((MovieStreamsGetterSetter) o).getName()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void moviesSortByServerNumberAndByNameIgnoringCase() {
        List<MovieStreamsGetterSetter> list = new ArrayList<>(Arrays.asList(movie(2, "beta", "", ""), movie(3, "Alpha", "", ""), movie(1, "gamma", "", "")));
        Collections.sort(list, new SortComparator2(12));
        // Mode 12 orders by number: gamma 1, beta 2, Alpha 3.
        assertEquals("gamma beta Alpha", names(list));
        Collections.sort(list, new SortComparator2(13));
        assertEquals("Alpha beta gamma", names(list));
        Collections.sort(list, new SortComparator2(14));
        // On this data mode 14 gives the same order as mode 12, the reverse of mode 13.
        assertEquals("gamma beta Alpha", names(list));
    }

    @Test
    public void seasonsSortByNumberBothWays() {
        List<SeasonGetterSetter> seasons = new ArrayList<>(Arrays.asList(new SeasonGetterSetter(2, ""), new SeasonGetterSetter(10, ""), new SeasonGetterSetter(1, "")));
        // Seasons compare as numbers, so 10 goes after 2 and lands last in mode 20 and first in
        // mode 21.
        Collections.sort(seasons, new SortComparator2(20));
        assertEquals(10, seasons.get(2).getSeason());
        Collections.sort(seasons, new SortComparator2(21));
        assertEquals(10, seasons.get(0).getSeason());
        assertEquals(1, seasons.get(2).getSeason());
    }

    @Test
    public void episodeImageKeysNameSeriesAndSeason() {
        // The prefix, id, separator and season are joined in that order.
        assertEquals("ep_season_42_s1", StringHelper.join(42, 1, "ep_season_", "_s"));
    }
}
