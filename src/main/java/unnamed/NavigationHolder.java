package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder of the navigation menu's list. */
public abstract class NavigationHolder extends RecyclerView.ViewHolder {
    public NavigationHolder(View itemView) {
        super(itemView);
    }
}
