package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Parental-lock category list whose rows toggle through ClickDispatcher kind 6. */
public abstract class LockCategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList categories = new ArrayList();
    public int lastClickedPosition = -1;
}
