/*
 * Unit tests for the util stream wrappers, caches and executors on small in-memory data:
 * zero-filled byte streams, a two-entry LRU cache whose removals are recorded, and hashes checked
 * against androidx ArrayMap. They pin down end-of-stream and short-stream behavior, mark and
 * reset, error capture and pooling, eviction order, key equality, the cache size arithmetic and
 * the thread each executor runs on.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import androidx.collection.ArrayMap;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    /**
     * n zero bytes; only the count matters here.
     */
    private static InputStream bytes(int n) {
        return new ByteArrayInputStream(new byte[n]);
    }

    @Test
    public void countingStreamCountsAndThrowsOnlyWhenTheStreamEndsShort() throws IOException {
        // Expected length 3 with 3 bytes present: a read of 2 and a read of 1 give bytesRead 3,
        // and the end then returns -1 without an exception.
        CountingInputStream whole = new CountingInputStream(bytes(3), 3);
        assertEquals(2, whole.read(new byte[2]));
        assertEquals(0, whole.read());
        assertEquals(3, whole.bytesRead);
        assertEquals(-1, whole.read());

        // Expected 5 but only 3 exist: the first read still returns the 3 bytes, and the exception
        // comes only when the stream next reports its end.
        CountingInputStream shortStream = new CountingInputStream(bytes(3), 5);
        assertEquals(3, shortStream.read(new byte[8], 0, 8));
        assertThrows(IOException.class, () -> shortStream.read(new byte[8]));
    }

    @Test
    public void limitedStreamCapsReadsAfterMarkAndResetLiftsTheCap() throws IOException {
        // wrapped is set directly, and the limited stream reads through the recyclable one.
        RecyclableInputStream source = new RecyclableInputStream();
        source.wrapped = bytes(10);
        LimitedInputStream limited = new LimitedInputStream(source);
        // After mark(4) reads stop at 4 bytes though 10 are asked for and present, and the next
        // read gives -1; reset lifts the cap and rewinds, so all 10 bytes are read again.
        limited.mark(4);
        assertEquals(4, limited.read(new byte[10], 0, 10));
        assertEquals(-1, limited.read());
        limited.reset();
        assertEquals(10, limited.read(new byte[10], 0, 10));
    }

    @Test
    public void byteBufferStreamResetsToTheMark() throws IOException {
        ByteBufferInputStream stream = new ByteBufferInputStream(ByteBuffer.wrap(new byte[] {1, 2, (byte) 0xFF, 4}));
        // The first byte is consumed before mark, so reset returns to index 1.
        assertEquals(1, stream.read());
        stream.mark(0);
        byte[] read = new byte[8];
        // Three bytes remain after the mark, so a request for 8 yields 3.
        assertEquals(3, stream.read(read, 0, 8));
        assertEquals(-1, stream.read());
        stream.reset();
        assertEquals(2, stream.read());
        // read() returns bytes as 0 to 255, so 0xFF comes back as 255 rather than -1.
        assertEquals(255, stream.read());
    }

    @Test
    public void byteBufferStreamResetWithoutMarkThrows() {
        ByteBufferInputStream stream = new ByteBufferInputStream(ByteBuffer.wrap(new byte[2]));
        assertThrows(IOException.class, stream::reset);
    }

    @Test
    public void recyclableStreamKeepsTheErrorAndRecycleReturnsItToThePool() {
        IOException failure = new IOException("broken");
        RecyclableInputStream stream = new RecyclableInputStream();
        stream.wrapped = new InputStream() {
            @Override
            public int read() throws IOException {
                throw failure;
            }
        };
        // The wrapped stream's IOException does not escape: read returns -1 and the same exception
        // object is kept in ioException for the caller to check.
        assertEquals(-1, stream.read());
        assertSame(failure, stream.ioException);

        // recycle clears the error and the wrapped stream and adds the instance to the static
        // pool, where it stays after this test.
        stream.recycle();
        assertNull(stream.ioException);
        assertNull(stream.wrapped);
        assertTrue(RecyclableInputStream.pool.contains(stream));
    }

    @Test
    public void lruCacheEvictsTheLeastRecentlyUsedAndReportsRemovals() {
        List<Object> removed = new ArrayList<>();
        // A limit of 2; currentSize below shows each of these entries counting as one unit.
        SizedLruCache cache = new SizedLruCache(2) {
            @Override
            public void onEntryRemoved(Object key, Object value) {
                removed.add(key + "=" + value);
            }
        };
        cache.put("a", 1);
        cache.put("b", 2);
        // Reading "a" makes it the most recent, so adding "c" evicts "b".
        cache.get("a");
        cache.put("c", 3);
        assertEquals(Arrays.asList("b=2"), removed);
        assertNull(cache.get("b"));
        assertEquals(1, cache.get("a"));

        // Putting an existing key replaces it: the old pair is reported as "a=1" and the size
        // stays at 2.
        cache.put("a", 4);
        assertEquals(Arrays.asList("b=2", "a=1"), removed);
        assertEquals(2, cache.currentSize);
    }

    @Test
    public void multiClassKeyAndCacheUtils() {
        // A null class is allowed and takes part in equality, and order matters, as the swapped
        // key differs.
        MultiClassKey key = new MultiClassKey(String.class, Integer.class, null);
        assertEquals(key, new MultiClassKey(String.class, Integer.class, null));
        assertEquals(key.hashCode(), new MultiClassKey(String.class, Integer.class, null).hashCode());
        assertNotEquals(key, new MultiClassKey(String.class, Integer.class, Long.class));
        assertNotEquals(key, new MultiClassKey(Integer.class, String.class, null));

        assertTrue(CacheUtils.bothPositive(Integer.MIN_VALUE, 1));
        assertFalse(CacheUtils.bothPositive(1, 0));
        // The hash is 31 times the running hash plus the object's hashCode.
        assertEquals(31 * 7 + "x".hashCode(), CacheUtils.combineHash(7, "x"));
        // RGB_565 uses 2 bytes per pixel: 100 * 50 * 2 = 10,000.
        assertEquals(10_000, CacheUtils.getBitmapByteCount(100, 50, Bitmap.Config.RGB_565));
        // ARGB_8888 uses 4 bytes per pixel: 10 * 10 * 4 = 400.
        assertEquals(400, CacheUtils.getBitmapSize(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        // The null is dropped and the set's insertion order kept.
        assertEquals(Arrays.asList("a", "b"), CacheUtils.toNonNullList(new LinkedHashSet<>(Arrays.asList("a", null, "b"))));
    }

    @Test
    public void cachedHashMapHashFollowsEveryChange() {
        // After each change the cached hash must equal a freshly computed ArrayMap hash, so put,
        // setValueAt, remove and clear must each refresh or drop the cached value.
        CachedHashMap map = new CachedHashMap();
        map.put("a", 1);
        assertEquals(new ArrayMap<>(map).hashCode(), map.hashCode());
        map.put("b", 2);
        assertEquals(new ArrayMap<>(map).hashCode(), map.hashCode());
        map.setValueAt(0, 5);
        assertEquals(new ArrayMap<>(map).hashCode(), map.hashCode());
        map.remove("b");
        assertEquals(new ArrayMap<>(map).hashCode(), map.hashCode());
        map.clear();
        // An empty map hashes to 0, as the Map contract requires.
        assertEquals(0, map.hashCode());
    }

    @Test
    public void executorsRunOffTheCallerAndOnTheMainLooper() throws InterruptedException {
        // Slots where each task records the thread it ran on; waiting on the latch makes the
        // background write visible before it is read.
        Thread[] ran = new Thread[2];
        CountDownLatch done = new CountDownLatch(1);
        ExecutorHolder.backgroundExecutor.execute(() -> {
            ran[0] = Thread.currentThread();
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotSame(Thread.currentThread(), ran[0]);

        ExecutorHolder.mainExecutor.execute(() -> ran[1] = Thread.currentThread());
        // The main-executor task has not run yet; it waits on the paused main looper until idle()
        // runs it on the looper's thread.
        assertNull(ran[1]);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ran[1]);
    }
}
