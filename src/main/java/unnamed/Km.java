/*
 * Immutable holder of one server response for the downloader: status code, success flag, content
 * length, body stream, the originating request, a hash, headers, whether ranges are accepted and
 * the error body, all stored as passed.
 */
package unnamed;

import java.io.InputStream;
import java.util.LinkedHashMap;

/** A downloader's server response. */
public final class Km {
    public final int a;
    public final boolean b;
    public final long c;
    public final InputStream d;
    public final uf e;
    public final String f;
    public final LinkedHashMap g;
    public final boolean h;
    public final String i;

    public Km(int code, boolean isSuccessful, long contentLength, InputStream byteStream, uf request, String hash,
              LinkedHashMap headers, boolean acceptsRanges, String errorResponse) {
        this.a = code;
        this.b = isSuccessful;
        this.c = contentLength;
        this.d = byteStream;
        this.e = request;
        this.f = hash;
        this.g = headers;
        this.h = acceptsRanges;
        this.i = errorResponse;
    }
}
