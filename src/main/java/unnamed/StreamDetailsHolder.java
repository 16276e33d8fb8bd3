package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder of a programme list (layout item_streamdetails); MultiTypeAdapter fills the views. */
public final class StreamDetailsHolder extends RecyclerView.ViewHolder {
    public LinearLayout rootView;
    public TextView descriptionText;
    public TextView timeText;
    public TextView titleText;
    public TextView dateText;
    public View lineView;
    public View bgView;

    public StreamDetailsHolder(View view) {
        super(view);
    }
}
