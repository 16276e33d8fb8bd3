package unnamed;

/** Activity lifecycle callbacks that ignore every call (androidx.lifecycle's EmptyActivityLifecycleCallbacks). */
public class LifecycleCallbacksBase extends ActivityCallbacksBase {
}
