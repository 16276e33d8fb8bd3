package com.telrotec.player.GetterSetter;

/** A category in the parental-lock list: its id (the LPTV_PREF key), its name and whether it is locked. */
public class LockCat {
    private final String catId;
    private final String name;
    private boolean locked;

    public LockCat(String catId, String name, boolean locked) {
        this.catId = catId;
        this.name = name;
        this.locked = locked;
    }

    public String getName() {
        return name;
    }

    public String getCatId() {
        return catId;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
