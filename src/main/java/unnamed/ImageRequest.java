/*
 * Setters fill in the request; into then runs it. The view's tag holds the request key, and the
 * main-thread post compares it, so a recycled view shows only its latest load. The pool, the
 * handler and the memory cache are static and shared by every request.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One image load: shows the placeholder, reads the image (http(s), file path, file:// or
 * content://) off the main thread, scales it to the requested size and sets it on the view, or
 * shows the error image. A view that was given another load meanwhile is left alone.
 */
public class ImageRequest {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Limited to 16 MiB counted by bitmap byte size, not entry count, so a few large bitmaps can
     * evict many small ones.
     */
    private static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public final Context context;
    public final String url;
    // A placeholder resource id (Integer) or Drawable.
    public Object placeholder;
    /**
     * Consulted only when placeholder is neither a Drawable nor a non-zero Integer.
     */
    public int placeholderResId;
    public Drawable loadingPlaceholder;
    public Drawable error;
    public Drawable errorDrawable;
    public Drawable errorPlaceholder;
    public int errorResId;
    /**
     * With NONE, an http image not in memory is downloaded again; any other value turns on the
     * file under image_cache.
     */
    public DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.NONE;
    public int targetWidth;
    public int targetHeight;
    /**
     * Multiplies the target size in decode; with no target size, a value other than 1 scales the
     * decoded image itself.
     */
    public float sizeMultiplier = 1.0f;

    public ImageRequest(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public ImageRequest override(int width, int height) {
        this.targetWidth = width;
        this.targetHeight = height;
        return this;
    }

    public ImageRequest resize(int width, int height) {
        return override(width, height);
    }

    // No separate low-resolution preview is drawn; the full image follows the placeholder.
    public ImageRequest thumbnail(float fraction) {
        return this;
    }

    public ImageRequest sizeMultiplier(float multiplier) {
        this.sizeMultiplier = multiplier;
        return this;
    }

    public void into(ImageView view) {
        final String key = this.url + "#" + this.targetWidth + "x" + this.targetHeight + "@" + this.sizeMultiplier;
        // Set first, so an older pending load for this view now sees a different tag and gives up.
        view.setTag(key);
        Bitmap cached = this.url == null ? null : MEMORY.get(key);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        showPlaceholder(view);
        // A null or empty url replaces the placeholder with the error image without any background
        // work.
        if (this.url == null || this.url.isEmpty()) {
            showError(view);
            return;
        }
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = decode(read());
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Bitmap result = bitmap;
            if (result != null) {
                MEMORY.put(key, result);
            }
            MAIN.post(() -> {
                // The view has taken another request since; the bitmap stays cached but is not
                // shown here.
                if (!key.equals(view.getTag())) {
                    return;
                }
                if (result != null) {
                    view.setImageBitmap(result);
                } else {
                    showError(view);
                }
            });
        });
    }

    private void showPlaceholder(ImageView view) {
        if (this.placeholder instanceof Drawable) {
            view.setImageDrawable((Drawable) this.placeholder);
        } else if (this.placeholder instanceof Integer && (Integer) this.placeholder != 0) {
            view.setImageResource((Integer) this.placeholder);
        } else if (this.placeholderResId != 0) {
            view.setImageResource(this.placeholderResId);
        } else if (this.loadingPlaceholder != null) {
            view.setImageDrawable(this.loadingPlaceholder);
        }
    }

    private void showError(ImageView view) {
        // The first non-null of error, errorDrawable and errorPlaceholder wins; errorResId is used
        // only when all three are null.
        Drawable drawable = this.error != null ? this.error : this.errorDrawable != null ? this.errorDrawable : this.errorPlaceholder;
        if (drawable != null) {
            view.setImageDrawable(drawable);
        } else if (this.errorResId != 0) {
            view.setImageResource(this.errorResId);
        }
    }

    private byte[] read() throws Exception {
        Uri uri = Uri.parse(this.url);
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            // Only when caching is on and a context exists: the file is named by the hex of the
            // url's hashCode.
            File diskFile = this.diskCacheStrategy != DiskCacheStrategy.NONE && this.context != null
                    ? new File(new File(this.context.getCacheDir(), "image_cache"), Integer.toHexString(this.url.hashCode())) : null;
            if (diskFile != null && diskFile.exists()) {
                return readAll(new java.io.FileInputStream(diskFile));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(this.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(20000);
            connection.setInstanceFollowRedirects(true);
            try {
                // Any status but 200 yields null, so nothing is written to disk and the error
                // image follows.
                if (connection.getResponseCode() != 200) {
                    return null;
                }
                byte[] bytes = readAll(connection.getInputStream());
                if (diskFile != null) {
                    // Creates image_cache on the first write.
                    diskFile.getParentFile().mkdirs();
                    try (FileOutputStream out = new FileOutputStream(diskFile)) {
                        out.write(bytes);
                    }
                }
                return bytes;
            } finally {
                connection.disconnect();
            }
        }
        // These schemes go through the ContentResolver, so the request must have a context.
        if ("content".equals(scheme) || "android.resource".equals(scheme)) {
            return readAll(this.context.getContentResolver().openInputStream(uri));
        }
        String path = "file".equals(scheme) ? uri.getPath() : this.url;
        return readAll(new java.io.FileInputStream(path));
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        // try-with-resources closes the stream even when a read fails.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    // Decodes at the smallest power-of-two sample that still covers the target size, then scales.
    private Bitmap decode(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        // For example, target 200x100 with multiplier 0.5 gives 100x50.
        int width = Math.round(this.targetWidth * this.sizeMultiplier);
        int height = Math.round(this.targetHeight * this.sizeMultiplier);
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (width > 0 && height > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            int sample = 1;
            // A 1000x600 source with a 200x100 target: sample 2 gives 500x300, sample 4 gives
            // 250x150 and passes, 8 gives 125 < 200 and stops, so sample is 4.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            // Fresh options, because the bounds-only flag would otherwise make the second decode
            // return no bitmap.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bitmap != null && width > 0 && height > 0) {
            // Scales to exactly width by height, so the 250x150 decode above becomes 200x100.
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        } else if (bitmap != null && this.sizeMultiplier != 1.0f) {
            // A multiplier of 0.5 on 300x200 gives 150x100; Math.max keeps each side at least one
            // pixel.
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * this.sizeMultiplier)),
                    Math.max(1, Math.round(bitmap.getHeight() * this.sizeMultiplier)), true);
        }
        return bitmap;
    }
}
