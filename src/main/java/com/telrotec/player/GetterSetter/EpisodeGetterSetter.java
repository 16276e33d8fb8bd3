/*
 * An episode record with ten private fields, all set by the constructor, each with a getter and
 * none with a setter. ID and seriesID are Strings while EpisodeID and season are ints, so
 * comparing identifiers across these fields needs a conversion. EpisodeGetterSetter2 adds
 * list-specific details on top.
 */
package com.telrotec.player.GetterSetter;

/** A series episode as played by PlayerActivity and stored in Episode_Table (kinopoisk_url holds the username). */
public class EpisodeGetterSetter {
    private String ID;
    private int EpisodeID;
    private String title;
    private String kinopoisk_url;
    private String tmdb_id;
    private String cover_big;
    private String movie_image;
    private int season;
    private String seriesID;
    private String container_extension;

    /**
     * Arguments are positional and several neighbouring ones are Strings, such as title,
     * kinopoisk_url, tmdb_id, cover_big and movie_image. A swapped pair compiles without error, so
     * keep call sites in this exact order.
     */
    public EpisodeGetterSetter(String ID, int EpisodeID, String title, String kinopoisk_url, String tmdb_id, String cover_big,
                               String movie_image, int season, String seriesID, String container_extension) {
        this.ID = ID;
        this.EpisodeID = EpisodeID;
        this.title = title;
        this.kinopoisk_url = kinopoisk_url;
        this.tmdb_id = tmdb_id;
        this.cover_big = cover_big;
        this.movie_image = movie_image;
        this.season = season;
        this.seriesID = seriesID;
        this.container_extension = container_extension;
    }

    public String getID() {
        return ID;
    }

    public int getEpisodeID() {
        return EpisodeID;
    }

    public String getTitle() {
        return title;
    }

    public String getKinopoisk_url() {
        return kinopoisk_url;
    }

    public String getTmdb_id() {
        return tmdb_id;
    }

    public String getCover_big() {
        return cover_big;
    }

    public String getMovie_image() {
        return movie_image;
    }

    public int getSeason() {
        return season;
    }

    public String getSeriesID() {
        return seriesID;
    }

    public String getContainer_extension() {
        return container_extension;
    }
}
