package com.telrotec.player.vpnFiles;

/** An OpenVPN profile: its .ovpn configuration text and optional login. */
public class ServerFile extends VpnProfile {

    public final String username;
    public final String password;
    public final String config;

    public ServerFile(int id, String profileName, String username, String password, String config, boolean remote, String country, String logo) {
        super(id, profileName, remote ? "remote" : "local", country, logo, false, System.currentTimeMillis());
        this.username = username;
        this.password = password;
        this.config = config;
    }

    public String getConfig() {
        return config;
    }
}
