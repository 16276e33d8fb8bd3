/*
 * Holds an OpenVPN profile built from its config text; the constructor fills the common profile
 * fields itself.
 */
package com.telrotec.player.vpnFiles;

/** An OpenVPN profile: its .ovpn configuration text and optional login. */
public class ServerFile extends VpnProfile {
    private static final long serialVersionUID = 1706195807630547022L;

    public final String username;
    public final String password;
    public final String config;

    public ServerFile(int id, String profileName, String username, String password, String config, boolean remote, String country, String logo) {
        // The source becomes "remote" or "local" from the flag, connected starts false, and the
        // creation time is the current time.
        super(id, profileName, remote ? "remote" : "local", country, logo, false, System.currentTimeMillis());
        this.username = username;
        this.password = password;
        this.config = config;
    }

    public String getConfig() {
        return config;
    }

    /** The host of the config's first "remote host port" line. */
    @Override
    public String getServerHost() {
        // Example: the lines "client" and " remote gw 443" give "gw". trim removes stray spaces or
        // a trailing \r, and "" is returned when no line matches.
        for (String line : config.split("\n")) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length > 1 && parts[0].equals("remote")) {
                return parts[1];
            }
        }
        return "";
    }
}
