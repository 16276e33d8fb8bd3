// Stand-in for the app's repackaged Fetch2 library (not served): the download engine's settings.
package com.telrotec.player.fetch.fetch2;

import android.content.Context;

import unnamed.HttpDownloader;

public class FetchConfiguration {
    public final Context appContext;
    public final boolean loggingEnabled;
    public final int concurrentLimit;
    public final HttpDownloader httpDownloader;
    public final long progressReportingIntervalMillis;

    FetchConfiguration(Builder builder) {
        this.appContext = builder.context;
        this.loggingEnabled = builder.loggingEnabled;
        this.concurrentLimit = builder.concurrentLimit;
        this.httpDownloader = builder.httpDownloader;
        this.progressReportingIntervalMillis = builder.progressReportingIntervalMillis;
    }

    public static class Builder {
        final Context context;
        boolean loggingEnabled;
        int concurrentLimit = 1;
        HttpDownloader httpDownloader;
        long progressReportingIntervalMillis = 2000L;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder enableLogging(boolean enabled) {
            this.loggingEnabled = enabled;
            return this;
        }

        /**
         * A negative limit passes unchecked; Fetch2 throws a FetchException.
         */
        public Builder setDownloadConcurrentLimit(int limit) {
            this.concurrentLimit = limit;
            return this;
        }

        public Builder setHttpDownloader(HttpDownloader downloader) {
            this.httpDownloader = downloader;
            return this;
        }

        /**
         * A negative interval passes unchecked; Fetch2 throws a FetchException.
         */
        public Builder setProgressReportingInterval(long millis) {
            this.progressReportingIntervalMillis = millis;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(this);
        }
    }
}
