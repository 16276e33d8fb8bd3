package unnamed;

/** A downloader: G executes a request, g0 disconnects the response. */
public interface Nm {
    Km G(uf request, kp interruptMonitor);

    void g0(Km response);
}
