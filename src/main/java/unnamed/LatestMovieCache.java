package unnamed;

import com.telrotec.player.GetterSetter.MovieStreamsGetterSetter;

import java.util.List;

/** The latest-movies list that PlayerActivity plays from (type "latestMovie"). */
public final class LatestMovieCache {
    public static List<MovieStreamsGetterSetter> movies;
}
