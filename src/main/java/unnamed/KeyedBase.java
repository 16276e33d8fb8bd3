package unnamed;

/** A reference to a position in a key owner (base of KeyedHolder). */
public class KeyedBase {
    public final KeyOwner owner;
    public final int position;

    public KeyedBase(KeyOwner owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
