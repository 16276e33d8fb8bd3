/*
 * Constants that map the navigation menu layout names to the app's own R.layout ids, so code using
 * these names inflates the app's resources.
 */
package unnamed;

import com.telrotec.player.R;

/** Material's navigation menu row layouts (its R.layout). */
public final class MaterialLayout {
    public static final int design_navigation_item = R.layout.design_navigation_item;
    public static final int design_navigation_item_separator = R.layout.design_navigation_item_separator;
    public static final int design_navigation_item_subheader = R.layout.design_navigation_item_subheader;
}
