/*
 * Drives a RecyclerView in one of three modes fixed by the constructor used: a download list with
 * progress and action buttons, a navigation menu flattened into header, subheader, entry and
 * spacer rows, and a stream-details list with alternating row colours. Each adapter callback
 * switches on mode, and selectedItem and building mean different things per mode: in mode 0 a
 * Context and URL-based naming, in mode 1 the checked menu item and a rebuild guard, in mode 2 the
 * activity and a once-only first-row focus flag. Download rows are changed through setItems,
 * upsertDownload and updateProgress, matched by download id.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.NavigationMenuItemView;
import com.telrotec.player.GetterSetter.MovieStreamsGetterSetter;
import com.telrotec.player.GetterSetter.StreamDetailsGetterSetter;
import com.telrotec.player.R;
import com.telrotec.player.utility.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    // 0: download list, 1: navigation menu, 2: stream details
    public final int mode;
    /**
     * Mode-dependent owner: a Fragment in mode 0, the NavigationMenu whose settings style every
     * row in mode 1, and the listener cast to BaseActivity in mode 2.
     */
    public final Object host;

    /**
     * Holds the Context in mode 0, the currently checked MenuItemData in mode 1 (null until
     * setCheckedItem first runs), and the BaseActivity in mode 2. Each mode casts it back to its
     * own type.
     */
    public Object selectedItem;
    /**
     * Row data whose element type depends on mode: DownloadRow in mode 0, MenuListItem subclasses
     * in mode 1, StreamDetailsGetterSetter in mode 2.
     */
    public ArrayList items;
    public boolean building;

    /**
     * Mode 2 constructor. The listener must also be a BaseActivity, or the cast throws
     * ClassCastException.
     */
    public MultiTypeAdapter(BaseActivity activity, ArrayList items, StreamDetailsListener listener) {
        this.mode = 2;
        this.building = false;
        this.selectedItem = activity;
        this.items = items;
        this.host = (BaseActivity) listener;
    }

    /**
     * Mode 0 starts with an empty list, filled later through upsertDownload or setItems. The
     * fragmentHost must be a Fragment. The DatabaseHelper built here is not stored.
     */
    public MultiTypeAdapter(FragmentHost fragmentHost, Context context, boolean z) {
        this.mode = 0;
        this.building = false;
        this.items = new ArrayList();
        this.host = (Fragment) fragmentHost;
        this.selectedItem = context;
        this.building = z;
        new DatabaseHelper(context);
    }

    /**
     * Mode 1 builds its rows at once. building is still false at this point, so rebuildItems runs
     * in full.
     */
    public MultiTypeAdapter(NavigationMenu navigationMenu) {
        this.mode = 1;
        this.host = navigationMenu;
        this.items = new ArrayList();
        rebuildItems();
    }

    @Override
    public int getItemViewType(int i) {
        // Only mode 1 has several view types: 0 is a plain entry, 1 an entry with a submenu (drawn
        // as a subheader), 2 a spacer and 3 the header. Other modes use the single default type.
        switch (this.mode) {
            case 1:
                MenuListItem entry = (MenuListItem) this.items.get(i);
                if (entry instanceof SpacerItem) {
                    return 2;
                }
                if (entry instanceof HeaderItem) {
                    return 3;
                }
                if (entry instanceof MenuEntry) {
                    return ((MenuEntry) entry).menuItem.hasSubMenu() ? 1 : 0;
                }
                // Any other MenuListItem subtype fails fast here instead of producing a row with
                // no matching holder.
                throw new RuntimeException(

                        "Unknown item type.");
            default:
                return super.getItemViewType(i);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.mode) {
            case 0: {
                // Inflated against the parent for layout params but not attached, as RecyclerView
                // requires.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.download_item, viewGroup, false);

                return new DownloadHolder(inflate);
            }
            case 1: {
                RecyclerView.ViewHolder navigationItemHolder = null;
                NavigationMenu navigationMenu = (NavigationMenu) this.host;
                // Only plain entries (type 0) get the menu's click listener. Subheaders,
                // separators and the header get none here.
                if (i == 0) {
                    navigationItemHolder = new NavigationItemHolder(
                            navigationMenu.inflater.inflate(
                                    MaterialLayout.design_navigation_item, viewGroup, false));
                    navigationItemHolder.itemView.setOnClickListener(navigationMenu.listener);
                } else if (i != 1) {
                    if (i == 2) {
                        navigationItemHolder = new SimpleHolder(
                                navigationMenu.inflater.inflate(MaterialLayout.design_navigation_item_separator, viewGroup, false));
                    } else if (i == 3) {
                        // The header row wraps the menu's own header view instead of inflating a
                        // new one. rebuildItems adds one HeaderItem, at the start of the list.
                        navigationItemHolder = new SimpleHolder(navigationMenu.header);
                    }
                } else {
                    navigationItemHolder = new SimpleHolder(navigationMenu.inflater.inflate(MaterialLayout.design_navigation_item_subheader, viewGroup, false));
                }
                return navigationItemHolder;
            }
            default: {
                // Inflated with a null parent, so layout attributes on the XML root are not
                // applied. The child views are looked up once here and reused on every bind.
                View inflate = LayoutInflater.from((BaseActivity) this.selectedItem).inflate(R.layout.item_streamdetails, null);
                StreamDetailsHolder streamDetailsHolder = new StreamDetailsHolder(inflate);
                streamDetailsHolder.rootView = (LinearLayout) inflate.findViewById(
                        R.id.rootView);
                streamDetailsHolder.descriptionText = (TextView) inflate.findViewById(
                        R.id.description);
                streamDetailsHolder.timeText = (TextView) inflate.findViewById(
                        com.karumi.dexter.R.id.time);
                streamDetailsHolder.titleText = (TextView) inflate.findViewById(
                        com.karumi.dexter.R.id.title);
                streamDetailsHolder.dateText = (TextView) inflate.findViewById(
                        R.id.date);
                streamDetailsHolder.lineView = inflate.findViewById(
                        R.id.lineView);
                streamDetailsHolder.bgView = inflate.findViewById(R.id.bgView);

                return streamDetailsHolder;
            }
        }

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder gVar) {
        switch (this.mode) {
            case 1:
                // For menu entries, removes the children of D when it is present and the compound
                // drawables set on C. This keeps a recycled row from carrying the previous item's
                // content.
                RecyclerView.ViewHolder holder = (NavigationHolder) gVar;
                if (holder instanceof NavigationItemHolder) {
                    NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) holder.itemView;
                    ViewGroup viewGroup = navigationMenuItemView.D;
                    if (viewGroup != null) {
                        viewGroup.removeAllViews();
                    }
                    navigationMenuItemView.C.setCompoundDrawables(null, null, null, null);
                    return;
                }
                return;
            default:
                super.onViewRecycled(gVar);
                return;
        }
    }

    @Override
    public final int getItemCount() {
        // All three modes count the same list.
        switch (this.mode) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder streamDetailsHolder, int i) {
        String str;
        switch (this.mode) {
            case 0: {
                DownloadHolder downloadHolder = (DownloadHolder) streamDetailsHolder;
                DownloadRow item = (DownloadRow) this.items.get(i);
                Uri parse = Uri.parse(item.download != null ? item.download.getUrl() : "");
                DownloadStatus status = item.download.getStatus();
                // With building set, the name comes from the URL's last path segment, split at its
                // last dot. A segment without a dot is taken whole as the base, with an empty
                // extension. Example: "12345.mp4" gives base "12345" and extension "mp4".
                if (this.building) {
                    String lastSegment = parse.getLastPathSegment();
                    int dot = lastSegment.lastIndexOf('.');
                    String ext = dot < 0 ? lastSegment : lastSegment.substring(0, dot);
                    String substring = dot < 0 ? "" : lastSegment.substring(dot + 1, lastSegment.length());

                    // A base of three or more digits is treated as a stream id. It is looked up in
                    // AppState's movie stream list and shown by name, or as the bare number when
                    // no stream matches. Example: "12345.mp4" shows the matching stream's name
                    // plus ".mp4". Integer.parseInt throws NumberFormatException for a digit run
                    // beyond int range.
                    if (ext.matches("[0-9]+") && ext.length() > 2) {
                        int id = Integer.parseInt(ext);
                        List<MovieStreamsGetterSetter> list = AppState.data.getMovieStreamsGetterSetters();
                        CompatUtils.checkNotNull(list, "movieStreams");
                        MovieStreamsGetterSetter movieStreamsGetterSetter = null;
                        // Linear scan in which the first stream with that id wins.
                        for (MovieStreamsGetterSetter candidate : list) {
                            if (candidate.getStream_id() == id) {
                                movieStreamsGetterSetter = candidate;
                                break;
                            }
                        }
                        if (movieStreamsGetterSetter != null) {
                            downloadHolder.nameText.setText(movieStreamsGetterSetter.getName().toString() + "." + substring);
                        } else {
                            downloadHolder.nameText.setText(String.valueOf(id) + "." + substring);
                        }
                    } else {
                        // Other bases are shown as they are, with each colon replaced by a hyphen.
                        // Example: "12:30.ts" has base "12:30" and extension "ts", so it shows as
                        // "12-30.ts". A dotless segment such as "video" shows as "video." because
                        // the dot is always appended.
                        if (ext.contains(":")) {
                            downloadHolder.nameText.setText(ext.replace(":", "-") + "." + substring);
                        } else {
                            downloadHolder.nameText.setText(ext + "." + substring);
                        }
                    }
                } else {
                    // Without building, the name is the stored file path after its last slash. A
                    // path with no slash gives lastIndexOf -1, so the whole string is used.
                    String file = item.download.getFile();
                    downloadHolder.nameText.setText(file.substring(file.lastIndexOf("/") + 1));
                }
                int percent = item.download.getProgress();
                // A progress of -1 is shown as 0%. Other values pass through unchanged.
                if (percent == -1) {
                    percent = 0;
                }
                downloadHolder.progressBar.setProgress(percent);
                downloadHolder.percentText.setText(percent + "%");
                long downloaded = item.download.getDownloaded();
                long total = item.download.getTotal();
                TextView textView = downloadHolder.sizeText;
                // With a positive total, the label reads "downloaded / total". Otherwise it shows
                // only the downloaded amount, or nothing when that is zero or less.
                if (total > 0) {
                    textView.setText(CacheSerializer.formatSize(downloaded) + " / " + CacheSerializer.formatSize(total));
                } else {
                    textView.setText(downloaded > 0 ? CacheSerializer.formatSize(downloaded) : "");
                }
                long speed = item.speed;
                TextView textView3 = downloadHolder.speedText;
                // Zero speed blanks the label. Any other value is formatted with a per-second
                // suffix.
                if (speed == 0) {
                    textView3.setText("");
                } else {
                    long n = (long) item.speed;
                    textView3.setText(CacheSerializer.formatSize(n) + "/s");
                }
                long eta2 = item.eta;
                TextView textView2 = downloadHolder.etaText;
                Context ctx = (Context) this.selectedItem;
                // A negative eta blanks the label; new rows start at -1. Otherwise the millisecond
                // eta is cut to whole seconds and shown as seconds, as minutes and seconds, or as
                // hours and minutes. Example: 3,725,000 ms gives t = 3725, which is 1 hour and
                // (3725 % 3600) / 60 = 2 minutes.
                if (eta2 < 0L) {
                    str = "";
                } else {
                    long t = (long) item.eta / 1000L;
                    if (t < 60L) {
                        str = ctx.getString(R.string.download_eta_seconds, t);
                    } else if (t < 3600L) {
                        str = ctx.getString(R.string.download_eta_minutes, t / 60L, t % 60L);
                    } else {
                        str = ctx.getString(R.string.download_eta_hours, t / 3600L, (t % 3600L) / 60L);
                    }
                }
                textView2.setText(str);
                int statusColor;
                // The status ordinal picks both the label and one colour, which tints the label
                // and the progress bar. Ordinals 1 and 9 share the queued text and colour, and any
                // unlisted ordinal gets an empty label.
                switch (status.ordinal()) {
                    case 1:
                        statusColor = -8875876;

                        downloadHolder.statusText.setText(ctx.getString(R.string.download_status_queued));
                        break;

                    case 2:
                        statusColor = -11684180;
                        downloadHolder.statusText.setText(ctx.getString(R.string.download_status_downloading));
                        break;
                    case 3:
                        statusColor = -18611;
                        downloadHolder.statusText.setText(ctx.getString(R.string.download_status_paused));
                        break;
                    case 6:
                        statusColor = -1092784;

                        downloadHolder.statusText.setText(ctx.getString(R.string.download_status_failed));
                        break;

                    case 9:
                        statusColor = -8875876;
                        downloadHolder.statusText.setText(ctx.getString(R.string.download_status_queued));

                        break;

                    default:
                        statusColor = -11684180;
                        downloadHolder.statusText.setText("");
                        break;
                }
                downloadHolder.statusText.setTextColor(statusColor);
                downloadHolder.progressBar.setProgressTintList(ColorStateList.valueOf(statusColor));

                // The same ordinals decide which single action button is visible: pause for 1 and
                // 2, resume for 3 and 9, retry for 6. Other statuses hide all three. The visible
                // button gets a fresh listener built from this adapter, the holder, an action code
                // and the row.
                switch (status.ordinal()) {
                    case 1:
                    case 2:
                        downloadHolder.pauseButton.setVisibility(View.VISIBLE);
                        downloadHolder.retryButton.setVisibility(View.GONE);
                        downloadHolder.resumeButton.setVisibility(View.GONE);
                        downloadHolder.pauseButton.setOnClickListener(new VpnDialogClickListener(this, downloadHolder, 2, item));
                        break;
                    case 3:
                    case 9:
                        downloadHolder.resumeButton.setVisibility(View.VISIBLE);
                        downloadHolder.retryButton.setVisibility(View.GONE);
                        downloadHolder.pauseButton.setVisibility(View.GONE);
                        downloadHolder.resumeButton.setOnClickListener(new VpnDialogClickListener(this, downloadHolder, 1, item));
                        break;
                    case 6:
                        downloadHolder.retryButton.setVisibility(View.VISIBLE);
                        downloadHolder.pauseButton.setVisibility(View.GONE);
                        downloadHolder.resumeButton.setVisibility(View.GONE);
                        downloadHolder.retryButton.setOnClickListener(new VpnDialogClickListener(this, downloadHolder, 0, item));
                        break;
                    default:
                        downloadHolder.pauseButton.setVisibility(View.GONE);
                        downloadHolder.resumeButton.setVisibility(View.GONE);
                        downloadHolder.retryButton.setVisibility(View.GONE);
                        break;
                }

                // The whole row also gets its own listener, rebuilt on every bind with this row.
                downloadHolder.rowView.setOnClickListener(new CacheClearListener(2, this, item));
                return;
            }
            case 1: {
                RecyclerView.ViewHolder navigationItemHolder = (NavigationHolder) streamDetailsHolder;
                int itemViewType = getItemViewType(i);
                ArrayList arrayList = this.items;
                NavigationMenu navigationMenu = (NavigationMenu) this.host;
                // Entry rows take all their styling from the NavigationMenu: icon tint, optional
                // text appearance and colour, background, foreground, padding, icon padding and
                // size, and max lines.
                if (itemViewType == 0) {
                    NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) navigationItemHolder.itemView;
                    navigationMenuItemView.setIconTintList(navigationMenu.iconTint);
                    int i2 = navigationMenu.itemTextAppearance;
                    if (i2 != 0) {
                        navigationMenuItemView.setTextAppearance(i2);
                    }
                    ColorStateList colorStateList = navigationMenu.itemTextColor;
                    if (colorStateList != null) {
                        navigationMenuItemView.setTextColor(colorStateList);
                    }
                    Drawable drawable = navigationMenu.background;
                    Drawable background = null;
                    if (drawable != null) {
                        // The background and ripple foreground are copied through their
                        // ConstantState, so each row gets its own drawable instance instead of
                        // sharing one across rows.
                        background = drawable.getConstantState().newDrawable();
                    }
                    WeakHashMap weakHashMap = ViewCompatHelper.registry;
                    // When the menu has no background, null is set explicitly, replacing any
                    // background the recycled view had.
                    navigationMenuItemView.setBackground(background);
                    RippleDrawable drawable2 = navigationMenu.foreground;
                    if (drawable2 != null) {
                        navigationMenuItemView.setForeground(drawable2.getConstantState().newDrawable());
                    }
                    MenuEntry entry = (MenuEntry) arrayList.get(i);
                    // needsEmptyIcon comes from rebuildItems, which sets it on every entry of a
                    // group or submenu where any entry has an icon.
                    navigationMenuItemView.setNeedsEmptyIcon(entry.needsEmptyIcon);
                    navigationMenuItemView.setPadding(navigationMenu.itemPaddingHorizontal, navigationMenu.itemPaddingVertical,
                            navigationMenu.itemPaddingHorizontal, navigationMenu.itemPaddingVertical);
                    navigationMenuItemView.setIconPadding(navigationMenu.iconPadding);
                    if (navigationMenu.useIconSize) {
                        // Icon size is applied only when the menu opted in through useIconSize.
                        // Otherwise the view keeps its own size.
                        navigationMenuItemView.setIconSize(navigationMenu.iconSize);
                    }
                    navigationMenuItemView.setMaxLines(navigationMenu.maxLines);
                    navigationMenuItemView.c(entry.menuItem);
                } else if (itemViewType == 1) {

                    // Submenu titles render as a plain TextView. Only the start padding comes from
                    // the menu; top and bottom keep the layout's values and end padding is forced
                    // to 0.
                    TextView textView = (TextView) navigationItemHolder.itemView;
                    textView.setText(((MenuEntry) arrayList.get(i)).menuItem.title);
                    int i3 = navigationMenu.textStyle;
                    if (i3 != 0) {
                        CompatUtils.setTextAppearance(textView, i3);
                    }
                    textView.setPadding(navigationMenu.textPaddingStart, textView.getPaddingTop(), 0, textView.getPaddingBottom());
                    ColorStateList colorStateList2 = navigationMenu.textColor;
                    if (colorStateList2 != null) {
                        textView.setTextColor(colorStateList2);
                    }
                } else if (itemViewType == 2) {
                    // Spacers take their horizontal padding from the menu and their vertical
                    // padding from the SpacerItem built in rebuildItems.
                    SpacerItem spacer = (SpacerItem) arrayList.get(i);
                    navigationItemHolder.itemView.setPadding(navigationMenu.paddingStart, spacer.paddingTop, navigationMenu.paddingEnd, spacer.paddingBottom);
                }
                // Header rows (type 3) need no binding because they wrap the menu's own header
                // view.
                return;
            }
            default: {
                StreamDetailsHolder streamDetailsHolder2 = (StreamDetailsHolder) streamDetailsHolder;
                boolean z = i == 0;
                StreamDetailsGetterSetter streamDetailsGetterSetter = (StreamDetailsGetterSetter) this.items.get(i);
                // The first row takes focus only when AppState.focusEnabled is set, and only once
                // until setItems resets building.
                if (!this.building && z && AppState.focusEnabled) {
                    streamDetailsHolder.itemView.setFocusableInTouchMode(true);
                    streamDetailsHolder.itemView.requestFocus();
                    this.building = true;
                }
                TypedValue typedValue = new TypedValue();
                // Even and odd positions resolve the theme attributes row1 and row2 to alternate
                // row backgrounds. With resolveRefs true, typedValue ends up holding the colour's
                // resource id.
                if (i % 2 == 0) {
                    ((BaseActivity) this.selectedItem).getTheme().resolveAttribute(R.attr.row1, typedValue, true);
                } else {
                    ((BaseActivity) this.selectedItem).getTheme().resolveAttribute(R.attr.row2, typedValue, true);
                }
                streamDetailsHolder2.rootView.setBackgroundColor(ColorUtils.getColor((BaseActivity) this.selectedItem, typedValue.resourceId));

                String title = streamDetailsGetterSetter.getTitle();
                TextView titleText = streamDetailsHolder2.titleText;
                titleText.setText(title);
                String time = streamDetailsGetterSetter.getTime();
                streamDetailsHolder2.timeText.setText(time);
                String date = streamDetailsGetterSetter.getDate();
                streamDetailsHolder2.dateText.setText(date);
                // A null or whitespace-only description hides the description view.
                String description = streamDetailsGetterSetter.getDescription() != null ? streamDetailsGetterSetter.getDescription().trim() : "";
                if (description.isEmpty()) {
                    streamDetailsHolder2.descriptionText.setVisibility(View.GONE);
                } else {
                    streamDetailsHolder2.descriptionText.setText(description);
                    streamDetailsHolder2.descriptionText.setVisibility(View.VISIBLE);
                }

                // The bgView highlight shows only when nowPlaying is exactly "1". Any other value,
                // including empty, hides it. getNowPlaying must not return null here.
                if (streamDetailsGetterSetter.getNowPlaying().isEmpty()) {
                    streamDetailsHolder2.bgView.setVisibility(View.GONE);
                } else if (streamDetailsGetterSetter.getNowPlaying().equals("1")) {
                    streamDetailsHolder2.bgView.setVisibility(View.VISIBLE);
                } else {
                    streamDetailsHolder2.bgView.setVisibility(View.GONE);
                }
                streamDetailsHolder.itemView.setOnClickListener(new DialogButtonListener(18, this, streamDetailsGetterSetter));

                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((BaseActivity) this.selectedItem).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                // The line view is stretched to the full display width in pixels, read from the
                // default display on each bind.
                streamDetailsHolder2.lineView.getLayoutParams().width = displayMetrics.widthPixels;
                // A non-recyclable holder is not reused by RecyclerView for another position, so
                // each bound row keeps its own focus and width settings.
                streamDetailsHolder2.setIsRecyclable(false);
                return;
            }
        }
    }

    @Override
    public long getItemId(int i) {
        // Mode 1 uses the position as the item id; other modes defer to the base adapter's
        // default.
        switch (this.mode) {
            case 1:
                return (long) i;
            default:
                return super.getItemId(i);
        }
    }

    public void rebuildItems() {
        // building stays true for the whole rebuild, so a nested call returns at once and leaves
        // the list being built untouched.
        if (!this.building) {
            this.building = true;
            ArrayList arrayList = this.items;
            arrayList.clear();
            // The list starts with the one header row, then walks the top-level menu items in
            // order.
            arrayList.add(new HeaderItem());
            NavigationMenu navigationMenu = (NavigationMenu) this.host;
            int size = navigationMenu.menu.getMenuItems().size();
            // i is the group id of the previous plain item (-1 before any), z records whether the
            // current group has an icon, and size2 is the list index where the current group's
            // entries begin.
            int i = -1;
            boolean z = false;
            int size2 = 0;
            for (int i2 = 0; i2 < size; i2++) {
                MenuItemData item = (MenuItemData) navigationMenu.menu.getMenuItems().get(i2);
                // A checked item becomes the adapter's selection. A later checked item replaces an
                // earlier one, because setCheckedItem unchecks the previous selection.
                if (item.isChecked()) {
                    setCheckedItem(item);
                }
                if (item.isCheckable()) {
                    item.setExclusive(false);
                }
                if (item.hasSubMenu()) {
                    TrackFormatInfo subMenu = item.subMenu;
                    // A submenu with no visible items adds nothing, not even its title. Otherwise
                    // a spacer precedes the title entry, except before the first top-level item,
                    // and each visible child entry follows the title.
                    if (subMenu.hasVisibleItems()) {
                        if (i2 != 0) {
                            arrayList.add(new SpacerItem(navigationMenu.separatorHeight, 0));
                        }
                        arrayList.add(new MenuEntry(item));
                        // size3 is the index of the first child, so the icon marking below reaches
                        // the children but not the title.
                        int size3 = arrayList.size();
                        int size4 = subMenu.items.size();
                        boolean z2 = false;
                        for (int i3 = 0; i3 < size4; i3++) {
                            MenuItemData item2 = (MenuItemData) subMenu.getItem(i3);
                            if (item2.isVisible()) {
                                if (!z2 && item2.getIcon() != null) {
                                    z2 = true;
                                }
                                if (item2.isCheckable()) {
                                    item2.setExclusive(false);
                                }
                                if (item2.isChecked()) {
                                    setCheckedItem(item2);
                                }
                                arrayList.add(new MenuEntry(item2));
                            }
                        }
                        // If any visible child has an icon, every child entry gets needsEmptyIcon.
                        // Example: children A (with icon) and B (without) are both marked.
                        if (z2) {
                            int size5 = arrayList.size();
                            for (int i4 = size3; i4 < size5; i4++) {
                                ((MenuEntry) arrayList.get(i4)).needsEmptyIcon = true;
                            }
                        }
                    }
                } else {
                    int i5 = item.groupId;
                    // A new group id starts a new group. The code records where the group begins
                    // and whether its first item has an icon, and adds a spacer unless this is the
                    // first top-level item. size2 is moved past the spacer, so the spacer is never
                    // marked.
                    if (i5 != i) {
                        size2 = arrayList.size();
                        z = item.getIcon() != null;
                        if (i2 != 0) {
                            size2++;
                            arrayList.add(new SpacerItem(navigationMenu.separatorHeight, navigationMenu.separatorHeight));
                        }
                    } else if (!z && item.getIcon() != null) {
                        z = true;
                        int size6 = arrayList.size();
                        for (int i6 = size2; i6 < size6; i6++) {
                            ((MenuEntry) arrayList.get(i6)).needsEmptyIcon = true;
                        }
                    }
                    MenuEntry entry = new MenuEntry(item);
                    entry.needsEmptyIcon = z;
                    arrayList.add(entry);
                    // i is updated only by plain items, so a submenu between two items with the
                    // same group id does not start a new group.
                    i = i5;
                }
            }
            this.building = false;
        }
    }

    /**
     * Only valid in mode 1, because other modes keep a Context or activity in selectedItem and the
     * cast fails. It does nothing for the current selection or a non-checkable item. Otherwise it
     * unchecks the previous selection, if any, and checks the new item.
     */
    public void setCheckedItem(MenuItemData menuItemData) {
        MenuItemData menuItemData2 = (MenuItemData) this.selectedItem;
        if (menuItemData2 != menuItemData && menuItemData.isCheckable()) {
            MenuItemData menuItemData3 = (MenuItemData) this.selectedItem;
            if (menuItemData3 != null) {
                menuItemData3.setChecked(false);
            }
            this.selectedItem = menuItemData;
            menuItemData.setChecked(true);
        }
    }

    /**
     * Resetting building re-enables first-row focus in mode 2. In mode 0 building is kept, so
     * URL-based naming stays as configured.
     */
    public void setItems(ArrayList items) {
        this.items = items;
        if (this.mode != 0) {
            this.building = false;
        }

        // The whole list is rebound, since the new list may share no rows with the old one.
        notifyDataSetChanged();

    }

    /**
     * Finds the row by download id and stops at the first match; an unknown id is ignored. Status
     * ordinals 4, 7 and 8 remove the row. Any other status replaces the row's download, eta and
     * speed and rebinds it.
     */
    public void updateProgress(Download download, long eta, long speed) {
        for (int i = 0; i < this.items.size(); i++) {
            if (((DownloadRow) this.items.get(i)).id == download.getId()) {
                int ordinal = download.getStatus().ordinal();
                if (ordinal == 4 || ordinal == 7 || ordinal == 8) {
                    // Removing at i and then notifying at i keeps the list and RecyclerView's
                    // positions in step. The method returns right after, so the shifted indices
                    // are never read.
                    this.items.remove(i);
                    notifyItemRemoved(i);
                } else {

                    DownloadRow row = (DownloadRow) this.items.get(i);
                    row.download = download;
                    row.eta = eta;
                    row.speed = speed;
                    notifyItemChanged(i);
                }
                return;
            }
        }
    }

    /**
     * Updates the first row whose id matches, or appends a new row when none does. An existing row
     * keeps its last eta and speed, and only its download is replaced.
     */
    public void upsertDownload(Download download) {
        int index = -1;
        DownloadRow row = null;
        for (int i = 0; i < this.items.size(); i++) {
            if (((DownloadRow) this.items.get(i)).id == download.getId()) {
                row = (DownloadRow) this.items.get(i);

                index = i;
                break;
            }
        }
        if (row == null) {
            DownloadRow newItem = new DownloadRow();
            // eta -1 and speed 0 make the bind code blank both the eta and speed labels until
            // updateProgress supplies real values.
            newItem.eta = -1L;
            newItem.speed = 0;
            newItem.id = download.getId();
            newItem.download = download;
            this.items.add(newItem);
            // The insert is notified at the new last index, so only that row is bound.
            notifyItemInserted(this.items.size() - 1);
            return;
        }
        row.download = download;
        notifyItemChanged(index);

    }
}
