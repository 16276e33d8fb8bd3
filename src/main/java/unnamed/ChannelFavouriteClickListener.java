package unnamed;

import android.app.Dialog;
import android.view.View;

import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.GetterSetter.LiveStreamGetterSetter;

/**
 * Favourite entries of the channel long-press menu (mode 0 add, 1 remove): the channel is stored
 * in or dropped from the user's live favourites, the row's star and the cached stream follow, and
 * the category counts are redrawn.
 */
public final class ChannelFavouriteClickListener implements View.OnClickListener {
    public final ChannelLongClickListener menu;
    public final Dialog dialog;
    public final String username;
    public final int mode;

    public ChannelFavouriteClickListener(ChannelLongClickListener menu, Dialog dialog, String username, int mode) {
        this.menu = menu;
        this.dialog = dialog;
        this.username = username;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        ChannelListAdapter adapter = (ChannelListAdapter) menu.adapterRef;
        ChannelLiveActivity activity = adapter.activity;
        LiveStreamGetterSetter stream = (LiveStreamGetterSetter) menu.holder;
        boolean fave = mode == 0;
        if (fave) {
            activity.getFavouritesDb().addLiveFavourite(stream, username);
        } else {
            activity.getFavouritesDb().removeLiveFavourite(stream.getStream_id(), username);
        }
        stream.setFave(fave);
        ((ChannelAdapter) menu.itemRef).favouriteIcon.setVisibility(fave ? View.VISIBLE : View.GONE);
        activity.setFavourite(stream.getStream_id(), fave);
        adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
