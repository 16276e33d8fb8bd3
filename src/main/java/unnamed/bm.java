package unnamed;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

/** A document in a folder tree (DocumentFile over the file behind a file or tree URI). */
public class bm implements I00 {
    public final File file;

    public bm(File file) {
        this.file = file;
    }

    public static bm b(Context context, Uri treeUri) {
        String path = treeUri.getPath();
        // A tree URI carries "primary:<path>" as its last segment.
        int colon = path.lastIndexOf(':');
        return new bm(colon >= 0 ? new File("/storage/emulated/0/" + path.substring(colon + 1)) : new File(path));
    }

    public bm[] i() {
        File[] files = file.listFiles();
        if (files == null) {
            return new bm[0];
        }
        bm[] children = new bm[files.length];
        for (int i = 0; i < files.length; i++) {
            children[i] = new bm(files[i]);
        }
        return children;
    }

    public boolean f() {
        return file.isDirectory();
    }

    public boolean g() {
        return file.isFile();
    }

    @Override
    public String c() {
        return file.getName();
    }

    // MIME type from the extension, "" when unknown
    public String d() {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        return type != null ? type : "";
    }

    @Override
    public long h() {
        return file.length();
    }
}
