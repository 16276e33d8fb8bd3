package unnamed;

/** A menu (MenuBuilder) passed to menu callbacks. */
public class hJ {
}
