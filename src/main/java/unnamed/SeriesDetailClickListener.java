/*
 * Handles the series detail screen's buttons by kind. Every click first takes the series at the
 * screen's position in its seriesList. Kind 0 toggles that series in the favourites database and
 * mirrors the change on the series, the star, the button label and a toast. Kind 1 starts
 * SeasonActivity with the series' id, category, name and cover, and any other kind closes the
 * screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.telrotec.player.Activities.SeasonActivity;
import com.telrotec.player.Activities.SeriesDetailActivity;
import com.telrotec.player.GetterSetter.SeriesStreamsGetterSetter;
import com.telrotec.player.R;

/**
 * Buttons of the series detail screen: 0 add to or remove from the favourites (the button whose
 * label the screen sets to add/remove), 1 play (opens the seasons), 2 back.
 */
public final class SeriesDetailClickListener implements View.OnClickListener {
    public final SeriesDetailActivity activity;
    public final int kind;

    public SeriesDetailClickListener(SeriesDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        SeriesDetailActivity a = activity;
        // Looked up on each click, even for back, so seriesList must hold an entry at position.
        SeriesStreamsGetterSetter series = a.seriesList.get(a.position);
        switch (kind) {
            case 0: {
                DatabaseHelper db = new DatabaseHelper(a);
                // The current state is read from the star's visibility, not from series.isFave.
                // With the star shown, the series is removed, the star hides, the label becomes
                // add and the toast says removed.
                boolean fave = a.favouriteIcon.getVisibility() == View.VISIBLE;
                if (fave) {
                    db.removeFavouriteSeries(series.getSeries_id(), a.username);
                } else {
                    // Both database calls are scoped to the screen's username.
                    db.addFavouriteSeries(series, a.username);
                }
                series.setFave(!fave);
                a.favouriteIcon.setVisibility(fave ? View.GONE : View.VISIBLE);
                a.addToFavouriteButton.setText(fave ? R.string.add_to_favourite : R.string.remove_from_favourite);
                Toast.makeText(a, fave ? R.string.msg_removed_from_favorites : R.string.msg_added_to_favorites, Toast.LENGTH_SHORT).show();
                break;
            }
            case 1: {
                Intent intent = new Intent(a, SeasonActivity.class);
                intent.putExtra("seriesID", series.getSeries_id());
                intent.putExtra("catId", series.getCategory_id());
                intent.putExtra("name", series.getName());
                intent.putExtra("cover", series.getCover());
                a.startActivity(intent);
                break;
            }
            default:
                a.finish();
                break;
        }
    }
}
