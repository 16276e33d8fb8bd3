/*
 * Runs font-provider queries through an unstable client acquired for the uri's provider. The
 * selection is "query = ?", filled from selectionArgs. A missing client or a RemoteException gives
 * null instead of a cursor, and close releases the client.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

/** Font provider query through an unstable ContentProviderClient (API 24+). */
public final class E4 implements bt {
    public final ContentProviderClient client;

    public E4(Context context, Uri uri) {
        this.client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    @Override
    public Cursor n(Uri uri, String[] projection, String[] selectionArgs) {
        if (client == null) {
            return null;
        }
        try {
            return client.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public void close() {
        if (client != null) {
            client.close();
        }
    }
}
