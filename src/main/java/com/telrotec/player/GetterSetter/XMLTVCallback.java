package com.telrotec.player.GetterSetter;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.io.Serializable;
import java.util.List;

/**
 * An XMLTV guide (the &lt;tv&gt; root) as simple-xml reads it: its programmes. Channel entries
 * and other elements are skipped.
 */
@Root(name = "tv", strict = false)
public class XMLTVCallback implements Serializable {
    @ElementList(entry = "programme", inline = true, required = false)
    public List<XMLTVProgrammePojo> programmes;
}
