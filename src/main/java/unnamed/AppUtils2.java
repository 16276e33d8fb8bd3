/*
 * Gathers unrelated helpers: subtitle handling (copying non-UTF-8 text into the cache dir, reading
 * a language tag and MIME type from the name, finding a sibling subtitle or the next video),
 * rectangle tests for directional focus search, size-prefixed field readers over a Parcel,
 * per-category counts and filter lists for stream catalogs, byte, cipher and digest routines,
 * download header parsing and small file I/O. The only mutable shared state is the pair of static
 * reflection caches behind setViewFrame and setViewFlags. Parcel readers must call readSize before
 * taking the data position, and the end offset from readObjectHeader is what checkAtEnd expects.
 * Unoverridden instance methods throw.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.telrotec.player.GetterSetter.FilterItem;
import com.telrotec.player.GetterSetter.LiveCategoryGetterSetter;
import com.telrotec.player.GetterSetter.LiveStreamGetterSetter;
import com.telrotec.player.GetterSetter.MovieCategoryGetterSetter;
import com.telrotec.player.GetterSetter.MovieStreamsGetterSetter;
import com.telrotec.player.GetterSetter.SeriesCategoryGetterSetter;
import com.telrotec.player.GetterSetter.SeriesStreamsGetterSetter;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.DigestInputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AppUtils2 implements p10 {
    /**
     * Framework attribute ids kept as static arrays. The same id, such as name or valueType,
     * appears in several arrays at different positions, so an entry's index is only meaningful
     * within its own array and reordering an array changes those indexes.
     */
    public static final int[] vectorDrawableAttrs = {
            android.R.attr.name,
            android.R.attr.tint,
            android.R.attr.height,
            android.R.attr.width,
            android.R.attr.alpha,
            android.R.attr.autoMirrored,
            android.R.attr.tintMode,
            android.R.attr.viewportWidth,
            android.R.attr.viewportHeight
    };
    public static final int[] groupAttrs = {
            android.R.attr.name,
            android.R.attr.pivotX,
            android.R.attr.pivotY,
            android.R.attr.scaleX,
            android.R.attr.scaleY,
            android.R.attr.rotation,
            android.R.attr.translateX,
            android.R.attr.translateY
    };
    public static final int[] pathAttrs = {
            android.R.attr.name,
            android.R.attr.fillColor,
            android.R.attr.pathData,
            android.R.attr.strokeColor,
            android.R.attr.strokeWidth,
            android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd,
            android.R.attr.trimPathOffset,
            android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin,
            android.R.attr.strokeMiterLimit,
            android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha,
            android.R.attr.fillType
    };
    public static final int[] clipPathAttrs = {
            android.R.attr.name,
            android.R.attr.pathData,
            android.R.attr.fillType
    };
    public static final int[] drawableAttrs = {
            android.R.attr.drawable
    };
    public static final int[] animatedVectorTargetAttrs = {
            android.R.attr.name,
            android.R.attr.animation
    };
    public static final int[] animatorAttrs = {
            android.R.attr.interpolator,
            android.R.attr.duration,
            android.R.attr.startOffset,
            android.R.attr.repeatCount,
            android.R.attr.repeatMode,
            android.R.attr.valueFrom,
            android.R.attr.valueTo,
            android.R.attr.valueType,
    };
    public static final int[] animatorSetAttrs = {
            android.R.attr.ordering
    };
    public static final int[] propertyValuesHolderAttrs = {
            android.R.attr.valueFrom,
            android.R.attr.valueTo,
            android.R.attr.valueType,
            android.R.attr.propertyName
    };
    public static final int[] keyframeAttrs = {
            android.R.attr.value,
            android.R.attr.interpolator,
            android.R.attr.valueType,
            android.R.attr.fraction,
    };
    public static final int[] propertyAttrs = {
            android.R.attr.propertyName,
            android.R.attr.pathData,
            android.R.attr.propertyXName,
            android.R.attr.propertyYName
    };

    /**
     * Shared zero-length arrays; being empty, they hold no state and can be handed out to any
     * number of callers.
     */
    public final static Object[] emptyObjects = new Object[0];
    public final static int[] emptyInts = new int[0];

    /**
     * getFontFamilyResult sorts both the provider's signatures and each candidate certificate set
     * with this same comparator, which is what lets the element-by-element comparison ignore the
     * order the signatures were listed in.
     */
    public static final k9 byteArrayComparator = new k9(6);
    public static final h3 nullSymbol = new h3("NULL", 3);
    public static final h3 noneSymbol = new h3("NONE", 3);
    public static final h3 pendingSymbol = new h3("PENDING", 3);

    /**
     * Reflective handles cached for all instances; each boolean records that a lookup was
     * attempted, so a lookup that failed and left the handle null is not repeated.
     */
    public static java.lang.reflect.Method setFrameMethod;
    public static boolean setFrameMethodResolved;

    public static java.lang.reflect.Field viewFlagsField;
    public static boolean viewFlagsFieldResolved;

    /**
     * Looks up View's declared setFrame(int, int, int, int) once and invokes it reflectively on
     * the given view. When the method is missing the handle stays null and every later call does
     * nothing; an exception thrown inside setFrame is rethrown unchecked with its cause, while an
     * access failure is ignored.
     */
    public void setViewFrame(View view, int left, int top, int right, int bottom) {
        if (!setFrameMethodResolved) {
            try {
                setFrameMethod = View.class.getDeclaredMethod("setFrame", int.class, int.class, int.class, int.class);
                setFrameMethod.setAccessible(true);
            } catch (NoSuchMethodException ignore) {
            }
            // Set even when the lookup failed, so a missing method is not searched for again on
            // every call.
            setFrameMethodResolved = true;
        }
        if (setFrameMethod != null) {
            try {
                setFrameMethod.invoke(view, left, top, right, bottom);
            } catch (IllegalAccessException ignore) {
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }

    /**
     * Writes straight into View's declared mViewFlags field, bypassing the view's own setters: the
     * bits with value 12 (bits 2 and 3) are cleared and visibility is ORed in unmasked. Example:
     * flags 15 & -13 gives 3, and OR 8 gives 11.
     */
    public void setViewFlags(int visibility, View view) {
        if (!viewFlagsFieldResolved) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException ignore) {
            }
            viewFlagsFieldResolved = true;
        }
        if (viewFlagsField != null) {
            try {
                int viewFlags = viewFlagsField.getInt(view);
                viewFlagsField.setInt(view, (viewFlags & -13) | visibility);
            } catch (IllegalAccessException ignore) {
            }
        }
    }

    /**
     * Together with c(), this works on the view's Y translation: b returns its current value and c
     * returns the matching View property object.
     */
    @Override
    public float b(View view) {
        return view.getTranslationY();
    }

    @Override
    public Property c() {
        return View.TRANSLATION_Y;
    }

    /**
     * Returns low when n is below it, otherwise high when n is above it; clamp(15, 0, 10) gives
     * 10. If low exceeds high, an n below low still gets low.
     */
    public static int clamp(int n, int low, int high) {
        return n < low ? low : (n > high ? high : n);
    }

    /**
     * Reads at most the first 8000 bytes of the subtitle into detector.e, rewinds, and compares
     * the h field of the result of detector.a() with UTF-8's display name. On a mismatch, the
     * string from match.a() is written with the platform default charset into the cache dir under
     * the URI's last path segment and that file's URI is returned; otherwise, or on any exception,
     * the original URI comes back. The stream is closed in the finally block on every path.
     */
    public static Uri resolveUtf8Subtitle(Context context, Uri uri) {
        kd detector = null;
        try {
            detector = new kd();
            int remaining = 8000;
            detector.a = new byte[8000];
            detector.c = new short[256];
            detector.d = false;
            detector.g = new BufferedInputStream(context.getContentResolver().openInputStream(uri));
            // mark(8000) is what allows reset() to rewind after the loop; the loop never asks for
            // more than 8000 bytes, so the mark stays valid.
            detector.g.mark(8000);
            detector.e = new byte[8000];
            detector.f = 0;
            // Read up to 8000 bytes for detection, then rewind the stream
            while (remaining > 0) {
                // read may return fewer bytes than requested, so the loop keeps filling from
                // offset f until 8000 bytes are in or the stream ends; f finishes as the number of
                // bytes actually read.
                int read = detector.g.read(detector.e, detector.f, remaining);
                if (read <= 0) {
                    break;
                }
                detector.f += read;
                remaining -= read;
            }
            detector.g.reset();
            ld match = detector.a();
            if (!StandardCharsets.UTF_8.displayName().equals(match.h)) {
                // A path with no slash gives lastIndexOf -1, so substring(0) keeps the whole path
                // as the file name; a null path throws here and the outer catch returns the
                // original URI.
                String path = uri.getPath();
                int startIndex = path.lastIndexOf("/");
                String fileName = path.substring(startIndex + 1);

                // The converted copy is named after the source file, so two subtitles with the
                // same name write to the same cache file, and clearCacheFiles removes these
                // copies.
                File tempDir = new File(context.getCacheDir(), fileName);
                try (FileOutputStream out = new FileOutputStream(tempDir)) {
                    out.write(match.a().getBytes());
                    uri = Uri.fromFile(tempDir);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (detector != null && detector.g != null) {
                try {
                    detector.g.close();
                } catch (IOException ignored) {
                }
            }
        }
        return uri;
    }

    /**
     * Only paths ending in lowercase .srt are considered. The loop starts at the final dot and
     * moves the search start back one character at a time; indexOf finds the nearest dot at or
     * after that start, so the first result that differs from the final dot is the preceding dot.
     * For /a.en.srt the dots sit at 2 and 5, giving en. A name with no earlier dot runs the loop
     * down to index 0 and leaves a length of 0, returning null, as does a tag longer than five
     * characters.
     */
    public static String getSubtitleLanguage(Uri uri) {
        String subtitleExtension = ".srt";
        String path = uri.getPath();
        if (path.endsWith(subtitleExtension)) {
            int lastIndexOfSubtitleExtension = path.lastIndexOf(".");
            int endLanguageIndex = lastIndexOfSubtitleExtension;
            int startLanguageIndex = endLanguageIndex;
            int loopIndex = endLanguageIndex;
            do {
                startLanguageIndex = path.indexOf(".", loopIndex--);
            } while (startLanguageIndex == endLanguageIndex && loopIndex >= 0);
            int languageLength = endLanguageIndex - startLanguageIndex;
            if (languageLength < 2 || languageLength > 6) {
                return null;
            }
            String language = path.substring(startLanguageIndex + 1, endLanguageIndex);
            return language;
        }
        return null;
    }

    /**
     * Extensions match only in all-lowercase or all-uppercase form, so a mixed-case name such as
     * x.Vtt, an unknown extension and a null path all fall back to application/x-subrip.
     */
    public static String getSubtitleMimeType(Uri uri) {
        String path = uri.getPath();
        if (path == null) {
            return "application/x-subrip";
        }
        if (path.endsWith(".ssa") || path.endsWith(".ass") || path.endsWith(".SSA") || path.endsWith(".ASS")) {
            return "text/x-ssa";
        } else if (path.endsWith(".vtt") || path.endsWith(".VTT")) {
            return "text/vtt";
        } else if (path.endsWith(".ttml") || path.endsWith(".xml") || path.endsWith(".dfxp") || path.endsWith(".TTML") || path.endsWith(".XML") || path.endsWith(".DFXP")) {
            return "application/ttml+xml";
        } else {
            return "application/x-subrip";
        }
    }

    public static final boolean isFetchLocalUrl(String url) {
        YA.m(url, "url");
        try {
            return Z30.V0(url, "fetchlocal://") && getHostFromUrl(url).length() > 0 && getPortFromUrl(url) > -1;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * The host is the substring starting two characters after the index Z30.N0 reports for "//"
     * and ending at the index Z30.P0 reports for ":"; substring throws if that end comes before
     * the start.
     */
    public static final String getHostFromUrl(String url) {
        YA.m(url, "url");
        String host = url.substring(Z30.N0(0, 6, url, "//", false) + 2, Z30.P0(url, 6, ":"));
        YA.g(host, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        return host;
    }

    public static final int getPortFromUrl(String url) {
        YA.m(url, "url");
        // Everything after the ':' index becomes portEnd; when Z30.N0 reports a '/' in it, only
        // the text before that is parsed, so a port followed by a path still parses as its digits
        // alone.
        String portEnd = url.substring(Z30.P0(url, 6, ":") + 1, url.length());
        YA.g(portEnd, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        int port;
        int endPortNum = Z30.N0(0, 6, portEnd, "/", false);
        if (endPortNum == -1) {
            port = Integer.parseInt(portEnd);
        } else {
            String portText = portEnd.substring(0, endPortNum);
            YA.g(portText, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            port = Integer.parseInt(portText);
        }
        return port;
    }

    /**
     * Returns the text after the last ':' in the URI path, or the whole path when there is none:
     * primary:Movies/Show gives Movies/Show. A path ending in ':' splits into a single piece
     * because split drops trailing empty strings, so it comes back unchanged.
     */
    public static String getPathTail(Uri uri) {
        String strPath = uri.getPath();
        String[] split = strPath.split(":");
        return split.length > 1 ? split[split.length - 1] : strPath;
    }

    /**
     * Finds a specific file inside the directory tree provided.
     *
     * @param parent       The root directory
     * @param documentName File to Find
     * @return The matching document, or {@code null} if none is found
     */
    public static bm findChildByMatcher(bm parent, I00 documentName) {
        // Depth-first search in the order parent.i() returns: a child for which f() holds is
        // searched recursively before its later siblings, and the first match anywhere in the tree
        // wins.
        for (bm child : parent.i()) {
            if (child.f()) {
                bm result = findChildByMatcher(child, documentName);
                if (result != null) {
                    return result;
                }
                continue;
            }
            String name = documentName.c();
            String configName = child.c();
            if (name != null && configName != null) {
                // A child is compared by name only when its h() equals documentName.h(); a null
                // name on either side skips that child.
                if (documentName.h() != child.h()) {
                    continue;
                }
                if (name.equals(configName)) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * The video's base name is cut at the last dot only when a dot appears after the first
     * character, so a name like .hidden is kept whole. If the folder holds exactly one child whose
     * d() starts with video/ and exactly one subtitle, that subtitle is returned whatever its
     * name; otherwise the first subtitle whose name starts with the base name plus "." wins, so
     * film.mkv matches both film.en.srt and film.srt. A null parent, or one for which f() is
     * false, gives null.
     */
    public static bm resolveSubtitleFile(bm video, final bm parent) {
        String currentName = video.c();
        if (currentName.indexOf(".") > 0) {
            currentName = currentName.substring(0, currentName.lastIndexOf("."));
        }
        if (parent != null && parent.f()) {
            final ArrayList<bm> subtitles = new ArrayList<>();
            bm[] children = parent.i();
            int videoCount = 0;
            for (bm child : children) {
                // Children whose names start with a dot are skipped, so they are neither counted
                // as videos nor offered as subtitles.
                if (child.c().startsWith(".")) {
                    continue;
                }
                if (child.g()) {
                    String fileName = child.c();
                    if (fileName != null) {
                        if (fileName.endsWith(".srt") ||
                                fileName.endsWith(".ssa") ||
                                fileName.endsWith(".ass") ||
                                fileName.endsWith(".vtt") ||
                                fileName.endsWith(".ttml") ||
                                fileName.endsWith(".SRT") ||
                                fileName.endsWith(".SSA") ||
                                fileName.endsWith(".ASS") ||
                                fileName.endsWith(".VTT") ||
                                fileName.endsWith(".TTML")) {
                            subtitles.add(child);
                        }
                    }
                }
                if (child.g() && child.d().startsWith("video/")) {
                    videoCount++;
                }
            }
            if (videoCount == 1 && subtitles.size() == 1) {
                return subtitles.get(0);
            }
            if (subtitles.size() >= 1) {
                for (bm subtitle : subtitles) {
                    String subName = subtitle.c();
                    if (subName.startsWith(currentName + ".")) {
                        return subtitle;
                    }
                }
            }

        }
        return null;
    }

    public static bm findDocumentNode(AppCompatActivity activity, Uri parent, Uri source) {
        bm parentDocument = bm.b(activity, parent);
        // Both URIs are reduced to the text after their last ':' and split on '/', so the walk
        // compares segments such as Movies, Show and ep1.mkv.
        String[] parentPaths = getPathTail(parent).split("/");
        String[] sourcePaths = getPathTail(source).split("/");

        for (int i = 0; i < sourcePaths.length; i++) {
            // Segments the parent path already covers must match exactly, and a source outside the
            // parent's tree returns null at the first differing segment. Past that depth, each
            // step searches only the current node's direct children by exact name: parent Movies
            // and source Movies/Show/ep1.mkv descend to Show and then to ep1.mkv.
            if (i >= parentPaths.length) {
                // Descend into the child matching the next path segment
                String name = sourcePaths[i];
                bm next = null;
                for (bm item : parentDocument.i()) {
                    if (name.equals(item.c())) {
                        next = item;
                        break;
                    }
                }
                if (next == null) {
                    return null;
                }
                parentDocument = next;
            } else if (!parentPaths[i].equals(sourcePaths[i])) {
                return null;
            }
            if (i == sourcePaths.length - 1) {
                return parentDocument;
            }
        }
        return null;
    }

    /**
     * Sorts the array from playlistDocument.i() in place with k9(11), then returns the first later
     * entry for which g() holds and d() starts with video/, skipping anything else in between.
     * Returns null when no entry has the current name or nothing qualifies after it.
     */
    public static bm findNextVideoTrack(bm currentDocument, bm playlistDocument) {
        bm[] documents = playlistDocument.i();
        Arrays.sort(documents, new k9(11));
        String currentName = currentDocument.c();
        boolean isNext = false;
        for (bm item : documents) {
            if (item.c().equals(currentName)) {
                isNext = true;
                continue;
            }
            if (isNext && item.g() && item.d().startsWith("video/")) {
                return item;
            }
        }
        return null;
    }

    /**
     * Measures only the axis perpendicular to travel: vertical centres for left or right,
     * horizontal centres for up or down. Example for FOCUS_LEFT: source top 0 and height 100
     * (centre 50) against dest top 200 and height 50 (centre 225) gives 175. Integer halving drops
     * the odd pixel of odd sizes.
     */
    public static int getCenterDistanceInDirection(int direction, Rect source, Rect dest) {
        int deltaX = 0;
        int deltaY;
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                deltaY = Math.abs(source.top + source.height() / 2 - (dest.top
                        + dest.height() / 2));
                break;
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                deltaX = Math.abs(source.left + source.width() / 2 - (dest.left
                        + dest.width() / 2));
                deltaY = 0;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN,"
                        + " FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        return deltaX + deltaY;
    }

    /**
     * Distance from the source edge facing the direction to the dest's opposite edge, clamped at 0
     * so overlapping rects count as touching. For FOCUS_RIGHT, source.right 100 and dest.left 140
     * give 40, while dest.left 80 gives 0.
     */
    public static int getGapInDirection(int direction, Rect source, Rect dest) {
        int gap = 0;
        switch (direction) {
            case View.FOCUS_LEFT:
                gap = source.left - dest.right;
                break;
            case View.FOCUS_RIGHT:
                gap = dest.left - source.right;
                break;
            case View.FOCUS_UP:
                gap = source.top - dest.bottom;
                break;
            case View.FOCUS_DOWN:
                gap = dest.top - source.bottom;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN,"
                        + " FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        return Math.max(0, gap);
    }

    /**
     * True when the two rects share any extent on the axis perpendicular to travel, edges
     * included: for left or right, dest spanning 90..150 vertically overlaps r spanning 100..200,
     * and so does dest 50..100, which only touches it at 100.
     */
    public static boolean isInDirectionOverlap(int direction, Rect r, Rect dest) {
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                return dest.bottom >= r.top && dest.top <= r.bottom;
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                return dest.right >= r.left && dest.left <= r.right;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * For FOCUS_LEFT, dest qualifies when the source's right edge extends past dest's right edge
     * (or the source starts at or beyond it) and the source's left edge is strictly right of
     * dest's left edge; the other directions mirror this. Example: horizontally, source 100..200
     * against dest 50..150 is true, but dest 100..150 is false because the left edges are equal.
     */
    public static boolean isBeyondInDirection(int direction, Rect srcRect, Rect destRect) {
        boolean result;
        switch (direction) {
            case View.FOCUS_LEFT:
                result = (srcRect.right > destRect.right || srcRect.left >= destRect.right) && srcRect.left > destRect.left;
                break;
            case View.FOCUS_RIGHT:
                result = (srcRect.left < destRect.left || srcRect.right <= destRect.left) && srcRect.right < destRect.right;
                break;
            case View.FOCUS_UP:
                result = (srcRect.bottom > destRect.bottom || srcRect.top >= destRect.bottom) && srcRect.top > destRect.top;
                break;
            case View.FOCUS_DOWN:
                result = (srcRect.top < destRect.top || srcRect.bottom <= destRect.top) && srcRect.bottom < destRect.bottom;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }

        return result;
    }

    /**
     * rect1 can win only when it overlaps the source's beam and rect2 does not. It then wins
     * outright if rect2 is not wholly past the source in that direction, and always for left or
     * right. For up or down it wins when its gap is smaller than the distance to rect2's far edge,
     * floored at 1. Example for FOCUS_DOWN with source.bottom 100: rect1.top 130 gives a gap of
     * 30, and rect2 spanning 110..160 gives a far edge of 60, so rect1 wins; if rect2 ends at 120
     * the far edge is 20 and rect1 loses.
     */
    public static boolean isBetterCandidate(int direction, Rect source, Rect rect1, Rect rect2) {
        boolean rect1InBeam = isInDirectionOverlap(direction, source, rect1);
        boolean rect2InBeam = isInDirectionOverlap(direction, source, rect2);
        if (rect2InBeam || !rect1InBeam) {
            return false;
        }
        boolean rect2InDirection;
        switch (direction) {
            case View.FOCUS_LEFT:
                rect2InDirection = source.left >= rect2.right;
                break;
            case View.FOCUS_UP:
                rect2InDirection = source.top >= rect2.bottom;
                break;
            case View.FOCUS_RIGHT:
                rect2InDirection = source.right <= rect2.left;
                break;
            case View.FOCUS_DOWN:
                rect2InDirection = source.bottom <= rect2.top;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        if (!rect2InDirection) {
            return true;
        }
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            return true;
        }
        int distRect1 = getGapInDirection(direction, source, rect1);
        // Distance from the source to the far edge of rect2
        int farEdgeRect2;
        switch (direction) {
            case View.FOCUS_LEFT:
                farEdgeRect2 = source.left - rect2.left;
                break;
            case View.FOCUS_UP:
                farEdgeRect2 = source.top - rect2.top;
                break;
            case View.FOCUS_RIGHT:
                farEdgeRect2 = rect2.right - source.right;
                break;
            case View.FOCUS_DOWN:
                farEdgeRect2 = rect2.bottom - source.bottom;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        return distRect1 < Math.max(1, farEdgeRect2);
    }

    // The roles merged here were separate abstract bases; a subclass implements only its own.
    public void linkFocusViews(View view, View view2) { throw new UnsupportedOperationException(); }

    /**
     * Each of these defaults throws UnsupportedOperationException, so a call reaches real
     * behaviour only on a subclass that overrides that particular method.
     */
    public View createViewFromGroup(ViewGroup group) { throw new UnsupportedOperationException(); }

    public int computeChecksum(byte[] adler, int offset, int adlerLength) { throw new UnsupportedOperationException(); }

    public String decodeBytesToString(byte[] bytes, int stringStartOffset, int charLength) { throw new UnsupportedOperationException(); }

    public int encodeRange(String range, byte[] outArray, int position, int length) { throw new UnsupportedOperationException(); }

    /**
     * Abstract, so every concrete subclass must supply it.
     */
    public abstract X509Certificate checkCertificate(X509Certificate cert);

    /**
     * The size is read first because a header whose upper 16 bits are all ones makes readSize
     * consume an extra int, moving the data position. Size 0 means the field was written as null.
     * After createFromParcel the position is forced to start + size, so a creator that reads fewer
     * bytes than recorded cannot shift the fields that follow.
     */
    public static Parcelable readParcelable(Parcel box, int id, Parcelable.Creator creator) {
        int size = readSize(id, box);
        int startPos = box.dataPosition();
        if (size == 0) {
            return null;
        }
        Parcelable parcelable = (Parcelable) creator.createFromParcel(box);
        box.setDataPosition(startPos + size);
        return parcelable;
    }

    /**
     * Reads the header int and its size, then requires the low 16 bits to equal the fixed object
     * marker. The return value is the absolute end offset start + size, which a caller later hands
     * to checkAtEnd; an end below start catches a negative or overflowing size, and an end beyond
     * dataSize catches a truncated Parcel.
     */
    public static int readObjectHeader(Parcel box) {
        int header = box.readInt();
        int size = readSize(header, box);
        int start = box.dataPosition();
        if ((char) header != '\u4f45') {
            throw new Wf("Expected object header. Got 0x".concat(String.valueOf(Integer.toHexString(header))), box);
        }
        int end = size + start;
        if (end < start || end > box.dataSize()) {
            throw new Wf(F10.k(start, end, "Size read is invalid start=", " end="), box);
        }
        return end;
    }

    // The low 16 bits hold the field id; the high 16 bits hold the size, or 0xffff when the size follows as an int
    public static int readSize(int key, Parcel box) {
        // Example: key 0x00080003 has upper half 0x0008, so the size is 8 and nothing more is
        // read; key 0xFFFF0003 has every upper bit set, so the size is the next int in the Parcel.
        // The char cast reads the upper half as an unsigned 0..65535 value.
        if ((key & ~0xffff) != -65536) {
            return (char) (key >> 16);
        } else {
            return box.readInt();
        }
    }

    /**
     * Moves past a field of any type by its recorded size, which lets a reader ignore field ids it
     * does not handle.
     */
    public static void skipUnknownField(int id, Parcel box) {
        int size = readSize(id, box);
        box.setDataPosition(box.dataPosition() + size);
    }

    /**
     * The fixed-width readers demand an exact declared size, 8 for double and long and 4 for int
     * and boolean, throwing through checkSize otherwise; unlike the size-prefixed readers, they do
     * not reposition after reading.
     */
    public static double readDouble(int value, Parcel box) {
        checkSize(box, value, 8);
        return box.readDouble();
    }

    /**
     * Any non-zero int reads as true.
     */
    public static boolean readBoolean(int value, Parcel box) {
        checkSize(box, value, 4);
        return box.readInt() != 0;
    }

    public static int readInt(int value, Parcel box) {
        checkSize(box, value, 4);
        return box.readInt();
    }

    public static long readLong(int value, Parcel box) {
        checkSize(box, value, 8);
        return box.readLong();
    }

    /**
     * The size-prefixed readers from here on share one pattern: read the size (possibly consuming
     * an extra int), remember the position, return null for size 0, read with the matching Parcel
     * call, then jump to position + size so the next field starts where the writer put it.
     */
    public static String readString(int id, Parcel box) {
        int size = readSize(id, box);
        int startPos = box.dataPosition();
        if (size == 0) {
            return null;
        } else {
            String string = box.readString();
            box.setDataPosition(startPos + size);
            return string;
        }
    }

    public static Bundle readBundle(int id, Parcel box) {
        int size = readSize(id, box);
        int dataPos = box.dataPosition();
        if (size == 0) {
            return null;
        } else {
            Bundle bundle = box.readBundle();
            box.setDataPosition(dataPos + size);
            return bundle;
        }
    }

    public static int[] readIntArray(int id, Parcel box) {
        int size = readSize(id, box);
        int dataPos = box.dataPosition();
        if (size == 0) {
            return null;
        }
        int[] ints = box.createIntArray();
        box.setDataPosition(dataPos + size);
        return ints;
    }

    public static long[] readLongArray(int id, Parcel box) {
        int size = readSize(id, box);
        int dataPos = box.dataPosition();
        if (size == 0) {
            return null;
        }
        long[] longs = box.createLongArray();
        box.setDataPosition(dataPos + size);
        return longs;
    }

    public static Object[] readTypedArray(Parcel box, int id, Parcelable.Creator creator) {
        int size = readSize(id, box);
        int dataPos = box.dataPosition();
        if (size == 0) {
            return null;
        } else {
            Object[] array = box.createTypedArray(creator);
            box.setDataPosition(dataPos + size);
            return array;
        }
    }

    public static ArrayList readTypedList(Parcel box, int id, Parcelable.Creator creator) {
        int size = readSize(id, box);
        int dataPos = box.dataPosition();
        if (size == 0) {
            return null;
        } else {
            ArrayList typedArrayList = box.createTypedArrayList(creator);
            box.setDataPosition(dataPos + size);
            return typedArrayList;
        }
    }

    public static ArrayList readStringList(int id, Parcel box) {
        int size = readSize(id, box);
        int dataPos = box.dataPosition();
        if (size == 0) {
            return null;
        } else {
            ArrayList stringArrayList = box.createStringArrayList();
            box.setDataPosition(dataPos + size);
            return stringArrayList;
        }
    }

    public static IBinder readStrongBinder(int id, Parcel box) {
        int size = readSize(id, box);
        int dataPos = box.dataPosition();
        if (size == 0) {
            return null;
        } else {
            IBinder binder = box.readStrongBinder();
            box.setDataPosition(dataPos + size);
            return binder;
        }
    }

    /**
     * Throws whenever the position differs from the end offset from readObjectHeader, when reading
     * stopped short of it as well as when it went past.
     */
    public static void checkAtEnd(int value, Parcel box) {
        if (box.dataPosition() != value) {
            throw new Wf(kF.q(value, "Overread allowed size end="), box);
        }
    }

    /**
     * Example: readInt on a header whose size is 8 fails with a message giving allowed 4, got 8
     * and 0x8.
     */
    public static void checkSize(Parcel box, int value, int allowed) {
        int size = readSize(value, box);
        if (size != allowed) {
            String hex = Integer.toHexString(size);
            throw new Wf(F10.r(new StringBuilder("Expected size ").append(allowed).append(" got ").append(size).append(" (0x"), hex, ")"), box);
        }
    }

    public static final boolean isContentOrFileUri(final String path) {
        YA.m(path, "path");
        if (path.length() <= 0) return false;
        return Z30.V0(path, "content://") || Z30.V0(path, "file://");
    }

    /**
     * Strings with either prefix are parsed as URIs; anything else, including a bare file name, is
     * wrapped in a File and turned into a file URI.
     */
    public static final Uri toUri(String path) {
        YA.m(path, "path");
        Uri uri;
        if (isContentOrFileUri(path)) {
            uri = Uri.parse(path);
            YA.g(uri, "Uri.parse(path)");
        } else {
            uri = Uri.fromFile(new File(path));
            YA.g(uri, "Uri.fromFile(File(path))");
        }
        return uri;
    }

    /**
     * Deletes plain files directly inside the cache dir, including subtitle copies written by
     * resolveUtf8Subtitle, and leaves subdirectories and their contents alone. Results of delete
     * are ignored, and a null listing throws inside the try and is only printed.
     */
    public static void clearCacheFiles(Context inContext) {
        try {
            File[] files = inContext.getCacheDir().listFiles();
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final String getBaseUrl(String url) {
        YA.m(url, "url");
        String google = "https://google.com";
        try {
            Uri uri = Uri.parse(url);
            YA.g(uri, "uri");
            google = uri.getScheme() + "://" + uri.getAuthority();
        } catch (Exception ignored) {
        }
        return google;
    }

    /**
     * Keeps, in input order, streams whose EPG channel id is non-null, non-empty and not matched
     * by YA.b against the text "null".
     */
    public static ArrayList<LiveStreamGetterSetter> filterLiveStreamsWithEpg(List<LiveStreamGetterSetter> streams) {
        YA.l(streams, "streams");
        ArrayList<LiveStreamGetterSetter> result = new ArrayList<>();
        for (LiveStreamGetterSetter liveStream : streams) {
            String epgChannelId = liveStream.getEpg_channel_id();
            if (epgChannelId != null && epgChannelId.length() != 0 && !YA.b(liveStream.getEpg_channel_id(), "null")) {
                result.add(liveStream);
            }
        }
        return result;
    }

    /**
     * Keeps, in input order, streams whose getTv_archive() YA.b matches with "1".
     */
    public static ArrayList<LiveStreamGetterSetter> filterTvArchive(List<LiveStreamGetterSetter> liveStreams) {
        YA.l(liveStreams, "liveStreams");
        ArrayList<LiveStreamGetterSetter> result = new ArrayList<>();
        for (LiveStreamGetterSetter liveStream : liveStreams) {
            if (YA.b(liveStream.getTv_archive(), "1")) {
                result.add(liveStream);
            }
        }
        return result;
    }

    /**
     * Requires both the category match and the same archive check as filterTvArchive.
     */
    public static ArrayList<LiveStreamGetterSetter> filterTvArchiveByCategory(int categoryId, List<LiveStreamGetterSetter> liveStreams) {
        YA.l(liveStreams, "liveStreams");
        ArrayList<LiveStreamGetterSetter> result = new ArrayList<>();
        for (LiveStreamGetterSetter stream : liveStreams) {
            if (stream.getCategory_id() == categoryId && YA.b(stream.getTv_archive(), "1")) {
                result.add(stream);
            }
        }
        return result;
    }

    public static ArrayList<LiveStreamGetterSetter> filterLiveStreamsByCategory(int categoryId, List<LiveStreamGetterSetter> liveStreams) {
        YA.l(liveStreams, "liveStreams");
        ArrayList<LiveStreamGetterSetter> result = new ArrayList<>();
        for (LiveStreamGetterSetter stream : liveStreams) {
            // Category ids are compared with ==, so only streams whose getCategory_id() equals
            // categoryId are kept.
            if (stream.getCategory_id() == categoryId) {
                result.add(stream);
            }
        }
        return result;
    }

    /**
     * Writes one entry per category in liveCategories, not per stream category: streams are
     * grouped and counted by id, then each category gets the count stored under its
     * getCategory_id(), or 0 when there is none. Example with matching ids, streams in categories
     * 5, 5 and 7, and categories 5, 7 and 9 for user u: tv_5_u is "2", tv_7_u is "1" and tv_9_u is
     * "0". Counts for ids with no listed category are never written. apply() follows every put, so
     * each write is queued separately.
     */
    public static void saveLiveCategoryCounts(SharedPreferences.Editor sp, String username, List<LiveCategoryGetterSetter> liveCategories, List<LiveStreamGetterSetter> liveStreams) {
        YA.l(sp, "sp");
        YA.l(username, "username");
        YA.l(liveCategories, "liveCategories");
        YA.l(liveStreams, "liveStreams");
        LinkedHashMap<Integer, List<LiveStreamGetterSetter>> streamsByCategory = new LinkedHashMap<>();
        for (LiveStreamGetterSetter stream : liveStreams) {
            Integer categoryId = stream.getCategory_id();
            List<LiveStreamGetterSetter> group = streamsByCategory.get(categoryId);
            if (group == null) {
                group = new ArrayList<>();
                streamsByCategory.put(categoryId, group);
            }
            group.add(stream);
        }
        LinkedHashMap<Integer, Integer> countsByCategory = new LinkedHashMap<>(OG.q0(streamsByCategory.size()));
        for (Map.Entry<Integer, List<LiveStreamGetterSetter>> entry : streamsByCategory.entrySet()) {
            countsByCategory.put(entry.getKey(), entry.getValue().size());
        }
        ArrayList<ZO> categoryCounts = new ArrayList<>(of.h0(liveCategories));
        for (LiveCategoryGetterSetter category : liveCategories) {
            Integer count = countsByCategory.get(category.getCategory_id());
            categoryCounts.add(new ZO(category, count != null ? count : 0));
        }
        for (ZO entry : categoryCounts) {
            LiveCategoryGetterSetter cat = (LiveCategoryGetterSetter) entry.a();
            int count = ((Number) entry.b()).intValue();
            sp.putString("tv_" + cat.getCategory_id() + "_" + username, (String.valueOf(count))).apply();
        }
    }

    /**
     * Same counting as saveLiveCategoryCounts, with keys of the form movies_<id>_<username>.
     */
    public static void saveMovieCategoryCounts(SharedPreferences.Editor sp, String username, List<MovieCategoryGetterSetter> movieCategories, List<MovieStreamsGetterSetter> movieStreams) {
        YA.l(sp, "sp");
        YA.l(username, "username");
        YA.l(movieCategories, "movieCategories");
        YA.l(movieStreams, "movieStreams");
        LinkedHashMap<Integer, List<MovieStreamsGetterSetter>> streamsByCategory = new LinkedHashMap<>();
        for (MovieStreamsGetterSetter stream : movieStreams) {
            Integer categoryId = stream.getCategory_id();
            List<MovieStreamsGetterSetter> group = streamsByCategory.get(categoryId);
            if (group == null) {
                group = new ArrayList<>();
                streamsByCategory.put(categoryId, group);
            }
            group.add(stream);
        }
        LinkedHashMap<Integer, Integer> countsByCategory = new LinkedHashMap<>(OG.q0(streamsByCategory.size()));
        for (Map.Entry<Integer, List<MovieStreamsGetterSetter>> entry : streamsByCategory.entrySet()) {
            countsByCategory.put(entry.getKey(), entry.getValue().size());
        }
        ArrayList<ZO> categoryCounts = new ArrayList<>(of.h0(movieCategories));
        for (MovieCategoryGetterSetter category : movieCategories) {
            Integer count = countsByCategory.get(category.getCategory_id());
            categoryCounts.add(new ZO(category, count != null ? count : 0));
        }
        for (ZO entry : categoryCounts) {
            MovieCategoryGetterSetter cat = (MovieCategoryGetterSetter) entry.a();
            int count = ((Number) entry.b()).intValue();
            sp.putString("movies_" + cat.getCategory_id() + "_" + username, (String.valueOf(count))).apply();
        }
    }

    /**
     * Same counting as saveLiveCategoryCounts, with keys of the form series_<id>_<username>.
     */
    public static void saveSeriesCategoryCounts(SharedPreferences.Editor sp, String username, List<SeriesCategoryGetterSetter> seriesCategories, List<SeriesStreamsGetterSetter> seriesStreams) {
        YA.l(sp, "sp");
        YA.l(username, "username");
        YA.l(seriesCategories, "seriesCategories");
        YA.l(seriesStreams, "seriesStreams");
        LinkedHashMap<Integer, List<SeriesStreamsGetterSetter>> streamsByCategory = new LinkedHashMap<>();
        for (SeriesStreamsGetterSetter stream : seriesStreams) {
            Integer categoryId = stream.getCategory_id();
            List<SeriesStreamsGetterSetter> group = streamsByCategory.get(categoryId);
            if (group == null) {
                group = new ArrayList<>();
                streamsByCategory.put(categoryId, group);
            }
            group.add(stream);
        }
        LinkedHashMap<Integer, Integer> countsByCategory = new LinkedHashMap<>(OG.q0(streamsByCategory.size()));
        for (Map.Entry<Integer, List<SeriesStreamsGetterSetter>> entry : streamsByCategory.entrySet()) {
            countsByCategory.put(entry.getKey(), entry.getValue().size());
        }
        ArrayList<ZO> categoryCounts = new ArrayList<>(of.h0(seriesCategories));
        for (SeriesCategoryGetterSetter category : seriesCategories) {
            Integer count = countsByCategory.get(category.getCategory_id());
            categoryCounts.add(new ZO(category, count != null ? count : 0));
        }
        for (ZO entry : categoryCounts) {
            SeriesCategoryGetterSetter cat = (SeriesCategoryGetterSetter) entry.a();
            int count = ((Number) entry.b()).intValue();
            sp.putString("series_" + cat.getCategory_id() + "_" + username, (String.valueOf(count))).apply();
        }
    }

    /**
     * Null actor strings and those Z30.O0 flags are dropped, each remaining string is split on
     * commas by Z30.U0, every piece passes through Z30.Z0, and zero-length pieces are discarded
     * before grouping. Copying the map from aX.u into a TreeMap orders the items by natural String
     * order, which is case-sensitive, so uppercase names sort before lowercase ones.
     */
    public static ArrayList<FilterItem> collectActorFilters(List<MovieStreamsGetterSetter> streams) {
        YA.l(streams, "streams");
        ArrayList<String> values = new ArrayList<>();
        for (MovieStreamsGetterSetter stream : streams) {
            String actors = stream.getActors();
            if (actors != null) {
                values.add(actors);
            }
        }
        ArrayList<String> nonBlank = new ArrayList<>();
        for (String value : values) {
            if (!Z30.O0(value)) {
                nonBlank.add(value);
            }
        }
        ArrayList<String> parts = new ArrayList<>();
        for (String value : nonBlank) {
            sf.i0(parts, (Iterable) Z30.U0(value, new String[]{","}));
        }
        ArrayList<String> trimmed = new ArrayList<>(of.h0(parts));
        for (String part : parts) {
            trimmed.add(Z30.Z0(part).toString());
        }
        ArrayList<String> names = new ArrayList<>();
        for (String name : trimmed) {
            if (name.length() > 0) {
                names.add(name);
            }
        }
        // NameGroupings built with 1 and the names supplies what aX.u reduces; each resulting
        // value becomes the FilterItem's second argument as text.
        Map counts = aX.u(new NameGroupings(1, names));
        TreeMap<String, Integer> sorted = new TreeMap<>(counts);
        ArrayList<FilterItem> items = new ArrayList<>(sorted.size());
        for (Map.Entry<String, Integer> entry : sorted.entrySet()) {
            String key = entry.getKey();
            Integer value = entry.getValue();
            items.add(new FilterItem(key, String.valueOf(value)));
        }
        return new ArrayList<>(items);
    }

    /**
     * Same pipeline as collectActorFilters over getGenre(), grouped through GenreGroupings(0,
     * ...).
     */
    public static ArrayList<FilterItem> collectGenreFilters(List<MovieStreamsGetterSetter> streams) {
        YA.l(streams, "streams");
        ArrayList<String> values = new ArrayList<>();
        for (MovieStreamsGetterSetter stream : streams) {
            String genre = stream.getGenre();
            if (genre != null) {
                values.add(genre);
            }
        }
        ArrayList<String> nonBlank = new ArrayList<>();
        for (String value : values) {
            if (!Z30.O0(value)) {
                nonBlank.add(value);
            }
        }
        ArrayList<String> parts = new ArrayList<>();
        for (String value : nonBlank) {
            sf.i0(parts, (Iterable) Z30.U0(value, new String[]{","}));
        }
        ArrayList<String> trimmed = new ArrayList<>(of.h0(parts));
        for (String part : parts) {
            trimmed.add(Z30.Z0(part).toString());
        }
        ArrayList<String> names = new ArrayList<>();
        for (String name : trimmed) {
            if (name.length() > 0) {
                names.add(name);
            }
        }
        Map counts = aX.u(new GenreGroupings(0, names));
        TreeMap<String, Integer> sorted = new TreeMap<>(counts);
        ArrayList<FilterItem> items = new ArrayList<>(sorted.size());
        for (Map.Entry<String, Integer> entry : sorted.entrySet()) {
            String key = entry.getKey();
            Integer value = entry.getValue();
            items.add(new FilterItem(key, String.valueOf(value)));
        }
        return new ArrayList<>(items);
    }

    /**
     * Same pipeline over series genres, grouped through NameGroupings with argument 2.
     */
    public static ArrayList<FilterItem> collectSeriesGenreFilters(List<SeriesStreamsGetterSetter> streams) {
        YA.l(streams, "streams");
        ArrayList<String> values = new ArrayList<>();
        for (SeriesStreamsGetterSetter stream : streams) {
            String genre = stream.getGenre();
            if (genre != null) {
                values.add(genre);
            }
        }
        ArrayList<String> nonBlank = new ArrayList<>();
        for (String value : values) {
            if (!Z30.O0(value)) {
                nonBlank.add(value);
            }
        }
        ArrayList<String> parts = new ArrayList<>();
        for (String value : nonBlank) {
            sf.i0(parts, (Iterable) Z30.U0(value, new String[]{","}));
        }
        ArrayList<String> trimmed = new ArrayList<>(of.h0(parts));
        for (String part : parts) {
            trimmed.add(Z30.Z0(part).toString());
        }
        ArrayList<String> names = new ArrayList<>();
        for (String name : trimmed) {
            if (name.length() > 0) {
                names.add(name);
            }
        }
        Map counts = aX.u(new NameGroupings(2, names));
        TreeMap<String, Integer> sorted = new TreeMap<>(counts);
        ArrayList<FilterItem> items = new ArrayList<>(sorted.size());
        for (Map.Entry<String, Integer> entry : sorted.entrySet()) {
            String key = entry.getKey();
            Integer value = entry.getValue();
            items.add(new FilterItem(key, String.valueOf(value)));
        }
        return new ArrayList<>(items);
    }

    /**
     * Same pipeline over getCast(); CastGroupings receives its items field after construction
     * rather than through the constructor.
     */
    public static ArrayList<FilterItem> collectSeriesCastFilters(List<SeriesStreamsGetterSetter> streams) {
        YA.l(streams, "streams");
        ArrayList<String> values = new ArrayList<>();
        for (SeriesStreamsGetterSetter stream : streams) {
            String cast = stream.getCast();
            if (cast != null) {
                values.add(cast);
            }
        }
        ArrayList<String> nonBlank = new ArrayList<>();
        for (String value : values) {
            if (!Z30.O0(value)) {
                nonBlank.add(value);
            }
        }
        ArrayList<String> parts = new ArrayList<>();
        for (String value : nonBlank) {
            sf.i0(parts, (Iterable) Z30.U0(value, new String[]{","}));
        }
        ArrayList<String> trimmed = new ArrayList<>(of.h0(parts));
        for (String part : parts) {
            trimmed.add(Z30.Z0(part).toString());
        }
        ArrayList<String> names = new ArrayList<>();
        for (String name : trimmed) {
            if (name.length() > 0) {
                names.add(name);
            }
        }
        CastGroupings grouping = new CastGroupings(0);
        grouping.items = names;
        Map counts = aX.u(grouping);
        TreeMap<String, Integer> sorted = new TreeMap<>(counts);
        ArrayList<FilterItem> items = new ArrayList<>(sorted.size());
        for (Map.Entry<String, Integer> entry : sorted.entrySet()) {
            String key = entry.getKey();
            Integer value = entry.getValue();
            items.add(new FilterItem(key, String.valueOf(value)));
        }
        return new ArrayList<>(items);
    }

    /**
     * Exact, case-sensitive matches, so "post" is false. Every method accepted by
     * isRequestBodyMethod is accepted here as well.
     */
    public static boolean isSpecialMethod(String method) {
        return isRequestBodyMethod(method) || method.equals("OPTIONS")
                || method.equals("DELETE") || method.equals("PROPFIND") || method.equals("MKCOL")
                || method.equals("LOCK");
    }

    public static boolean isRequestBodyMethod(String method) {
        return method.equals("POST") || method.equals("PUT") || method.equals("PATCH")
                || method.equals("PROPPATCH") || method.equals("REPORT");
    }

    /**
     * Not a subset of either set above: MOVE appears only here, and PROPPATCH and REPORT are
     * absent.
     */
    public static boolean isWriteMethod(String method) {
        return method.equals("POST") || method.equals("PATCH") || method.equals("PUT")
                || method.equals("DELETE") || method.equals("MOVE");
    }

    /**
     * Builds a C-style escaped string: named escapes for the listed control and quote bytes,
     * printable ASCII 32..126 unchanged, and all other bytes as three octal digits.
     */
    public static String escapeBytes(Za input) {
        StringBuilder builder = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            byte b = input.g(i);
            switch (b) {
                case 7:
                    builder.append("\\a");
                    break;
                case 8:
                    builder.append("\\b");
                    break;
                case 9:
                    builder.append("\\t");
                    break;
                case 10:
                    builder.append("\\n");
                    break;
                case 11:
                    builder.append("\\v");
                    break;
                case 12:
                    builder.append("\\f");
                    break;
                case 13:
                    builder.append("\\r");
                    break;
                case 34:
                    builder.append("\\\"");
                    break;
                case 39:
                    builder.append("\\'");
                    break;
                case 92:
                    builder.append("\\\\");
                    break;
                default:
                    if (b >= 32 && b <= 126) {
                        builder.append((char) b);
                    } else {
                        // Non-printable bytes become a three-digit octal escape
                        builder.append('\\');
                        // Bytes are signed, so 0xC3 arrives as -61; each mask keeps only one group
                        // of the byte's own bits, giving digits 3, 0 and 3, that is \303. A zero
                        // byte becomes \000.
                        builder.append((char) ((b >>> 6 & 3) + 48));
                        builder.append((char) ((b >>> 3 & 7) + 48));
                        builder.append((char) ((b & 7) + 48));
                    }
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Treats the 16 bytes as one big-endian 128-bit number and shifts it left by one bit, carrying
     * each byte's top bit into the byte before it. When value[0]'s top bit was set, value[0] >> 7
     * sign-extends to all ones, so 0x87 is XORed into the last byte; otherwise the mask is 0.
     * Example: value[15] = 0x01 gives result[15] = 0x02, and value[0] = 0x80 with the rest zero
     * gives zeros except result[15] = 0x87.
     */
    public static byte[] doubleBlock(byte[] value)
    {
        if (value.length != 16)
        {
            throw new IllegalArgumentException("value must be a block.");
        }
        byte[] result = new byte[16];
        for (int i = 0; i < 16; i++)
        {
            result[i] = (byte)((value[i] << 1) & 0xfe);
            if (i < 15)
            {
                result[i] |= (byte)((value[i + 1] >> 7) & 0x1);
            }
        }
        result[15] ^= (byte)((value[0] >> 7) & 0x87);
        return result;
    }

    /**
     * The AES key is the password's bytes in charset Gd.a, so their count must be a valid AES key
     * length or init fails. The IV is the password's chars narrowed to bytes in a 16-byte array,
     * zero-padded when shorter; a password over 16 chars throws on the copy. Mode 2 is
     * Cipher.DECRYPT_MODE, and GCM expects the authentication tag at the end of the decoded input.
     * Every failure is rethrown unchecked through sneakyThrow.
     */
    public static String decryptWithPassword(String encryptedBase64) {
        try {
            String password = Constants.password;
            YA.l(password, "password");
            byte[] bytes = password.getBytes(Gd.a);
            YA.k(bytes, "getBytes(...)");
            SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "AES");
            byte[] ivBytes = new byte[16];
            char[] charArray = password.toCharArray();
            YA.k(charArray, "toCharArray(...)");
            for (int i = 0; i < charArray.length; i++) {
                ivBytes[i] = (byte) charArray[i];
            }
            IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(2, secretKeySpec, ivParameterSpec);
            byte[] decrypted = cipher.doFinal(Base64.decode(encryptedBase64, 0));
            YA.i(decrypted);
            Charset charset = Gd.a;
            return new String(decrypted, charset);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The key string is hashed with SHA-256 and the 32-byte digest serves as the AES key. The
     * Base64-decoded input must be the IV followed by CBC ciphertext with PKCS5 padding. Failures
     * propagate unchecked through sneakyThrow rather than being wrapped.
     */
    public static String decryptAes(String data, String key) {
        try {
            YA.l(data, "data");
            YA.l(key, "key");
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            Charset charset = Gd.a;
            byte[] keyBytes = key.getBytes(charset);
            YA.k(keyBytes, "getBytes(...)");
            byte[] digest = messageDigest.digest(keyBytes);
            byte[] decode = Base64.decode(data, 0);
            YA.i(decode);
            YA.n(16, decode.length);
            // The first 16 bytes are the IV, the rest is the ciphertext
            byte[] iv = Arrays.copyOfRange(decode, 0, 16);
            YA.k(iv, "copyOfRange(...)");
            int length = decode.length;
            YA.n(length, decode.length);
            byte[] cipherText = Arrays.copyOfRange(decode, 16, length);
            YA.k(cipherText, "copyOfRange(...)");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(2, new SecretKeySpec(digest, "AES"), new IvParameterSpec(iv));
            byte[] decrypted = cipher.doFinal(cipherText);
            YA.k(decrypted, "doFinal(...)");
            return new String(decrypted, charset);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Copies only the instant: the new Calendar takes the given locale and the default time zone,
     * so the source's own zone and settings such as first day of week are not carried over. A null
     * source yields the current time.
     */
    public static Calendar copyCalendar(Calendar calendar, Locale locale) {
        if (calendar == null) {
            return Calendar.getInstance(locale);
        }
        long timeInMillis = calendar.getTimeInMillis();
        Calendar calendarNewCalendar = Calendar.getInstance(locale);
        calendarNewCalendar.setTimeInMillis(timeInMillis);
        return calendarNewCalendar;
    }

    /**
     * Requires equal lengths and returns a new array; neither input is modified.
     */
    public static final byte[] xorArrays(byte[] x, byte[] y) {
        if (x.length != y.length) {
            throw new IllegalArgumentException("The lengths of x and y should match.");
        }
        return xorBytes(x, 0, 0, y, x.length);
    }

    public static final byte[] xorBytes(byte[] x, int xOff, int yOff, byte[] y, int length) {
        // The bounds are checked as x.length - length < xOff rather than by adding, so a large
        // offset cannot overflow int and slip past. Example: x of length 10 with xOff 4 passes for
        // length 6 and throws for length 7.
        if (length < 0 || x.length - length < xOff || y.length - length < yOff) {
            throw new IllegalArgumentException(
                    "That combination of buffers, offsets and length to xor result in "
                            + "out-of-bond accesses.");
        }
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            result[i] = (byte) (x[i + xOff] ^ y[i + yOff]);
        }
        return result;
    }

    /**
     * Relative get and put advance the positions of output, x and y by length each, so callers see
     * all three consumed. The check runs before any byte is written, so a failure leaves every
     * buffer untouched.
     */
    public static final void xorBuffers(ByteBuffer output, ByteBuffer x, ByteBuffer y, int length) {
        if (length < 0 || x.remaining() < length || y.remaining() < length || output.remaining() < length) {
            throw new IllegalArgumentException(
                    "That combination of buffers, offsets and length to xor result in "
                            + "out-of-bond accesses.");
        }
        for (int i = 0; i < length; i++) {
            output.put((byte) (x.get() ^ y.get()));
        }
    }

    /**
     * The overflow test runs before each addition: with length already at 2,000,000,000, a
     * 200,000,000-byte chunk would pass Integer.MAX_VALUE, so the method throws instead of
     * allocating a wrapped size. Chunks are copied in argument order, and no arguments gives an
     * empty array.
     */
    public static byte[] concatBytes(byte[]... chunks) throws GeneralSecurityException {
        int length = 0;
        for (byte[] chunk : chunks) {
            if (length > Integer.MAX_VALUE - chunk.length) {
                throw new GeneralSecurityException("exceeded size limit");
            }
            length += chunk.length;
        }
        byte[] result = new byte[length];
        int pos = 0;
        for (byte[] chunk : chunks) {
            System.arraycopy(chunk, 0, result, pos, chunk.length);
            pos += chunk.length;
        }
        return result;
    }

    /**
     * Reading the stream to its end is what feeds every byte into the digest; the buffer's
     * contents are never used. closeFinally runs on both paths and keeps the original failure when
     * closing also fails. Any exception, a missing file included, yields null.
     */
    public static final String computeMd5(String filePath) {
        YA.m(filePath, "file");
        File file = new File(filePath);
        String md5 = null;
        try {
            byte[] buffer = new byte[8192];
            MessageDigest md = MessageDigest.getInstance("MD5");
            InputStream dis = new DigestInputStream(new FileInputStream(file), md);
            try {
                while (dis.read(buffer) != -1) ;
            } catch (Throwable e) {
                closeFinally(dis, e);
                throw e;
            }
            closeFinally(dis, null);
            String hex = new BigInteger(1, md.digest()).toString(16);
            YA.g(hex, "BigInteger(1, md.digest()).toString(16)");
            // BigInteger drops leading zero digits, so a digest starting 0x0a prints as 31 hex
            // characters beginning with a; the loop pads it back to 32.
            while (hex.length() < 32) {
                hex = "0" + hex;
            }
            md5 = hex;
        } catch (Exception e) {
            return null;
        }
        return md5;
    }

    /**
     * (8, 11) gives 08, 09, 10 and 11; values of 100 or more print with three digits, and an end
     * less than start - 1 makes the array size negative and throws. String.format uses the default
     * locale, which can change the digit characters.
     */
    public static String[] buildTwoDigitRange(int start, int end) {
        String[] result = new String[(end - start) + 1];
        for (int i = start; i <= end; ++i) {
            result[i - start] = String.format("%02d", i);
        }
        return result;
    }

    /**
     * A continuation that is an Ll uses its own toString. Otherwise the code first tries toString
     * plus @ and the identity hash, catching anything thrown through p70.p; when CW.a returns
     * non-null for that attempt, it falls back to the class name plus the identity hash, which
     * does not call the object's toString.
     */
    public static final String safeToString(Hh continuation) {
        String result;
        if (continuation instanceof Ll) {
            result = continuation.toString();
        } else {
            Object attempt;
            try {
                attempt = continuation + "@" + getIdentityHex(continuation);
            } catch (Throwable e) {
                attempt = p70.p(e);
            }
            result = (String) (CW.a(attempt) != null
                    ? continuation.getClass().getName() + "@" + getIdentityHex(continuation)
                    : attempt);
        }
        return result;
    }

    /**
     * identityHashCode ignores any overridden hashCode, so the hex stays the same for the object's
     * whole lifetime.
     */
    public static final String getIdentityHex(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    /**
     * Looks up android.text.EmojiConsistency by reflection, so the method also runs where that
     * class is absent; a missing class, a null result, any element that is not int[] or any other
     * failure gives an empty set. On success the platform's own set object is returned.
     */
    public static Set getEmojiConsistencySet() {
        try {
            Object result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet")
                    .invoke(null);
            if (result == null) {
                return Collections.emptySet();
            }
            Set set = (Set) result;
            Iterator iterator = set.iterator();
            while (iterator.hasNext()) {
                if (!(iterator.next() instanceof int[])) {
                    return Collections.emptySet();
                }
            }
            return set;
        } catch (Throwable e) {
            return Collections.emptySet();
        }
    }

    /**
     * Verifies a font provider before querying it: the authority from request.g must resolve to a
     * provider whose package equals request.h, and that package's signatures must equal one of the
     * candidate certificate sets. A failed signature match returns c90 with 1 and no fonts;
     * otherwise the query's rows are returned in a c90 with 0, possibly as an empty array.
     */
    public static c90 getFontFamilyResult(Context context, uf request) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        Resources resources = context.getResources();
        String authority = (String) request.g;
        ProviderInfo providerInfo = packageManager.resolveContentProvider(authority, 0);
        if (providerInfo == null) {
            throw new PackageManager.NameNotFoundException(F10.z("No package found for authority: ", authority));
        }
        String expectedPackage = (String) request.h;
        if (!providerInfo.packageName.equals(expectedPackage)) {
            throw new PackageManager.NameNotFoundException("Found content provider " + authority + ", but package was not " + expectedPackage);
        }
        Signature[] signatures = packageManager.getPackageInfo(providerInfo.packageName, 64).signatures;
        ArrayList signatureBytes = new ArrayList<>();
        for (Signature signature : signatures) {
            signatureBytes.add(signature.toByteArray());
        }
        k9 comparator = byteArrayComparator;
        Collections.sort(signatureBytes, comparator);
        List certificates = (List) request.i;
        if (certificates == null) {
            // When request.i is null, the candidate certificate sets come from YA.K with the app
            // resources.
            certificates = YA.K(resources, 0);
        }
        // Look for a certificate set matching the provider's signatures
        boolean matched = false;
        for (int i = 0; i < certificates.size() && !matched; i++) {
            ArrayList candidate = new ArrayList<>((Collection) certificates.get(i));
            Collections.sort(candidate, comparator);
            // Sets of different sizes are skipped without comparison; equal sizes are compared
            // position by position after both were sorted.
            if (signatureBytes.size() == candidate.size()) {
                boolean equal = true;
                for (int j = 0; j < signatureBytes.size(); j++) {
                    if (!Arrays.equals((byte[]) signatureBytes.get(j), (byte[]) candidate.get(j))) {
                        equal = false;
                        break;
                    }
                }
                if (equal) {
                    matched = true;
                }
            }
        }
        if (!matched) {
            return new c90(1, null);
        }
        String providerAuthority = providerInfo.authority;
        ArrayList fonts = new ArrayList<>();
        Uri uri = new Uri.Builder().scheme("content").authority(providerAuthority).build();
        Uri fileBaseUri = new Uri.Builder().scheme("content").authority(providerAuthority).appendPath("file").build();
        bt query;
        if (Build.VERSION.SDK_INT < 24) {
            query = new SW(context, uri);
        } else {
            query = new E4(context, uri);
        }
        Cursor cursor = null;
        try {
            // The single selection argument is request.f, and the projection lists every column
            // read below.
            cursor = query.n(uri,
                    new String[]{"_id", "file_id", "font_ttc_index", "font_variation_settings", "font_weight",
                            "font_italic", "result_code"}, new String[]{(String) request.f});
            if (cursor != null && cursor.getCount() > 0) {
                int resultCodeColumn = cursor.getColumnIndex("result_code");
                fonts = new ArrayList<>();
                int idColumn = cursor.getColumnIndex("_id");
                int fileIdColumn = cursor.getColumnIndex("file_id");
                int ttcIndexColumn = cursor.getColumnIndex("font_ttc_index");
                int weightColumn = cursor.getColumnIndex("font_weight");
                int italicColumn = cursor.getColumnIndex("font_italic");
                while (cursor.moveToNext()) {
                    int resultCode = resultCodeColumn != -1 ? cursor.getInt(resultCodeColumn) : 0;
                    int ttcIndex = ttcIndexColumn != -1 ? cursor.getInt(ttcIndexColumn) : 0;
                    Uri fileUri = fileIdColumn == -1 ? ContentUris.withAppendedId(uri, cursor.getLong(idColumn))
                            : ContentUris.withAppendedId(fileBaseUri, cursor.getLong(fileIdColumn));
                    int weight = weightColumn != -1 ? cursor.getInt(weightColumn) : 400;
                    boolean italic = italicColumn != -1 && cursor.getInt(italicColumn) == 1;
                    fonts.add(new ot(fileUri, ttcIndex, weight, italic, resultCode));
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The cursor and the query object are both closed here, even when reading a row
            // throws.
            query.close();
        }
        ot[] fontInfos = (ot[]) fonts.toArray(new ot[0]);
        return new c90(0, fontInfos);
    }

    /**
     * Asks the package manager for content providers handling the LOAD_EMOJI_FONT action and
     * builds a request from the chosen provider's authority, package and the signatures returned
     * by helper.D. The helper is bk(21) on API 28 and above and Vw(21) below. Returns null when no
     * provider passes the flags check or its package cannot be found, the latter also logged
     * through Log.wtf.
     */
    public static dt buildEmojiFontRequest(Context context) {
        Vw helper = Build.VERSION.SDK_INT >= 28 ? new bk(21) : new Vw(21);
        PackageManager packageManager = context.getPackageManager();
        p70.m(packageManager, "Package manager required to locate emoji font provider");
        Intent query = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        Iterator<ResolveInfo> iterator = packageManager.queryIntentContentProviders(query, 0).iterator();
        ProviderInfo providerInfo;
        // Pick the first provider that belongs to a system app
        while (true) {
            if (!iterator.hasNext()) {
                providerInfo = null;
                break;
            }
            providerInfo = iterator.next().providerInfo;
            if (providerInfo == null) {
                continue;
            }
            ApplicationInfo appInfo = providerInfo.applicationInfo;
            if (appInfo != null && (appInfo.flags & 1) == 1) {
                break;
            }
        }
        uf fontRequest;
        if (providerInfo != null) {
            try {
                String authority = providerInfo.authority;
                String packageName = providerInfo.packageName;
                Signature[] signatures = helper.D(packageManager, packageName);
                ArrayList signaturesList = new ArrayList<>();
                for (Signature signature : signatures) {
                    signaturesList.add(signature.toByteArray());
                }
                // All of the provider's signatures form one candidate set inside a single-element
                // list.
                List certs = Collections.singletonList(signaturesList);
                fontRequest = new uf(authority, packageName, "emojicompat-emoji-font", certs);
            } catch (PackageManager.NameNotFoundException e) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
                fontRequest = null;
            }
        } else {
            fontRequest = null;
        }
        return fontRequest != null ? new dt(new ct(context, fontRequest)) : null;
    }

    /**
     * With no original failure, an exception from close propagates unchecked through sneakyThrow;
     * with one, a close exception goes to p70.d together with the cause and is not thrown, so the
     * caller's rethrow of the cause stays the visible error. A null closeable is ignored.
     */
    public static final void closeFinally(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeException) {
                        p70.d(cause, closeException);
                    }
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Sends the request through downloader.G, reads the length from the response headers (or from
     * Po.c when there is no response) and releases the response with g0. Any exception gives -1,
     * the same value the header parser uses for an unknown length.
     */
    public static final long getContentLength(uf request, Nm downloader) {
        YA.m(downloader, "downloader");
        long contentLength;
        try {
            Km response = downloader.G(request, new kp(2));
            contentLength = getContentLengthFromHeaders(response != null ? response.g : Po.c);
            if (response != null) {
                downloader.g0(response);
            }
        } catch (Exception e) {
            contentLength = -1L;
        }
        return contentLength;
    }

    public static final Set getSupportedModes(uf request, Nm downloader) {
        // SEQUENTIAL is always present; PARALLEL is added only when the response passes
        // supportsRangeRequests, and a request failure leaves just SEQUENTIAL.
        Set modes = rc0.E(new Jm[]{Jm.SEQUENTIAL});
        try {
            Km response = downloader.G(request, new kp(2));
            if (response != null) {
                if (supportsRangeRequests(response.a, response.g)) modes.add(Jm.PARALLEL);
                downloader.g0(response);
            }
        } catch (Exception ignored) {
        }
        return modes;
    }

    /**
     * Builds a new Km with every constructor argument copied from the response except the fourth,
     * which is null.
     */
    public static final Km copyWithoutStream(Km response) {
        return new Km(response.a, response.b, response.c, null, response.e, response.f, response.g, response.h, response.i);
    }

    /**
     * A known size is required; with it, a 206 status or an Accept-Ranges value that YA.b matches
     * with bytes is enough. Otherwise the answer is true unless the lowercased Transfer-Encoding
     * matches chunked. Example: status 200 with Content-Length 1000 and no range headers gives
     * true, the same with Transfer-Encoding Chunked gives false, and a 206 with no length at all
     * gives false.
     */
    public static final boolean supportsRangeRequests(int responseCode, LinkedHashMap headers) {
        String acceptRanges = getHeaderValue(headers, "Accept-Ranges", "accept-ranges", "AcceptRanges");
        String transferEncoding = getHeaderValue(headers, "Transfer-Encoding", "transfer-encoding", "TransferEncoding");
        long size = getContentLengthFromHeaders(headers);
        boolean hasSize = size > -1L;
        boolean isRangeResponse = responseCode == 206 || YA.b(acceptRanges, "bytes");
        boolean supported = true;
        if (!hasSize || !isRangeResponse) {
            if (!hasSize) {
                return false;
            }
            String encoding = null;
            if (transferEncoding != null) {
                encoding = transferEncoding.toLowerCase();
                YA.g(encoding, "(this as java.lang.String).toLowerCase()");
            }
            supported = !YA.b(encoding, "chunked");
        }
        return supported;
    }

    /**
     * Prefers the total after the slash in Content-Range, so bytes 0-99/1000 gives 1000 rather
     * than the 100-byte part; an unparseable total such as *, or no slash, falls back to
     * Content-Length, and -1 means neither header supplied a number.
     */
    public static final long getContentLengthFromHeaders(Map responseHeaders) {
        String cr = getHeaderValue(responseHeaders, "Content-Range", "content-range", "ContentRange");
        Integer slash = cr != null ? Z30.P0(cr, 6, "/") : null;
        long bytes;
        if (slash != null && slash != -1 && slash < cr.length()) {
            String substring = cr.substring(slash + 1);
            YA.g(substring, "(this as java.lang.String).substring(startIndex)");
            Long parsed = Z30.Y0(substring);
            if (parsed != null) {
                bytes = parsed;
            } else {
                bytes = -1L;
            }
        } else {
            bytes = -1L;
        }
        if (bytes == -1L) {
            long fallback = -1L;
            String len = getHeaderValue(responseHeaders, "content-length", "Content-Length", "ContentLength");
            if (len != null) {
                Long l = Z30.Y0(len);
                if (l != null) {
                    fallback = l;
                }
            }
            bytes = fallback;
        }
        return bytes;
    }

    /**
     * Map lookups are exact, so callers list the spellings to try in order; the first name whose
     * value from mf.l0 is non-null and not flagged by Z30.O0 wins, and null means none did.
     */
    public static final String getHeaderValue(Map responseHeaders, String... possibleNames) {
        for (String name : possibleNames) {
            List values = (List) responseHeaders.get(name);
            String value = values != null ? (String) mf.l0(values) : null;
            if (value != null && !Z30.O0(value)) {
                return value;
            }
        }
        return null;
    }

    /**
     * start and end are nanosecond readings, and the difference is truncated to whole milliseconds
     * before comparing: a 2,999,999 ns gap counts as 2 ms, so it has not elapsed for a 3 ms
     * timeout.
     */
    public static final boolean hasElapsed(long start, long end, long timeoutMs) {
        return TimeUnit.NANOSECONDS.toMillis(end - start) >= timeoutMs;
    }

    /**
     * Creates missing parent directories and then the file, but only when mkdirs succeeds; a
     * failed mkdirs or createNewFile goes unreported and the returned File may not exist.
     * ensureFileExists is the variant that throws.
     */
    public static final File ensureFile(String filePath) throws IOException {
        YA.m(filePath, "filePath");
        File file = new File(filePath);
        if (!file.exists()) {
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                if (file.getParentFile().mkdirs()) {
                    file.createNewFile();
                }
            } else {
                file.createNewFile();
            }
        }
        return file;
    }

    /**
     * Because ensureFile creates a missing file empty, the first read of a new path finds fewer
     * than 8 bytes, readLong throws, and null is returned. A present value is read as a big-endian
     * long from the start of the file.
     */
    public static final Long readLongFromFile(String filePath) throws IOException {
        YA.m(filePath, "filePath");
        File persistFile = ensureFile(filePath);
        if (persistFile.exists()) {
            RandomAccessFile persistFileRandomAccess = new RandomAccessFile(persistFile, "r");
            Long bytesToTransfer;
            try {
                bytesToTransfer = persistFileRandomAccess.readLong();
            } catch (Exception ignored) {
                bytesToTransfer = null;
            } finally {
                try {
                    persistFileRandomAccess.close();
                } catch (Exception ignored2) {
                }
            }
            return bytesToTransfer;
        }
        return null;
    }

    /**
     * Either way creation can fail, mkdirs or createNewFile returning false, ends in
     * FileNotFoundException naming the file; an existing file returns at once.
     */
    public static final void ensureFileExists(File file) throws IOException {
        if (!file.exists()) {
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                if (file.getParentFile().mkdirs()) {
                    if (!file.createNewFile()) {
                        throw new FileNotFoundException(file + " file_not_found");
                    }
                } else {
                    throw new FileNotFoundException(file + " file_not_found");
                }
            } else {
                if (!file.createNewFile()) {
                    throw new FileNotFoundException(file + " file_not_found");
                }
            }
        }
    }

    /**
     * Decodes with the platform default charset, turns every line ending into \n and adds one
     * after the last line as well, so "a\r\nb" becomes "a\nb\n". Any read error returns null
     * rather than the text read so far. The caller keeps ownership of the stream, which this
     * method does not close.
     */
    public static final String readStreamText(InputStream stream) {
        String text = null;
        if (stream == null) {
            return null;
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder builder = new StringBuilder();
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                builder.append(line);
                builder.append('\n');
            }
            text = builder.toString();
        } catch (Exception ignored) {
        }
        return text;
    }

    /**
     * Computes 31 * url.hashCode() + file.hashCode(), wrapping on int overflow: url "a" (97) and
     * file "b" (98) give 3105. Different pairs can share an id.
     */
    public static final int computeRequestId(String url, String file) {
        YA.m(url, "url");
        YA.m(file, "file");
        int hash = url.hashCode() * 31;
        return file.hashCode() + hash;
    }

    /**
     * The bounds are half the long range, 4611686018427387903 and -4611686018427387903, so adding
     * or subtracting any two clamped values cannot overflow.
     */
    public static long clampToSafeLong(long value) {
        long maxSafeLong = Long.MAX_VALUE / 2;
        long minSafeLong = Long.MIN_VALUE / 2 + 1;
        if (value < minSafeLong) {
            value = minSafeLong;
        } else if (value > maxSafeLong) {
            value = maxSafeLong;
        }
        return value;
    }

    /**
     * Estimates the time still needed as (total - transferred) / speed, rounded up to a whole
     * number and scaled by 1000: total 1000, transferred 250 and speed 100 give 7.5, then 8, then
     * 8000. Any input below 1 returns -1, and Math.abs turns an overshoot where transferred
     * exceeds total positive.
     */
    public static final long computeElapsedMillis(long transferred, long total, long speed) {
        if (total < 1 || transferred < 1 || speed < 1) {
            return -1L;
        }
        double remainingSeconds = (double) (total - transferred) / speed;
        return (long) Math.abs(Math.ceil(remainingSeconds)) * 1000;
    }

    /**
     * Only builds the path <filesDir>/_fetchData/temp; nothing on disk is created here.
     */
    public static final String getTempDirectory(Context context) {
        YA.m(context, "context");
        File filesDir = context.getFilesDir();
        YA.g(filesDir, "context.filesDir");
        return filesDir.getAbsoluteFile() + "/_fetchData/temp";
    }

    /**
     * Searches only the first size entries, which must be ascending. A miss returns
     * ~insertionPoint: for [2, 5, 9] and value 6 the loop ends with lo 2, so -3 comes back and
     * ~(-3) recovers 2. The unsigned shift keeps the midpoint right even when lo + hi overflows,
     * and with duplicates any matching index may be returned.
     */
    public static final int binarySearchInts(int size, int value, int[] array) {
        YA.l(array, "array");
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }

    /**
     * Same algorithm over longs, with a different parameter order: array first, value last.
     */
    public static final int binarySearchLongs(long[] array, int size, long value) {
        YA.l(array, "array");
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            long midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }

    /**
     * Binary-searches view.c over its first view.g entries for index. When the hit lies inside a
     * run of equal ints, the run is scanned forward and then backward for a view.f entry that YA.b
     * matches with element. On a miss the result is ~end, with end just past the run: for view.c
     * [3, 7, 7, 7, 9] and no match among the 7s it is ~4, keeping equal ints together on
     * insertion. An IndexOutOfBoundsException means the arrays no longer agree with view.g and is
     * reported as ConcurrentModificationException.
     */
    public static final int indexOfValueInSparseArray(P6 view, Object element, int index) {
        YA.l(view, "<this>");
        int size = view.g;
        if (size == 0) {
            return -1;
        } else {
            int valueIndex;
            try {
                valueIndex = binarySearchInts(view.g, index, view.c);
            } catch (IndexOutOfBoundsException e) {
                throw new ConcurrentModificationException();
            }

            if (valueIndex < 0) {
                return valueIndex;
            } else if (YA.b(element, view.f[valueIndex])) {
                return valueIndex;
            } else {
                int valueEndIndex;
                for (valueEndIndex = valueIndex + 1; valueEndIndex < size && view.c[valueEndIndex] == index; ++valueEndIndex) {
                    if (YA.b(element, view.f[valueEndIndex])) {
                        return valueEndIndex;
                    }
                }

                --valueIndex;

                while (valueIndex >= 0 && view.c[valueIndex] == index) {
                    if (YA.b(element, view.f[valueIndex])) {
                        return valueIndex;
                    }

                    --valueIndex;
                }

                return ~valueEndIndex;
            }
        }
    }

    /**
     * Replaces view.c and view.f with fresh arrays of length n without copying old contents, and
     * leaves view.g as it was.
     */
    public static final void allocateArrays(P6 view, int n) {
        YA.l(view, "<this>");
        view.c = new int[n];
        view.f = new Object[n];
    }

    /**
     * Passes the exception to every handler in bi.a. A handler that throws has its failure sent
     * straight to the current thread's uncaught-exception handler, unchanged if it is the same
     * throwable, otherwise wrapped in a RuntimeException with the original given to p70.d; the
     * loop then continues. Afterwards p70.d receives the exception with a cl built from the
     * context, ignoring any failure, and the exception itself is delivered to the thread's
     * uncaught-exception handler.
     */
    public static final void handleCoroutineException(Wh context, Throwable exception) {
        for (D4 handler : (Collection<D4>) bi.a) {
            try {
                handler.r0(context, exception);
            } catch (Throwable handlerException) {
                Throwable reported;
                if (exception == handlerException) {
                    reported = exception;
                } else {
                    reported = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
                    p70.d(reported, exception);
                }
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, reported);
            }
        }
        try {
            p70.d(exception, new cl(context));
        } catch (Throwable ignored) {
        }
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, exception);
    }

    public static List distinctMovieItems(List movies) {
        YA.l(movies, "movies");
        // Both methods pass the list through mf.o0 with a MovieSelectors instance and then through
        // mf.p0; they differ only in the selector argument, 4 here and 5 below.
        return mf.p0((Iterable) mf.o0((Iterable) movies, new MovieSelectors(4)));
    }

    public static List distinctItems(List list) {
        YA.l(list, "list");
        return mf.p0((Iterable) mf.o0((Iterable) list, new MovieSelectors(5)));
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and the original
        // throwable leaves unchanged, checked or not; the RuntimeException return type is never
        // produced and only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
