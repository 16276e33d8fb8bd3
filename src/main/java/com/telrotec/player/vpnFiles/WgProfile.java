/*
 * A WireGuard row of the profile tables: it adds the wg-quick config text and the endpoint to the
 * shared profile fields, and takes the tunnel host from the endpoint.
 */
package com.telrotec.player.vpnFiles;

/** A WireGuard profile: its wg-quick configuration text and endpoint. */
public class WgProfile extends VpnProfile {
    private static final long serialVersionUID = -1536585464991131386L;

    public final String config;
    public final String endpoint;

    public WgProfile(int id, String profileName, String config, String source, String country, String logo, String endpoint, boolean connected, long created) {
        super(id, profileName, source, country, logo, connected, created);
        this.config = config;
        this.endpoint = endpoint;
    }

    public String getConfig() {
        return config;
    }

    public String getEndpoint() {
        return endpoint;
    }

    /** The endpoint without its port. */
    @Override
    public String getServerHost() {
        // The last colon is the port separator, so "[2001:db8::1]:51820" gives "2001:db8::1" once
        // the brackets go, and "vpn.example.org:51820" gives "vpn.example.org"; an endpoint with
        // no colon is returned whole.
        int colon = endpoint.lastIndexOf(':');
        return colon < 0 ? endpoint : endpoint.substring(0, colon).replace("[", "").replace("]", "");
    }
}
