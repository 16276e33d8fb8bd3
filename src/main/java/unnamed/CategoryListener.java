package unnamed;

/**
 * A category picked in a multi-screen categories grid. The screens name the callback
 * differently, so each name falls through to the next: callers call onCategoryClicked.
 */
public interface CategoryListener {
    default void onCategoryClick(int categoryId, String categoryName) {
    }

    default void onCategorySelected(int categoryId, String categoryName) {
        onCategoryClick(categoryId, categoryName);
    }

    default void onCategoryClicked(int categoryId, String categoryName) {
        onCategorySelected(categoryId, categoryName);
    }
}
