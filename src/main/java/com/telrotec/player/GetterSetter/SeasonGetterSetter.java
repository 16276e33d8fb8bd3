package com.telrotec.player.GetterSetter;

/** A season of a series: its number and the label shown for it. */
public class SeasonGetterSetter {
    private final int season;
    private final String name;

    public SeasonGetterSetter(int season, String name) {
        this.season = season;
        this.name = name;
    }

    public int getSeason() {
        return season;
    }

    public String getName() {
        return name;
    }
}
