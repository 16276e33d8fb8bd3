package unnamed;

import android.view.View;

import androidx.recyclerview.widget.g;

import java.util.ArrayList;

/**
 * Item animator of a list (DefaultItemAnimator): moves, additions (i, faded in) and holders queued
 * without a move (h) are kept until run() animates them to their final place and opacity.
 */
public class ok implements Runnable {
    public final ArrayList<g> h = new ArrayList<>();
    public final ArrayList<g> i = new ArrayList<>();
    public final ArrayList<g> moves = new ArrayList<>();

    // Queues a move: the view is shifted back to its old place, false if it did not move
    public boolean g(g holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        int deltaX = fromX - toX;
        int deltaY = fromY - toY;
        if (deltaX == 0 && deltaY == 0) {
            return false;
        }
        view.setTranslationX(deltaX);
        view.setTranslationY(deltaY);
        moves.add(holder);
        return true;
    }

    // Ends any running animation of the holder's view
    public void l(g holder) {
        holder.itemView.animate().cancel();
    }

    @Override
    public void run() {
        for (g holder : moves) {
            holder.itemView.animate().translationX(0f).translationY(0f).start();
        }
        for (g holder : i) {
            holder.itemView.animate().alpha(1f).start();
        }
        for (g holder : h) {
            holder.setIsRecyclable(true);
        }
        moves.clear();
        i.clear();
        h.clear();
    }
}
