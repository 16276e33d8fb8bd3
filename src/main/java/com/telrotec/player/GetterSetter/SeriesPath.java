package com.telrotec.player.GetterSetter;

/**
 * A downloaded series file: the name shown (and renamed) and its path on disk.
 */
public class SeriesPath {
    public String name;
    public String path;

    public SeriesPath(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
