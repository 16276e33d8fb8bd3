package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.telrotec.player.Activities.MovieStreamActivity;
import com.telrotec.player.GetterSetter.MovieStreamsGetterSetter;
import com.telrotec.player.R;

import java.util.List;

/**
 * A single unified {@link View.OnClickListener} for every menu item in the
 * stream long-press popup menu.  A fixed {@code action} code is supplied at
 * construction time so the listener knows which popup option it represents
 * without needing a separate class per option.
 *
 * <p>All actions share the same captured references:</p>
 * <ul>
 *   <li>{@code source} – the {@link StreamLongClickListener} that opened the
 *       menu, providing the adapter, the adapter position and the view holder.</li>
 *   <li>{@code dialog} – the {@link Dialog} popup to
 *       dismiss as soon as the action is dispatched.</li>
 *   <li>{@code action} – an integer constant identifying which menu item
 *       this instance handles (see the valid values in the constructor doc).</li>
 * </ul>
 */
public final class StreamMenuClickListener implements View.OnClickListener {

    // ════════════════════════════════════════════════════════════════
    // Action code
    // ════════════════════════════════════════════════════════════════

    public final int   action;

    // ════════════════════════════════════════════════════════════════
    // Captured fields
    // ════════════════════════════════════════════════════════════════

    /** The long-press listener whose stream this menu acts on. */
    public final StreamLongClickListener source;

    /** The popup dialog to dismiss when an action fires. */
    public final Dialog                    dialog;

    // ════════════════════════════════════════════════════════════════
    // Constructor
    // ════════════════════════════════════════════════════════════════

    /**
     * @param source    the {@link StreamLongClickListener} of the item
     *                          whose long-press opened the menu
     * @param dialog    the popup dialog — dismissed on every action
     * @param action                    action code identifying the menu item:
     *                          {@code 0} Report,
     *                          {@code 1} Delete from recently watched,
     *                          {@code 2} Add to favourites,
     *                          any other value Remove from favourites
     */
    public StreamMenuClickListener(StreamLongClickListener source,
                                          Dialog dialog,
                                          int action) {
        this.action = action;
        this.source = source;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Every branch reads MovieAdapter.streams at holder.position, so that index must
        // still point at the long-pressed entry when the click arrives.
        StreamLongClickListener holder = source;
        // Any value other than 0, 1 or 2, negative ones included, takes the remove-from-favourites
        // branch.
        switch (action) {

            // ════════════════════════════════════════════════════════════
            // action=0 → Report
            // ════════════════════════════════════════════════════════════
            case 0: {
                // Each branch dismisses the popup first, so it is closed even if a later step
                // throws.
                dialog.dismiss();

                // Retrieve the stream_id for the item that was long-pressed
                int streamId = ((MovieStreamsGetterSetter) MovieAdapter.streams.get(holder.position))
                        .getStream_id();

                // Open the report dialog with the relevant stream_id
                MovieStreamActivity activity = ((MovieAdapter) holder.adapter).hostActivity;
                // The new dialog is stored on the activity, replacing whatever feedbackDialog
                // referenced before.
                activity.feedbackDialog =
                        new Dialog(activity,
                                com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                activity.feedbackDialog.setContentView(R.layout.dialog_feedback);

                // Example: a 1080 x 1920 display gives 1069 x 1900, because the cast truncates
                // 1069.2 and 1900.8.
                int dialogW = (int) ((double)
                        activity.getResources().getDisplayMetrics().widthPixels * 0.99);
                int dialogH = (int) ((double)
                        activity.getResources().getDisplayMetrics().heightPixels * 0.99);
                activity.feedbackDialog.getWindow()
                        .setBackgroundDrawableResource(android.R.color.transparent);
                activity.feedbackDialog.getWindow().setLayout(dialogW, dialogH);
                activity.feedbackDialog.setOnKeyListener(
                        new KeyListener(activity, 1));

                // requestFocus gives a view no focus in touch mode unless it is focusable in touch
                // mode, so that flag is set first.
                if (AppState.isTvMode) {
                    activity.feedbackDialog.findViewById(R.id.txtReason).setFocusableInTouchMode(true);
                    activity.feedbackDialog.findViewById(R.id.txtReason).requestFocus();
                }

                activity.feedbackDialog.findViewById(R.id.txtReason)
                        .setOnClickListener(new ClickListener(activity, 11));
                // streamId is captured when the menu is clicked, not when the submit button is
                // pressed.
                activity.feedbackDialog.findViewById(R.id.btnSubmit)
                        .setOnClickListener(
                                new SaveButtonListener(streamId, 7, activity));
                activity.feedbackDialog.findViewById(R.id.bt_close)
                        .setOnClickListener(new ClickListener(activity, 13));

                // Every listener is attached before show so the dialog never appears without its
                // handlers.
                activity.feedbackDialog.show();
                return;
            }

            // ════════════════════════════════════════════════════════════
            // action=1 → Delete from recently watched
            // ════════════════════════════════════════════════════════════
            case 1: {
                dialog.dismiss();

                List streams = MovieAdapter.streams;
                int streamId = ((MovieStreamsGetterSetter)
                        streams.get(holder.position))
                        .getStream_id();

                MovieAdapter adapter = (MovieAdapter) holder.adapter;
                // The row is removed from movie_recent_watch by stream id before any in-memory
                // list is touched.
                DatabaseHelper recentHelper = new DatabaseHelper(adapter.context);
                recentHelper.getReadableDatabase()
                        .execSQL(String.format(StringFormats.join(streamId,
                                "DELETE  FROM movie_recent_watch Where stream_id=")));
                recentHelper.close();

                Context context = adapter.context;
                Toast.makeText(
                        context,
                        context.getString(R.string.msg_removed_from_recent_watch),
                        Toast.LENGTH_SHORT).show();

                MovieStreamActivity activity = adapter.movieActivity;
                // The removal is skipped when the activity's list is shorter than the position,
                // but the adapter notifications below still fire.
                if (activity.movies.size() > holder.position) {
                    activity.movies.remove(holder.position);
                }
                activity.categoryAdapter.notifyDataSetChanged();
                adapter.notifyItemRemoved(holder.position);
                // Rows from the removed position to the end are rebound. Example: 10 entries in
                // streams and position 3 give a count of 7.
                adapter.notifyItemRangeChanged(holder.position,
                        MovieAdapter.streams.size() - holder.position);
                return;
            }

            // ════════════════════════════════════════════════════════════
            // action=2 → Add to favourites
            // ════════════════════════════════════════════════════════════
            case 2: {
                dialog.dismiss();

                MovieAdapter adapter = (MovieAdapter) holder.adapter;
                // Copies every field of the entry at the position into a new object carrying
                // userId. userId is also passed separately.
                new DatabaseHelper(adapter.context).addFavourite(
                        new MovieStreamsGetterSetter(
                                ((MovieStreamsGetterSetter)
                                        MovieAdapter.streams.get(holder.position))
                                        .getNum(),
                                ((MovieStreamsGetterSetter)
                                        MovieAdapter.streams.get(holder.position))
                                        .getName(),
                                ((MovieStreamsGetterSetter)
                                        MovieAdapter.streams.get(holder.position))
                                        .getGenre(),
                                ((MovieStreamsGetterSetter)
                                        MovieAdapter.streams.get(holder.position))
                                        .getActors(),
                                ((MovieStreamsGetterSetter)
                                        MovieAdapter.streams.get(holder.position))
                                        .getStream_type(),
                                ((MovieStreamsGetterSetter)
                                        MovieAdapter.streams.get(holder.position))
                                        .getStream_id(),
                                ((MovieStreamsGetterSetter)
                                        MovieAdapter.streams.get(holder.position))
                                        .getStream_icon(),
                                ((MovieStreamsGetterSetter)
                                        MovieAdapter.streams.get(holder.position))
                                        .getRating(),
                                ((MovieStreamsGetterSetter)
                                        MovieAdapter.streams.get(holder.position))
                                        .getRating_5based(),
                                ((MovieStreamsGetterSetter)
                                        MovieAdapter.streams.get(holder.position))
                                        .getAdded(),
                                ((MovieStreamsGetterSetter)
                                        MovieAdapter.streams.get(holder.position))
                                        .getCategory_id(),
                                ((MovieStreamsGetterSetter)
                                        MovieAdapter.streams.get(holder.position))
                                        .getContainer_extension(),
                                ((MovieStreamsGetterSetter)
                                        MovieAdapter.streams.get(holder.position))
                                        .getCustom_sid(),
                                adapter.userId),
                        adapter.userId);

                ((MovieStreamsGetterSetter) MovieAdapter.streams.get(holder.position))
                        .setFave(true);
                // After the database write, the in-memory flag and the activity's record are both
                // set to true.
                adapter.movieActivity.setStreamFavourite(
                        ((MovieStreamsGetterSetter) MovieAdapter.streams.get(holder.position))
                                .getStream_id(),
                        true);

                Toast.makeText(adapter.context,
                                adapter.context.getString(
                                        R.string.msg_added_to_favorites),
                                Toast.LENGTH_SHORT)
                        .show();

                ((StreamViewHolder) holder.viewHolder).favouriteIcon.setVisibility(View.VISIBLE);
                return;
            }

            // ════════════════════════════════════════════════════════════
            // any other action → Remove from favourites
            // ════════════════════════════════════════════════════════════
            default: {
                dialog.dismiss();

                MovieAdapter adapter = (MovieAdapter) holder.adapter;
                // Favourites are removed by stream id and user id together.
                new DatabaseHelper(adapter.context).removeFavourite(
                        ((MovieStreamsGetterSetter) MovieAdapter.streams.get(holder.position))
                                .getStream_id(),
                        adapter.userId);

                Toast.makeText(adapter.context,
                                adapter.context.getString(
                                        R.string.msg_removed_from_favorites),
                                Toast.LENGTH_SHORT)
                        .show();

                ((StreamViewHolder) holder.viewHolder).favouriteIcon.setVisibility(View.GONE);
                ((MovieStreamsGetterSetter) MovieAdapter.streams.get(holder.position))
                        .setFave(false);
                adapter.movieActivity.setStreamFavourite(
                        ((MovieStreamsGetterSetter) MovieAdapter.streams.get(holder.position))
                                .getStream_id(),
                        false);

                // This removal must stay last. Earlier steps index streams at holder.position, and
                // removing first would make them act on the following entry.
                if (adapter.favouritesOnly) {
                    MovieAdapter.streams.remove(holder.position);
                    adapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }
}
