package unnamed;

import java.util.Iterator;

// Every variant throws as soon as the pending queue holds an entry.
public final class QueueDrainTask implements Runnable {
    public final int type;
    public final Download download;

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        if (i != 0) {
            if (i == 1) {
                synchronized (this.download.state.lock) {
                    Iterator it = this.download.state.pending.iterator();
                    if (it.hasNext()) {
                        Object next = it.next();
                        if (next != null) {
                            throw new ClassCastException();
                        }
                        throw null;
                    }
                }
                return;
            }
            if (i == 2) {
                synchronized (this.download.state.lock) {
                    Iterator it2 = this.download.state.pending.iterator();
                    if (it2.hasNext()) {
                        Object next2 = it2.next();
                        if (next2 != null) {
                            throw new ClassCastException();
                        }
                        throw null;
                    }
                }
                return;
            }
            if (i == 3) {
                synchronized (this.download.state.lock) {
                    Iterator it3 = this.download.state.pending.iterator();
                    if (it3.hasNext()) {
                        Object next3 = it3.next();
                        if (next3 != null) {
                            throw new ClassCastException();
                        }
                        throw null;
                    }
                }
                return;
            }
            if (i == 4) {
                synchronized (this.download.state.lock) {
                    Iterator it4 = this.download.state.pending.iterator();
                    if (it4.hasNext()) {
                        Object next4 = it4.next();
                        if (next4 != null) {
                            throw new ClassCastException();
                        }
                        throw null;
                    }
                }
                return;
            }
            if (i == 5) {
                synchronized (this.download.state.lock) {
                    Iterator it5 = this.download.state.pending.iterator();
                    if (it5.hasNext()) {
                        Object next5 = it5.next();
                        if (next5 != null) {
                            throw new ClassCastException();
                        }
                        throw null;
                    }
                }
                return;
            }
            if (i != 6) {
                synchronized (this.download.state.lock) {
                    Iterator it6 = this.download.state.pending.iterator();
                    if (it6.hasNext()) {
                        Object next6 = it6.next();
                        if (next6 != null) {
                            throw new ClassCastException();
                        }
                        throw null;
                    }
                }
                return;
            }
            synchronized (this.download.state.lock) {
                Iterator it7 = this.download.state.pending.iterator();
                if (it7.hasNext()) {
                    Object next7 = it7.next();
                    if (next7 != null) {
                        throw new ClassCastException();
                    }
                    throw null;
                }
            }
            return;
        }
        synchronized (this.download.state.lock) {
            Iterator it8 = this.download.state.pending.iterator();
            if (it8.hasNext()) {
                Object next8 = it8.next();
                if (next8 != null) {
                    throw new ClassCastException();
                }
                throw null;
            }
        }
    }

    public QueueDrainTask(Download download, QueueOwner queueOwner, int i) {
        this.type = i;
        this.download = download;
    }
}
