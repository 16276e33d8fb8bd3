// Stand-in for com.gu:option (not served; the directory chooser's dependency): a value that may be absent.
package com.gu.option;

public final class Option<T> {
    private static final Option NONE = new Option(null);
    private final T value;

    private Option(T value) {
        this.value = value;
    }

    public static <T> Option<T> some(T value) {
        if (value == null) throw new NullPointerException("some(null)");
        return new Option<>(value);
    }

    public static <T> Option<T> none() {
        return NONE;
    }

    public static <T> Option<T> option(T value) {
        return value == null ? none() : some(value);
    }

    public T get() {
        if (value == null) throw new IllegalStateException("get on none");
        return value;
    }

    public void foreach(UnitFunction<T> function) {
        if (value != null) function.apply(value);
    }
}
