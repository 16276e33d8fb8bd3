package unnamed;

/** The reference a ReferenceHolder keeps. */
public class ParentReference {
}
