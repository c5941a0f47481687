/*
 * Duplicates each write, flush and close onto two streams, always calling the first stream before
 * the second, so an exception from the first propagates before the second is reached.
 */
package app.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A {@link OutputStream} that writes bytes to two different output streams.
 */
public final class TeeOutputStream extends OutputStream {

    public final OutputStream first;
    public final OutputStream second;

    /**
     * The first stream must be a FilterOutputStream, though its field exposes it only as a plain
     * OutputStream.
     */
    public TeeOutputStream(final FilterOutputStream first, final OutputStream second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void close() throws IOException {
        first.close();
        second.close();
    }

    @Override
    public final void flush() throws IOException {
        first.flush();
        second.flush();
    }

    @Override
    public final void write(final int b) throws IOException {
        first.write(b);
        second.write(b);
    }

    @Override
    public final void write(final byte[] b) throws IOException {
        first.write(b);
        second.write(b);
    }

    @Override
    public final void write(final byte[] b, final int off, final int len) throws IOException {
        // Offset and length pass through unchecked, so each target applies its own bounds checks.
        first.write(b, off, len);
        second.write(b, off, len);
    }
}
