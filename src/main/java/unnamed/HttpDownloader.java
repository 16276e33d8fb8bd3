package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetch2's HttpUrlConnection downloader: opens a GET on a download url, from a byte offset on. */
public class HttpDownloader {

    public int connectTimeout = 20000;
    public int readTimeout = 20000;

    public HttpURLConnection connect(String url, long rangeStart) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        connection.setInstanceFollowRedirects(true);
        if (rangeStart > 0) {
            connection.setRequestProperty("Range", "bytes=" + rangeStart + "-");
        }
        connection.connect();
        return connection;
    }
}
