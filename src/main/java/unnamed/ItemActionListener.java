package unnamed;

/** The three row buttons of a list, each given the row's item id. */
public interface ItemActionListener {
    void onFirstAction(int id);

    void onSecondAction(int id);

    void onThirdAction(int id);
}
