package unnamed;

/** Play-services TransformedResult: the base of result callbacks. */
public abstract class N60 {
}
