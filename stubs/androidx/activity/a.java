// Stand-in for androidx.activity (not served): the back-press dispatcher under its obfuscated name; it runs its callbacks, last added first, when the platform reports a back gesture.
package androidx.activity;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.ArrayDeque;
import java.util.Iterator;

public final class a {
    private final Runnable fallback;
    private final ArrayDeque<Runnable> callbacks = new ArrayDeque<>();
    private OnBackInvokedDispatcher invoker;
    private final OnBackInvokedCallback backCallback = this::onBackPressed;

    public a(Runnable fallback) {
        this.fallback = fallback;
    }

    public void addCallback(Runnable callback) {
        callbacks.add(callback);
    }

    public void onBackPressed() {
        Iterator<Runnable> it = callbacks.descendingIterator();
        if (it.hasNext()) it.next().run();
        else if (fallback != null) fallback.run();
    }

    /** Registers with the platform's back dispatcher so back gestures reach this one. */
    public void setOnBackInvokedDispatcher(OnBackInvokedDispatcher dispatcher) {
        if (invoker != null) invoker.unregisterOnBackInvokedCallback(backCallback);
        invoker = dispatcher;
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backCallback);
    }
}
