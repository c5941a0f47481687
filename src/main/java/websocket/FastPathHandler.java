/*
 * Behaves like ProtocolDetector, except that selectDefault sets selected to primary and returns
 * true.
 */
package websocket;

import factory.ChannelFactory;

public final class FastPathHandler extends ProtocolDetector {
	public FastPathHandler(final WebSocketImpl.WebSocketHandler plainHandler, final ChannelFactory wholeFactory) {
		super(plainHandler, wholeFactory);
	}

	@Override
	public final boolean selectDefault() {
		this.selected = this.primary;
		return true;
	}
}
