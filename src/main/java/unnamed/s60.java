package unnamed;

/** Marker role of CryptoProxyHandler (key manager). */
public interface s60 {
}
