/*
 * Picks the next channel handler by checking whether a buffer starts with the eight magic bytes;
 * parseHeader stores the chosen handler in state, and getHeaderLength reports those eight bytes.
 */
package app.transport;

import app.channel.ChannelFactory;

/**
 * Check the header, decide on state to process
 */
public class HeaderDecoder extends ChannelBase<ChannelHandler, ChannelHandler> {

    public HeaderDecoder(Transport.ConnectionConfig config, ChannelFactory factory) {
        super(config, factory);
    }

    @Override
    final public void parseHeader(byte[] bytes) {
        if (bytes.length < 8) {
            throw new IllegalArgumentException("insufficient bytes");
        } else {
            ChannelHandler nextHandler;
            // The first mismatch selects unmatchedHandler and returns, and any bytes after the
            // eighth are ignored.
            for (int i=0; i<8; ++i) {
                if (bytes[i] != MagicBytes.magic[i]) {
                    nextHandler = unmatchedHandler;
                    this.state = nextHandler;
                    return;
                }
            }
            nextHandler = this.matchedHandler;
            this.state = nextHandler;
        }
    }

    @Override
    final public int getHeaderLength() {
        return 8;
    }
}
