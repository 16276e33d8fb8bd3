/*
 * RecyclerView adapter that shows series categories, each with a logo, a count in parentheses and
 * a highlight on the selected row. Binding picks the logo source from the logo string and the
 * count source from the category name. Special names read their counts from shared preferences or
 * from row counts in the local database. Ordinary categories use their own count or a stored
 * per-category value. Clicks go to a ClickDispatcher built for each row, and filtering goes
 * through a CategoryFilter.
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
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.Activities.SeriesCategoryActivity;
import com.telrotec.player.GetterSetter.SeriesCategoryGetterSetter;
import com.telrotec.player.R;

import java.io.IOException;
import java.util.ArrayList;

public final class SeriesCategoryAdapter extends RecyclerView.Adapter implements Filterable {
    public ArrayList categories;
    public SeriesCategoryActivity activity;
    public ArrayList filteredCategories;
    public Dialog dialog;
    public AppSettings settings;
    public int selectedPosition;
    public SeriesCategoryActivity listActivity;
    public String userKey;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent to get layout params but without attaching, because
        // RecyclerView adds the view itself.
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.custom_category_live_layout, viewGroup, false);
        CategoryViewHolder2 holder = new CategoryViewHolder2(inflate);
        holder.countText = (TextView) inflate.findViewById(R.id.count);
        holder.nameText = (TextView) inflate.findViewById(R.id.category_name);
        holder.imageView = (ImageView) inflate.findViewById(R.id.imageCategory);
        holder.imageLayout = (CardView) inflate.findViewById(R.id.imageLayout);
        holder.selectedBg = inflate.findViewById(R.id.selectedBg);
        holder.bottomLine = inflate.findViewById(R.id.bottomLine);
        holder.lockView = inflate.findViewById(R.id.lockView);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CategoryViewHolder2 holder = (CategoryViewHolder2) viewHolder;
        // getItemCount reads the same list, so i stays within it.
        SeriesCategoryGetterSetter seriesCategoryGetterSetter = (SeriesCategoryGetterSetter) this.categories.get(i);
        holder.nameText.setText(seriesCategoryGetterSetter.getCategory_name());
        // An empty logo hides the image card. A logo string containing svg anywhere goes through
        // the SVG loader. Any other logo is fetched by the image loader with themed placeholder
        // and error drawables.
        if (seriesCategoryGetterSetter.getLogo().equals("")) {
            holder.imageLayout.setVisibility(View.GONE);
        } else if (seriesCategoryGetterSetter.getLogo().contains("svg")) {
            // If the SVG load throws, the image layout is hidden.
            try {
                // loadSvg can throw an IOException that its signature does not declare
                if (false) {
                    throw (IOException) null;
                }
                CacheSerializer.loadSvg(this.activity, seriesCategoryGetterSetter.getLogo(), holder.imageView);
                holder.imageLayout.setVisibility(View.VISIBLE);
            } catch (IOException ignored) {
                holder.imageLayout.setVisibility(View.GONE);
            }
        } else {
            holder.imageLayout.setVisibility(View.VISIBLE);
            SeriesCategoryActivity seriesCategoryActivity = this.activity;
            ImageRequest imageRequest = ImageLoader.instance.with(seriesCategoryActivity).load(seriesCategoryGetterSetter.getLogo());
            imageRequest.placeholder = CacheSerializer.resolveAttr(seriesCategoryActivity, R.attr.loading_poster_cat);
            imageRequest.error = CacheSerializer.resolveAttr(seriesCategoryActivity, R.attr.no_poster_cat);
            imageRequest.into(holder.imageView);
        }
        String str;
        // ALL shows the total stored under seriesCount. str is set on this branch and at the end
        // of the else, and it decides whether the count view is hidden.
        if (seriesCategoryGetterSetter.getCategory_name().equals("ALL")) {
            str = this.activity.getSharedPreferences("LPTV_PREF", 0).getString("seriesCount", "0");
            StringBuilder sb = new StringBuilder("(");
            sb.append(str);
            holder.countText.setText(sb + ")");
        } else {
            String countValue;
            boolean equals = seriesCategoryGetterSetter.getCategory_name().equals("RECENTLY ADDED");
            SeriesCategoryActivity seriesActivity = this.activity;
            if (equals) {
                countValue = seriesActivity.getSharedPreferences("LPTV_PREF", 0).getString("latestSeriesCount", "0");
                holder.countText.setText("(" + countValue + ")");
                holder.imageLayout.setVisibility(View.VISIBLE);
                // Special rows swap in a built-in icon, replacing whatever the logo branch above
                // loaded.
                holder.imageView.setImageResource(R.drawable.latest_ic);
            } else if (seriesCategoryGetterSetter.getCategory_name().equals("FAVOURITES")) {
                // Starts at 0, so a database error, caught and ignored below, shows as no count
                // and hides the label.
                int favouriteCount = 0;
                try (DatabaseHelper databaseHelper = new DatabaseHelper(seriesActivity);
                     Cursor cursor = databaseHelper.getWritableDatabase().rawQuery("SELECT * FROM series_favorites WHERE director = ?", new String[]{String.valueOf(this.userKey)})) {
                    favouriteCount = cursor.getCount();
                } catch (Exception ignored) {
                }
                countValue = "" + favouriteCount;
                holder.countText.setText("(" + countValue + ")");
                holder.imageLayout.setVisibility(View.VISIBLE);
                holder.imageView.setImageResource(R.drawable.favorites_ic);
            } else if (seriesCategoryGetterSetter.getCategory_name().equals("RECENTLY WATCHED")) {
                // The count is the number of Episode_Table rows matched to userKey, and the try
                // closes both the helper and the cursor.
                try (DatabaseHelper recentHelper = new DatabaseHelper(this.activity);
                     Cursor recentCursor = recentHelper.getWritableDatabase().rawQuery("SELECT * FROM Episode_Table WHERE kinopoisk_url = ?", new String[]{String.valueOf(this.userKey)})) {
                    countValue = "" + recentCursor.getCount();
                }
                holder.countText.setText("(" + countValue + ")");
                holder.imageLayout.setRadius(12.5f);
                holder.imageLayout.setVisibility(View.VISIBLE);
                holder.imageView.setImageResource(R.drawable.recent_ic);
            } else {
                // A nonzero count from the category wins. A count of 0 falls back to the
                // preference key series_<id>_<userKey>; for example, category 12 with user key u1
                // reads series_12_u1, defaulting to 0.
                if (seriesCategoryGetterSetter.getCount() != 0) {
                    countValue = String.valueOf(seriesCategoryGetterSetter.getCount());
                } else {
                    countValue = seriesActivity.getSharedPreferences("LPTV_PREF", 0).getString("series_" + seriesCategoryGetterSetter.getCategory_id() + "_" + this.userKey, "0");
                }
                holder.countText.setText("(" + countValue + ")");
            }
            str = countValue;
        }
        // A count string of exactly 0 hides the label, so a missing preference, read as its
        // default 0, shows nothing.
        if (str.equals("0")) {
            holder.countText.setVisibility(View.GONE);
        } else {
            holder.countText.setVisibility(View.VISIBLE);
        }
        // The selected row shows its highlight only while sortPlaceholderFlag is false. When the
        // flag is true, these views keep whatever state the recycled holder had.
        if (this.selectedPosition == i) {
            if (!SeriesCategoryActivity.sortPlaceholderFlag) {
                holder.bottomLine.setVisibility(View.VISIBLE);
                holder.selectedBg.setVisibility(View.VISIBLE);
            }
        } else {
            holder.bottomLine.setVisibility(View.GONE);
            holder.selectedBg.setVisibility(View.GONE);
        }
        // A new dispatcher is created on each bind, capturing this position, holder and category.
        holder.itemView.setOnClickListener(new ClickDispatcher(this, i, holder, seriesCategoryGetterSetter));
        // On TV, rows take focus in touch mode, and moving right leads to the channel_rcv view.
        if (AppState.isTv) {
            holder.itemView.setFocusableInTouchMode(true);
            holder.itemView.setNextFocusRightId(R.id.channel_rcv);
        }
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    @Override
    public final Filter getFilter() {
        return new CategoryFilter(this, 12);
    }
}
