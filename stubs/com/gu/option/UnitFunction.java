// Stand-in for com.gu:option (not served; the directory chooser's dependency): a function with no result.
package com.gu.option;

public interface UnitFunction<T> {
    void apply(T value);
}
