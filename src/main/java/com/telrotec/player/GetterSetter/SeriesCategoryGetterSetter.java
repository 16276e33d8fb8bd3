/*
 * A series category that adds nothing to CategoryGetterSetter; the constructor passes every
 * argument to it unchanged.
 */
package com.telrotec.player.GetterSetter;

/** A series category. */
public class SeriesCategoryGetterSetter extends CategoryGetterSetter {
    public SeriesCategoryGetterSetter(int category_id, String category_name, int parent_id, int count, String logo) {
        super(category_id, category_name, parent_id, count, logo);
    }
}
