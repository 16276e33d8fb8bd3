package unnamed;

/** Shared byte constants (OkHttp Util's empty byte array). */
public final class ByteConstants {
    public static final byte[] bytes = new byte[0];
}
