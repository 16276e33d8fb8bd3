package unnamed;

/**
 * Fetch2's result callback (its Func): Fetch hands the result of a query or action to it on the
 * main thread.
 */
public interface FetchHost {
    void onDownloadsChecked(Object result);
}
