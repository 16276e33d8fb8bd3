/*
 * Handler whose behavior is fixed by the type set at construction. Type 0 dispatches image-loading
 * messages on its looper: 3 cancels an action's request, 8 delivers finished load results, and 13
 * serves queued actions from the memory cache. Type 2 re-posts a message to itself every second,
 * so after one message arrives it keeps ticking. Any other type, including 1 from the no-argument
 * constructor, falls through to Handler's default handling.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class ImageLoadHandler extends Handler {
    public final int type;

    public ImageLoadHandler() {
        super();
        // The no-argument Handler constructor binds to the calling thread's looper, so it must be
        // created on a thread that has one.
        this.type = 1;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        switch (this.type) {
            case 0: {
                int what = message.what;
                if (what != 3) {
                    if (what != 8) {
                        if (what != 13) {
                            // Type 0 accepts only codes 3, 8 and 13; any other code is treated as
                            // an error and crashes the looper thread.
                            throw new AssertionError("Unknown handler message received: " + message.what);
                        }
                        // Serve each action from the memory cache when possible, otherwise hand it back.
                        List actions = (List) message.obj;
                        int size = actions.size();
                        for (int i = 0; i < size; i++) {
                            ImageAction imageAction = (ImageAction) actions.get(i);
                            ImageDispatcher imageDispatcher = imageAction.target;
                            Bitmap bitmap = imageDispatcher.cache.get(imageAction.key);
                            ImageStats stats = imageDispatcher.stats;
                            if (bitmap != null) {
                                // The stats handler gets message 0 for a cache hit and 1 for a
                                // miss, one per action, before delivery.
                                stats.handler.sendEmptyMessage(0);
                            } else {
                                stats.handler.sendEmptyMessage(1);
                            }
                            if (bitmap != null) {
                                // A hit is delivered with LoadFrom.MEMORY; a miss goes to fail
                                // with no further load.
                                imageDispatcher.deliver(bitmap, LoadFrom.MEMORY, imageAction);
                            } else {
                                imageDispatcher.fail(imageAction);
                            }
                        }
                    } else {
                        List results = (List) message.obj;
                        int size2 = results.size();
                        for (int i = 0; i < size2; i++) {
                            LoadResult loadResult = (LoadResult) results.get(i);
                            ImageDispatcher imageDispatcher2 = loadResult.dispatcher;
                            ImageAction imageAction2 = loadResult.action;
                            ArrayList arrayList3 = loadResult.actions;
                            // A result is skipped entirely when it has neither a primary action
                            // nor a non-empty list of attached actions.
                            boolean hasActions = arrayList3 != null && !arrayList3.isEmpty();
                            if (imageAction2 != null || hasActions) {
                                Uri uri = loadResult.request.uri;
                                Exception exception = loadResult.exception;
                                Bitmap bitmap3 = loadResult.bitmap;
                                LoadFrom loadFrom = loadResult.from;
                                if (imageAction2 != null) {
                                    // The primary action is delivered first, then each attached
                                    // action in list order, all with the same bitmap and source.
                                    imageDispatcher2.deliver(bitmap3, loadFrom, imageAction2);
                                }
                                if (hasActions) {
                                    int size3 = arrayList3.size();
                                    for (int i4 = 0; i4 < size3; i4++) {
                                        imageDispatcher2.deliver(bitmap3, loadFrom, (ImageAction) arrayList3.get(i4));
                                    }
                                }
                                ImageLoadListener imageLoadListener = imageDispatcher2.listener;
                                // Delivery happens even when an exception is set; the listener
                                // hears about the failure only after every action has been handed
                                // the result.
                                if (exception != null) {
                                    imageLoadListener.onImageLoadFailed(imageDispatcher2, uri, exception);
                                }
                            }
                        }
                    }
                } else {
                    ImageAction imageAction3 = (ImageAction) message.obj;
                    Object result = imageAction3.getResult();
                    // Message 3 carries a single action, whose getResult value is passed to its
                    // dispatcher's cancelRequest.
                    imageAction3.target.cancelRequest(result);
                }
                return;
            }
            case 2:
                // Each handled message schedules the next, so a message at 0 ms leads to others at
                // 1000 ms, 2000 ms and so on, until they are removed from the queue.
                sendMessageDelayed(obtainMessage(), 1000L);
                return;
            default:
                super.handleMessage(message);
                return;
        }
    }

    public ImageLoadHandler(Looper looper, int i) {
        super(looper);
        this.type = i;
    }

    public ImageLoadHandler(Looper looper, Handler.Callback callback, int i) {
        super(looper, callback);
        this.type = i;
    }
}
