/*
 * Drains a Download's pending queue of Runnables on the calling thread while holding that
 * download's state lock. Every type from 0 to 6, and any other value, takes an identical branch.
 * Entries run and leave the queue in iteration order, so pending [a, b, c] runs a, b, then c and
 * ends empty.
 */
package unnamed;

import java.util.Iterator;

// Every variant runs the pending entries in order and removes each once it has run.
public final class QueueDrainTask implements Runnable {
    /**
     * Selects a branch in run, though all branches do the same work.
     */
    public final int type;
    public final Download download;

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        if (i != 0) {
            if (i == 1) {
                // The lock is held for the whole drain, including while each entry runs. Other
                // threads that take this lock wait until the queue is empty; Java monitors are
                // reentrant, so an entry taking the same lock on this thread does not block.
                synchronized (this.download.state.lock) {
                    Iterator it = this.download.state.pending.iterator();
                    while (it.hasNext()) {
                        ((Runnable) it.next()).run();
                        // Removal comes after run, so if an entry throws, it and every entry after
                        // it stay queued and the exception leaves run.
                        it.remove();
                    }
                }
                return;
            }
            if (i == 2) {
                synchronized (this.download.state.lock) {
                    Iterator it2 = this.download.state.pending.iterator();
                    while (it2.hasNext()) {
                        ((Runnable) it2.next()).run();
                        it2.remove();
                    }
                }
                return;
            }
            if (i == 3) {
                synchronized (this.download.state.lock) {
                    Iterator it3 = this.download.state.pending.iterator();
                    while (it3.hasNext()) {
                        ((Runnable) it3.next()).run();
                        it3.remove();
                    }
                }
                return;
            }
            if (i == 4) {
                synchronized (this.download.state.lock) {
                    Iterator it4 = this.download.state.pending.iterator();
                    while (it4.hasNext()) {
                        ((Runnable) it4.next()).run();
                        it4.remove();
                    }
                }
                return;
            }
            if (i == 5) {
                synchronized (this.download.state.lock) {
                    Iterator it5 = this.download.state.pending.iterator();
                    while (it5.hasNext()) {
                        ((Runnable) it5.next()).run();
                        it5.remove();
                    }
                }
                return;
            }
            if (i != 6) {
                synchronized (this.download.state.lock) {
                    Iterator it6 = this.download.state.pending.iterator();
                    while (it6.hasNext()) {
                        ((Runnable) it6.next()).run();
                        it6.remove();
                    }
                }
                return;
            }
            synchronized (this.download.state.lock) {
                Iterator it7 = this.download.state.pending.iterator();
                while (it7.hasNext()) {
                    ((Runnable) it7.next()).run();
                    it7.remove();
                }
            }
            return;
        }
        synchronized (this.download.state.lock) {
            Iterator it8 = this.download.state.pending.iterator();
            while (it8.hasNext()) {
                ((Runnable) it8.next()).run();
                it8.remove();
            }
        }
    }

    /**
     * The QueueOwner argument is not stored; only the download and the type are kept.
     */
    public QueueDrainTask(Download download, QueueOwner queueOwner, int i) {
        this.type = i;
        this.download = download;
    }
}
