// Stand-in for ExoPlayer (not served): reads media over HTTP(S) with HttpURLConnection, with the factory's user agent, timeouts and headers.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class DefaultHttpDataSource implements DataSource {
    public static final int DEFAULT_CONNECT_TIMEOUT_MILLIS = 8000;
    public static final int DEFAULT_READ_TIMEOUT_MILLIS = 8000;

    private final Factory factory;
    private HttpURLConnection connection;
    private InputStream stream;
    private DataSpec dataSpec;

    DefaultHttpDataSource(Factory factory) {
        this.factory = factory;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        this.dataSpec = dataSpec;
        connection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
        connection.setConnectTimeout(factory.connectTimeoutMs);
        connection.setReadTimeout(factory.readTimeoutMs);
        connection.setInstanceFollowRedirects(true);
        if (factory.userAgent != null) connection.setRequestProperty("User-Agent", factory.userAgent);
        for (Map.Entry<String, String> e : factory.requestProperties.entrySet()) {
            connection.setRequestProperty(e.getKey(), e.getValue());
        }
        int code = connection.getResponseCode();
        // A redirect between http and https is followed by hand when allowed.
        if ((code == 301 || code == 302 || code == 303 || code == 307 || code == 308) && factory.allowCrossProtocolRedirects) {
            String location = connection.getHeaderField("Location");
            connection.disconnect();
            if (location != null) return open(new DataSpec(android.net.Uri.parse(new URL(new URL(dataSpec.uri.toString()), location).toString())));
        }
        if (code < 200 || code > 299) {
            connection.disconnect();
            throw new IOException("Response code: " + code);
        }
        if (factory.transferListener != null) factory.transferListener.onTransferStart(this, dataSpec, true);
        stream = connection.getInputStream();
        return connection.getContentLengthLong();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = stream.read(buffer, offset, length);
        if (read > 0 && factory.transferListener != null) factory.transferListener.onBytesTransferred(this, dataSpec, true, read);
        return read;
    }

    @Override
    public void close() throws IOException {
        try {
            if (stream != null) stream.close();
        } finally {
            if (connection != null) connection.disconnect();
            if (stream != null && factory.transferListener != null) factory.transferListener.onTransferEnd(this, dataSpec, true);
            stream = null;
            connection = null;
        }
    }

    public static final class Factory implements DataSource.Factory {
        String userAgent;
        int connectTimeoutMs = DEFAULT_CONNECT_TIMEOUT_MILLIS;
        int readTimeoutMs = DEFAULT_READ_TIMEOUT_MILLIS;
        boolean allowCrossProtocolRedirects;
        final Map<String, String> requestProperties = new HashMap<>();
        TransferListener transferListener;

        public Factory setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Factory setConnectTimeoutMs(int connectTimeoutMs) {
            this.connectTimeoutMs = connectTimeoutMs;
            return this;
        }

        public Factory setReadTimeoutMs(int readTimeoutMs) {
            this.readTimeoutMs = readTimeoutMs;
            return this;
        }

        public Factory setAllowCrossProtocolRedirects(boolean allowCrossProtocolRedirects) {
            this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
            return this;
        }

        public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            requestProperties.clear();
            requestProperties.putAll(defaultRequestProperties);
            return this;
        }

        public Factory setTransferListener(TransferListener transferListener) {
            this.transferListener = transferListener;
            return this;
        }

        @Override
        public DefaultHttpDataSource createDataSource() {
            return new DefaultHttpDataSource(this);
        }
    }
}
