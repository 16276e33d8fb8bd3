/*
 * One click listener for several screens, chosen by kind; owner and arg are cast to what that kind
 * needs, so a listener built with the wrong types throws ClassCastException on click. Kinds 0 and
 * 6 build a new popup on each click, the other handled kinds open a dialog, scroll or clear a
 * cache, and kinds without a case do nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.CustomPlayerUI.PlayerActivity;
import com.telrotec.player.R;

/**
 * Clicks that open something of the screen. kind: 0 / 6 open the player settings popup above
 * the settings button (live screen / player), 1 / 7 show an error's details, 2 a download row
 * (asks, then deletes the download and its file through Fetch), 5 scroll the login form to its end,
 * 8 empty the artwork lookup cache and show the new count.
 */
public final class CacheClearListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public CacheClearListener(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ChannelLiveActivity activity = (ChannelLiveActivity) this.owner;
                View anchor = (View) this.arg;
                // A new view and popup replace any earlier ones on each click; they and the anchor
                // are set on the activity before refreshSettingsMenu runs, so the menu is filled
                // before the popup is shown.
                activity.layoutOfPopUp = LayoutInflater.from(activity).inflate(R.layout.player_settings_popup, null);
                // The last argument makes the popup focusable, so it receives key events such as
                // Back.
                activity.popupWindow = new PopupWindow(activity.layoutOfPopUp, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                activity.anchorView = anchor;
                activity.refreshSettingsMenu();
                showAbove(activity.popupWindow, activity.layoutOfPopUp, anchor);
                return;
            }
            case 6: {
                PlayerActivity activity = (PlayerActivity) this.owner;
                View anchor = (View) this.arg;
                activity.settingsView = LayoutInflater.from(activity).inflate(R.layout.player_settings_popup, null);
                activity.settingsPopup = new PopupWindow(activity.settingsView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                activity.popupAnchor = anchor;
                activity.refreshSettingsMenu();
                showAbove(activity.settingsPopup, activity.settingsView, anchor);
                return;
            }
            case 1:
            case 7: {
                Context context = (Context) this.owner;
                new AlertDialog.Builder(context)
                        .setTitle(R.string.error_details)
                        .setMessage((String) this.arg)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                return;
            }
            case 2: {
                // The id is read before the dialog opens and captured by the Yes action; No or
                // dismissing the dialog leaves the download untouched.
                int id = ((DownloadRow) this.arg).id;
                new AlertDialog.Builder(view.getContext())
                        .setMessage(R.string.download_delete_confirm)
                        .setPositiveButton(R.string.yes, (dialog, which) -> AppState.fetch.delete(id))
                        .setNegativeButton(R.string.misc_no, null)
                        .show();
                return;
            }
            case 5: {
                ScrollView scrollView = (ScrollView) this.owner;
                View content = scrollView.getChildAt(0);
                // Scrolls to the bottom of the form's first child; a ScrollView with no child
                // scrolls to y 0.
                scrollView.smoothScrollTo(0, content != null ? content.getBottom() : 0);
                return;
            }
            case 8: {
                // The shared cache is emptied at once, with no confirmation, and the text is set
                // to a count of 0 directly rather than recounted.
                ImageCache.getInstance().entries.clear();
                Context context = (Context) this.owner;
                ((TextView) this.arg).setText(context.getString(R.string.settings_tmdb_cache_info, 0));
                return;
            }
            default:
        }
    }

    // Shows the popup with its bottom on the anchor's top.
    private static void showAbove(PopupWindow popup, View content, View anchor) {
        // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural height before
        // any layout. showAsDropDown places the popup under the anchor, and the negative offset
        // lifts it by both heights: an anchor of 48 px and content of 300 px give -348, which puts
        // the popup's bottom on the anchor's top.
        content.measure(0, 0);
        popup.showAsDropDown(anchor, 0, -(anchor.getHeight() + content.getMeasuredHeight()));
    }
}
