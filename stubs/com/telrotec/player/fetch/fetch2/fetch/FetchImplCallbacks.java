// Stand-in for the app's repackaged Fetch2 library (not served): the callbacks the first-commit fetch2 runnables are built from.
package com.telrotec.player.fetch.fetch2.fetch;

import java.util.List;

import unnamed.Download;
import unnamed.FetchGroup;
import unnamed.FetchHost;
import unnamed.HttpResponse;
import unnamed.Request;

// Fetch2's FetchImpl callbacks (its uiHandler.post { func.call(result) } lambdas, one class per
// FetchImpl method): each hands a result to the caller's FetchHost. The *ActionRunnable classes
// run them on the main thread.

final class FetchImpl$addCompletedDownloads$1$1 {
    static void deliverList(FetchHost target, List list) {
        target.onDownloadsChecked(list);
    }

    static void deliverRequest(FetchHost target, Request request) {
        target.onDownloadsChecked(request);
    }
}

final class FetchImpl$enqueueRequest$1$1 {
    static void deliverList(FetchHost target, List list) {
        target.onDownloadsChecked(list);
    }

    static void deliverRequest(FetchHost target, Request request) {
        target.onDownloadsChecked(request);
    }
}

final class FetchImpl$executeCancelAction$1$1 {
    static void deliverList(FetchHost target, List list) {
        target.onDownloadsChecked(list);
    }

    static void deliverRequest(FetchHost target, Request request) {
        target.onDownloadsChecked(request);
    }
}

final class FetchImpl$executeDeleteAction$1$1 {
    static void deliverList(FetchHost target, List list) {
        target.onDownloadsChecked(list);
    }

    static void deliverRequest(FetchHost target, Request request) {
        target.onDownloadsChecked(request);
    }
}

final class FetchImpl$executeRemoveAction$1$1 {
    static void deliverList(FetchHost target, List list) {
        target.onDownloadsChecked(list);
    }

    static void deliverRequest(FetchHost target, Request request) {
        target.onDownloadsChecked(request);
    }
}

final class FetchImpl$freeze$1$1 {
    static void deliver(FetchHost target) {
        target.onDownloadsChecked(null);
    }

    static void deliverRequest(FetchHost target, Request request) {
        target.onDownloadsChecked(request);
    }
}

final class FetchImpl$getAllGroupIds$1$1 {
    static void deliverList(FetchHost target, List list) {
        target.onDownloadsChecked(list);
    }
}

final class FetchImpl$getContentLengthForRequest$1$1 {
    static void deliverRequest(FetchHost target, Request request) {
        target.onDownloadsChecked(request);
    }
}

final class FetchImpl$getContentLengthForRequests$1$1 {
    static void deliverList(FetchHost target, List list) {
        target.onDownloadsChecked(list);
    }

    static void deliverOtherList(FetchHost target, List list) {
        target.onDownloadsChecked(list);
    }
}

/**
 * The download is dropped here, while Fetch2's getDownload hands the lookup result to the callback
 * its caller passed, on the main thread.
 */
final class FetchImpl$getDownload$1$1 {
    static void deliverDownload(Download download) {
        // No callback was captured for this one, so there is no one to hand the download to.
    }
}

final class FetchImpl$getDownloadBlocks$1$1 {
    static void deliverList(FetchHost target, List list) {
        target.onDownloadsChecked(list);
    }
}

final class FetchImpl$getDownloads$1$1 {
    static void deliverList(FetchHost target, List list) {
        target.onDownloadsChecked(list);
    }
}

final class FetchImpl$getDownloads$2$1 {
    static void deliverList(FetchHost target, List list) {
        target.onDownloadsChecked(list);
    }
}

final class FetchImpl$getDownloadsByRequestIdentifier$1$1 {
    static void deliverList(FetchHost target, List list) {
        target.onDownloadsChecked(list);
    }
}

final class FetchImpl$getDownloadsByTag$1$1 {
    static void deliverList(FetchHost target, List list) {
        target.onDownloadsChecked(list);
    }
}

final class FetchImpl$getDownloadsInGroup$1$1 {
    static void deliverList(FetchHost target, List list) {
        target.onDownloadsChecked(list);
    }
}

final class FetchImpl$getDownloadsInGroupWithStatus$1$1 {
    static void deliverList(FetchHost target, List list) {
        target.onDownloadsChecked(list);
    }
}

final class FetchImpl$getDownloadsWithStatus$1$1 {
    static void deliverList(FetchHost target, List list) {
        target.onDownloadsChecked(list);
    }
}

final class FetchImpl$getDownloadsWithStatus$2$1 {
    static void deliverList(FetchHost target, List list) {
        target.onDownloadsChecked(list);
    }
}

final class FetchImpl$getFetchFileServerCatalog$1$1 {
    static void deliverList(FetchHost target, List list) {
        target.onDownloadsChecked(list);
    }

    static void deliverRequest(FetchHost target, Request request) {
        target.onDownloadsChecked(request);
    }
}

final class FetchImpl$getFetchGroup$1$1 {
    static void deliverGroup(FetchHost target, FetchGroup group) {
        target.onDownloadsChecked(group);
    }
}

final class FetchImpl$getServerResponse$1$1 {
    static void deliverRequest(FetchHost target, Request request) {
        target.onDownloadsChecked(request);
    }

    static void deliverResponse(FetchHost target, HttpResponse response) {
        target.onDownloadsChecked(response);
    }
}

final class FetchImpl$pauseDownloads$1$1 {
    static void deliverList(FetchHost target, List list) {
        target.onDownloadsChecked(list);
    }

    static void deliverRequest(FetchHost target, Request request) {
        target.onDownloadsChecked(request);
    }
}

final class FetchImpl$renameCompletedDownloadFile$1$1 {
    static void deliverDownload(FetchHost target, Download download) {
        target.onDownloadsChecked(download);
    }

    static void deliverRequest(FetchHost target, Request request) {
        target.onDownloadsChecked(request);
    }
}

final class FetchImpl$replaceExtras$1$1 {
    static void deliverDownload(FetchHost target, Download download) {
        target.onDownloadsChecked(download);
    }

    static void deliverRequest(FetchHost target, Request request) {
        target.onDownloadsChecked(request);
    }
}

final class FetchImpl$resetAutoRetryAttempts$1$1 {
    static void deliverDownload(Download download) {
        // No callback was captured for this one, so there is no one to hand the download to.
    }

    static void deliverRequest(FetchHost target, Request request) {
        target.onDownloadsChecked(request);
    }
}

final class FetchImpl$resumeDownloads$1$1 {
    static void deliverList(FetchHost target, List list) {
        target.onDownloadsChecked(list);
    }

    static void deliverRequest(FetchHost target, Request request) {
        target.onDownloadsChecked(request);
    }
}

final class FetchImpl$retry$1$1 {
    static void deliverList(FetchHost target, List list) {
        target.onDownloadsChecked(list);
    }

    static void deliverRequest(FetchHost target, Request request) {
        target.onDownloadsChecked(request);
    }
}

final class FetchImpl$unfreeze$1$1 {
    static void deliver(FetchHost target) {
        target.onDownloadsChecked(null);
    }

    static void deliverRequest(FetchHost target, Request request) {
        target.onDownloadsChecked(request);
    }
}

final class FetchImpl$updateRequest$1$1 {
    static void deliverDownload(FetchHost target, Download download) {
        target.onDownloadsChecked(download);
    }

    static void deliverRequest(FetchHost target, Request request) {
        target.onDownloadsChecked(request);
    }
}
