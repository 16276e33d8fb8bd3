/*
 * A function with no arguments that returns an Object from invoke().
 */
package unnamed;

public interface ObjectSupplier extends InvocableFunction {
    Object invoke();
}
