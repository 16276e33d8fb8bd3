package unnamed;

/** Material: told when an animation starts, ends or is cancelled. */
public interface AnimationCallbacks {
    void onStart();

    void onEnd();

    void onCancel();
}
