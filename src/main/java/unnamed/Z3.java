/*
 * Builds the platform alert dialog from the builder's stored parameters. The title, the message
 * and each button are applied only when set, while cancelability is applied every time.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** AppCompat AlertDialog, done with android.app.AlertDialog from the builder's parameters. */
public final class Z3 extends AlertDialog {
    public Z3(U3 params) {
        super(params.a);
        if (params.f != null) {
            setTitle(params.f);
        }
        if (params.g != null) {
            setMessage(params.g);
        }
        if (params.h != null) {
            setButton(DialogInterface.BUTTON_POSITIVE, params.h, params.i);
        }
        if (params.j != null) {
            setButton(DialogInterface.BUTTON_NEGATIVE, params.j, params.k);
        }
        setCancelable(params.l);
    }
}
