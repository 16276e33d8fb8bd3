/*
 * Snapshots a bitmap and a URI from the dialog's description in the constructor, then loads art on
 * an AsyncTask and writes the outcome back to that dialog. onPreExecute clears the dialog's loaded
 * art fields on the main thread. doInBackground uses the snapshot bitmap, or decodes one from the
 * URI scaled to the art view's height, and takes one palette colour from portrait images.
 * onPostExecute clears dialog.fetchArtTask and copies the snapshots and results into the dialog,
 * then calls update, but only when a snapshot differs from the dialog's current artBitmap or
 * artUri.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.media.MediaDescriptionCompat;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public final class ArtLoadTask extends AsyncTask {
    /**
     * Bitmap snapshot from the description, taken at construction; null when the description is
     * null or its bitmap was already recycled, and compared with dialog.artBitmap in
     * onPostExecute.
     */
    public final Bitmap artBitmap;
    public final Uri artUri;
    public final CastRouteDialog owner;
    /**
     * Set in doInBackground only for portrait bitmaps, otherwise left at 0; copied into
     * dialog.loadedArtColor on completion.
     */
    public int colorValue;

    // ════════════════════════════════════════════════════════════════
    // Constructor
    // ════════════════════════════════════════════════════════════════

    public ArtLoadTask(CastRouteDialog dialog) {
        this.owner = dialog;

        // Extract bitmap from metadata
        MediaDescriptionCompat metadata = dialog.description;
        Bitmap extractedBitmap = metadata == null ? null : metadata.i;

        // Discard recycled bitmaps
        if (extractedBitmap != null && extractedBitmap.isRecycled()) {
            Log.w("MediaRouteCastDialog",
                    "Can't fetch the given art bitmap because it's already "
                    + "recycled.");
            extractedBitmap = null;
        }
        artBitmap = extractedBitmap;

        // Extract URI from metadata
        MediaDescriptionCompat uriMetadata = dialog.description;
        artUri = uriMetadata != null ? uriMetadata.j : null;
    }

    /**
     * Picks a source by the lower-cased scheme: content, file and android.resource go through the
     * content resolver, and anything else is opened as a URL with the dialog's connect and read
     * timeouts. It returns null only when the resolver gives a null stream, and the buffered
     * wrapper is what doInBackground later tries to rewind with reset.
     */
    public final BufferedInputStream openStream(Uri uri) throws IOException {
        String scheme = uri.getScheme().toLowerCase();
        InputStream stream;

        // Content / file / resource URIs → use the content resolver
        if ("android.resource".equals(scheme) || "content".equals(scheme) || "file".equals(scheme)) {
            stream = owner.context.getContentResolver().openInputStream(uri);
        } else {
            // Any other scheme → open a URL connection
            URLConnection connection = new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(CastRouteDialog.CONNECTION_TIMEOUT_MS);
            connection.setReadTimeout(CastRouteDialog.CONNECTION_TIMEOUT_MS);
            stream = connection.getInputStream();
        }

        return stream == null ? null : new BufferedInputStream(stream);
    }

    // ════════════════════════════════════════════════════════════════
    // Background work
    // ════════════════════════════════════════════════════════════════

    @Override
    public final Object doInBackground(Object[] params) {
        // A snapshot bitmap wins, so the URI is decoded only when no bitmap was taken.
        Bitmap resolved = artBitmap;
        if (resolved == null) {
            Uri uri = artUri;
            if (uri != null) {
                BufferedInputStream stream = null;
                try {
                    stream = openStream(uri);
                    if (stream == null) {
                        Log.w("MediaRouteCastDialog",
                                "Unable to open: " + uri);
                        return null;
                    }

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // First pass reads only outWidth and outHeight without allocating pixels; a
                    // zero in either ends the task with null.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(stream, null, options);
                    if (options.outWidth == 0 || options.outHeight == 0) {
                        return null;
                    }

                    // Reset the stream so it can be read again for the real decode
                    try {
                        stream.reset();
                    } catch (IOException e) {
                        // reset() failed — close and re-open instead
                        stream.close();
                        stream = openStream(uri);
                        if (stream == null) {
                            Log.w("MediaRouteCastDialog",
                                    "Unable to open: " + uri);
                            return null;
                        }
                    }

                    // Compute a sample size based on the target art height
                    options.inJustDecodeBounds = false;
                    int targetHeight =
                            owner.artView.getHeight();
                    // Power-of-two subsample from the source-to-view height ratio: outHeight 2000
                    // and a view height of 300 give 2000/300 = 6, highestOneBit(6) = 4, so the
                    // image decodes 500 pixels high; an image shorter than the view gives 0, which
                    // Math.max lifts to 1.
                    options.inSampleSize =
                            Math.max(1,
                                    Integer.highestOneBit(
                                            options.outHeight / targetHeight));

                    // A cancelled task skips the full decode and leaves resolved null.
                    if (!isCancelled()) {
                        resolved = BitmapFactory.decodeStream(stream, null, options);
                    }
                } catch (IOException e) {
                    // Any IOException from opening, rewinding or decoding leaves resolved null;
                    // the finally block then closes whichever stream is current, including a
                    // reopened one.
                    Log.w("MediaRouteCastDialog",
                            "Unable to open: " + uri, e);
                } finally {
                    if (stream != null) {
                        try { stream.close(); } catch (IOException ignored) { }
                    }
                }
            } else {
                resolved = null;
            }
        }

        // Validate we got a usable bitmap
        if (resolved != null && resolved.isRecycled()) {
            Log.w("MediaRouteCastDialog",
                    "Can't use recycled bitmap: " + resolved);
            return null;
        }

        // Extract a color only for portrait-orientation bitmaps
        // (width < height)
        if (resolved != null && resolved.getWidth() < resolved.getHeight()) {
            PaletteBuilder paletteBuilder = new PaletteBuilder(resolved);
            paletteBuilder.maxColors = 1;
            // With maxColors set to 1, the colour is that of the first swatch, or 0 when the
            // palette has none.
            ArrayList swatches = (ArrayList) paletteBuilder.generate().swatches;
            colorValue = !Collections.unmodifiableList(swatches).isEmpty()
                    ? ((PaletteSwatch) Collections.unmodifiableList(swatches).get(0)).color
                    : 0;
        }

        return resolved;
    }

    // ════════════════════════════════════════════════════════════════
    // Main-thread callbacks
    // ════════════════════════════════════════════════════════════════

    @Override
    public final void onPreExecute() {
        // Runs on the main thread before the background work, so the dialog holds no previous art
        // while this task loads.
        CastRouteDialog dialog = owner;
        dialog.artLoaded = false;
        dialog.loadedArtBitmap = null;
        dialog.loadedArtColor = 0;
    }

    @Override
    public final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        CastRouteDialog dialog = owner;
        dialog.fetchArtTask = null;

        // Skip update if nothing changed since the task started
        if (!Objects.equals(dialog.artBitmap, artBitmap) ||
                !Objects.equals(dialog.artUri, artUri)) {

            // Reached when either snapshot differs from the dialog's current fields; when both
            // match, nothing is written and artLoaded stays false from onPreExecute.
            dialog.artBitmap = artBitmap;
            dialog.loadedArtBitmap = bitmap;
            dialog.artUri = artUri;
            dialog.loadedArtColor = colorValue;
            dialog.artLoaded = true;
            dialog.update();
        }
    }
}
