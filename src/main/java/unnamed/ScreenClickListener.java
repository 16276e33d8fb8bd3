/*
 * First tests which of the two activities it is attached to, then acts by kind, so the same number
 * means different things in each. Box clicks open the box menu with a box key and return at once.
 * Close makes the category list focusable again and hides the password dialog. Layout choices set
 * which boxes are visible and then close the chooser dialog.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.telrotec.player.Activities.MultiScreenActivity;
import com.telrotec.player.Activities.MultiScreenFourActivity;

/**
 * Clicks in MultiScreenActivity and MultiScreenFourActivity: the layout chooser cards (how many
 * boxes show), the video boxes (box menu with the box key) and the password dialog's close.
 * MultiScreenActivity: 0 default, 1-4 and 6 screens, 7 cancel, 5/9/10/11 boxes 1-4, 8 close.
 * MultiScreenFourActivity: 9 default, 0-4 screens, 5 cancel, 6/8 boxes 1 and 3, 7 close.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ScreenClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any activity that is not a MultiScreenFourActivity is cast to MultiScreenActivity
        // further down.
        if (activity instanceof MultiScreenFourActivity) {
            MultiScreenFourActivity a = (MultiScreenFourActivity) activity;
            switch (kind) {
                case 6: a.showPopupMenu(view, "one"); return;
                case 8: a.showPopupMenu(view, "two"); return;
                case 7:
                    a.categoryRecyclerView.setFocusable(true);
                    a.passwordDialog.dismiss();
                    return;
                // Only box 3 changes here: kinds 0 and 4 hide it, and kinds 1 to 3 show it.
                case 0:
                case 4:
                    a.videoBox3.setVisibility(View.GONE);
                    break;
                case 1:
                case 2:
                case 3:
                    a.videoBox3.setVisibility(View.VISIBLE);
                    break;
            }
            // Every kind that did not return above ends here, so cancel (5) and default (9) just
            // close the chooser.
            a.screenSelectorDialog.dismiss();
            return;
        }
        MultiScreenActivity a = (MultiScreenActivity) activity;
        switch (kind) {
            case 5: a.showPopupMenu(view, "one"); return;
            case 9: a.showPopupMenu(view, "two"); return;
            case 10: a.showPopupMenu(view, "three"); return;
            case 11: a.showPopupMenu(view, "four"); return;
            case 8:
                a.categoriesRecyclerView.setFocusable(true);
                a.passwordDialog.dismiss();
                return;
            // Screens 1 and 5 show box 1 only, screens 2-4 show 2-4 boxes
            case 1:
            case 6: showBoxes(a, 1); break;
            case 2: showBoxes(a, 2); break;
            case 3: showBoxes(a, 3); break;
            case 4: showBoxes(a, 4); break;
        }
        // Kinds 0 and 7 change no visibility and only close the chooser.
        a.homeDialog.dismiss();
    }

    /**
     * Box 1 is never changed. Boxes 2 to 4 sit at indexes 0 to 2 and are shown when index + 2 <=
     * count. For count 3: box 2 (2 <= 3) and box 3 (3 <= 3) show, and box 4 (4 <= 3) is hidden.
     */
    public static void showBoxes(MultiScreenActivity a, int count) {
        LinearLayout[] boxes = {a.videoBox2, a.videoBox3, a.videoBox4};
        for (int i = 0; i < boxes.length; i++) boxes[i].setVisibility(i + 2 <= count ? View.VISIBLE : View.GONE);
    }
}
