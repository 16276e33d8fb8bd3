package unnamed;

/**
 * Read before the native decryption so that the crypto set-up has run.
 */
public final class CryptoInit {
    public static final String marker = "crypto-ready";
}
