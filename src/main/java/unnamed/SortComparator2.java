/*
 * Compares movies, seasons or series according to a kind code fixed at construction. Each case
 * casts both arguments to the type its code belongs to, so one instance may only sort lists of
 * that type.
 */
package unnamed;

import com.telrotec.player.GetterSetter.MovieStreamsGetterSetter;
import com.telrotec.player.GetterSetter.SeasonGetterSetter;
import com.telrotec.player.GetterSetter.SeriesStreamsGetterSetter;

import java.util.Comparator;

/**
 * kind picks the order: movies 12 Normal (server number), 13 A-Z, 14 Z-A; seasons 20 by number,
 * 21 by number descending; series 25 A-Z, 26 Normal, 27 Z-A. Names compare ignoring case.
 */
public final class SortComparator2 implements Comparator {
    public final int kind;

    public SortComparator2(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a1, Object a2) {
        switch (kind) {
            case 12:
                // Integer.compare gives the sign without subtracting, so large numbers cannot
                // overflow.
                return Integer.compare(((MovieStreamsGetterSetter) a1).getNum(), ((MovieStreamsGetterSetter) a2).getNum());
            case 13:
                return ((MovieStreamsGetterSetter) a1).getName().compareToIgnoreCase(((MovieStreamsGetterSetter) a2).getName());
            case 14:
                return ((MovieStreamsGetterSetter) a2).getName().compareToIgnoreCase(((MovieStreamsGetterSetter) a1).getName());
            // Seasons 3 and 1 give a positive result here, putting season 1 first; kind 21 swaps
            // the arguments, which puts 3 first.
            case 20:
                return Integer.compare(((SeasonGetterSetter) a1).getSeason(), ((SeasonGetterSetter) a2).getSeason());
            case 21:
                return Integer.compare(((SeasonGetterSetter) a2).getSeason(), ((SeasonGetterSetter) a1).getSeason());
            case 25:
                return ((SeriesStreamsGetterSetter) a1).getName().compareToIgnoreCase(((SeriesStreamsGetterSetter) a2).getName());
            case 26:
                return Integer.compare(((SeriesStreamsGetterSetter) a1).getNum(), ((SeriesStreamsGetterSetter) a2).getNum());
            // Kind 27 and every unlisted code land here, so an unknown code sorts series Z-A and
            // throws ClassCastException for movies or seasons.
            default:
                return ((SeriesStreamsGetterSetter) a2).getName().compareToIgnoreCase(((SeriesStreamsGetterSetter) a1).getName());
        }
    }
}
