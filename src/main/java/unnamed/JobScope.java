package unnamed;

/** kotlinx Job: the exception a cancelled job reports. */
public interface JobScope {
    Throwable getCancellationException();
}
