// Stand-in for ExoPlayer (not served): makes DefaultDataSources over an HTTP factory (its own, from a user agent, or the one given).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final Context context;
    private final DataSource.Factory baseDataSourceFactory;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this(context, userAgent, null);
    }

    public DefaultDataSourceFactory(Context context, String userAgent, TransferListener listener) {
        this(context, listener, new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setTransferListener(listener));
    }

    public DefaultDataSourceFactory(Context context, TransferListener listener, DataSource.Factory baseDataSourceFactory) {
        this.context = context;
        if (listener != null && baseDataSourceFactory instanceof DefaultHttpDataSource.Factory
                && ((DefaultHttpDataSource.Factory) baseDataSourceFactory).transferListener == null) {
            ((DefaultHttpDataSource.Factory) baseDataSourceFactory).setTransferListener(listener);
        }
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    public DefaultDataSourceFactory(Context context, DataSource.Factory baseDataSourceFactory) {
        this(context, (TransferListener) null, baseDataSourceFactory);
    }

    @Override
    public DefaultDataSource createDataSource() {
        return new DefaultDataSource(context, baseDataSourceFactory.createDataSource());
    }
}
