package com.telrotec.player.epg.domain;

/** A programme cell of the TV-guide grid (EPGData). No caller reads any member of it. */
public class EPGEvent {
}
