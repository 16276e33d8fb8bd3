/*
 * Adds an episode number and a duration string to EpisodeGetterSetter. The first ten constructor
 * arguments pass to the parent unchanged and in the same order, and the two extra values are read
 * only through getters.
 */
package com.telrotec.player.GetterSetter;

/** An episode of the season list (get_series_info): the stored episode plus its number and duration. */
public class EpisodeGetterSetter2 extends EpisodeGetterSetter {
    private int episodeNum;
    private String duration;

    public EpisodeGetterSetter2(String ID, int EpisodeID, String title, String kinopoisk_url, String tmdb_id, String cover_big,
                                String movie_image, int season, String seriesID, String container_extension, int episodeNum, String duration) {
        super(ID, EpisodeID, title, kinopoisk_url, tmdb_id, cover_big, movie_image, season, seriesID, container_extension);
        this.episodeNum = episodeNum;
        this.duration = duration;
    }

    public int getEpisodeNum() {
        return episodeNum;
    }

    public String getDuration() {
        return duration;
    }
}
