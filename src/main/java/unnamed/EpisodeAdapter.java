/*
 * Binds a list of episodes to item_episode rows in a RecyclerView. For each row it picks a cover
 * image from a fallback chain: cover_big, then movie_image, then the shared ImageCache keyed by
 * series, season and episode, then the placeholder cover. When the cache knows nothing about an
 * episode, it queues at most one artwork lookup per season on the cache's executor. It also shows
 * watch progress and wires the play, download and long-click listeners. The static episodes list
 * is overwritten by each new adapter, and both the item count and binding read that list.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.GetterSetter.EpisodeGetterSetter2;
import com.telrotec.player.R;

import java.util.ArrayList;

public final class EpisodeAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public final Context context;
    public final ArrayList<EpisodeGetterSetter2> items;
    public final ItemClickListener episodeListener;
    public final String placeholderCover;

    public final ItemActionListener clickHandler;

    public final Drawable placeholder;
    // Placeholder when no cover is shown
    public final Drawable errorPlaceholder;

    /**
     * Static and shared: it holds the list from the most recently constructed adapter, not
     * necessarily the one in this instance's items.
     */
    public static ArrayList<EpisodeGetterSetter2> episodes;

    public String userToken = "";
    public String seriesTitle = "";
    public int seriesId = 0;

    public EpisodeAdapter(Context context, ArrayList<EpisodeGetterSetter2> list, String placeholderCover, String seriesTitle, int seriesId, ItemClickListener episodeListener, ItemActionListener clickHandler) {
        new ArrayList<>();
        this.context = context;
        this.items = list;
        episodes = list;
        this.placeholderCover = placeholderCover;
        this.episodeListener = episodeListener;
        this.clickHandler = clickHandler;
        SharedPreferences sharedPreferences = context.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE);

        // An absent "UUU" key leaves the token as an empty string.
        userToken = sharedPreferences.getString("UUU", "");

        // Both drawables are resolved once here and reused for every row that is bound.
        placeholder = CacheSerializer.resolveDrawable(context, R.attr.loading_poster_thumbnail);
        errorPlaceholder = CacheSerializer.resolveDrawable(context, R.attr.no_poster_thumbnail);
        this.seriesTitle = seriesTitle;
        this.seriesId = seriesId;
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    public View inflatedView;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps a reference to the last inflated row only; each call replaces it.
        inflatedView = LayoutInflater.from(context).inflate(R.layout.item_episode, parent, false);
        EpisodeViewHolder holder = new EpisodeViewHolder(inflatedView);
        holder.downloadCard = inflatedView.findViewById(R.id.cdDownload);
        holder.playCard = inflatedView.findViewById(R.id.cdPlay);
        holder.seasonNumber = inflatedView.findViewById(R.id.season_number);
        holder.episodeNumber = inflatedView.findViewById(R.id.episode_number);
        LinearLayout mainLayout = inflatedView.findViewById(R.id.main_layout);
        holder.episodeName = inflatedView.findViewById(R.id.ep_name);
        holder.episodeImage = inflatedView.findViewById(R.id.ep_image);
        holder.favouriteIcon = inflatedView.findViewById(R.id.iv_favourite);
        holder.episodeDuration = inflatedView.findViewById(R.id.ep_duration);
        LinearLayout playLayout = inflatedView.findViewById(R.id.layoutPlay);
        LinearLayout downloadLayout = inflatedView.findViewById(R.id.layoutDownload);
        holder.watchProgress = inflatedView.findViewById(R.id.watchProgress);
        holder.watchProgressBg = inflatedView.findViewById(R.id.watchProgressBg);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder myViewHolder, int i) {

        final EpisodeViewHolder holder = (EpisodeViewHolder) myViewHolder;
        EpisodeGetterSetter2 episodegetme = episodes.get(i);
        // Position 0 is labelled as episode 1 in the episode-number text.
        int index = i + 1;

        // On TV, the first row's play card requests focus, so remote navigation starts on it.
        if (i == 0 && AppState.isTv) {
            holder.playCard.setFocusableInTouchMode(true);
            holder.playCard.requestFocus();
        }
        if (AppState.isTv) {
            // On TV the download card cannot take focus, so focus moves only between play cards.
            holder.downloadCard.setFocusable(false);
        }

        boolean isDownloadable = AppSettings.provider.get(context).isDownloadEnabled();

        if (!isDownloadable) {
            holder.downloadCard.setVisibility(View.GONE);
        }

        holder.seasonNumber.setText(context.getString(R.string.season_format, episodegetme.getSeason()));
        holder.episodeNumber.setText(context.getString(R.string.episode_format, index));
        holder.episodeName.setSelected(true);
        holder.episodeName.setText(episodegetme.getTitle());

        if (episodegetme.getDuration().isEmpty()) {
            // An empty duration is replaced by a fixed zero-duration string.
            holder.episodeDuration.setText(context.getString(R.string.episode_duration_zero));
        } else {
            // show the episode's duration
            holder.episodeDuration.setText(episodegetme.getDuration());
        }

        // Resolve actual episode thumbnail URL
        String episodeImageUrl = episodegetme.getCover_big();
        String movieImage = episodegetme.getMovie_image();

        // Check that the cover URL is a usable http(s) URL.
        if (episodeImageUrl == null || episodeImageUrl.isEmpty() || episodeImageUrl.equals("null")
                || !(episodeImageUrl.startsWith("http://") || episodeImageUrl.startsWith("https://"))) {

            // Try the alternative field
            if (movieImage != null && !movieImage.isEmpty() && !movieImage.equals("null")
                    && (movieImage.startsWith("http://") || movieImage.startsWith("https://"))) {
                episodeImageUrl = movieImage;
            } else {
                // Try the episode image from the shared image cache
                episodeImageUrl = null;
                if (seriesTitle != null && !seriesTitle.isEmpty()) {
                    int season = episodegetme.getSeason();
                    // A missing episode number (0 or less) falls back to the list position plus
                    // one. For example, getEpisodeNum() of 0 at position 4 gives 5.
                    int episode = episodegetme.getEpisodeNum() > 0 ? episodegetme.getEpisodeNum() : index;
                    ImageCache globalCache = ImageCache.getInstance();
                    // The callback records position i and is handed to the lookup task.
                    ItemCallback callback = new ItemCallback(this, i, 0);
                    // With the cache disabled or without a url map, episodeImageUrl stays null and
                    // the placeholder cover is used.
                    if (globalCache.enabled && globalCache.urls != null) {
                        // For example, seriesId 12, season 2 and episode 5 give the key
                        // "ep_12_s2_e5".
                        String episodeKey = "ep_" + seriesId + "_s" + season + "_e" + episode;
                        String cachedUrl = (String) globalCache.urls.get(episodeKey);
                        // A null result means the episode has not been looked up yet. A stored
                        // value is either a URL or the no-image marker.
                        if (cachedUrl != null) {
                            // "__NONE__" marks an episode already known to have no image
                            if (!"__NONE__".equals(cachedUrl)) {
                                episodeImageUrl = cachedUrl;
                            }
                        } else {
                            // Uses the settings of the cache's own context, not the adapter's.
                            AppSettings settings = AppSettings.provider.get(globalCache.context);
                            if (settings.isArtworkLookupEnabled()) {
                                // One key for each series and season, so a single lookup covers
                                // every episode of that season.
                                String seasonKey = StringHelper.join(seriesId, season, "ep_season_", "_s");
                                boolean alreadyQueued;
                                // The check and the add happen under one lock on the shared set,
                                // so when several episodes of a season are bound, only the first
                                // bind queues a task.
                                synchronized (globalCache.pendingSeasons) {
                                    alreadyQueued = globalCache.pendingSeasons.contains(seasonKey);
                                    if (!alreadyQueued) {
                                        globalCache.pendingSeasons.add(seasonKey);
                                    }
                                }
                                // Only the bind that added the key goes on to submit work.
                                if (!alreadyQueued) {
                                    String lookupKey = settings.getArtworkLookupKey();
                                    String cleanTitle;
                                    if (seriesTitle == null) {
                                        cleanTitle = "";
                                    } else {
                                        // Drop a year like "(2020)" and a two-letter prefix like "EN: "
                                        cleanTitle = seriesTitle.replaceAll("[\\(\\[]\\d{4}[\\)\\]]", "")
                                                .replaceAll("^[A-Za-z]{2}\\s*[:|\\-]\\s*", "").trim();
                                    }
                                    // For example, "EN: Show (2020)" loses "(2020)" and then "EN:
                                    // ", and after trimming becomes "Show". A title that becomes
                                    // empty gets no lookup.
                                    if (cleanTitle.isEmpty()) {
                                        globalCache.finishSeason(seasonKey);
                                        // Storing the no-image marker sends later binds of this
                                        // episode to the cache-hit branch, so they do not try
                                        // again.
                                        globalCache.urls.put(episodeKey, "__NONE__");
                                    } else {
                                        // On this pass the row still shows the placeholder cover,
                                        // because episodeImageUrl stays null.
                                        globalCache.executor.submit(new EpisodeImageTask(globalCache, seriesId, episodeKey, lookupKey, cleanTitle, season, callback, seasonKey));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // final fallback to the placeholder cover
        final String imageUrl = episodeImageUrl != null ? episodeImageUrl : placeholderCover;

        ImageRequest req = ImageLoader.instance.with(context).load(imageUrl);
        req.placeholder = placeholder;
        req.errorDrawable = errorPlaceholder;
        req.resize(200, 300);
        req.diskCacheStrategy = DiskCacheStrategy.RESULT;
        req.sizeMultiplier(0.3f);
        req.into(holder.episodeImage);

        // Show watch progress if available
        float watchProgress = WatchHistoryStore.getInstance().getProgress(episodegetme.getEpisodeID(), "series");
        // Progress of 0.01 or less, such as 0.005, hides both bars.
        if (watchProgress > 0.01f) {
            holder.watchProgressBg.setVisibility(View.VISIBLE);
            holder.watchProgress.setVisibility(View.VISIBLE);
            // The runnable is posted to the background bar's queue, so it runs after both bars
            // have been made visible.
            holder.watchProgressBg.post(new WatchProgressRunnable(holder, watchProgress, 0));
        } else {
            // Both bars are hidden explicitly because a recycled holder may still show them from
            // an earlier row with progress.
            holder.watchProgressBg.setVisibility(View.GONE);
            holder.watchProgress.setVisibility(View.GONE);
        }

        // The favourite icon is hidden on every bound row.
        holder.favouriteIcon.setVisibility(View.GONE);

        // Each listener captures the bound position i, and the download and long-click listeners
        // also capture the episode object.
        holder.downloadCard.setOnClickListener(new ItemPositionClickListener(this, i, episodegetme, 4));

        holder.playCard.setOnClickListener(new PositionClickListener(i, 2, this));

        holder.playCard.setOnLongClickListener(new ChannelLongClickListener(this, holder, episodegetme, i, 0));
    }

    /**
     * Builds a modal alert at 95% of the screen size; on a 1080-pixel-wide screen that is (int)
     * 1026.0 = 1026 pixels. The button listeners are attached after show().
     */
    public static void showDownloadLimitDialog(EpisodeAdapter adapter) {
        Dialog dialog = new Dialog(adapter.context, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        dialog.setContentView(R.layout.alert_download_limit);
        int width = (int) (adapter.context.getResources().getDisplayMetrics().widthPixels * 0.95);
        int height = (int) (adapter.context.getResources().getDisplayMetrics().heightPixels * 0.95);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(width, height);
        // Not cancelable, so only the two buttons end this dialog.
        dialog.setCancelable(false);
        TextView txtMessage = dialog.findViewById(R.id.txtMessage);
        Button btnPositive = dialog.findViewById(R.id.btn_yes);
        Button btnNeutral = dialog.findViewById(R.id.btn_no);
        txtMessage.setText(adapter.context.getString(R.string.msg_provider_not_official));
        btnPositive.setText(adapter.context.getString(R.string.action_ok));
        btnNeutral.setText(adapter.context.getString(R.string.cancel_small));
        dialog.show();
        btnPositive.setOnClickListener(new DialogClickListener(dialog, 8));
        btnNeutral.setOnClickListener(new DialogClickListener(dialog, 9));
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new filter bound to this adapter.
        return new CategoryFilter(this, 4);
    }
}
