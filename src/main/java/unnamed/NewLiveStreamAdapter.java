package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Channel list whose rows click through ClickDispatcher kind 5. */
public abstract class NewLiveStreamAdapter extends RecyclerView.Adapter {
    public static View selectedRowView;
    public static ArrayList streams = new ArrayList();
    public LiveStreamListener listener;
    public int selectedPosition = -1;
}
