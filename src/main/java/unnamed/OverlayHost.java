package unnamed;

/** Marks a holder of a view group's overlay. */
public interface OverlayHost {
}
