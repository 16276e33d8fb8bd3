package com.telrotec.player.epg.domain;

/** A channel row of the TV-guide grid (EPGData). No caller reads any member of it. */
public class EPGChannel {
}
