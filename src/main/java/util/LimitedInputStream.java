/*
 * Filter over a RecyclableInputStream that, after mark(n), lets at most n bytes be read or skipped
 * before it reports end of stream, so a later reset stays within the marked range. reset lifts the
 * limit again. Integer.MIN_VALUE in remaining means no limit. allowedBytes caps each request, and
 * consumeBytes subtracts what was actually taken.
 */
package util;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream {
    /**
     * Integer.MIN_VALUE means unlimited. mark sets a byte budget, and reset restores unlimited.
     */
    public int remaining = Integer.MIN_VALUE;

    public LimitedInputStream(RecyclableInputStream recyclableInputStream) {
        super(recyclableInputStream);
    }

    /**
     * Returns -1 once the budget is used up, and otherwise the smaller of the request and the
     * budget. For example, with 5 remaining, a request for 8 gives 5.
     */
    public final long allowedBytes(long j) {
        int i = this.remaining;
        if (i == 0) {
            return -1;
        }
        return (i == Integer.MIN_VALUE || j <= ((long) i)) ? j : i;
    }

    public final void consumeBytes(long j) {
        int i = this.remaining;
        // Unlimited streams and end-of-stream results of -1 leave the budget untouched.
        if (i != Integer.MIN_VALUE && j != -1) {
            this.remaining = (int) (((long) i) - j);
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int available() throws IOException {
        int i = this.remaining;
        if (i == Integer.MIN_VALUE) {
            return super.available();
        }
        return Math.min(i, super.available());
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized void mark(int i) {
        super.mark(i);
        // The budget is set after the wrapped stream records its mark.
        this.remaining = i;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read() throws IOException {
        if (allowedBytes(1) == -1) {
            return -1;
        }
        int read = super.read();
        consumeBytes(1);
        return read;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized void reset() throws IOException {
        super.reset();
        this.remaining = Integer.MIN_VALUE;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final long skip(long j) throws IOException {
        long allowedBytes = allowedBytes(j);
        if (allowedBytes == -1) {
            // A spent budget makes skip return 0, while read returns -1 in the same state.
            return 0;
        }
        long skip = super.skip(allowedBytes);
        consumeBytes(skip);
        return skip;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        // The cast is safe because allowedBytes never exceeds i2.
        int allowedBytes = (int) allowedBytes((long) i2);
        if (allowedBytes == -1) {
            return -1;
        }
        int read = super.read(bArr, i, allowedBytes);
        // A -1 from end of stream is ignored by consumeBytes.
        consumeBytes((long) read);
        return read;
    }
}
