/*
 * Queues items that update adds and fetch takes in batches; fetch blocks on a semaphore, starting
 * at zero permits, until an update or stop releases one, and returns null once stop has disabled
 * loading.
 */
package app.buffer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Semaphore;

class PrefetchBuffer<T> {

	protected LinkedList<T> items = new LinkedList<T>();
	protected final Semaphore permits = new Semaphore(0, false);
	protected boolean enabled = true;

	public ArrayList<T> fetch(int batchSize, boolean retry) {
		ArrayList<T> batch = null;
		if (this.items == null)
			return batch;
		synchronized (this) {
			if (this.items.size() == 0)
				return batch;
		}

		try {
			permits.acquire();
		} catch (InterruptedException e1) {
			Thread.currentThread().interrupt();
			return batch;
		}

		try {
			if (enabled)
				batch = loadBatch(batchSize, retry);
		} finally {
			// The permit goes back so that later fetches can still acquire it.
			permits.release();
		}

		return batch;
	}

	/*
	 * Takes up to batchSize items from the head of the queue; with retry they stay queued.
	 */
	protected synchronized ArrayList<T> loadBatch(int batchSize, boolean retry) {
		// With 5 items queued and batchSize 3, the view covers the first 3, and clearing it
		// removes them from the queue.
		List<T> head = this.items.subList(0, Math.min(batchSize, this.items.size()));
		ArrayList<T> batch = new ArrayList<T>(head);
		if (!retry)
			head.clear();
		return batch;
	}

	public synchronized void update(List<T> items, boolean replace) {
		if (this.items == null)
			return;
		try {
			if (replace)
				this.items.clear();
			if (items != null)
				this.items.addAll(items);

			// Each update adds one lasting permit.
			permits.release();
		} catch (Throwable t) {
		}
	}

	public void stop() {
		enabled = false;
		permits.release(100);
	}

	public synchronized void clear() {
		if (this.items == null)
			return;
		this.items.clear();
	}
}
