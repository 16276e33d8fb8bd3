package com.telrotec.player.GetterSetter;

/**
 * One entry of an EPG channel list, sorted by its display text.
 */
public class EpgChannelItem {
    public String displayText;

    public EpgChannelItem(String displayText) {
        this.displayText = displayText;
    }

    public String getDisplayText() {
        return displayText;
    }
}
