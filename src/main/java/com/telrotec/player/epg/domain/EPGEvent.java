package com.telrotec.player.epg.domain;

/** A programme cell of the TV-guide grid (EPGData): title and times in milliseconds. */
public class EPGEvent {
    private final EPGChannel channel;
    private final String title;
    private final long start;
    private final long end;

    public EPGEvent(EPGChannel channel, String title, long start, long end) {
        this.channel = channel;
        this.title = title;
        this.start = start;
        this.end = end;
    }

    public EPGChannel getChannel() {
        return channel;
    }

    public String getTitle() {
        return title;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    /** On air now. */
    public boolean isCurrent() {
        long now = System.currentTimeMillis();
        return start <= now && now < end;
    }
}
