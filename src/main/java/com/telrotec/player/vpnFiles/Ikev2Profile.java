/*
 * Adds the IKEv2 connection fields to the common profile data; all of them are final and set once
 * by the constructor.
 */
package com.telrotec.player.vpnFiles;

/** An IKEv2 profile: server, remote id and login. */
public class Ikev2Profile extends VpnProfile {
    /**
     * Declared explicitly so Java serialization does not derive it from the class shape; changing
     * it makes profiles serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1820655856539901711L;

    public final String server;
    public final String remoteId;
    public final String username;
    public final String password;

    public Ikev2Profile(int id, String profileName, String server, String remoteId, String username, String password,
                        String source, String country, String logo, boolean connected, long created) {
        super(id, profileName, source, country, logo, connected, created);
        this.server = server;
        this.remoteId = remoteId;
        this.username = username;
        this.password = password;
    }

    public String getServer() {
        return server;
    }

    @Override
    public String getServerHost() {
        // Returns the server field unchanged.
        return server;
    }
}
