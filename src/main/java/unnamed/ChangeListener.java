package unnamed;

/** A listener held in CryptoProxyHandler's listener set (type 17). */
public interface ChangeListener {
}
