/*
 * Stores one programme entry with all five values as text, set once by the constructor and read
 * through getters.
 */
package com.telrotec.player.GetterSetter;

import java.io.Serializable;

/** A programme of a channel's details list: nowPlaying is "1" for the one on air. */
public class StreamDetailsGetterSetter implements Serializable {
    public String title;
    public String time;
    public String date;
    public String description;
    /**
     * Kept as a string rather than a boolean, so callers compare it with "1" instead of testing it
     * directly.
     */
    public String nowPlaying;

    /**
     * No value is checked or converted; null arguments are stored as null.
     */
    public StreamDetailsGetterSetter(String title, String time, String date, String description, String nowPlaying) {
        this.title = title;
        this.time = time;
        this.date = date;
        this.description = description;
        this.nowPlaying = nowPlaying;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getNowPlaying() {
        return nowPlaying;
    }
}
