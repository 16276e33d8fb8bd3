/*
 * Emits one value with a continuation and returns an Object result.
 */
package unnamed;

public interface Emitter {
    Object emit(Object it, Continuation complete);
}
