package com.telrotec.player.GetterSetter;

import java.io.Serializable;

/** A feedback reason; value "other" asks for free text. */
public class FeedbackReason implements Serializable {
    public String value;
    public String title;

    public FeedbackReason(String value, String title) {
        this.value = value;
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }
}
