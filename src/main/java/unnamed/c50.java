package unnamed;

/**
 * A Task (obfuscated GMS Tasks piece): the result of an asynchronous call, with listeners that
 * run on the main thread once it completes. ge0 is the implementation, on TaskImpl.
 */
public abstract class c50 extends TaskImpl {
    public abstract c50 addOnSuccessListener(TaskSuccessListener listener);

    public abstract c50 addOnFailureListener(FailureListener listener);

    public abstract c50 addOnCompleteListener(TaskCompleteListener listener);
}
