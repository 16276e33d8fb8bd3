package unnamed;

import android.database.Cursor;
import android.net.Uri;

/** A content provider query: n(uri, projection, selectionArgs), then close(). */
public interface bt {
    Cursor n(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
