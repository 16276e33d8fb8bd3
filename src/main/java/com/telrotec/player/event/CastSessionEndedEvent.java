package com.telrotec.player.event;

/**
 * Event that carries the session's remaining time; the no-argument constructor leaves it at 0.
 */
public class CastSessionEndedEvent {

    private long sessionRemainingTime;

    public CastSessionEndedEvent() {

    }

    public CastSessionEndedEvent(long sessionRemainingTime) {

        this.sessionRemainingTime = sessionRemainingTime;
    }

    public long getSessionRemainingTime() {

        return sessionRemainingTime;
    }

    public void setSessionRemainingTime(long sessionRemainingTime) {

        this.sessionRemainingTime = sessionRemainingTime;
    }

}
