/*
 * One listener is shared by four dialog rows. A click is matched by identity against the row
 * array, and the check box at the same index is flipped.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.telrotec.player.R;

/**
 * A row of the content-selection dialog was tapped: toggles its check box and row background.
 */
public final class ContentOptionListener implements View.OnClickListener {
    public final CheckBox[] boxes;
    public final View[] items;

    public ContentOptionListener(CheckBox cbLive, View itemLive, CheckBox cbMovies, View itemMovies,
                                 CheckBox cbSeries, View itemSeries, CheckBox cbEpg, View itemEpg) {
        // Both arrays are built in the same order, so index i pairs each box with its own row.
        this.boxes = new CheckBox[]{cbLive, cbMovies, cbSeries, cbEpg};
        this.items = new View[]{itemLive, itemMovies, itemSeries, itemEpg};
    }

    @Override
    public final void onClick(View view) {
        for (int i = 0; i < items.length; i++) {
            // A view that is not one of the four rows changes nothing.
            if (items[i] == view) {
                boolean checked = !boxes[i].isChecked();
                boxes[i].setChecked(checked);
                // The row background follows the new checked state.
                view.setBackgroundResource(checked ? R.drawable.bg_content_item_selected : R.drawable.bg_content_item_unselected);
            }
        }
    }
}
