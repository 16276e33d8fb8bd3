// Stand-in for the WireGuard tunnel library (not served): a host and port, resolved to an address on request.
package com.wireguard.config;

import java.net.InetAddress;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.Optional;

public final class InetEndpoint {
    private final String host;
    private final int port;
    private final boolean isResolved;

    private InetEndpoint(String host, boolean isResolved, int port) {
        this.host = host;
        this.isResolved = isResolved;
        this.port = port;
    }

    /** Parses "host:port" or "[v6]:port". */
    public static InetEndpoint parse(String endpoint) {
        URI uri = URI.create("wg://" + endpoint);
        if (uri.getPort() < 0 || uri.getPort() > 65535) throw new IllegalArgumentException("Missing/invalid port number");
        String host = uri.getHost();
        if (host == null) throw new IllegalArgumentException("Invalid host");
        if (host.startsWith("[") && host.endsWith("]")) host = host.substring(1, host.length() - 1);
        return new InetEndpoint(host, false, uri.getPort());
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    /** The endpoint with its host looked up to an address, or empty when the lookup fails. */
    public Optional<InetEndpoint> getResolved() {
        if (isResolved) return Optional.of(this);
        try {
            InetAddress address = InetAddress.getByName(host);
            return Optional.of(new InetEndpoint(address.getHostAddress(), true, port));
        } catch (UnknownHostException e) {
            return Optional.empty();
        }
    }

    @Override
    public String toString() {
        boolean isBareIpv6 = host.indexOf(':') >= 0;
        return (isBareIpv6 ? '[' + host + ']' : host) + ':' + port;
    }
}
