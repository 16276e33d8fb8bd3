package com.telrotec.player.GetterSetter;

/** An external XMLTV guide: its name, the key its XML is stored under, its url and last update. */
public class EpgSource {
    private String name;
    private String key;
    private String url;
    private String lastUpdated;

    public EpgSource(String name, String key, String url, String lastUpdated) {
        this.name = name;
        this.key = key;
        this.url = url;
        this.lastUpdated = lastUpdated;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
