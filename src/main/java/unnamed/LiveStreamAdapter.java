package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Channel list whose rows click through ClickDispatcher kind 3. */
public abstract class LiveStreamAdapter extends RecyclerView.Adapter {
    public static View selectedRowView;
    public static ArrayList streams = new ArrayList();
    public Object listener;
    public int selectedPosition = -1;
}
