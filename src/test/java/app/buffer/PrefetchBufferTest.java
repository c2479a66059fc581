/*
 * Exercises the PrefetchBuffer fetch contract. Batches come out in order, and fetch returns null
 * when the buffer is empty, cleared, stopped or interrupted. An exception thrown by an overridden
 * loadBatch must reach the caller.
 */
package app.buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PrefetchBufferTest {

	@Test
	public void fetchesInBatchesInOrder() {
		PrefetchBuffer<String> buffer = new PrefetchBuffer<String>();
		assertNull(buffer.fetch(2, false));
		buffer.update(List.of("x"), false);
		// The batches expected next show that "x" is not returned after this update with true.
		buffer.update(List.of("a", "b", "c"), true);
		assertEquals(List.of("a", "b"), buffer.fetch(2, true));
		// The earlier fetch with true left "a" and "b" in place, so they are returned again here.
		assertEquals(List.of("a", "b"), buffer.fetch(2, false));
		assertEquals(List.of("c"), buffer.fetch(2, false));
		assertNull(buffer.fetch(2, false));
	}

	@Test
	public void clearAndStopEndFetching() {
		PrefetchBuffer<String> buffer = new PrefetchBuffer<String>();
		buffer.update(List.of("a"), false);
		buffer.clear();
		assertNull(buffer.fetch(1, false));
		buffer.update(List.of("a"), false);
		buffer.stop();
		assertNull(buffer.fetch(1, false));
	}

	@Test
	public void interruptedFetchTakesNothing() {
		PrefetchBuffer<String> buffer = new PrefetchBuffer<String>();
		buffer.update(List.of("a"), false);
		// With the interrupt flag set, fetch yields null, leaves "a" queued and keeps the flag,
		// which Thread.interrupted then clears.
		Thread.currentThread().interrupt();
		assertNull(buffer.fetch(1, false));
		assertTrue(Thread.interrupted());
		assertEquals(List.of("a"), buffer.fetch(1, false));
	}

	@Test(expected = IllegalStateException.class)
	public void loadBatchErrorReachesCaller() {
		PrefetchBuffer<String> buffer = new PrefetchBuffer<String>() {
			protected ArrayList<String> loadBatch(int batchSize, boolean retry) {
				throw new IllegalStateException();
			}
		};
		buffer.update(List.of("a"), false);
		buffer.fetch(1, false);
	}
}
