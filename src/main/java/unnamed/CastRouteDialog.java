// Stand-in for androidx.mediarouter's cast dialog (not served): holds the art that ArtLoadTask loads and shows it.
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.media.MediaDescriptionCompat;
import android.widget.ImageView;

/** The cast route dialog: shows the playing item's art, loaded by ArtLoadTask. */
public class CastRouteDialog extends Dialog {
    public static final int CONNECTION_TIMEOUT_MS = 30000;
    public final Context context;
    public final ImageView artView;
    public MediaDescriptionCompat description;
    public ArtLoadTask fetchArtTask;
    public Bitmap artBitmap;
    public Uri artUri;
    public Bitmap loadedArtBitmap;
    public int loadedArtColor;
    public boolean artLoaded;

    public CastRouteDialog(Context context) {
        super(context);
        this.context = context;
        this.artView = new ImageView(context);
        setContentView(artView);
    }

    /** Shows the loaded art on its palette colour. */
    public void update() {
        if (artLoaded) {
            artView.setImageBitmap(loadedArtBitmap);
            artView.setBackgroundColor(loadedArtColor);
        }
    }
}
