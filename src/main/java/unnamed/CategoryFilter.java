/*
 * Android runs performFiltering on a worker thread and publishResults on the UI thread.
 * performFiltering reads the adapter's full list and keeps the categories whose lower-cased name
 * contains the lower-cased query. publishResults puts the matches in the list the adapter shows
 * and redraws it. The full list is never changed, so an empty query brings every category back.
 */
package unnamed;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Search of a category list by name (ignoring case): the adapter's whole list is kept in
 * filteredCategories / filteredItems and the shown one is replaced. kind: 6 live, 8 movie,
 * 12 series categories.
 */
public final class CategoryFilter extends Filter {
    public final Object adapter;
    public final int kind;

    public CategoryFilter(Object adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    /**
     * Any kind other than 6 or 8 is treated as series.
     */
    private ArrayList source() {
        switch (this.kind) {
            case 6:
                // For live categories both lists are static fields of CategoryAdapter, shared by
                // all its instances.
                return CategoryAdapter.filteredCategories;
            case 8:
                return ((MovieCategoryAdapter) this.adapter).filteredItems;
            default:
                return ((SeriesCategoryAdapter) this.adapter).filteredCategories;
        }
    }

    /**
     * Anything neither live nor movie is cast to the series type, so another type throws
     * ClassCastException.
     */
    private static String name(Object category) {
        if (category instanceof com.telrotec.player.GetterSetter.LiveCategoryGetterSetter) {
            return ((com.telrotec.player.GetterSetter.LiveCategoryGetterSetter) category).getCategory_name();
        }
        if (category instanceof com.telrotec.player.GetterSetter.MovieCategoryGetterSetter) {
            return ((com.telrotec.player.GetterSetter.MovieCategoryGetterSetter) category).getCategory_name();
        }
        return ((com.telrotec.player.GetterSetter.SeriesCategoryGetterSetter) category).getCategory_name();
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        ArrayList all = source();
        // Both sides use default-locale lower case, so "sport" matches "UK Sports"; a null or
        // empty query matches every category.
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        ArrayList shown = new ArrayList();
        for (Object category : all) {
            if (text.isEmpty() || name(category).toLowerCase().contains(text)) {
                shown.add(category);
            }
        }
        FilterResults results = new FilterResults();
        results.values = shown;
        results.count = shown.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        ArrayList shown = (ArrayList) results.values;
        switch (this.kind) {
            case 6:
                CategoryAdapter.categories = shown;
                ((CategoryAdapter) this.adapter).notifyDataSetChanged();
                return;
            case 8:
                ((MovieCategoryAdapter) this.adapter).items = shown;
                ((MovieCategoryAdapter) this.adapter).notifyDataSetChanged();
                return;
            default:
                ((SeriesCategoryAdapter) this.adapter).categories = shown;
                ((SeriesCategoryAdapter) this.adapter).notifyDataSetChanged();
        }
    }
}
