/*
 * InputStream wrapper that forwards to a wrapped stream. It stores any IOException from read or
 * skip in ioException and returns -1 or 0, instead of throwing. close, mark, reset and available
 * still throw. recycle clears both fields and offers the instance to a shared static pool. Callers
 * must check ioException to tell a failure from a real end of stream.
 */
package util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class RecyclableInputStream extends InputStream {
    /**
     * Shared by all threads and guarded by synchronizing on the deque itself.
     */
    public static final ArrayDeque<RecyclableInputStream> pool = new ArrayDeque<>(0);
    public IOException ioException;
    /**
     * Must be set before any other call, or each forwarding method throws NullPointerException.
     */
    public InputStream wrapped;

    static {
        // Initializes CacheUtils along with this class.
        char[] hexDigits = CacheUtils.HEX_DIGITS;
    }

    public final void recycle() {
        // Both fields are cleared before pooling, so a pooled instance keeps no stream or stale
        // error.
        this.ioException = null;
        this.wrapped = null;
        ArrayDeque<RecyclableInputStream> arrayDeque = pool;
        synchronized (arrayDeque) {
            arrayDeque.offer(this);
        }
    }

    @Override // java.io.InputStream
    public final int available() throws IOException {
        return this.wrapped.available();
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        this.wrapped.close();
    }

    @Override // java.io.InputStream
    public final void mark(int i) {
        this.wrapped.mark(i);
    }

    @Override // java.io.InputStream
    public final boolean markSupported() {
        return this.wrapped.markSupported();
    }

    @Override // java.io.InputStream
    public final int read(byte[] bArr) {
        int i = -1;
        try {
            return this.wrapped.read(bArr);
        } catch (IOException e) {
            // The -1 looks like end of stream, and only ioException shows the difference.
            this.ioException = e;
            return i;
        }
    }

    @Override // java.io.InputStream
    public final synchronized void reset() throws IOException {
        this.wrapped.reset();
    }

    @Override // java.io.InputStream
    public final long skip(long j) {
        long j2 = 0;
        try {
            return this.wrapped.skip(j);
        } catch (IOException e) {
            // A failed skip reports 0 bytes skipped, with the cause kept in ioException.
            this.ioException = e;
            return j2;
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] bArr, int i, int i2) {
        int i3 = -1;
        try {
            return this.wrapped.read(bArr, i, i2);
        } catch (IOException e) {
            this.ioException = e;
            return i3;
        }
    }

    @Override // java.io.InputStream
    public final int read() {
        int i = -1;
        try {
            return this.wrapped.read();
        } catch (IOException e) {
            this.ioException = e;
            return i;
        }
    }
}
