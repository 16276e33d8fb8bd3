/*
 * Builds the long-press reaction for a row, chosen by mode: 0 for an episode row, 1 for a series
 * row, 2 for a category row, and any other value (3 from the channel constructor) for a live
 * channel row. Modes 0, 1 and the channel branch open the same menu_streams layout at 95% of the
 * screen and switch menu items on or off by row state. Each item's click goes to a menu listener
 * that gets this object and the dialog, so those listeners read adapterRef, itemRef, holder and
 * position back from it. Mode 2 opens no menu and runs the category lock and selection flow
 * directly.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.R;
import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.GetterSetter.LiveCategoryGetterSetter;
import com.telrotec.player.GetterSetter.LiveStreamGetterSetter;

import java.util.ArrayList;

public final class ChannelLongClickListener implements View.OnLongClickListener {
    /**
     * The adapter, cast to EpisodeAdapter, SeriesCache, CategoryAdapter or ChannelListAdapter
     * according to mode, so the constructor used must match the mode.
     */
    public final RecyclerView.Adapter adapterRef;
    /**
     * A view holder in modes 0, 1 and the channel branch, but the category data object in mode 2;
     * the meaning swaps with holder between constructors.
     */
    public final Object itemRef;
    /**
     * The row data in the general constructor and the channel mode, the CategoryViewHolder in mode
     * 2.
     */
    public final Object holder;
    /**
     * Adapter position of the row. Mode 2 compares it with selectedPosition, and the channel
     * branch uses it as an index into ChannelListAdapter.streams, so it must be within that list.
     */
    public final int position;
    public final int mode;

    /**
     * The view holder goes into itemRef and the item into holder. The episode and series branches
     * cast itemRef to their view holder type, so pass the holder second.
     */
    public ChannelLongClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder viewHolder, Object item, int position, int mode) {
        this.mode = mode;
        this.adapterRef = adapter;
        this.itemRef = viewHolder;
        this.holder = item;
        this.position = position;
    }

    /**
     * Fixes mode 2: itemRef takes the category data and holder takes the view holder, the reverse
     * of the general constructor.
     */
    public ChannelLongClickListener(CategoryAdapter categoryAdapter, LiveCategoryGetterSetter liveCategoryGetterSetter, int i, CategoryViewHolder categoryViewHolder) {
        this.mode = 2;
        this.adapterRef = categoryAdapter;
        this.itemRef = liveCategoryGetterSetter;
        this.position = i;
        this.holder = categoryViewHolder;
    }

    /**
     * Fixes mode 3, which reaches the default branch; itemRef takes the ChannelAdapter row holder
     * that supplies favouriteIcon.
     */
    public ChannelLongClickListener(ChannelListAdapter channelListAdapter, int i, ChannelAdapter channelHolder, LiveStreamGetterSetter liveStreamGetterSetter) {
        this.mode = 3;
        this.adapterRef = channelListAdapter;
        this.position = i;
        this.itemRef = channelHolder;
        this.holder = liveStreamGetterSetter;
    }

    @Override
    public final boolean onLongClick(View view) {
        int category_id;
        String category_name;
        int width;
        int height;
        android.app.Dialog dialog;
        switch (this.mode) {
            case 0:
                EpisodeAdapter episodeAdapter = (EpisodeAdapter) this.adapterRef;
                dialog = new Dialog(episodeAdapter.context, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                dialog.setContentView(com.telrotec.player.R.layout.menu_streams);
                // The window is 95% of the display in each direction, truncated to int. For
                // example, 1920x1080 gives 1824x1026.
                width = (int) (((double) episodeAdapter.context.getResources().getDisplayMetrics().widthPixels) * 0.95d);
                height = (int) (((double) episodeAdapter.context.getResources().getDisplayMetrics().heightPixels) * 0.95d);
                // The transparent window background lets the layout's own bgView fill the area,
                // and clicks on bgView close the dialog.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().setLayout(width, height);
                EpisodeViewHolder episodeHolder = (EpisodeViewHolder) this.itemRef;
                // The row's favourite icon decides which favourite item is shown. If the icon is
                // visible the remove item appears; otherwise the add item appears.
                if (episodeHolder.favouriteIcon.getVisibility() == View.VISIBLE) {
                    dialog.findViewById(com.telrotec.player.R.id.itemRemoveFav).setVisibility(View.VISIBLE);
                    dialog.findViewById(com.telrotec.player.R.id.itemAddFav).setVisibility(View.GONE);
                    // On TV devices the chosen item is made focusable in touch mode and takes
                    // focus, so a remote's D-pad starts on it.
                    if (AppState.isTvDevice) {
                        dialog.findViewById(com.telrotec.player.R.id.itemRemoveFav).setFocusableInTouchMode(true);
                        dialog.findViewById(com.telrotec.player.R.id.itemRemoveFav).requestFocus();
                    }
                } else {
                    dialog.findViewById(com.telrotec.player.R.id.itemAddFav).setVisibility(View.VISIBLE);
                    dialog.findViewById(com.telrotec.player.R.id.itemRemoveFav).setVisibility(View.GONE);
                    if (AppState.isTvDevice) {
                        dialog.findViewById(com.telrotec.player.R.id.itemAddFav).setFocusableInTouchMode(true);
                        dialog.findViewById(com.telrotec.player.R.id.itemAddFav).requestFocus();
                    }
                }
                dialog.findViewById(com.telrotec.player.R.id.div1).setVisibility(View.GONE);
                dialog.findViewById(com.telrotec.player.R.id.div2).setVisibility(View.GONE);
                dialog.findViewById(com.telrotec.player.R.id.itemRecording).setVisibility(View.GONE);
                dialog.findViewById(com.telrotec.player.R.id.itemAddFav).setVisibility(View.GONE);
                dialog.findViewById(com.telrotec.player.R.id.itemRemoveFav).setVisibility(View.GONE);
                dialog.findViewById(com.telrotec.player.R.id.appInfosRecycler).setVisibility(View.GONE);
                // Key handling, the background dismiss and the menu actions are each bound through
                // a listener object with an int selector. EpisodeMenuClickListener 0 handles
                // feedback and 1 handles play.
                dialog.setOnKeyListener(new DialogKeyListener2(dialog, 1));
                dialog.findViewById(com.telrotec.player.R.id.itemFeedback).setOnClickListener(new EpisodeMenuClickListener(this, dialog, 0));
                dialog.findViewById(com.telrotec.player.R.id.bgView).setOnClickListener(new DialogDismissListener(dialog, 7));
                dialog.findViewById(com.telrotec.player.R.id.itemPlay).setOnClickListener(new EpisodeMenuClickListener(this, dialog, 1));
                dialog.show();
                return true;
            case 1:
                // The series row follows the same steps as the episode row, with the remove-recent
                // item added.
                SeriesCache seasonCache = (SeriesCache) this.adapterRef;
                dialog = new Dialog(seasonCache.context, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                dialog.setContentView(com.telrotec.player.R.layout.menu_streams);
                width = (int) (((double) seasonCache.context.getResources().getDisplayMetrics().widthPixels) * 0.95d);
                height = (int) (((double) seasonCache.context.getResources().getDisplayMetrics().heightPixels) * 0.95d);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().setLayout(width, height);
                SeriesViewHolder highlightHolder = (SeriesViewHolder) this.itemRef;
                if (highlightHolder.favouriteIcon.getVisibility() == View.VISIBLE) {
                    dialog.findViewById(com.telrotec.player.R.id.itemRemoveFav).setVisibility(View.VISIBLE);
                    dialog.findViewById(com.telrotec.player.R.id.itemAddFav).setVisibility(View.GONE);
                    if (AppState.isTvDevice) {
                        dialog.findViewById(com.telrotec.player.R.id.itemRemoveFav).setFocusableInTouchMode(true);
                        dialog.findViewById(com.telrotec.player.R.id.itemRemoveFav).requestFocus();
                    }
                } else {
                    dialog.findViewById(com.telrotec.player.R.id.itemAddFav).setVisibility(View.VISIBLE);
                    dialog.findViewById(com.telrotec.player.R.id.itemRemoveFav).setVisibility(View.GONE);
                    if (AppState.isTvDevice) {
                        dialog.findViewById(com.telrotec.player.R.id.itemAddFav).setFocusableInTouchMode(true);
                        dialog.findViewById(com.telrotec.player.R.id.itemAddFav).requestFocus();
                    }
                }
                // Shows the remove-recent item and its divider, which the episode menu leaves at
                // their layout defaults.
                dialog.findViewById(com.telrotec.player.R.id.itemRemoveRw).setVisibility(View.VISIBLE);
                dialog.findViewById(com.telrotec.player.R.id.div3).setVisibility(View.VISIBLE);
                dialog.findViewById(com.telrotec.player.R.id.div1).setVisibility(View.GONE);
                dialog.findViewById(com.telrotec.player.R.id.div2).setVisibility(View.GONE);
                dialog.findViewById(com.telrotec.player.R.id.itemRecording).setVisibility(View.GONE);
                dialog.findViewById(com.telrotec.player.R.id.itemAddFav).setVisibility(View.GONE);
                dialog.findViewById(com.telrotec.player.R.id.itemRemoveFav).setVisibility(View.GONE);
                dialog.findViewById(com.telrotec.player.R.id.appInfosRecycler).setVisibility(View.GONE);
                dialog.setOnKeyListener(new DialogKeyListener2(dialog, 2));
                dialog.findViewById(com.telrotec.player.R.id.bgView).setOnClickListener(new DialogDismissListener(dialog, 10));
                // SeriesMenuClickListener selectors: 0 is feedback, 1 is remove-recent, 2 is play.
                dialog.findViewById(com.telrotec.player.R.id.itemFeedback).setOnClickListener(new SeriesMenuClickListener(this, dialog, 0));
                dialog.findViewById(com.telrotec.player.R.id.itemRemoveRw).setOnClickListener(new SeriesMenuClickListener(this, dialog, 1));
                dialog.findViewById(com.telrotec.player.R.id.itemPlay).setOnClickListener(new SeriesMenuClickListener(this, dialog, 2));
                dialog.show();
                return true;
            case 2:
                LiveCategoryGetterSetter liveCategoryGetterSetter3 = (LiveCategoryGetterSetter) this.itemRef;
                // The category id becomes a string so it can serve as the preference key for the
                // lock flag.
                String categoryId = String.valueOf(liveCategoryGetterSetter3.getCategory_id());
                CategoryAdapter adapter = (CategoryAdapter) this.adapterRef;
                // A category counts as locked when LPTV_PREF holds true under its id; a missing
                // key means unlocked.
                boolean isLocked = adapter.activity.getSharedPreferences("LPTV_PREF", 0).getBoolean(categoryId, false);
                // The loader bar appears only for an unlocked category that is not one of the two
                // built-in lists, FAVOURITES and RECENTLY WATCHED.
                if (!isLocked && !liveCategoryGetterSetter3.getCategory_name().equals("FAVOURITES") && !liveCategoryGetterSetter3.getCategory_name().equals("RECENTLY WATCHED")) {
                    adapter.channelActivity.loaderBar.setVisibility(View.VISIBLE);
                }
                int position = this.position;
                CategoryViewHolder catHolder = (CategoryViewHolder) this.holder;
                if (isLocked) {
                    // A locked category with no password entered yet in AppState opens the
                    // password dialog and selects nothing here.
                    if (AppState.enteredPassword.isEmpty()) {
                        category_id = liveCategoryGetterSetter3.getCategory_id();
                        category_name = liveCategoryGetterSetter3.getCategory_name();
                        TextView titleView = catHolder.categoryName;
                        CategoryAdapter.showPasswordDialog(adapter, category_id, category_name, position, catHolder.lockView);
                    }  else if (catHolder.lockView.getVisibility() == View.VISIBLE) {
                        ChannelLiveActivity channelLiveActivity = adapter.parentActivity;
                        category_id = liveCategoryGetterSetter3.getCategory_id();
                        category_name = liveCategoryGetterSetter3.getCategory_name();
                        channelLiveActivity.selectCategory(category_id);
                    } else {
                        // Long-pressing the highlighted row clears the highlight to -1 and stops.
                        // Otherwise the row becomes highlighted, the list redraws, and the
                        // activity switches to that category.
                        if (adapter.selectedPosition == position) {
                            adapter.selectedPosition = -1;
                            adapter.notifyDataSetChanged();
                            return true;
                        }
                        adapter.selectedPosition = position;
                        adapter.notifyDataSetChanged();
                        ChannelLiveActivity channelLiveActivity = adapter.parentActivity;
                        category_id = liveCategoryGetterSetter3.getCategory_id();
                        category_name = liveCategoryGetterSetter3.getCategory_name();
                        channelLiveActivity.selectCategory(category_id);
                    }
                } else {

                    // The unlocked path repeats the same lock-view and toggle checks as the locked
                    // path with a password.
                    if (catHolder.lockView.getVisibility() == View.VISIBLE) {
                        ChannelLiveActivity channelLiveActivity = adapter.parentActivity;
                        category_id = liveCategoryGetterSetter3.getCategory_id();
                        category_name = liveCategoryGetterSetter3.getCategory_name();
                        channelLiveActivity.selectCategory(category_id);
                    } else {
                        if (adapter.selectedPosition == position) {
                            adapter.selectedPosition = -1;
                            adapter.notifyDataSetChanged();
                            // Clearing the highlight also hides the loader bar shown above, since
                            // no category load follows.
                            adapter.channelActivity.loaderBar.setVisibility(View.GONE);
                            return true;
                        }
                        adapter.selectedPosition = position;
                        adapter.notifyDataSetChanged();
                        ChannelLiveActivity channelLiveActivity = adapter.parentActivity;
                        category_id = liveCategoryGetterSetter3.getCategory_id();
                        category_name = liveCategoryGetterSetter3.getCategory_name();
                        channelLiveActivity.selectCategory(category_id);
                    }
                }
                return true;
            default:
                ChannelListAdapter channelsAdapter = (ChannelListAdapter) this.adapterRef;
            // EPG records are reloaded from the database on every long press and kept on the
            // adapter for the info list below.
            channelsAdapter.epgRecords = new DatabaseHelper(channelsAdapter.activity).getAllRecords();
            // Username and password default to an empty string when not stored, and the URL is
            // still built from them.
            String string = PreferenceHelper.getInstance(channelsAdapter.activity).preferences.getString("username", "");
            String password = PreferenceHelper.getInstance(channelsAdapter.activity).preferences.getString("password", "");
            String serverUrl = AppSettings.serverConfig.forContext(channelsAdapter.activity).getBaseUrl();
            String string2 = PreferenceHelper.getInstance(channelsAdapter.activity).preferences.getString("StreamFormat", "");
            // StreamFormat picks the URL shape. With base B, user u, password p and stream 42:
            // "native" gives B/u/p/42, ".m3u8" gives B/live/u/p/42.m3u8, and any other value gives
            // B/u/p/42.
            boolean equals = string2.equals("native");
            int i3 = this.position;
            String string3 = "";
            if (equals) {
                channelsAdapter.streamUrl = serverUrl + "/" + string + '/' + password + "/" + ((LiveStreamGetterSetter) ChannelListAdapter.streams.get(i3)).getStream_id();
            } else {
                String str = "/";
                if (string2.equals(".m3u8")) {
                    channelsAdapter.streamUrl = serverUrl + str + "live" + str + string + str + password + str + ((LiveStreamGetterSetter) ChannelListAdapter.streams.get(i3)).getStream_id() + ".m3u8";
                } else {
                    channelsAdapter.streamUrl = serverUrl + str + string + str + password + str + ((LiveStreamGetterSetter) ChannelListAdapter.streams.get(i3)).getStream_id();
                }
            }
            ChannelLiveActivity channelLiveActivity = channelsAdapter.activity;
            ArrayList arrayList = channelsAdapter.epgRecords;
            // The stream comes from the static ChannelListAdapter.streams list by position, so
            // that list must still match the rows on screen.
            int stream_id =  ((LiveStreamGetterSetter) ChannelListAdapter.streams.get(i3)).getStream_id();
            // The info adapter starts with no selection (-1) and an empty name. Its records field
            // is static, so assigning it replaces the records seen by every StreamInfoAdapter.
            StreamInfoAdapter infoAdapter = new StreamInfoAdapter();
            infoAdapter.selectedPosition = -1;
            infoAdapter.selectedName = string3;
            infoAdapter.activity = channelLiveActivity;
            StreamInfoAdapter.records = arrayList;
            infoAdapter.streamId = stream_id;
            dialog = new Dialog(channelsAdapter.activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            dialog.setContentView(com.telrotec.player.R.layout.menu_streams);
            width = (int) (((double) channelsAdapter.activity.getResources().getDisplayMetrics().widthPixels) * 0.95d);
            height = (int) (((double) channelsAdapter.activity.getResources().getDisplayMetrics().heightPixels) * 0.95d);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(width, height);
            // On TV devices the play item is made focusable in touch mode before focus is
            // requested on it.
            if (AppState.isTvDevice) {
                dialog.findViewById(com.telrotec.player.R.id.itemPlay).setFocusableInTouchMode(true);
            }
            // The EPG assign item and its divider appear only in the channel menu.
            dialog.findViewById(com.telrotec.player.R.id.itemAssignEpg).setVisibility(View.VISIBLE);
            dialog.findViewById(com.telrotec.player.R.id.div4).setVisibility(View.VISIBLE);
            dialog.findViewById(com.telrotec.player.R.id.itemPlay).requestFocus();
            ((RecyclerView) dialog.findViewById(com.telrotec.player.R.id.appInfosRecycler)).setAdapter(infoAdapter);
            ChannelAdapter channelHolder = (ChannelAdapter) this.itemRef;
            // The favourite add and remove items switch on the row's favourite icon here too, with
            // no focus handling.
            if (channelHolder.favouriteIcon.getVisibility() == View.VISIBLE) {
                dialog.findViewById(com.telrotec.player.R.id.itemRemoveFav).setVisibility(View.VISIBLE);
                dialog.findViewById(com.telrotec.player.R.id.itemAddFav).setVisibility(View.GONE);
            } else {
                dialog.findViewById(com.telrotec.player.R.id.itemAddFav).setVisibility(View.VISIBLE);
                dialog.findViewById(com.telrotec.player.R.id.itemRemoveFav).setVisibility(View.GONE);
            }
            // The remove-recent item appears only when the adapter sets showRemoveRecent.
            if (channelsAdapter.showRemoveRecent) {
                dialog.findViewById(com.telrotec.player.R.id.itemRemoveRw).setVisibility(View.VISIBLE);
                dialog.findViewById(com.telrotec.player.R.id.div3).setVisibility(View.VISIBLE);
            }
            dialog.setOnKeyListener(new DialogKeyListener2(dialog, 3));
            dialog.findViewById(com.telrotec.player.R.id.bgView).setOnClickListener(new DialogDismissListener(dialog, 16));
            // ChannelMenuClickListener selectors: 0 is feedback, 1 is remove-recent, 2 is assign
            // EPG, 3 is play, 4 is recording.
            dialog.findViewById(com.telrotec.player.R.id.itemFeedback).setOnClickListener(new ChannelMenuClickListener(this, dialog, 0));
            dialog.findViewById(com.telrotec.player.R.id.itemRemoveRw).setOnClickListener(new ChannelMenuClickListener(this, dialog, 1));
            dialog.findViewById(com.telrotec.player.R.id.itemAssignEpg).setOnClickListener(new ChannelMenuClickListener(this, dialog, 2));
            dialog.findViewById(com.telrotec.player.R.id.itemPlay).setOnClickListener(new ChannelMenuClickListener(this, dialog, 3));
            // The favourite listeners also receive the stored username; selector 0 adds the
            // favourite and 1 removes it.
            dialog.findViewById(com.telrotec.player.R.id.itemAddFav).setOnClickListener(new ChannelFavouriteClickListener(this, dialog, string, 0));
            dialog.findViewById(com.telrotec.player.R.id.itemRemoveFav).setOnClickListener(new ChannelFavouriteClickListener(this, dialog, string, 1));
            dialog.findViewById(com.telrotec.player.R.id.itemRecording).setOnClickListener(new ChannelMenuClickListener(this, dialog, 4));
            dialog.show();
            return true;
        }
    }
}
