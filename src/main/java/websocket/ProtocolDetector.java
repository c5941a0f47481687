/*
 * Chooses between the inherited primary and secondary targets by looking at the first bytes of a
 * connection. requiredBytes tells the caller how many bytes to collect, and detect then sets
 * selected from them. The mode fixed in the constructor decides which rule applies.
 */
package websocket;

import factory.ChannelFactory;

import app.transport.ChannelBase;

public class ProtocolDetector extends ChannelBase {
	/**
	 * Set to 0 by the only constructor, so requiredBytes returns 6 and detect takes its first
	 * branch.
	 */
	public final int mode;

	@SuppressWarnings("SameParameterValue")
	public ProtocolDetector(final WebSocketImpl.WebSocketHandler plainHandler, final ChannelFactory wholeFactory) {
		super(plainHandler, wholeFactory);
		mode = 0;
	}

	@Override
	public final int requiredBytes() {
		switch (mode) {
			case 0:
				return 6;
			default:
				return 5;
		}
	}

	@Override
	public final void detect(final byte[] firstFiveBytes) {
		switch (mode) {
			case 0:
				// Fewer than 6 bytes throws; otherwise a first byte of 0x82 selects primary, and
				// any other first byte selects secondary.
				if (firstFiveBytes.length < requiredBytes()) {
					throw new IllegalArgumentException("insufficient bytes");
				} else {
					// 0x82 starts a final binary WebSocket frame
					selected = firstFiveBytes[0] == -126 ? primary : secondary;
				}
				break;
			default:
				if (firstFiveBytes.length < requiredBytes()) {
					throw new IllegalArgumentException("Too few bytes (" + firstFiveBytes.length + ") to make SSL/plain  determination.");
				}
				boolean looksSSLv2 = firstFiveBytes[2] == 1 &&
				                     (firstFiveBytes[3] == 3 && firstFiveBytes[4] <= 3 ||
				                      firstFiveBytes[3] == 2 && firstFiveBytes[4] == 0);
				boolean looksSSLv3 = firstFiveBytes[0] == 22 &&
				                     firstFiveBytes[1] == 3 && firstFiveBytes[2] <= 3;
				this.selected = !(looksSSLv2 || looksSSLv3) ? this.secondary : this.primary;
		}

	}
}
