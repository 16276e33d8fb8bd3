/*
 * Shows the live-TV categories in a RecyclerView. Each row binds one LiveCategoryGetterSetter from
 * the static categories list to a CategoryViewHolder built in onCreateViewHolder. Binding picks
 * the row image from the logo URL, takes the channel count from shared preferences, the database
 * or the category itself, and draws the highlight for selectedPosition. Clicks, long clicks and
 * filtering go to ClickDispatcher, ChannelLongClickListener and CategoryFilter. showPasswordDialog
 * builds a near full-screen prompt whose save button gets the row's position, password, category
 * id and view.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.GetterSetter.LiveCategoryGetterSetter;
import com.telrotec.player.R;

import java.io.IOException;
import java.util.ArrayList;

public final class CategoryAdapter extends RecyclerView.Adapter implements Filterable {


    /**
     * This list is static, so every adapter instance reads the same list. getItemCount and
     * onBindViewHolder index into it, so it must be non-null before the adapter is attached.
     */
    public static ArrayList categories;
    public static ArrayList filteredCategories;
    public ChannelLiveActivity activity;
    public ChannelLiveActivity parentActivity;
    public Dialog passwordDialog;
    public ChannelLiveActivity channelActivity;
    public String playlistId;
    public AppSettings filterListener;

    /**
     * Row index that gets the highlight background and bottom line in onBindViewHolder. Rows must
     * be rebound after it changes, or the highlight stays where it was.
     */
    public int selectedPosition;


    /**
     * The adapter is passed in explicitly. The new dialog is kept in adapter.passwordDialog,
     * replacing any earlier one, and each listener receives the adapter rather than the dialog.
     */
    public static void showPasswordDialog(CategoryAdapter adapter, int position, String password, int categoryId, View holder) {

        adapter.passwordDialog = new Dialog(adapter.activity, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        adapter.passwordDialog.setContentView(R.layout.view_password_verification);
        // The dialog is sized to 99% of the screen, truncated to int: a 1920x1080 display gives
        // 1900x1069.
        int width = (int) (adapter.activity.getResources().getDisplayMetrics().widthPixels * 0.99);
        int height = (int) (adapter.activity.getResources().getDisplayMetrics().heightPixels * 0.99);

        adapter.passwordDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        adapter.passwordDialog.getWindow().setLayout(width, height);
        // Because the dialog is not cancelable, Back and outside taps do not close it by default.
        // Closing goes through the key listener or the close button.
        adapter.passwordDialog.setCancelable(false);
        adapter.passwordDialog.setOnKeyListener(new AdapterKeyListener(2, adapter));
        adapter.passwordDialog.findViewById(R.id.bt_save_password).setOnClickListener(new PasswordSaveListener(adapter, holder, categoryId, position, password, 0));
        adapter.passwordDialog.findViewById(R.id.bt_close).setOnClickListener(new ActionClickListener(11, adapter));
        adapter.passwordDialog.show();



    }

    @Override
    public Filter getFilter() {

        return new CategoryFilter(this, 6);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CategoryViewHolder categoryHolder = (CategoryViewHolder)holder;
        LiveCategoryGetterSetter category = (LiveCategoryGetterSetter) categories.get(position);
        categoryHolder.categoryName.setText(category.getCategory_name());

        String numberOfChannel;

        // getLogo must not return null here. An empty string means there is no image, and the
        // image area is hidden.
        if(category.getLogo().equals("")) {
            categoryHolder.imageLayout.setVisibility(View.GONE);
        } else {
            // Any URL containing svg anywhere goes to the SVG loader. If that throws IOException,
            // the error is ignored and the recycled view keeps its previous image visibility.
            if(category.getLogo().contains("svg")) {

                try {
                    CacheSerializer.loadSvg(this.activity, category.getLogo(), categoryHolder.imageView);
                    categoryHolder.imageLayout.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                }

            } else {
                categoryHolder.imageLayout.setVisibility(View.VISIBLE);
                // All other images go through ImageLoader, with placeholder and error drawables
                // resolved from attributes of the activity's theme.
                ImageRequest request = ImageLoader.instance.with(this.activity).load(category.getLogo());
                request.placeholderResId = CacheSerializer.resolveAttrResId(this.activity, R.attr.loading_poster_cat);
                request.errorResId = CacheSerializer.resolveAttrResId(this.activity, R.attr.no_poster_cat);
                request.into(categoryHolder.imageView);
            }

        }

        // Names are matched exactly and case-sensitively. Only these three names get special
        // counts; all others use the per-category count.
        if(category.getCategory_name().equals("ALL")) {
            SharedPreferences channelsCounts = this.activity.getSharedPreferences("LPTV_PREF", 0);
            numberOfChannel = channelsCounts.getString("channelsCount", "0");
            categoryHolder.countText.setText("(" + numberOfChannel + ")");


        } else if(category.getCategory_name().equals("FAVOURITES")) {
            DatabaseHelper databaseHelper = new DatabaseHelper(this.activity);
            numberOfChannel = String.valueOf(databaseHelper.countFavourites(this.playlistId));
            categoryHolder.countText.setText("(" + numberOfChannel + ")");
            // The favourites and recent rows always show a fixed drawable, overwriting whatever
            // the logo branch above set.
            categoryHolder.imageLayout.setVisibility(View.VISIBLE);
            categoryHolder.imageView.setImageResource(R.drawable.favorites_ic);

        } else if(category.getCategory_name().equals("RECENTLY WATCHED")) {

            DatabaseHelper databaseHelper = new DatabaseHelper(this.activity);
            numberOfChannel = String.valueOf(databaseHelper.countRecent(this.playlistId));
            categoryHolder.countText.setText("(" + numberOfChannel + ")");
            categoryHolder.imageLayout.setRadius(12.5f);
            categoryHolder.imageLayout.setVisibility(View.VISIBLE);
            categoryHolder.imageView.setImageResource(R.drawable.recent_ic);

        } else {
            // A count of 0 on the category falls back to preferences under
            // tv_<categoryId>_<playlistId>, defaulting to "0". For example, category 7 with
            // playlist 3 reads tv_7_3.
            if(category.getCount() != 0) {
                numberOfChannel = String.valueOf(category.getCount());
            } else {
                SharedPreferences channelsCounts = this.activity.getSharedPreferences("LPTV_PREF", 0);
                numberOfChannel = channelsCounts.getString("tv_" + category.getCategory_id() + "_" + this.playlistId, "0");

            }
            categoryHolder.countText.setText("(" + numberOfChannel + ")");
        }

        // The count label is hidden only when the text is exactly "0".
        if(!numberOfChannel.equals("0"))
            categoryHolder.countText.setVisibility(View.VISIBLE);
        else
            categoryHolder.countText.setVisibility(View.GONE);

        if (selectedPosition == position) {
            // When the highlight is hidden globally, the selected row leaves its background and
            // line as they were.
            if (!ChannelLiveActivity.categoryHighlightHidden) {
                categoryHolder.selectedBg.setVisibility(View.VISIBLE);

                categoryHolder.bottomLine.setVisibility(View.VISIBLE);
            }
        } else {
            categoryHolder.selectedBg.setVisibility(View.GONE);

            categoryHolder.bottomLine.setVisibility(View.GONE);
        }

        // The listeners are recreated on every bind so they capture this row's category and
        // position.
        categoryHolder.itemView.setOnClickListener(new ClickDispatcher(this, categoryHolder, category, position, 4));
        categoryHolder.itemView.setOnLongClickListener(new ChannelLongClickListener(this, category, position, categoryHolder));


        // In TV mode the row can take focus, and D-pad right moves focus to the channel list.
        if (AppState.isTvMode) {
            categoryHolder.itemView.setFocusableInTouchMode(true);
            categoryHolder.itemView.setNextFocusRightId(R.id.channel_rcv);
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.custom_category_live_layout, parent, false);

        CategoryViewHolder holder = new CategoryViewHolder(view);
        holder.categoryName = view.findViewById(R.id.category_name);

        holder.countText = view.findViewById(R.id.count);
        holder.selectedBg = view.findViewById(R.id.selectedBg);
        holder.bottomLine = view.findViewById(R.id.bottomLine);
        holder.imageLayout = view.findViewById(R.id.imageLayout);
        holder.imageView = view.findViewById(R.id.imageCategory);
        holder.lockView = view.findViewById(R.id.lockView);


        return holder;
    }
}
