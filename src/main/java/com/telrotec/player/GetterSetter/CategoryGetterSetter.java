/*
 * A Serializable category record used as the base for live, movie and series categories. The
 * constructor sets all five public fields, and the getters return them unchanged.
 * MainDashboardFragment builds series categories from the API with count 0 and logo "", so these
 * fields can hold placeholders rather than real values.
 */
package com.telrotec.player.GetterSetter;

import java.io.Serializable;

/** A live, movie or series category (negative ids are the ALL / FAVOURITES / RECENTLY rows). */
public class CategoryGetterSetter implements Serializable {
    public int category_id;
    public String category_name;
    public int parent_id;
    public int count;
    public String logo;

    public CategoryGetterSetter(int category_id, String category_name, int parent_id, int count, String logo) {
        this.category_id = category_id;
        this.category_name = category_name;
        this.parent_id = parent_id;
        this.count = count;
        this.logo = logo;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getParent_id() {
        return parent_id;
    }

    public int getCount() {
        return count;
    }

    public String getLogo() {
        return logo;
    }
}
