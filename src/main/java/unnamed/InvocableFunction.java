package unnamed;

/** A Kotlin function object (base of ObjectSupplier). */
public interface InvocableFunction {
}
