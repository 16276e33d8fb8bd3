/*
 * Reads the rows of Episode_Table whose kinopoisk_url column equals the stored username and wraps
 * each as an EpisodeGetterSetter. The episodes are shown in a RecyclerView built in code, with
 * SeriesCache as its adapter. The class is also the FilterItemListener for the report form: a
 * picked reason updates the form that dialogFeedback holds.
 */
package com.telrotec.player.Activities;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.GetterSetter.EpisodeGetterSetter;
import com.telrotec.player.GetterSetter.FeedbackReason;
import com.telrotec.player.R;

import java.util.ArrayList;

import unnamed.DatabaseHelper;
import unnamed.FilterItemListener;
import unnamed.PreferenceHelper;
import unnamed.SeriesCache;

/** The recently watched episodes (extras key "main", name = title), listed by SeriesCache, which plays a picked one. */
public class EpisodeActivity extends AppCompatActivity implements FilterItemListener {
    /**
     * Filled once in onCreate and handed to the adapter.
     */
    public final ArrayList<EpisodeGetterSetter> episodes = new ArrayList<>();
    public RecyclerView recyclerView;
    // The report form of an episode (SeriesMenuClickListener 0), as on the season screen.
    public Dialog dialogFeedback;
    public Dialog reasonDialog;
    /**
     * Value of the last picked reason; "" until one is picked.
     */
    public String reasonValue = "";

    @Override
    public void onFeedbackReasonSelected(FeedbackReason reason) {
        // Needs dialogFeedback and reasonDialog set before a reason arrives; neither is assigned
        // in this class.
        reasonValue = reason.getValue();
        ((TextView) dialogFeedback.findViewById(R.id.txtReason)).setText(reason.getTitle());
        // Only the "other" reason shows the free-text query. The text is cleared on every pick, so
        // text typed for an earlier "other" is not kept.
        int visibility = reason.getValue().equals("other") ? View.VISIBLE : View.GONE;
        dialogFeedback.findViewById(R.id.edtQuery).setVisibility(visibility);
        dialogFeedback.findViewById(R.id.txtQuery).setVisibility(visibility);
        ((EditText) dialogFeedback.findViewById(R.id.edtQuery)).setText("");
        reasonDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("name"));
        String username = PreferenceHelper.getInstance(this).prefs.getString("username", "");
        // Column order here matches the constructor's argument order, and columns 1 and 7 are read
        // as ints. Try-with-resources closes the cursor even if a row fails.
        try (Cursor c = new DatabaseHelper(this).getReadableDatabase().rawQuery(
                "SELECT ID, episodeID, title, kinopoisk_url, tmdb_id, cover_big, movie_image, season, seriesID, container_extension FROM Episode_Table WHERE kinopoisk_url=?", new String[]{username})) {
            while (c.moveToNext()) {
                episodes.add(new EpisodeGetterSetter(c.getString(0), c.getInt(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5),
                        c.getString(6), c.getInt(7), c.getString(8), c.getString(9)));
            }
        }
        recyclerView = new RecyclerView(this);
        // The rows' white text on the dark background of the other lists.
        recyclerView.setBackgroundColor(0xFF101820);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SeriesCache(this, episodes));
        setContentView(recyclerView);
    }
}
