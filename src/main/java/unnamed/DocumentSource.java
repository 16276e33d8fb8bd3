/*
 * Gives a name, size and uri for a document that is either a plain file or only a content uri.
 * When there is a file, the inherited file-based answers are used. Otherwise the content resolver
 * is asked for OpenableColumns, with fallbacks when the provider has nothing. For a uri-only item,
 * context and uri must be set before c or h runs.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;

/**
 * A document given by a content uri (set after construction), or the folder of a granted tree.
 * Its name and size come from the provider when it has no file.
 */
public class DocumentSource extends DisplayItem {
    public Context context;
    public Uri uri;

    public DocumentSource(DisplayItem parent) {
        this(parent, null);
    }

    public DocumentSource(DisplayItem parent, File file) {
        super(parent, file);
    }

    @Override
    public Uri getUri() {
        return this.file != null ? super.getUri() : this.uri;
    }

    private Cursor query() {
        // The projection fixes the column order: index 0 is the display name and index 1 is the
        // size, which c and h read.
        return this.context.getContentResolver().query(this.uri, new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null);
    }

    @Override
    public String c() {
        if (this.file != null) {
            return super.c();
        }
        try (Cursor cursor = query()) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is used when the provider returns no row, a null name, or throws.
        return this.uri.getLastPathSegment();
    }

    @Override
    public long h() {
        if (this.file != null) {
            return super.h();
        }
        try (Cursor cursor = query()) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(1)) {
                return cursor.getLong(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An unknown size, or a failed query, reads as 0.
        return 0;
    }
}
