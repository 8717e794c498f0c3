/*
 * Filter stream that counts bytes read and throws IOException when the underlying stream ends
 * before expectedLength bytes have arrived. Every read overload funnels its result through
 * countBytes, where a negative result means end of stream. available reports at least the bytes
 * still expected.
 */
package util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CountingInputStream extends FilterInputStream {
    public int bytesRead;
    public final long expectedLength;

    public CountingInputStream(InputStream inputStream, long j) {
        super(inputStream);
        this.expectedLength = j;
    }

    /**
     * A count of zero or more is added to the total. A negative count means end of stream, and it
     * throws if bytes are still missing. For example, expecting 100 with 60 read throws "expected:
     * 100, but read: 60".
     */
    public final void countBytes(int i) throws IOException {
        if (i >= 0) {
            this.bytesRead += i;
            return;
        }
        long j = this.bytesRead;
        long j2 = this.expectedLength;
        if (j2 - j > 0) {
            throw new IOException("Failed to read all expected data, expected: " + j2 + ", but read: " + this.bytesRead);
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized int available() throws IOException {
        // For example, expecting 100 with 40 read and 10 available underneath reports 60.
        return (int) Math.max(this.expectedLength - this.bytesRead, this.in.available());
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized int read() throws IOException {
        int read = super.read();
        // A single-byte read counts as 1, and end of stream is passed on as -1 so the length check
        // runs.
        countBytes(read >= 0 ? 1 : -1);
        return read;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(byte[] bArr) throws IOException {
        // Routing through the three-argument overload keeps the counting in one place.
        return read(bArr, 0, bArr.length);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized int read(byte[] bArr, int i, int i2) throws IOException {
        int read = super.read(bArr, i, i2);
        countBytes(read);
        return read;
    }
}
