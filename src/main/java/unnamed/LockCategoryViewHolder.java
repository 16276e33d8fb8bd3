package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/** A LockCategoryAdapter row with its locked and unlocked icons. */
public class LockCategoryViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rootLayout;
    public View lockedIcon;
    public View unlockedIcon;

    public LockCategoryViewHolder(View itemView) {
        super(itemView);
    }
}
