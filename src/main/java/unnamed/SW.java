package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

/**
 * Font provider query through the ContentResolver (before API 24). P(view) is the hook a swipe
 * behaviour calls when a view has been swiped away; it does nothing here.
 */
public class SW implements bt {
    public final ContentResolver resolver;

    public SW(Context context, Uri uri) {
        this.resolver = context.getContentResolver();
    }

    @Override
    public Cursor n(Uri uri, String[] projection, String[] selectionArgs) {
        return resolver.query(uri, projection, "query = ?", selectionArgs, null);
    }

    @Override
    public void close() {
    }

    public void P(View view) {
    }
}
