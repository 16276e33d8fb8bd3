package unnamed;

/**
 * Re-runs its action whenever the network comes or goes (NetworkStateCallback kind 2).
 */
public final class ConnectivityRetrier {
    public final Runnable action;

    public ConnectivityRetrier(Runnable action) {
        this.action = action;
    }

    public static void retry(ConnectivityRetrier retrier) {
        retrier.action.run();
    }
}
