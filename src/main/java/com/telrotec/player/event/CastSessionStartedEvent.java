package com.telrotec.player.event;

/**
 * Event with no fields; its type alone signals that a cast session started.
 */
public class CastSessionStartedEvent {


    public CastSessionStartedEvent() {

    }
}
