/*
 * Exposes a ByteBuffer as an InputStream. Reads and skips start at the buffer's current position
 * and move it forward, so the stream and the buffer share one cursor. mark records that position
 * and reset jumps back to it. The mark ignores its read limit and lasts until mark is called
 * again.
 */
package util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferInputStream extends InputStream {
    public final ByteBuffer buffer;
    /**
     * -1 means no mark yet, and reset throws IOException until mark has been called.
     */
    public int markPosition = -1;

    public ByteBufferInputStream(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override // java.io.InputStream
    public final int available() {
        return this.buffer.remaining();
    }

    @Override // java.io.InputStream
    public final synchronized void mark(int i) {
        // The readlimit argument is ignored, so the mark never expires.
        this.markPosition = this.buffer.position();
    }

    @Override // java.io.InputStream
    public final boolean markSupported() {
        return true;
    }

    @Override // java.io.InputStream
    public final int read() {
        ByteBuffer byteBuffer = this.buffer;
        if (!byteBuffer.hasRemaining()) {
            return -1;
        }
        // Masking with 255 maps the signed byte to 0 to 255, so a 0xFF byte returns 255 and is
        // never mistaken for the -1 end marker.
        return byteBuffer.get() & 255;
    }

    @Override // java.io.InputStream
    public final synchronized void reset() throws IOException {
        if (this.markPosition != -1) {
            ByteBuffer byteBuffer = this.buffer;
            int i = this.markPosition;
            ((Buffer) byteBuffer).position(i);
        } else {
            throw new IOException("Cannot reset to unset mark position");
        }
    }

    @Override // java.io.InputStream
    public final long skip(long j) {
        ByteBuffer byteBuffer = this.buffer;
        if (!byteBuffer.hasRemaining()) {
            // An exhausted buffer yields -1 here, not 0.
            return -1;
        }
        // Capped by what is left. For example, skipping 10 with 4 bytes remaining moves the
        // position by 4 and returns 4.
        long min = Math.min(j, available());
        byteBuffer.position((int) (byteBuffer.position() + min));
        return min;
    }

    @Override // java.io.InputStream
    public final int read(byte[] bArr, int i, int i2) {
        ByteBuffer byteBuffer = this.buffer;
        // An exhausted buffer reports end of stream before anything is copied.
        if (!byteBuffer.hasRemaining()) {
            return -1;
        }
        // For example, asking for 100 bytes with 30 remaining copies 30 into the array at offset i
        // and returns 30.
        int min = Math.min(i2, available());
        byteBuffer.get(bArr, i, min);
        return min;
    }
}
