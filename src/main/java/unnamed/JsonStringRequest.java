/*
 * A Volley string request that declares JSON in both its Accept and Content-Type headers, and
 * turns a missing or empty response body into a successful null result instead of decoding it as a
 * string.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class JsonStringRequest extends StringRequest {

    public JsonStringRequest(int i, String str, Response.Listener listener, Response.ErrorListener errorListener) {
        super(i, str, listener, errorListener);
    }

    @Override
    public final Map getHeaders() {
        // A fresh map is built on every call, so each request carries exactly these two headers.
        HashMap hashMap = new HashMap();
        hashMap.put("Accept", "application/json");
        hashMap.put("Content-Type", "application/json");
        return hashMap;
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse networkResponse) {
        byte[] data = networkResponse.data;
        // A body of zero bytes, such as that of a 204 reply, yields success(null) with its cache
        // headers still parsed; any other body goes through the normal string decoding.
        return (data == null || data.length == 0) ? Response.success((Object) null, HttpHeaderParser.parseCacheHeaders(networkResponse)) : super.parseNetworkResponse(networkResponse);
    }
}
