package unnamed;

/** androidx.lifecycle ProcessLifecycleOwner: counts started and resumed activities of the process. */
public class ProcessLifecycleTracker {

    /** The process lifecycle's registry: the last event it was told. */
    public static class Registry {
        public LifecycleEvent last;

        public void handleLifecycleEvent(LifecycleEvent event) {
            this.last = event;
        }
    }

    public int startedCounter;
    public int resumedCounter;
    public boolean stopSent = true;
    public boolean pauseSent = true;
    public final Registry registry = new Registry();

    public void onResumed() {
        if (++resumedCounter == 1 && pauseSent) {
            registry.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
            pauseSent = false;
        }
    }
}
