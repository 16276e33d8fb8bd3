package com.telrotec.player.vpnFiles;

import java.io.Serializable;

/** What every VPN/proxy profile has: its name, where it came from ("remote" = remote config), country, logo, and whether it is the connected one. */
public class VpnProfile implements Serializable {
    // Each profile class keeps the serial version it first had, so saved tables still read after a class changes.
    private static final long serialVersionUID = 3980304632801388558L;

    public int id;
    public final String profileName;
    public final String source;
    public final String country;
    public final String logo;
    public boolean connected;
    public final long created;

    public VpnProfile(int id, String profileName, String source, String country, String logo, boolean connected, long created) {
        this.id = id;
        this.profileName = profileName;
        this.source = source;
        this.country = country;
        this.logo = logo;
        this.connected = connected;
        this.created = created;
    }

    public int getId() {
        return id;
    }

    public String getProfileName() {
        return profileName;
    }

    public String getSource() {
        return source;
    }

    public String getCountry() {
        return country;
    }

    public String getLogo() {
        return logo;
    }

    public boolean isConnected() {
        return connected;
    }

    /** The host the tunnel goes to; the kinds override it. */
    public String getServerHost() {
        return "";
    }

    @Override
    public String toString() {
        return country.isEmpty() ? profileName : profileName + " (" + country + ")";
    }
}
