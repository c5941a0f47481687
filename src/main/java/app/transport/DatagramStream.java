/*
 * Stream bound to a connection and a session: write queues a private copy of each payload on the
 * session's send queue and flushes it, release marks the session dirty and lowers the pending and
 * counter values, and unregister removes the stream from whichever connection collection holds it.
 * Writes are accepted only while the session points back at this stream.
 */
package app.transport;

import java.util.LinkedHashMap;
import app.stream.Stream;
import app.buffer.ByteQueue;

public final class DatagramStream extends BaseStream implements Stream {

    public StreamBuffer buffer;
    public int pendingCount;

    public DatagramStream(Connection parent, String name) {
        super(parent, name);
    }

    @Override
    public final StreamState getBuffer() {
        return buffer;
    }

    public final int write(byte[] bytes, int len) {
        // State 3 is the closed-sender state named in the message, so every later write fails.
        if (state == 3) {
            throw new IllegalStateException("send not allowed after the sender is closed.");
        } else {
            Session session = this.session;
            if (session != null && session.stream == this) {
                // queue a private copy of the data, creating the queue on first use
                byte[] copy = new byte[len];
                // Copies only the first len bytes; a len beyond bytes.length makes arraycopy throw
                // before anything is queued.
                System.arraycopy(bytes, 0, copy, 0, len);
                if (session.sendQueue == null) {
                    // On first use the head and the queue reference share one new queue.
                    session.sendQueueHead = session.sendQueue = new ByteQueue();
                }
                session.sendQueue.add(copy);
                session.flush();
                return len;
            } else {
                throw new IllegalArgumentException();
            }
        }
    }

    @Override
    public final boolean release() {
        Session session = this.session;
        if (session != null) {
            session.dirty = true;
        }
        // The dirty flag is set even when the release does not succeed.
        boolean released = super.release();
        if (released) {
            int count = this.pendingCount;
            if (count > 0) {
                // pendingCount never goes below zero.
                int value = count - 1;
                this.pendingCount = value;
            }
        }
        if (released) {
            int value = this.counter - 1;
            this.counter = value;
            if (session != null) {
                session.flush();
            }
        }
        return released;
    }

    @Override
    public final void resetCounter() {
        this.counter = 0;
    }

    @Override
    public final void unregister() {
        Connection connection = this.connection;
        LinkedHashMap<String, DatagramStream> streams = connection.streams;
        String id = this.id;
        // Removes the map entry only if it holds this exact stream, so a different stream under
        // the same id stays registered.
        if (this.equals(streams.get(id))) {
            streams.remove(id);
        } else {
            connection.pendingStreams.remove(this);
        }

        super.unregister();
    }
}
