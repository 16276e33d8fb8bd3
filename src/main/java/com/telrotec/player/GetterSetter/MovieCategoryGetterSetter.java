/*
 * Adds nothing to CategoryGetterSetter; it only gives movie categories their own type for typed
 * lists such as AllData's.
 */
package com.telrotec.player.GetterSetter;

/** A movie category. */
public class MovieCategoryGetterSetter extends CategoryGetterSetter {
    public MovieCategoryGetterSetter(int category_id, String category_name, int parent_id, int count, String logo) {
        super(category_id, category_name, parent_id, count, logo);
    }
}
