/*
 * A Serializable programme record whose five public fields are set in the constructor. start and
 * stop stay strings and are not parsed here. AllData groups records by getChannelId, so channelId
 * is what ties a programme to its channel.
 */
package com.telrotec.player.GetterSetter;

import java.io.Serializable;

/** One EPG programme from xmltv.php; start/stop are yyyyMMddHHmmss Z. */
public class LiveEpg implements Serializable {
    public String title;
    public String desc;
    public String start;
    public String stop;
    public String channelId;

    public LiveEpg(String title, String desc, String start, String stop, String channelId) {
        this.title = title;
        this.desc = desc;
        this.start = start;
        this.stop = stop;
        this.channelId = channelId;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getStart() {
        return start;
    }

    public String getStop() {
        return stop;
    }

    public String getChannelId() {
        return channelId;
    }
}
