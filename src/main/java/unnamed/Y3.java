package unnamed;

import android.content.Context;

/** AppCompat AlertDialog.Builder: the parameters are set on a, create() builds the dialog. */
public final class Y3 {
    public final U3 a;

    public Y3(Context context) {
        this.a = new U3(context);
    }

    public Z3 create() {
        return new Z3(a);
    }
}
