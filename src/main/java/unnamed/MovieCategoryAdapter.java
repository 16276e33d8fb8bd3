/*
 * RecyclerView adapter for movie category rows. onCreateViewHolder inflates a row and wires its
 * views into a LiveCategoryViewHolder. onBindViewHolder fills that holder from the
 * MovieCategoryGetterSetter at the same position in items. The count shown depends on the category
 * name: some counts come from shared preferences, some from SQLite queries filtered by
 * directSource, and the rest from the item itself. selectedPosition drives the highlight, and each
 * bound row gets a ClickDispatcher for its position.
 */
package unnamed;

import android.app.Dialog;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.Activities.MovieStreamActivity;
import com.telrotec.player.GetterSetter.MovieCategoryGetterSetter;
import com.telrotec.player.R;

import java.io.IOException;
import java.util.ArrayList;

public final class MovieCategoryAdapter extends RecyclerView.Adapter implements Filterable {
    public MovieStreamActivity activity;
    public String directSource;
    public Dialog dialog;
    public ArrayList filteredItems;
    public AppSettings settings;
    public ArrayList items;
    public int selectedPosition;
    public MovieStreamActivity streamActivity;
    public MovieStreamActivity ownerActivity;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Counts items, the same list onBindViewHolder reads from; filteredItems plays no part
        // here.
        return this.items.size();
    }

    @Override // android.widget.Filterable
    public final Filter getFilter() {
        // Each call returns a new CategoryFilter over this adapter, built with selector 8.
        return new CategoryFilter(this, 8);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.custom_category_live_layout, viewGroup, false);
        LiveCategoryViewHolder liveCategoryViewHolder = new LiveCategoryViewHolder(view);
        liveCategoryViewHolder.nameView = (TextView) view.findViewById(R.id.category_name);
        liveCategoryViewHolder.countView = (TextView) view.findViewById(R.id.count);
        liveCategoryViewHolder.bottomLine = view.findViewById(R.id.bottomLine);
        liveCategoryViewHolder.selectedBg = view.findViewById(R.id.selectedBg);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.rootView);
        liveCategoryViewHolder.imageView = (ImageView) view.findViewById(R.id.imageCategory);
        liveCategoryViewHolder.imageLayout = (CardView) view.findViewById(R.id.imageLayout);
        liveCategoryViewHolder.lockView = view.findViewById(R.id.lockView);
        return liveCategoryViewHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String string;
        LiveCategoryViewHolder holder = (LiveCategoryViewHolder) viewHolder;
        MovieCategoryGetterSetter movieCategoryGetterSetter = (MovieCategoryGetterSetter) this.items.get(i);
        TextView textView = holder.nameView;
        textView.setText(movieCategoryGetterSetter.getCategory_name());
        // An empty logo hides the image card. A logo containing "svg" anywhere goes through
        // loadSvg. Any other logo is loaded by URL with theme placeholders.
        if (movieCategoryGetterSetter.getLogo().equals("")) {
            holder.imageLayout.setVisibility(View.GONE);
        } else if (movieCategoryGetterSetter.getLogo().contains("svg")) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                // If loadSvg throws IOException, the setVisibility call below is skipped and the
                // card keeps whatever visibility the recycled holder had.
                CacheSerializer.loadSvg(this.activity, movieCategoryGetterSetter.getLogo(), holder.imageView);
                holder.imageLayout.setVisibility(View.VISIBLE);
            } catch (IOException unused) {
            }
        } else {
            holder.imageLayout.setVisibility(View.VISIBLE);
            ImageRequest load = ImageLoader.instance.with(this.activity).load(movieCategoryGetterSetter.getLogo());
            // Both placeholders are theme attributes resolved against the activity, so they follow
            // the current theme.
            load.loadingPlaceholder = CacheSerializer.resolveAttribute(this.activity, R.attr.loading_poster_cat);
            load.errorPlaceholder = CacheSerializer.resolveAttribute(this.activity, R.attr.no_poster_cat);
            load.into(holder.imageView);
        }
        // Four category names get fixed sources for their counts. ALL reads moviesCount and
        // RECENTLY ADDED reads latestMoviesCount from LPTV_PREF. FAVOURITES and RECENTLY WATCHED
        // count rows for directSource.
        if (movieCategoryGetterSetter.getCategory_name().equals("ALL")) {
            string = this.activity.getSharedPreferences("LPTV_PREF", 0).getString("moviesCount", "0");
            holder.countView.setText("(" + string + ")");
        } else if (movieCategoryGetterSetter.getCategory_name().equals("FAVOURITES")) {
            int favoritesCount = 0;
            // Both resources close when the block ends. Any failure, including a missing table,
            // leaves the favourites count at 0 and so hides it.
            try (DatabaseHelper databaseHelper = new DatabaseHelper(this.activity);
                 Cursor cursor = databaseHelper.getWritableDatabase()
                        .rawQuery("SELECT * FROM movie_favorites WHERE direct_source = ?", new String[]{String.valueOf(this.directSource)})) {
                favoritesCount = cursor.getCount();
            } catch (Exception unused) {
            }
            string = "" + favoritesCount;
            holder.countView.setText("(" + string + ")");
            holder.imageLayout.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(R.drawable.favorites_ic);
        } else if (movieCategoryGetterSetter.getCategory_name().equals("RECENTLY WATCHED")) {
            // Unlike the favourites branch, nothing catches an exception here, so a failing query
            // propagates out of onBindViewHolder.
            try (DatabaseHelper recentHelper = new DatabaseHelper(this.activity);
                 Cursor recentCursor = recentHelper.getWritableDatabase()
                    .rawQuery("SELECT * FROM movie_recent_watch WHERE direct_source = ?", new String[]{String.valueOf(this.directSource)})) {
                string = "" + recentCursor.getCount();
            }
            holder.countView.setText("(" + string + ")");
            holder.imageLayout.setRadius(12.5f);
            holder.imageLayout.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(R.drawable.recent_ic);
        } else if (movieCategoryGetterSetter.getCategory_name().equals("RECENTLY ADDED")) {
            string = this.activity.getSharedPreferences("LPTV_PREF", 0).getString("latestMoviesCount", "0");
            holder.countView.setText("(" + string + ")");
            holder.imageLayout.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(R.drawable.latest_ic);
        } else {
            // A nonzero count on the item wins. Zero falls back to the stored key, so category id
            // 12 with directSource "abc" reads "movies_12_abc", defaulting to "0".
            if (movieCategoryGetterSetter.getCount() != 0) {
                string = String.valueOf(movieCategoryGetterSetter.getCount());
            } else {
                string = this.activity.getSharedPreferences("LPTV_PREF", 0).getString("movies_" + movieCategoryGetterSetter.getCategory_id() + "_" + this.directSource, "0");
            }
            holder.countView.setText("(" + string + ")");
        }
        // A count of "0" hides the count text after it has been set, so an empty favourites list
        // shows no "(0)".
        if (string.equals("0")) {
            holder.countView.setVisibility(View.GONE);
        } else {
            holder.countView.setVisibility(View.VISIBLE);
        }
        // Holders are recycled, so non-selected rows always hide the highlight. The selected row
        // shows it only while MovieStreamActivity.sInitialized is false.
        if (this.selectedPosition == i) {
            if (!MovieStreamActivity.sInitialized) {
                holder.selectedBg.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.VISIBLE);
            }
        } else {
            holder.selectedBg.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.GONE);
        }
        // The listener captures the position at bind time, so it reports the position the row had
        // when it was last bound.
        holder.itemView.setOnClickListener(new ClickDispatcher(this, holder, movieCategoryGetterSetter, i, 7));
        // In TV mode rows take focus even in touch mode, and moving right sends focus to the
        // channel list.
        if (AppState.isTvMode) {
            holder.itemView.setFocusableInTouchMode(true);
            holder.itemView.setNextFocusRightId(R.id.channel_rcv);
        }
    }
}
