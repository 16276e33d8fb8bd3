package unnamed;

/** Marks the screen that owns an episode list (the season screen). */
public interface ItemClickListener {
}
