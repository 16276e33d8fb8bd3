package com.telrotec.player.epg.domain;

import com.telrotec.player.GetterSetter.LiveStreamGetterSetter;

/** A channel row of the TV-guide grid (EPGData): a live stream of the loaded list. */
public class EPGChannel {
    private final LiveStreamGetterSetter stream;

    public EPGChannel(LiveStreamGetterSetter stream) {
        this.stream = stream;
    }

    public LiveStreamGetterSetter getStream() {
        return stream;
    }

    public String getName() {
        return stream.getName();
    }
}
