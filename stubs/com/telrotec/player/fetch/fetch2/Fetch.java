// Stand-in for the app's repackaged Fetch2 library (not served): the shared download instance over FetchImpl.
package com.telrotec.player.fetch.fetch2;

import com.telrotec.player.fetch.fetch2.fetch.FetchImpl;

import unnamed.AppState;

public class Fetch extends FetchImpl {
    private static Fetch defaultInstance;

    public final FetchConfiguration configuration;

    Fetch(FetchConfiguration configuration) {
        super(configuration.concurrentLimit, configuration.httpDownloader, configuration.progressReportingIntervalMillis);
        this.configuration = configuration;
    }

    /** The one instance (made from the first configuration); the app keeps it in AppState. */
    static synchronized Fetch getDefault(FetchConfiguration configuration) {
        if (defaultInstance == null) {
            defaultInstance = new Fetch(configuration);
        }
        AppState.fetch = defaultInstance;
        AppState.fetchInstance = defaultInstance;
        AppState.downloader = defaultInstance;
        return defaultInstance;
    }

    public static class Impl {
        public static Fetch getInstance(FetchConfiguration configuration) {
            return getDefault(configuration);
        }
    }

    public static class Impl_2 {
        public static Fetch getInstance(FetchConfiguration configuration) {
            return getDefault(configuration);
        }
    }
}
