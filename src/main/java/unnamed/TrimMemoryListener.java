package unnamed;

/** androidx.core: told when the system asks the app to trim memory. */
public interface TrimMemoryListener {
    void onTrimMemory(int level);
}
