/*
 * Handles clicks for several lists with one listener: onClick switches on type and casts owner,
 * holder and extra to what that case expects, so each instance must be built with a type matching
 * its objects or the casts fail. Cases 0 and 1 delete a downloaded file, 2, 4, 7 and the default
 * select a category, 3 and 5 report stream taps, 6 toggles a category lock and 8 picks a season.
 * The LPTV_PREF preferences are shared state: case 6 writes the lock flags that cases 4, 7 and the
 * default read.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.Activities.EpisodeActivity;
import com.telrotec.player.Activities.MovieStreamActivity;
import com.telrotec.player.Activities.SeasonActivity;
import com.telrotec.player.Fragments.DownloadedMoviesFragment;
import com.telrotec.player.Fragments.DownloadedSeriesFragment;
import com.telrotec.player.GetterSetter.LiveCategoryGetterSetter;
import com.telrotec.player.GetterSetter.LiveStreamGetterSetter;
import com.telrotec.player.GetterSetter.LockCat;
import com.telrotec.player.GetterSetter.MovieCategoryGetterSetter;
import com.telrotec.player.GetterSetter.SeasonGetterSetter;
import com.telrotec.player.GetterSetter.SeriesCategoryGetterSetter;
import com.telrotec.player.R;
import com.telrotec.player.utility.BaseActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Shared click listener; {@code type} selects which screen's handler runs.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 8 pick a case, and any other value, including the 9 set
     * by the series constructor, runs the default series-category branch.
     */
    public final int type;
    /**
     * owner is the adapter or fragment whose state a click changes; holder and extra carry the
     * row's view holder, data item, file path or dialog, and which is which differs per case, as
     * case 8 keeps the season item in holder and the view holder in extra.
     */
    public final Object owner;
    public final Object holder;
    /**
     * position is fixed when the listener is built, so it must still index the same item in the
     * owner's list when the click arrives.
     */
    public final int position;
    public final Object extra;

    /**
     * Takes extra before position, the reverse of the next constructor's order; both fill the same
     * fields.
     */
    public ClickDispatcher(androidx.recyclerview.widget.RecyclerView.Adapter adapter, Object holder, Object extra, int position, int type) {
        this.type = type;
        this.owner = adapter;
        this.holder = holder;
        this.extra = extra;
        this.position = position;
    }

    public ClickDispatcher(Object owner, Object holder, int position, Object extra, int type) {
        this.type = type;
        this.owner = owner;
        this.holder = holder;
        this.position = position;
        this.extra = extra;
    }

    /**
     * Fixes type 9, which has no case of its own and so runs the default branch.
     */
    public ClickDispatcher(SeriesCategoryAdapter seriesCategoryAdapter, int position, CategoryViewHolder2 categoryViewHolder2, SeriesCategoryGetterSetter seriesCategoryGetterSetter) {
        this.type = 9;
        this.owner = seriesCategoryAdapter;
        this.position = position;
        this.holder = categoryViewHolder2;
        this.extra = seriesCategoryGetterSetter;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                // holder is a file path and extra the confirmation dialog. The dialog is dismissed
                // in every outcome, including when the file no longer exists, in which case
                // nothing else changes.
                File file = new File((String) this.holder);
                if (file.exists()) {
                    boolean deleted = file.delete();
                    DownloadedMoviesFragment downloadedMoviesFragment = (DownloadedMoviesFragment) this.owner;
                    // Only a successful delete removes the row: the entry at position is dropped,
                    // the adapter refreshed and the count label set to the new size, so 3
                    // downloads with position 1 deleted leaves 2 shown.
                    if (deleted) {
                        downloadedMoviesFragment.downloads.remove(this.position);
                        downloadedMoviesFragment.adapter.notifyDataSetChanged();
                        downloadedMoviesFragment.countText.setText(String.valueOf(downloadedMoviesFragment.downloads.size()));
                        Toast.makeText(downloadedMoviesFragment.requireContext(), downloadedMoviesFragment.getString(R.string.download_deleted_successfully), 0).show();
                        // When the last download goes, the empty view replaces the list.
                        if (downloadedMoviesFragment.downloads.isEmpty()) {
                            downloadedMoviesFragment.emptyView.setVisibility(View.VISIBLE);
                            downloadedMoviesFragment.listView.setVisibility(View.GONE);
                        }
                    } else {
                        Toast.makeText(downloadedMoviesFragment.requireContext(), downloadedMoviesFragment.getString(R.string.download_unable_to_delete), 0).show();
                    }
                }
                ((Dialog) this.extra).dismiss();
                return;
            }
            case 1: {
                // Same delete flow as case 0, applied to the series downloads fragment.
                File file = new File((String) this.holder);
                if (file.exists()) {
                    boolean deleted = file.delete();
                    DownloadedSeriesFragment downloadedSeriesFragment = (DownloadedSeriesFragment) this.owner;
                    if (deleted) {
                        downloadedSeriesFragment.downloads.remove(this.position);
                        downloadedSeriesFragment.adapter.notifyDataSetChanged();
                        downloadedSeriesFragment.countText.setText(String.valueOf(downloadedSeriesFragment.downloads.size()));
                        Toast.makeText(downloadedSeriesFragment.requireContext(), downloadedSeriesFragment.getString(R.string.download_deleted_successfully), 0).show();
                        if (downloadedSeriesFragment.downloads.isEmpty()) {
                            downloadedSeriesFragment.emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(downloadedSeriesFragment.requireContext(), downloadedSeriesFragment.getString(R.string.download_unable_to_delete), 0).show();
                    }
                }
                ((Dialog) this.extra).dismiss();
                return;
            }
            case 2: {
                LiveCategoryViewHolder categoryHolder = (LiveCategoryViewHolder) this.holder;
                // Clicks are ignored while the row's lock overlay is shown. Tapping the selected
                // row again sets the selection to -1 and returns without telling the activity;
                // tapping another row, say 5 while 3 is selected, selects it and passes the
                // category id on.
                if (categoryHolder.lockView.getVisibility() == View.GONE) {
                    int visibility = categoryHolder.lockView.getVisibility();
                    LiveCategoryAdapter adapter = (LiveCategoryAdapter) this.owner;
                    if (visibility != 0) {
                        int selected = adapter.selectedPosition;
                        int position = this.position;
                        if (selected == position) {
                            adapter.selectedPosition = -1;
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        adapter.selectedPosition = position;
                        adapter.notifyDataSetChanged();
                    }
                    // adapter.activity must be a LiveTvActivity for the cast on the call below.
                    BaseActivity activity = adapter.activity;
                    LiveCategoryGetterSetter category = (LiveCategoryGetterSetter) this.extra;
                    int categoryId = category.getCategory_id();
                    category.getCategory_name();
                    ((LiveTvActivity) activity).onCategorySelected(categoryId);
                }
                return;
            }
            case 3: {
                LiveStreamViewHolder streamHolder = (LiveStreamViewHolder) this.holder;
                // The tapped row view is kept in a static field, shared by every LiveStreamAdapter
                // instance.
                LiveStreamAdapter.selectedRowView = streamHolder.rowView;
                int visibility = streamHolder.detailView.getVisibility();
                LiveStreamGetterSetter stream = (LiveStreamGetterSetter) this.extra;
                int position = this.position;
                LiveStreamAdapter adapter = (LiveStreamAdapter) this.owner;
                // Visibility 0 is View.VISIBLE: with the detail view shown the listener gets true
                // and the selection stays; otherwise it gets false and the row's selection
                // toggles. The id and name come from the static streams list at position, while
                // the stream object comes from extra.
                if (visibility == 0) {
                    ((LiveStreamListener) adapter.listener).onStreamSelected(stream, position,
                            ((LiveStreamGetterSetter) LiveStreamAdapter.streams.get(position)).getStream_id(),
                            ((LiveStreamGetterSetter) LiveStreamAdapter.streams.get(position)).getName(), true);
                } else {
                    ((LiveStreamListener) adapter.listener).onStreamSelected(stream, position,
                            ((LiveStreamGetterSetter) LiveStreamAdapter.streams.get(position)).getStream_id(),
                            ((LiveStreamGetterSetter) LiveStreamAdapter.streams.get(position)).getName(), false);
                    // Re-tapping the selected row clears it to -1; any other row takes the
                    // selection.
                    if (adapter.selectedPosition == position) {
                        adapter.selectedPosition = -1;
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.selectedPosition = position;
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            case 4: {
                CategoryViewHolder categoryHolder = (CategoryViewHolder) this.holder;
                // As in case 2, rows with a visible lock overlay ignore clicks. The lock flag is
                // read from LPTV_PREF under the category id as text, defaulting to unlocked.
                if (categoryHolder.lockView.getVisibility() == View.GONE) {
                    LiveCategoryGetterSetter category = (LiveCategoryGetterSetter) this.extra;
                    String key = String.valueOf(category.getCategory_id());
                    CategoryAdapter adapter = (CategoryAdapter) this.owner;
                    boolean locked = adapter.activity.getSharedPreferences("LPTV_PREF", 0).getBoolean(key, false);
                    // The loader is not shown for locked categories, which may first need a
                    // password, nor for the FAVOURITES and RECENTLY WATCHED rows.
                    if (!locked && !category.getCategory_name().equals("FAVOURITES")
                            && !category.getCategory_name().equals("RECENTLY WATCHED")) {
                        adapter.channelActivity.loaderBar.setVisibility(View.VISIBLE);
                    }
                    int position = this.position;
                    if (locked) {
                        // An empty entered password means none has been given yet, so the dialog
                        // asks for it; once AppState holds any password, locked categories open
                        // like unlocked ones.
                        if (AppState.enteredPassword.isEmpty()) {
                            CategoryAdapter.showPasswordDialog(adapter, category.getCategory_id(), category.getCategory_name(), position, categoryHolder.lockView);
                        } else {
                            if (categoryHolder.lockView.getVisibility() != View.VISIBLE) {
                                if (adapter.selectedPosition == position) {
                                    adapter.selectedPosition = -1;
                                    adapter.notifyDataSetChanged();
                                    return;
                                }
                                adapter.selectedPosition = position;
                                adapter.notifyDataSetChanged();
                            }
                            ChannelLiveActivity parentActivity = adapter.parentActivity;
                            int categoryId = category.getCategory_id();
                            category.getCategory_name();
                            parentActivity.selectCategory(categoryId);
                        }
                    } else {
                        if (categoryHolder.lockView.getVisibility() != View.VISIBLE) {
                            // Deselecting hides the loader shown above, since no category load
                            // follows; the locked branch has no such step because the loader was
                            // never shown for locked rows.
                            if (adapter.selectedPosition == position) {
                                adapter.selectedPosition = -1;
                                adapter.notifyDataSetChanged();
                                adapter.channelActivity.loaderBar.setVisibility(View.GONE);
                                return;
                            }
                            adapter.selectedPosition = position;
                            adapter.notifyDataSetChanged();
                        }
                        ChannelLiveActivity parentActivity = adapter.parentActivity;
                        int categoryId = category.getCategory_id();
                        category.getCategory_name();
                        parentActivity.selectCategory(categoryId);
                    }
                }
                return;
            }
            case 5: {
                NewLiveStreamViewHolder streamHolder = (NewLiveStreamViewHolder) this.holder;
                NewLiveStreamAdapter.selectedRowView = streamHolder.rowView;
                int visibility = streamHolder.detailView.getVisibility();
                LiveStreamGetterSetter stream = (LiveStreamGetterSetter) this.extra;
                int position = this.position;
                NewLiveStreamAdapter adapter = (NewLiveStreamAdapter) this.owner;
                // Same flow as case 3 for NewLiveStreamAdapter, whose listener is called without a
                // cast.
                if (visibility == 0) {
                    adapter.listener.onStreamSelected(stream, position,
                            ((LiveStreamGetterSetter) NewLiveStreamAdapter.streams.get(position)).getStream_id(),
                            ((LiveStreamGetterSetter) NewLiveStreamAdapter.streams.get(position)).getName(), true);
                } else {
                    adapter.listener.onStreamSelected(stream, position,
                            ((LiveStreamGetterSetter) NewLiveStreamAdapter.streams.get(position)).getStream_id(),
                            ((LiveStreamGetterSetter) NewLiveStreamAdapter.streams.get(position)).getName(), false);
                    if (adapter.selectedPosition == position) {
                        adapter.selectedPosition = -1;
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.selectedPosition = position;
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            case 6: {
                LockCategoryViewHolder lockHolder = (LockCategoryViewHolder) this.holder;
                RelativeLayout rootLayout = lockHolder.rootLayout;
                // A visible locked icon means the category is locked, so the click unlocks it: the
                // list item, the two icons and the LPTV_PREF flag under the category id are
                // flipped together; otherwise all three are set to locked. apply() writes the flag
                // in the background.
                int visibility = lockHolder.lockedIcon.getVisibility();
                LockCat lockCat = (LockCat) this.extra;
                int position = this.position;
                LockCategoryAdapter adapter = (LockCategoryAdapter) this.owner;
                if (visibility == 0) {
                    ((LockCat) adapter.categories.get(position)).setLocked(false);
                    lockHolder.lockedIcon.setVisibility(View.GONE);
                    lockHolder.unlockedIcon.setVisibility(View.VISIBLE);
                    adapter.context.getSharedPreferences("LPTV_PREF", 0).edit().putBoolean(lockCat.getCatId(), false).apply();
                } else {
                    ((LockCat) adapter.categories.get(position)).setLocked(true);
                    lockHolder.unlockedIcon.setVisibility(View.GONE);
                    lockHolder.lockedIcon.setVisibility(View.VISIBLE);
                    adapter.context.getSharedPreferences("LPTV_PREF", 0).edit().putBoolean(lockCat.getCatId(), true).apply();
                }
                // The adapter records the last toggled row.
                adapter.lastClickedPosition = position;
                return;
            }
            // Passes when the lock overlay is GONE, or for category -1 while content loads on
            // demand and movies are not all loaded. In that case it passes even with the overlay
            // shown.
            case 7: {
                MovieCategoryAdapter adapter = (MovieCategoryAdapter) this.owner;
                // allLoaded and onDemand only feed the category -1 exception in the entry test
                // below.
                boolean allLoaded = adapter.activity.getSharedPreferences("LPTV_PREF", 0).getBoolean("isMoviesAllLoaded", false);
                boolean onDemand = adapter.settings.isOnDemandLoading();
                LiveCategoryViewHolder categoryHolder = (LiveCategoryViewHolder) this.holder;
                int visibility = categoryHolder.lockView.getVisibility();
                MovieCategoryGetterSetter category = (MovieCategoryGetterSetter) this.extra;
                if (visibility == 8 || (category.getCategory_id() == -1 && onDemand && !allLoaded)) {
                    // Unlike case 4, the loader is shown before the lock check, so it also appears
                    // for locked rows.
                    if (!category.getCategory_name().equals("FAVOURITES")
                            && !category.getCategory_name().equals("RECENTLY WATCHED")) {
                        adapter.activity.loader.setVisibility(View.VISIBLE);
                    }
                    String key = String.valueOf(category.getCategory_id());
                    boolean locked = adapter.activity.getSharedPreferences("LPTV_PREF", 0).getBoolean(key, false);
                    int position = this.position;
                    if (locked) {
                        if (AppState.enteredPassword.isEmpty()) {
                            // Locked category without an entered password: ask for it first.
                            int categoryId = category.getCategory_id();
                            String categoryName = category.getCategory_name();
                            View lockView = categoryHolder.lockView;
                            AppCompatActivity activity = adapter.activity;
                            // The new dialog is stored in adapter.dialog, replacing any earlier
                            // one.
                            adapter.dialog = new Dialog(activity, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                            adapter.dialog.setContentView(R.layout.view_password_verification);
                            // The dialog takes 99% of each screen dimension, truncated to whole
                            // pixels: a 1080 by 1920 display gives 1069 by 1900.
                            int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.99);
                            int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.99);
                            adapter.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            adapter.dialog.getWindow().setLayout(width, height);
                            // setCancelable(false) stops back presses and outside touches from
                            // dismissing it; the save button hands the row's lock view, position
                            // and category to PasswordCheckListener.
                            adapter.dialog.setCancelable(false);
                            adapter.dialog.setOnKeyListener(new ActionKeyListener(3, adapter));
                            adapter.dialog.findViewById(R.id.bt_save_password)
                                    .setOnClickListener(new PasswordCheckListener(adapter, lockView, this.position, categoryId, categoryName, 1));
                            adapter.dialog.findViewById(R.id.bt_close).setOnClickListener(new ActionClickListener(16, adapter));
                            adapter.dialog.show();
                        } else {
                            // If the lock overlay is shown, which the entry test allows only for
                            // the on-demand category -1, the selection is left alone and movies
                            // load directly. Otherwise re-tapping the selected row clears the
                            // selection and returns without loading.
                            if (categoryHolder.lockView.getVisibility() != View.VISIBLE) {
                                if (adapter.selectedPosition == position) {
                                    adapter.selectedPosition = -1;
                                    adapter.notifyDataSetChanged();
                                    return;
                                }
                                adapter.selectedPosition = position;
                                adapter.notifyDataSetChanged();
                            }
                            MovieStreamActivity streamActivity = adapter.streamActivity;
                            int categoryId = category.getCategory_id();
                            category.getCategory_name();
                            // selectedCategoryId is set before loadMovies, so the activity
                            // already knows the category when loading starts.
                            streamActivity.loader.setVisibility(View.VISIBLE);
                            streamActivity.selectedCategoryId = categoryId;
                            streamActivity.loadMovies(categoryId);
                        }
                    } else {
                        // Deselecting here also hides the loader shown at the start of the click,
                        // since nothing will load.
                        if (categoryHolder.lockView.getVisibility() != View.VISIBLE) {
                            if (adapter.selectedPosition == position) {
                                adapter.selectedPosition = -1;
                                adapter.notifyDataSetChanged();
                                adapter.activity.loader.setVisibility(View.GONE);
                                return;
                            }
                            adapter.selectedPosition = position;
                            adapter.notifyDataSetChanged();
                        }
                        MovieStreamActivity streamActivity = adapter.streamActivity;
                        int categoryId = category.getCategory_id();
                        category.getCategory_name();
                        streamActivity.loader.setVisibility(View.VISIBLE);
                        streamActivity.selectedCategoryId = categoryId;
                        streamActivity.loadMovies(categoryId);
                    }
                }
                return;
            }
            case 8: {
                EpisodesAdapter episodesAdapter = (EpisodesAdapter) this.owner;
                SeasonSelectionListener seasonListener = episodesAdapter.seasonListener;
                // holder holds the season item and extra the row's view holder. seasonListener
                // must be a SeasonActivity. selectedSeason is set before loadEpisodes, and
                // episodes reload on every tap, even of the season already selected.
                int season = ((SeasonGetterSetter) this.holder).getSeason();
                SeasonActivity activity = (SeasonActivity) seasonListener;
                activity.selectedSeason = season;
                int seriesId = activity.seriesId;
                String seriesName = activity.seriesName;
                activity.loadEpisodes(seriesId, activity.seriesInfo, seriesName);
                // The highlight toggles only while the indicator is not visible, and only changed
                // rows are redrawn: with row 2 selected, tapping 4 refreshes rows 2 and 4; tapping
                // 4 again sets -1 and refreshes row 4. A previous -1 has no row to refresh.
                if (((SeasonViewHolder) this.extra).indicatorView.getVisibility() != View.VISIBLE) {
                    int previous = episodesAdapter.selectedPosition;
                    int position = this.position;
                    if (previous == position) {
                        episodesAdapter.selectedPosition = -1;
                        episodesAdapter.notifyItemChanged(position);
                    } else {
                        episodesAdapter.selectedPosition = position;
                        if (previous != -1) {
                            episodesAdapter.notifyItemChanged(previous);
                        }
                        episodesAdapter.notifyItemChanged(position);
                    }
                }
                return;
            }
            default: {
                SeriesCategoryAdapter seriesCategoryAdapter = (SeriesCategoryAdapter) this.owner;
                // The -3 test reads the category from the adapter's list at position, while the
                // rest of this branch uses the item in extra.
                ArrayList categories = seriesCategoryAdapter.categories;
                int position = this.position;
                // Category -3 opens the recently watched episodes.
                if (((SeriesCategoryGetterSetter) categories.get(position)).getCategory_id() == -3) {
                    // Opens EpisodeActivity with key main and the recent_watch string as its name,
                    // skipping all lock and selection handling.
                    Intent intent = new Intent(seriesCategoryAdapter.activity, EpisodeActivity.class);
                    intent.putExtra("key", "main");
                    intent.putExtra("name", seriesCategoryAdapter.activity.getResources().getString(R.string.recent_watch));
                    seriesCategoryAdapter.activity.startActivity(intent);
                } else {
                    boolean allLoaded = seriesCategoryAdapter.activity.getSharedPreferences("LPTV_PREF", 0).getBoolean("isSeriesAllLoaded", false);
                    boolean onDemand = seriesCategoryAdapter.settings.isOnDemandLoading();
                    CategoryViewHolder2 categoryViewHolder2 = (CategoryViewHolder2) this.holder;
                    int visibility = categoryViewHolder2.lockView.getVisibility();
                    SeriesCategoryGetterSetter seriesCategoryGetterSetter = (SeriesCategoryGetterSetter) this.extra;
                    // Same entry rule as case 7, using isSeriesAllLoaded; unlike case 7 no loader
                    // is shown.
                    if (visibility == 8 || (seriesCategoryGetterSetter.getCategory_id() == -1 && onDemand && !allLoaded)) {
                        String key = String.valueOf(seriesCategoryGetterSetter.getCategory_id());
                        if (seriesCategoryAdapter.activity.getSharedPreferences("LPTV_PREF", 0).getBoolean(key, false)) {
                            // Same password dialog as case 7, with the series adapter's listeners
                            // and no category name.
                            if (AppState.enteredPassword.isEmpty()) {
                                // Locked category without an entered password: ask for it first.
                                int categoryId = seriesCategoryGetterSetter.getCategory_id();
                                View lockView = categoryViewHolder2.lockView;
                                AppCompatActivity activity = seriesCategoryAdapter.activity;
                                seriesCategoryAdapter.dialog = new Dialog(activity, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                                seriesCategoryAdapter.dialog.setContentView(R.layout.view_password_verification);
                                int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.99);
                                int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.99);
                                seriesCategoryAdapter.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                seriesCategoryAdapter.dialog.getWindow().setLayout(width, height);
                                seriesCategoryAdapter.dialog.setCancelable(false);
                                seriesCategoryAdapter.dialog.setOnKeyListener(new ActionKeyListener(5, seriesCategoryAdapter));
                                seriesCategoryAdapter.dialog.findViewById(R.id.bt_save_password)
                                        .setOnClickListener(new PasswordCheckListener(seriesCategoryAdapter, lockView, position, categoryId));
                                seriesCategoryAdapter.dialog.findViewById(R.id.bt_close).setOnClickListener(new ActionClickListener(24, seriesCategoryAdapter));
                                seriesCategoryAdapter.dialog.show();
                            } else {
                                // As in case 7, a shown lock overlay skips the selection toggle
                                // and goes straight to onCategorySelected.
                                if (categoryViewHolder2.lockView.getVisibility() != View.VISIBLE) {
                                    if (seriesCategoryAdapter.selectedPosition == position) {
                                        seriesCategoryAdapter.selectedPosition = -1;
                                        seriesCategoryAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                    seriesCategoryAdapter.selectedPosition = position;
                                    seriesCategoryAdapter.notifyDataSetChanged();
                                }
                                seriesCategoryAdapter.listActivity.onCategorySelected(seriesCategoryGetterSetter.getCategory_id());
                            }
                        } else if (categoryViewHolder2.lockView.getVisibility() != View.VISIBLE) {
                            // For unlocked rows, deselecting does not notify the activity; only
                            // selecting a new row calls onCategorySelected.
                            if (seriesCategoryAdapter.selectedPosition == position) {
                                seriesCategoryAdapter.selectedPosition = -1;
                                seriesCategoryAdapter.notifyDataSetChanged();
                            } else {
                                seriesCategoryAdapter.selectedPosition = position;
                                seriesCategoryAdapter.notifyDataSetChanged();
                                seriesCategoryAdapter.listActivity.onCategorySelected(seriesCategoryGetterSetter.getCategory_id());
                            }
                        } else if (seriesCategoryGetterSetter.getCategory_id() == -1 && onDemand && !allLoaded) {
                            seriesCategoryAdapter.listActivity.onCategorySelected(seriesCategoryGetterSetter.getCategory_id());
                        }
                    }
                }
                return;
            }
        }
    }
}
