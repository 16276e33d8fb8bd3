package unnamed;

import java.util.List;
import java.util.Map;

/** Fetch2's server response: the status code and headers of a request to a download url. */
public class HttpResponse {

    public final int code;
    public final Map<String, List<String>> headers;

    public HttpResponse(int code, Map<String, List<String>> headers) {
        this.code = code;
        this.headers = headers;
    }
}
