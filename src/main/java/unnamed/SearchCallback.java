package unnamed;

/** Search screen callbacks: the results need refreshing or resetting, or the query changed. */
public interface SearchCallback {
    void refreshSearch();

    void resetSearch();

    void onSearchQueryChanged(String query);
}
