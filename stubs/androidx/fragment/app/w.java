// Stand-in for androidx.fragment (not served): the support fragment manager's pending-operation runner under its obfuscated name; a() runs the pending transactions.
package androidx.fragment.app;

public final class w {
    private final FragmentManager manager;

    public w(FragmentManager manager) {
        this.manager = manager;
    }

    public void a() {
        manager.executePendingTransactions();
    }
}
