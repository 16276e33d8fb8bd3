package unnamed;

/** Play-services ConnectionResult: a status code, 0 = success. */
public class ConnectionResult {
    public final int code;

    public ConnectionResult(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
