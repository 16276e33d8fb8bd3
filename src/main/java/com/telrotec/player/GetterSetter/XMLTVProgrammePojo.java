/*
 * Maps one programme element for the simple-xml reader: times and channel come from attributes,
 * title and description from child elements, and each is left null when absent.
 */
package com.telrotec.player.GetterSetter;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import java.io.Serializable;

/**
 * One XMLTV &lt;programme&gt;: start/stop ("yyyyMMddHHmmss Z") and channel attributes, title and
 * description elements.
 */
@Root(name = "programme", strict = false)
public class XMLTVProgrammePojo implements Serializable {
    /**
     * Kept as raw text, so parsing the time and its offset is left to the caller.
     */
    @Attribute(name = "start", required = false)
    public String start;

    @Attribute(name = "stop", required = false)
    public String stop;

    @Attribute(name = "channel", required = false)
    public String channel;

    @Element(name = "title", required = false)
    public String title;

    @Element(name = "desc", required = false)
    public String desc;
}
