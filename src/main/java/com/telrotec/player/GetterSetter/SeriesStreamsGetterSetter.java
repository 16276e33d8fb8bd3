/*
 * Holds one series entry as plain public fields, filled once by the constructor and read through
 * getters; only the favourite flag has a setter. Because the class is Serializable, an instance
 * can be written whole through Java serialization, so every field type here has to stay
 * serializable.
 */
package com.telrotec.player.GetterSetter;

import java.io.Serializable;

/** A series from get_series. */
public class SeriesStreamsGetterSetter implements Serializable {
    /**
     * The fields are public and non-final, so callers can change any of them directly, bypassing
     * the getters.
     */
    public int num;
    public String name;
    public int series_id;
    public String cover;
    public String plot;
    public String cast;
    public String director;
    public String genre;
    public String releaseDate;
    public String last_modified;
    /**
     * Ratings are kept as the text received and are not parsed into numbers, so no conversion or
     * range check happens here.
     */
    public String rating;
    public String rating_5based;
    public String backdrop_path;
    public String youtube_trailer;
    public String episode_run_time;
    public int category_id;
    /**
     * The constructor does not set this, so it starts false and changes only through setFave or
     * direct assignment.
     */
    public boolean fave;

    /**
     * Takes every field except fave, in declaration order, and stores each argument as given, with
     * no null or format check.
     */
    public SeriesStreamsGetterSetter(int num, String name, int series_id, String cover, String plot, String cast, String director, String genre, String releaseDate, String last_modified, String rating, String rating_5based, String backdrop_path, String youtube_trailer, String episode_run_time, int category_id) {
        this.num = num;
        this.name = name;
        this.series_id = series_id;
        this.cover = cover;
        this.plot = plot;
        this.cast = cast;
        this.director = director;
        this.genre = genre;
        this.releaseDate = releaseDate;
        this.last_modified = last_modified;
        this.rating = rating;
        this.rating_5based = rating_5based;
        this.backdrop_path = backdrop_path;
        this.youtube_trailer = youtube_trailer;
        this.episode_run_time = episode_run_time;
        this.category_id = category_id;
    }

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public int getSeries_id() {
        return series_id;
    }

    public String getCover() {
        return cover;
    }

    public String getPlot() {
        return plot;
    }

    public String getCast() {
        return cast;
    }

    public String getDirector() {
        return director;
    }

    public String getGenre() {
        return genre;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getLast_modified() {
        return last_modified;
    }

    public String getRating() {
        return rating;
    }

    public String getRating_5based() {
        return rating_5based;
    }

    public String getBackdrop_path() {
        return backdrop_path;
    }

    public String getYoutube_trailer() {
        return youtube_trailer;
    }

    public String getEpisode_run_time() {
        return episode_run_time;
    }

    public int getCategory_id() {
        return category_id;
    }

    public boolean isFave() {
        return fave;
    }

    /**
     * The only setter; it changes just this instance's field.
     */
    public void setFave(boolean fave) {
        this.fave = fave;
    }
}
