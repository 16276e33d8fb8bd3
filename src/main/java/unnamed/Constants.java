package unnamed;

/**
 * The app's keys. These are this build's own values (the originals are not in the sources);
 * encodedConfig is the Base64 form of the key the remote-config payloads are encrypted with.
 */
public class Constants {
    public static final String encodedConfig = "U1B3OVJTcmgyVytnbTdxODlZNjl2NlVO";
    public static final String password = "UIiNbJQCIfzdm2uNMaE5JaD8BOmlQMRw";
    public static final String DEFAULT_SEC_KEY = "EOGFaf5t6jIWZAvq6mldLXwR";
    public static final String KEY = "LDPc0YUHzx+3ryOaql9k2Jdu";
    public static final String CIPHER_KEY = KEY;
    public static final String value = KEY;
    public static final String endpoint = "1bsYcMHq9IKINJvp8iDoa80U";
}
