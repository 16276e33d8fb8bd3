/*
 * Routes button clicks for two screens through one listener type: the constructor used decides the
 * screen, and kind picks the action. For the season screen, every kind goes to onSeason, which
 * navigates through ClickListener, asks before logging out, goes back or closes a dialog. For the
 * multi-screen screen, kinds 7, 9 and 10 open a stream menu and kind 8 closes the password dialog;
 * these return at once. Every other kind first sets the visible video boxes where it applies, then
 * dismisses the screen chooser.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.telrotec.player.Activities.MultiScreenTwoActivity;
import com.telrotec.player.Activities.SeasonActivity;
import com.telrotec.player.R;

/**
 * Clicks in MultiScreenTwoActivity: 0 default layout, 1-5 layouts (boxes shown), 6 cancel the
 * chooser, 7 / 10 / 9 boxes one / two / three (box menu), 8 close the password dialog.
 * SeasonActivity: 0 settings, 1 log out (asks first), 2 back, 6 close the download dialog, 9 home,
 * 10 reload everything, 11 downloads.
 */
public final class ViewClickListener implements View.OnClickListener {
    /**
     * Held as Object so one field serves both constructors; onClick tells the two screens apart
     * with instanceof.
     */
    public final Object activity;
    public final int kind;

    public ViewClickListener(MultiScreenTwoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public ViewClickListener(SeasonActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (this.activity instanceof SeasonActivity) {
            onSeason((SeasonActivity) this.activity);
            return;
        }
        MultiScreenTwoActivity a = (MultiScreenTwoActivity) this.activity;
        switch (this.kind) {
            // Menu and password kinds return here, so the chooser dismissal at the end of onClick
            // does not run for them.
            case 7:
                a.showStreamMenu(view, "one");
                return;
            case 10:
                a.showStreamMenu(view, "three");
                return;
            case 9:
                a.showStreamMenu(view, "two");
                return;
            case 8:
                a.recyclerView.setFocusable(true);
                a.passwordDialog.dismiss();
                return;
            // Layout kinds break to the chooser dismissal below: 1 and 5 show one box, 2 shows
            // two, and 3 and 4 show three. Any other kind, 0 and 6 included, changes no box and
            // only dismisses.
            case 1:
            case 5:
                showBoxes(a, 1);
                break;
            case 2:
                showBoxes(a, 2);
                break;
            case 3:
            case 4:
                showBoxes(a, 3);
                break;
            default:
        }
        a.screenSelectorDialog.dismiss();
    }

    // Box 1 always shows; boxes 2 and 3 follow the count.
    private static void showBoxes(MultiScreenTwoActivity a, int count) {
        // Box 2 sits at index 0 and box 3 at index 1, so index i stands for box i + 2.
        LinearLayout[] boxes = {a.videoBox2, a.videoBox3};
        for (int i = 0; i < boxes.length; i++) {
            // Example: count 2 shows box 2 (0 + 2 <= 2) and hides box 3 (1 + 2 > 2); count 1 hides
            // both.
            boxes[i].setVisibility(i + 2 <= count ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Kinds 0, 9 and 10 navigate with codes 20, 16 and 17. Any kind not listed, 11 included, falls
     * to the default and navigates with code 18.
     */
    private void onSeason(SeasonActivity a) {
        switch (this.kind) {
            case 0:
                ClickListener.navigate(a, 20);
                return;
            case 1: {
                Dialog dialog = ClickListener.showDialog(a, R.layout.custom_logout_dilogue);
                // Yes navigates with code 3 without dismissing the dialog here; no only dismisses
                // it.
                dialog.findViewById(R.id.btn_yes).setOnClickListener(v -> ClickListener.navigate(a, 3));
                dialog.findViewById(R.id.btn_no).setOnClickListener(v -> dialog.dismiss());
                return;
            }
            case 2:
                a.onBackPressed();
                return;
            case 6:
                a.downloadLimitDialog.dismiss();
                return;
            case 9:
                ClickListener.navigate(a, 16);
                return;
            case 10:
                ClickListener.navigate(a, 17);
                return;
            default:
                ClickListener.navigate(a, 18);
        }
    }
}
