package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * A file or folder as the player's local-file code walks it: AppUtils2's document node (bm) with
 * the folder it was reached from.
 */
public class DisplayItem extends bm {
    public DisplayItem parent;

    public DisplayItem(DisplayItem parent, File file) {
        super(file);
        this.parent = parent;
    }

    public static DisplayItem fromFile(File file) {
        return new DisplayItem(null, file);
    }

    /** The folder behind a tree the user granted (OPEN_DOCUMENT_TREE). */
    public static DocumentSource fromTreeUri(Context context, Uri treeUri) {
        DocumentSource tree = new DocumentSource(null, bm.b(context, treeUri).file);
        tree.context = context;
        tree.uri = treeUri;
        return tree;
    }

    /** A node found by AppUtils2, as a DisplayItem whose parent is its folder. */
    public static DisplayItem of(bm node) {
        if (node == null || node instanceof DisplayItem) {
            return (DisplayItem) node;
        }
        File folder = node.file.getParentFile();
        return new DisplayItem(folder != null ? fromFile(folder) : null, node.file);
    }

    public Uri getUri() {
        return Uri.fromFile(this.file);
    }

    public String getTitle() {
        return c();
    }

    @Override
    public DisplayItem[] i() {
        bm[] nodes = super.i();
        DisplayItem[] items = new DisplayItem[nodes.length];
        for (int n = 0; n < nodes.length; n++) {
            items[n] = new DisplayItem(this, nodes[n].file);
        }
        return items;
    }
}
