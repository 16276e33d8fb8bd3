package unnamed;

/** Observer of a changing value. */
public interface DataObserver {
    void onChanged(Object value);
}
