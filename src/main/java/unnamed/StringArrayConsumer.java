/*
 * Base for receivers that take an array of strings through configure.
 */
package unnamed;

public abstract class StringArrayConsumer {
    public abstract void configure(String[] values);
}
