// Stand-in for Fetch2's stored download (not served): the database row of a download, which is the app's Download.
package com.tonyodev.fetch2.database;

import unnamed.Download;
import unnamed.Request;

public class DownloadInfo extends Download {
    public DownloadInfo(Request request) {
        super(request);
    }
}
