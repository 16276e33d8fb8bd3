/*
 * A Serializable channel record: twelve values come from the constructor, plus a fave flag that
 * only setFave changes. Identifiers such as num, stream_id, category_id and custom_sid are ints.
 * tv_archive, tv_archive_duration and added stay strings as they were received.
 */
package com.telrotec.player.GetterSetter;

import java.io.Serializable;

/** A live channel from get_live_streams (the last field holds the username in stored recents). */
public class LiveStreamGetterSetter implements Serializable {
    public int num;
    public String name;
    public String stream_type;
    public int stream_id;
    public String stream_icon;
    public String added;
    public int category_id;
    public String tv_archive;
    public int custom_sid;
    public String epg_channel_id;
    public String tv_archive_duration;
    public String direct_source;
    /**
     * Not a constructor argument, so a new record starts with fave false until setFave(true). As a
     * non-transient field it is kept when the object is serialized.
     */
    public boolean fave;

    /**
     * Twelve positional arguments with several Strings next to each other, such as stream_type and
     * stream_icon, or epg_channel_id, tv_archive_duration and direct_source. A swapped pair still
     * compiles, so call sites must follow this exact order.
     */
    public LiveStreamGetterSetter(int num, String name, String stream_type, int stream_id, String stream_icon, String added, int category_id, String tv_archive, int custom_sid, String epg_channel_id, String tv_archive_duration, String direct_source) {
        this.num = num;
        this.name = name;
        this.stream_type = stream_type;
        this.stream_id = stream_id;
        this.stream_icon = stream_icon;
        this.added = added;
        this.category_id = category_id;
        this.tv_archive = tv_archive;
        this.custom_sid = custom_sid;
        this.epg_channel_id = epg_channel_id;
        this.tv_archive_duration = tv_archive_duration;
        this.direct_source = direct_source;
    }

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getStream_type() {
        return stream_type;
    }

    public int getStream_id() {
        return stream_id;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public String getAdded() {
        return added;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getTv_archive() {
        return tv_archive;
    }

    public int getCustom_sid() {
        return custom_sid;
    }

    public String getEpg_channel_id() {
        return epg_channel_id;
    }

    public String getTv_archive_duration() {
        return tv_archive_duration;
    }

    public String getDirect_source() {
        return direct_source;
    }

    public boolean isFave() {
        return fave;
    }

    public void setFave(boolean fave) {
        this.fave = fave;
    }
}
