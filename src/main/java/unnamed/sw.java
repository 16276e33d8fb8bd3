package unnamed;

/** Marker role of CryptoProxyHandler (cache of safe keys). */
public interface sw {
}
