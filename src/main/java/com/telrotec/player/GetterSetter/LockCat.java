package com.telrotec.player.GetterSetter;

/** A category in the parental-lock list: its id (the LPTV_PREF key) and whether it is locked. */
public class LockCat {
    private final String catId;
    private boolean locked;

    public LockCat(String catId, boolean locked) {
        this.catId = catId;
        this.locked = locked;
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
