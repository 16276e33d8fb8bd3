/*
 * Adds the proxy type, host, port and login fields to the common profile data; all of them are
 * final and set once by the constructor.
 */
package com.telrotec.player.vpnFiles;

/** A proxy profile (http or socks): host, port and optional login. */
public class ProxyProfile extends VpnProfile {
    private static final long serialVersionUID = 8422953712438975459L;

    public final String proxyType;
    public final String host;
    /**
     * An int stored as given, with no range check in this class.
     */
    public final int port;
    public final String username;
    /**
     * Kept as given, and the getters return the stored values unchanged, so an absent login
     * arrives as whatever the caller passed.
     */
    public final String password;

    public ProxyProfile(int id, String profileName, String proxyType, String host, int port, String username, String password,
                        String source, String country, String logo, boolean connected, long created) {
        super(id, profileName, source, country, logo, connected, created);
        this.proxyType = proxyType;
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
    }

    public String getProxyType() {
        return proxyType;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
