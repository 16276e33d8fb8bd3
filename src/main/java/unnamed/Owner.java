package unnamed;

/** An owner (lifecycle / view-model owner) as listeners and helpers receive it. */
public interface Owner {
}
