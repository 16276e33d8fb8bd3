package unnamed;

/** A Task success listener (onSuccess(Object)). */
public interface ya extends TaskSuccessListener {
}
