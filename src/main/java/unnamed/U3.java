package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * AlertDialog parameters (AppCompat AlertController.AlertParams): g message, h/i positive text and
 * listener, j/k negative text and listener, l cancelable.
 */
public final class U3 {
    public final Context a;
    public CharSequence f;
    public CharSequence g;
    public CharSequence h;
    public DialogInterface.OnClickListener i;
    public CharSequence j;
    public DialogInterface.OnClickListener k;
    public boolean l = true;

    public U3(Context context) {
        this.a = context;
    }
}
