/*
 * Runs a subclass task in one of two modes fixed by the constructor: kind 0 renames the current
 * thread to a formatted name while runNamedTask runs and restores the old name afterwards, and
 * kind 1 runs runLocked under the owner's lock, skipping it if the thread was interrupted and
 * posting any RuntimeException to the client's handler as message 2.
 */
package unnamed;

import android.os.Handler;

import java.util.Locale;

public abstract class TaskRunnable implements Runnable {
	public final int kind;
	public final Object payload;

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				String name = Thread.currentThread().getName();
				Thread.currentThread().setName((String) this.payload);
				try {
					runNamedTask();
				} finally {
					Thread.currentThread().setName(name);
				}
				break;
			default:
				GoogleApiClientOwner owner = (GoogleApiClientOwner) this.payload;
				owner.lock.lock();

				try {
					// Thread.interrupted clears the interrupt flag as it tests it.
					if (Thread.interrupted()) {
						return;
					}

					runLocked();
				} catch (RuntimeException e2) {
					Handler handler = owner.client.handler;
					handler.sendMessage(handler.obtainMessage(2, e2));
				} finally {
					owner.lock.unlock();
				}
		}

	}

	public TaskRunnable(String format, Object[] objectArr) {
		this.kind = 0;
		byte[] bytes = ByteConstants.bytes;
		this.payload = String.format(Locale.US, format, objectArr);
	}

	public TaskRunnable(GoogleApiClientOwner googleApiClientOwner) {
		this.kind = 1;
		this.payload = googleApiClientOwner;
	}

	public abstract void runLocked();
	public abstract void runNamedTask();
}
