package com.telrotec.player.GetterSetter;

import java.io.Serializable;

/** A genre or actor filter row with its number of titles. */
public class FilterItem implements Serializable {
    public String name;
    public String count;

    public FilterItem(String name, String count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }
}
