/*
 * Wraps a readable channel in a client-side WebSocket layer. While webSocketEnabled is false,
 * every handler call except close passes straight to the underlying channel or the downstream
 * handler. When it is true, pendingWrite builds the upgrade request into outBuffer and processRead
 * checks the server reply. After that, processRead strips frame headers and forwards payloads,
 * while writeBuffer and written wrap downstream output as masked binary frames and account for it.
 * The numeric state, read through Ints.ordinal, is the phase these calls share and advance, and
 * readOnlyView exposes the filled part of outBuffer to whoever writes to the socket.
 */
package websocket;

import format.StateFormatter;

import factory.ChannelFactory;

import java.io.ByteArrayOutputStream;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Scanner;

import app.transport.ChannelHandler;
import app.transport.NextHandler;
import app.transport.ReadableChannel;

import encoding.Base64Codec;
import buffers.ByteBufferIo;
import logging.Logger;
import logging.LoggerFactory;
import util.Ints;
import codec.HandshakeFactory;

@SuppressWarnings("ReassignedVariable")
public final class WebSocketImpl {
	public static final Logger log = LoggerFactory.create(WebSocketImpl.class);
	/**
	 * Incoming socket bytes, kept in write mode between calls; processRead flips it, consumes what
	 * it can and compacts it so leftovers wait for more data.
	 */
	public final ByteBuffer inBuffer;
	/**
	 * Bytes waiting to be sent: the handshake request, a framed downstream write, or a pong or
	 * close reply; readOnlyView mirrors its filled part.
	 */
	public final ByteBuffer outBuffer;
	/**
	 * Payload of the current frame, appended across reads until it is passed on.
	 */
	public final ByteBuffer frameBuffer;
	/**
	 * Payload of a control frame saved by processRead so that pendingWrite can echo it back in a
	 * reply frame.
	 */
	public final ByteBuffer decodedBuffer;
	/**
	 * Staging area for bytes moved out of inBuffer, where a frame header may wait across several
	 * reads before it can be parsed.
	 */
	public final ByteBuffer rawBuffer;
	/**
	 * Once set, position and remaining report -1 in WebSocket mode; close sets it, and so does a
	 * -1 result when payload is written to underlying.
	 */
	public boolean inputEnded = false;
	/**
	 * Set by close in WebSocket mode; the next pendingWrite branch that checks it sets state to 7
	 * and returns -1.
	 */
	public boolean closing = false;

	/**
	 * frameType and frameLength come from the last parsed header. handshakeLength is the
	 * downstream byte count last read from downstream.pendingWrite. carry is the framing overhead
	 * the socket must still accept before downstream is credited.
	 */
	public int frameType, handshakeLength = 0, carry = 0;

	public long frameLength;

	/**
	 * Starts false; the handler methods test it to choose between WebSocket processing and plain
	 * pass-through.
	 */
	public Boolean webSocketEnabled;
	/**
	 * Phase value starting at 1; handler switches go through Ints.ordinal(state), and the code
	 * assigns 2 to 7 as the request is built, the reply accepted, control frames arrive or closing
	 * finishes.
	 */
	public int state = 1;

	/**
	 * Inputs to the upgrade request built in pendingWrite; an empty host makes that call throw
	 * InvalidParameterException.
	 */
	public String host = "";
	public String path = "";
	public String query = "";
	public int port = 0;
	public String subprotocol = "";
	public Map<String, String> additionalHeaders = null;

	/**
	 * Payload bytes of the current frame copied so far; the frame ends when this reaches
	 * frameLength.
	 */
	public long bytesReceived = 0;

	// 1: between frames, 2: header incomplete, 3: reading payload, 4: header complete
	public int readState = 1;

	/**
	 * Cast to WebSocketProtocol, whose request field carries the handshake key from pendingWrite
	 * to processRead.
	 */
	public HandshakeFactory protocol;

	public WebSocketImpl() {
		// Default size is 4096 + 128 = 4224 bytes for each of the five buffers.
		this(1024 * 4 + 128);
	}

	/**
	 * All five buffers get the same capacity, which bounds the largest handshake and frame the
	 * handler can hold.
	 */
	public WebSocketImpl(final int bufferSize) {
		inBuffer = ByteBuffer.allocate(bufferSize);
		outBuffer = ByteBuffer.allocate(bufferSize);
		decodedBuffer = ByteBuffer.allocate(bufferSize);
		frameBuffer = ByteBuffer.allocate(bufferSize);
		rawBuffer = ByteBuffer.allocate(bufferSize);

		frameType = 1;
		frameLength = 0;
		webSocketEnabled = false;
	}

	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("WebSocketImpl [isWebSocketEnabled=");
		sb.append(webSocketEnabled);
		sb.append(", state=");
		sb.append(StateFormatter.format(state));
		sb.append(", protocol=");
		sb.append(subprotocol);
		sb.append(", host=");
		sb.append(host);
		sb.append(", path=");
		sb.append(path);
		sb.append(", query=");
		sb.append(query);
		sb.append(", port=");
		sb.append(port);
		if (additionalHeaders != null && !additionalHeaders.isEmpty()) {
			sb.append(", additionalHeaders=");
			additionalHeaders.entrySet().forEach(entry -> sb.append((entry.getKey() + ":" + entry.getValue())).append(", "));
			// Removes the trailing separator left by the loop, e.g. "a:1, b:2, " becomes "a:1,
			// b:2".
			final int index = sb.lastIndexOf(", ");
			sb.delete(index, index + 2);
		}
		sb.append("]");
		return sb.toString();
	}

	/**
	 * Inner ChannelHandler that shares the outer instance's buffers and state; incoming data is
	 * handed to underlying, and outgoing data is taken from downstream.
	 */
	public final class WebSocketHandler implements ChannelHandler {
		public final NextHandler downstream;
		public final ByteBuffer readOnlyView;
		public final ReadableChannel underlying;

		public WebSocketHandler(final ReadableChannel underlying, final NextHandler downstream) {
			this.underlying = underlying;
			this.downstream = downstream;

			// Limit 0 offers nothing to write until pendingWrite or writeBuffer moves the limit to
			// the position of outBuffer.
			readOnlyView = outBuffer.asReadOnlyBuffer();
			readOnlyView.limit(0);
		}

		@Override
		public final ByteBuffer readBuffer() {
			return webSocketEnabled ? inBuffer : underlying.readBuffer();
		}

		@Override
		public final int position() {
			// In WebSocket mode, -1 signals that input has ended; otherwise the answer comes from
			// inBuffer or from underlying.
			return webSocketEnabled ? inputEnded ? -1 : inBuffer.position() : underlying.position();
		}

		@Override
		public final int remaining() {
			return webSocketEnabled ? inputEnded ? -1 : inBuffer.remaining() : underlying.remaining();
		}

		/**
		 * In WebSocket mode, flips inBuffer for reading, handles it by phase, then compacts it so
		 * unconsumed bytes remain; the default phase delegates to underlying.processRead and
		 * returns before that compact.
		 */
		@Override
		public final void processRead() {
			if (webSocketEnabled) {
				inBuffer.flip();

				switch (Ints.ordinal(state)) {
					case 1:
						// waiting for the handshake response
						inBuffer.mark();

						final WebSocketProtocol handshakeProtocol = (WebSocketProtocol) protocol;
						boolean accepted = false;
						if (handshakeProtocol.request != null && inBuffer.remaining() > 0) {
							// Looks for the CRLF CRLF that ends the headers. If the four bytes
							// start at index 120, headerEnd is 124; if none is found, headerEnd
							// stays at the limit and every buffered byte is parsed.
							int headerEnd = inBuffer.limit();
							for (int i = inBuffer.position(); i + 3 < inBuffer.limit(); i++) {
								if (inBuffer.get(i) == '\r' && inBuffer.get(i + 1) == '\n'
								    && inBuffer.get(i + 2) == '\r' && inBuffer.get(i + 3) == '\n') {
									headerEnd = i + 4;
									break;
								}
							}
							// Copies only the header block, so any frame bytes after it stay in
							// inBuffer.
							final byte[] response = new byte[headerEnd - inBuffer.position()];
							inBuffer.get(response);
							final HandshakeRequest request = handshakeProtocol.request;
							final Scanner scanner = new Scanner(new String(response, StandardCharsets.UTF_8));
							boolean statusOk = false;
							boolean upgradeOk = false;
							boolean connectionOk = false;
							boolean protocolOk = false;
							boolean acceptOk = false;
							// Lines are matched case-insensitively by substring, and the first
							// matching branch wins, so each line counts toward at most one of the
							// five checks; all five must pass.
							while (scanner.hasNextLine()) {
								final String line = scanner.nextLine();
								if (line.toLowerCase().contains("http/1.1") && line.contains("101")
								    && line.toLowerCase().contains("switching protocols")) {
									statusOk = true;
								} else if (line.toLowerCase().contains("upgrade") && line.toLowerCase().contains("websocket")) {
									upgradeOk = true;
								} else if (line.toLowerCase().contains("connection") && line.toLowerCase().contains("upgrade")) {
									connectionOk = true;
								} else if (line.toLowerCase().contains("sec-websocket-protocol")
								           && line.toLowerCase().contains(request.protocol.toLowerCase())) {
									protocolOk = true;
								} else if (line.toLowerCase().contains("sec-websocket-accept")) {
									// The expected accept value is the Base64 of the SHA-1 of the
									// sent key joined with the fixed WebSocket GUID; if SHA-1 is
									// unavailable, the loop stops and the reply is rejected.
									final MessageDigest sha1;
									try {
										sha1 = MessageDigest.getInstance("SHA-1");
									} catch (NoSuchAlgorithmException e) {
										break;
									}
									if (line.contains(Base64Codec.encode(sha1.digest((request.key
									        + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes())).trim())) {
										acceptOk = true;
									}
								}
							}
							scanner.close();
							accepted = statusOk && upgradeOk && connectionOk && protocolOk && acceptOk;
							if (accepted) {
								// Clearing request stops the reply from being checked again.
								handshakeProtocol.request = null;
							}
						}

						if (accepted) {
							state = 3;
						} else {
							// Rewinds to the mark so an incomplete or rejected reply stays
							// buffered for the next attempt.
							inBuffer.reset();
							log.write("Websocket connecting response incomplete");
						}
						break;

					// Frame loop: readState, read through Ints.ordinal, moves between waiting for
					// a header, parsing it and copying payload, until buffered input runs out.
					case 2:
						if (inBuffer.remaining() > 0) {
							boolean loopCompleted = false;
							while (!loopCompleted) {
								switch (Ints.ordinal(readState)) {
									case 0:
										// A new frame begins, so the payload counter restarts.
										bytesReceived = 0;
										ByteBufferIo.transfer(inBuffer, rawBuffer);

										// Two bytes are the smallest header: with one byte
										// buffered, readState becomes 2 and the loop stops; with
										// two or more, it becomes 4 and parsing follows.
										readState = rawBuffer.position() < 2 ? 2 : 4;
										if (readState != 2) break;
										loopCompleted = true;
										break;

									case 1:
										ByteBufferIo.transfer(inBuffer, rawBuffer);
										readState = rawBuffer.position() < 2 ? 2 : 4;
										if (readState != 2) break;
										loopCompleted = true;
										break;

									case 3:
										ByteBufferIo.transfer(inBuffer, rawBuffer);
										rawBuffer.flip();
										final HandshakeFactory.FrameHeader header = new HandshakeFactory.FrameHeader();
										if (webSocketEnabled) {
											if (rawBuffer == null) {
												throw new IllegalArgumentException("input parameter is null");
											}
											// Opcode is the low four bits of byte 0 and the length
											// the low seven bits of byte 1. A length of 126 reads
											// 16 more bits and 127 reads 64; if those bytes are
											// not buffered, the underflow leaves status 3 and
											// length -1.
											if (rawBuffer.remaining() >= 2) {
												final byte opcode = (byte) (rawBuffer.get() & 0xf);
												final byte shortLength = (byte) (rawBuffer.get() & 0x7f);
												long length;
												int status;
												if (shortLength > 125) {
													// extended length; status stays 3 if it is not fully buffered yet
													status = 3;
													try {
														if (shortLength == 126) {
															length = rawBuffer.getShort() & 0xffff;
															status = 1;
														} else if (shortLength == 127) {
															length = rawBuffer.getLong();
															if (length < 0) {
																throw new IllegalArgumentException("invalid frame length");
															}
															status = 1;
														} else {
															status = 1;
															length = -1L;
														}
													} catch (BufferUnderflowException e) {
														length = -1L;
													}
												} else {
													length = shortLength;
													status = 1;
												}
												// For a complete header, opcode 2 keeps type 4, 9
												// gives 5, 8 gives 6, 0 gives 2, and others give 1;
												// e.g. bytes 0x82 0x05 give type 4 and length 5. An
												// incomplete header gets type 3.
												int type = 4;
												if (status == 1) {
													if (opcode != 2) {
														if (opcode == 9) {
															type = 5;
														} else if (opcode == 8) {
															type = 6;
														} else if (opcode == 0) {
															type = 2;
														} else {
															type = 1;
														}
													}
												} else {
													type = status;
												}
												header.length = length;
												header.type = type;
											}
										}
										frameType = header.type;
										frameLength = header.length;
										readState = frameType == 3 ? 2 : 3;
										// The loop ends on an incomplete header, or when the
										// header used every buffered byte and no payload has
										// arrived yet.
										loopCompleted = readState == 2 ||
										                rawBuffer.position() == rawBuffer.limit();
										if (readState != 3) {
											// keep the buffered header bytes for the next read
											rawBuffer.position(rawBuffer.limit());
											rawBuffer.limit(rawBuffer.capacity());
										} else {
											// Compacting drops the parsed header, so only payload
											// and later frames remain.
											rawBuffer.compact();
										}
										break;

									case 2:
										ByteBufferIo.transfer(inBuffer, rawBuffer);
										rawBuffer.flip();
										// Copies no more than the rest of the current frame: with
										// frameLength 10, bytesReceived 4 and 8 bytes buffered, 6
										// are copied and 2 stay for the next header.
										if (rawBuffer.remaining() >= frameLength - bytesReceived) {
											// enough data is there to get the full frame
											final int length = (int) (frameLength - bytesReceived);
											final byte[] data = new byte[length];
											rawBuffer.get(data, 0, length);
											frameBuffer.put(data);
											bytesReceived += frameLength - bytesReceived;
										} else {
											// only part of the frame is available
											final int length = rawBuffer.remaining();
											final byte[] data = new byte[length];
											rawBuffer.get(data);
											frameBuffer.put(data);
											bytesReceived += length;
										}

										// Cases 0 and 1 keep accumulating in frameBuffer, case 3
										// writes the data to underlying, and cases 4 and 5 move it
										// into decodedBuffer and set state to 4 or 5 so that
										// pendingWrite sends a reply.
										switch (Ints.ordinal(frameType)) {
											case 0:
											case 1:
												frameBuffer.position(frameBuffer.limit());
												frameBuffer.limit(frameBuffer.capacity());
												break;

											case 3:
												frameBuffer.flip();
												// binary payload is passed on to the underlying channel
												if (ByteBufferIo.writeTo(frameBuffer, underlying) == -1) {
													inputEnded = true;
												}
												// compact keeps any bytes underlying did not take,
												// and flip sets the limit to their count; the lines
												// after the switch turn that back into append mode.
												frameBuffer.compact();
												frameBuffer.flip();
												break;

											case 4:
												frameBuffer.flip();
												decodedBuffer.put(frameBuffer);
												state = 4;
												frameBuffer.compact();
												frameBuffer.flip();
												break;

											case 5:
												frameBuffer.flip();
												decodedBuffer.put(frameBuffer);
												state = 5;
												frameBuffer.compact();
												frameBuffer.flip();
												break;
										}

										frameBuffer.position(frameBuffer.limit());
										frameBuffer.limit(frameBuffer.capacity());
										// Once bytesReceived reaches frameLength, the next pass
										// expects a header; otherwise it keeps copying payload.
										// The loop ends when rawBuffer is empty, and compact
										// returns it to write mode.
										readState = bytesReceived == frameLength ? 1 : 3;
										loopCompleted = rawBuffer.remaining() == 0;
										rawBuffer.compact();
										break;
								}
							}
						}
						break;

					default:
						underlying.processRead();
						return;
				}
				inBuffer.compact();

			} else {
				underlying.processRead();
			}
		}

		/**
		 * Returns the buffer to send next: in one phase, pending downstream bytes wrapped as a
		 * single masked final binary frame; in the other WebSocket phases, readOnlyView; in plain
		 * mode, the buffer of downstream.
		 */
		@Override
		public final ByteBuffer writeBuffer() {
			final ByteBuffer nbb;
			if (webSocketEnabled) {
				switch (Ints.ordinal(state)) {
					case 2:
						handshakeLength = downstream.pendingWrite();
						if (handshakeLength > 0) {
							final ByteBuffer payload = downstream.writeBuffer();
							if (webSocketEnabled) {
								if (payload == null || outBuffer == null) {
									throw new IllegalArgumentException("input parameter is null");
								}
								if (payload.remaining() > 0) {
									// A new random 4-byte mask for each frame; payload byte i is
									// XORed with mask[i % 4].
									final byte[] mask = new byte[4];
									new SecureRandom().nextBytes(mask);
									final int remaining = payload.remaining();
									final ByteArrayOutputStream stream = new ByteArrayOutputStream(remaining + 6);
									// final binary frame
									stream.write(-126);
									final byte lowLengthByte;
									// Length with the mask bit set: up to 125 fits one byte (100
									// gives 0xE4); up to 65535 uses 0xFE then two bytes (300 gives
									// FE 01 2C); larger lengths use 0xFF then eight bytes.
									if (remaining <= 125) {
										lowLengthByte = (byte) (remaining | 0xffffff80);
									} else {
										final int lengthByte;
										if (remaining <= 65535) {
											lengthByte = -2;
										} else {
											stream.write((byte) -1);
											stream.write((byte) ((long) remaining >>> 56));
											stream.write((byte) ((long) remaining >>> 48));
											stream.write((byte) ((long) remaining >>> 40));
											stream.write((byte) ((long) remaining >>> 32));
											stream.write((byte) (remaining >>> 24));
											lengthByte = remaining >>> 16;
										}
										stream.write((byte) lengthByte);
										stream.write((byte) (remaining >>> 8));
										lowLengthByte = (byte) remaining;
									}
									stream.write(lowLengthByte);
									stream.write(mask[0]);
									stream.write(mask[1]);
									stream.write(mask[2]);
									stream.write(mask[3]);
									for (int i = 0; i < remaining; i++) {
										stream.write((byte) (payload.get() ^ mask[i % 4]));
									}
									outBuffer.clear();
									// With the default 4224-byte buffer, the largest payload that
									// fits is 4216 bytes, because 8 bytes go to header and mask.
									if (outBuffer.capacity() < stream.size()) {
										throw new OutOfMemoryError("insufficient output buffer size");
									}
									outBuffer.put(stream.toByteArray());
								} else {
									outBuffer.clear();
								}
							} else {
								outBuffer.clear();
								outBuffer.put(payload);
							}
							// Framing overhead is the frame size minus the payload: 6 for a
							// 100-byte payload, 8 for 300 bytes.
							carry = outBuffer.position() - handshakeLength;
							readOnlyView.limit(outBuffer.position());
						}
						nbb = readOnlyView;
						break;

					case 1:
					case 3:
					case 4:
						nbb = readOnlyView;
						break;

					default:
						nbb = downstream.writeBuffer();
						break;
				}
			} else {
				nbb = downstream.writeBuffer();
			}
			return nbb;
		}

		/**
		 * Takes the count of bytes the socket accepted. In the framing phases, it drops those
		 * bytes from outBuffer and credits downstream with only the payload part; a count below
		 * carry just lowers carry. For example, with carry 6, written(106) passes 100 on.
		 */
		@Override
		public final void written(final int amount) {
			if (webSocketEnabled) {
				switch (Ints.ordinal(state)) {
					case 0:
					case 5:
					case 6:
						break;

					case 1:
						if (outBuffer.position() != 0) {
							outBuffer.flip();
							// Drops the first amount bytes and moves the rest to the front: if 50
							// of 80 are sent, 30 remain and the view is resized to them.
							outBuffer.position(amount);
							outBuffer.compact();
							readOnlyView.position(0);
							readOnlyView.limit(outBuffer.position());
							return;
						}
						break;

					case 2:
					case 3:
					case 4:
						if (amount >= carry && outBuffer.position() != 0) {
							outBuffer.flip();
							outBuffer.position(amount);
							outBuffer.compact();
							readOnlyView.position(0);
							readOnlyView.limit(outBuffer.position());
							downstream.written(amount - carry);
							carry = 0;
							return;
						} else if (amount > 0 && amount < carry) {
							carry = carry - amount;
							return; // do NOT call the next handler!
						}
						break;

					default:
						return;
				}
			}
			// Plain mode, and phases that leave the switch without returning, pass the count
			// straight to downstream.
			downstream.written(amount);
		}

		/**
		 * Reports how many bytes are ready, or -1 once closing completes, and advances state while
		 * building the request, sizing downstream data or building pong and close replies.
		 */
		@Override
		public final int pendingWrite() {
			if (webSocketEnabled) {
				switch (Ints.ordinal(state)) {
					case 0:
						// Builds the request only when outBuffer is empty; otherwise it reports
						// the bytes still queued.
						if (outBuffer.position() == 0) {
							state = 2;
							outBuffer.clear();

							// build the opening handshake request
							final WebSocketProtocol handshakeProtocol = (WebSocketProtocol) protocol;
							final HandshakeRequest request = new HandshakeRequest(host, path, query, port, subprotocol, additionalHeaders);
							// Stored so that processRead can check the server's accept value
							// against this key.
							handshakeProtocol.request = request;
							if (host.isEmpty()) {
								throw new InvalidParameterException("host header has no value");
							}
							if (request.protocol.isEmpty()) {
								throw new InvalidParameterException("protocol header has no value");
							}
							// Sixteen random bytes, Base64-encoded, form the Sec-WebSocket-Key
							// value.
							final byte[] nonce = new byte[16];
							for (int i = 0; i < 16; i++) {
								nonce[i] = (byte) (int) (Math.random() * 256.0);
							}
							request.key = Base64Codec.encode(nonce).trim();
							// The request line joins host, path and query as given, so path and
							// query must carry their own separators.
							final StringBuilder builder = new StringBuilder("GET https://");
							builder.append(request.host);
							builder.append(request.path);
							builder.append(request.query);
							builder.append(" HTTP/1.1\r\nConnection: Upgrade,Keep-Alive\r\nUpgrade: websocket\r\nSec-WebSocket-Version: 13\r\nSec-WebSocket-Key: ");
							builder.append(request.key);
							builder.append("\r\nSec-WebSocket-Protocol: ");
							builder.append(request.protocol);
							builder.append("\r\nHost: ");
							builder.append(request.host);
							builder.append("\r\n");
							final Map<String, String> headers = request.headers;
							if (headers != null) {
								for (Map.Entry<String, String> entry : headers.entrySet()) {
									builder.append(entry.getKey() + ": " + entry.getValue());
									builder.append("\r\n");
								}
							}
							// The extra CRLF ends the header block.
							outBuffer.put(builder.append("\r\n").toString().getBytes());
							readOnlyView.limit(outBuffer.position());

							// If close was requested, the request is still built, but state
							// becomes 7 and -1 is returned.
							if (closing) {
								state = 7;

								return -1;
							}
						}
						return outBuffer.position();

					case 1:
						// If the close() method was called
						if (closing && outBuffer.position() == 0) {
							state = 7;

							return -1;
						} else {
							return outBuffer.position();
						}

					case 2:
						// Adds the overhead that writeBuffer will add: 6 bytes up to 125, 8 up to
						// 65535 and 14 beyond, so 300 pending reports 308.
						handshakeLength = downstream.pendingWrite();
						int pending = handshakeLength;
						if (pending > 0) {
							// room for the frame header and mask
							if (pending <= 125) {
								carry = 6;
							} else if (pending <= 65535) {
								carry = 8;
							} else {
								carry = 14;
							}
							pending = handshakeLength + carry;
						}
						return pending;

					case 3:
						// answer a ping with a pong
						state = 3;
						if (decodedBuffer != null && outBuffer != null) {
							// Every echoed byte must fit in outBuffer; both constructors give the
							// two buffers equal capacity.
							if (decodedBuffer.capacity() > outBuffer.capacity()) {
								throw new IllegalArgumentException("insufficient output buffer size");
							}
							decodedBuffer.flip();
							if (decodedBuffer.remaining() > 0) {
								outBuffer.clear();
								// 0x8A starts a final pong frame that carries the saved payload,
								// masked.
								putMaskedFrame((byte) -118, decodedBuffer);
							} else {
								outBuffer.clear();
								// An empty payload leaves nothing to send, so position and limit
								// are both 0.
								outBuffer.limit(0);
							}
							decodedBuffer.clear();
							readOnlyView.limit(outBuffer.position());

							// If close() method was called
							if (closing) {
								state = 7;

								return -1;
							}
							return outBuffer.position();
						}
						throw new IllegalArgumentException("input parameter cannot be null");

					case 4:
						state = 6;
						outBuffer.clear();
						decodedBuffer.flip();
						// 0x88 starts a final close frame that echoes the saved payload; state is
						// set to 6 before it is built.
						putMaskedFrame((byte) -120, decodedBuffer);
						decodedBuffer.clear();
						readOnlyView.limit(outBuffer.position());

						// If close() method was called
						if (closing) {
							state = 7;
							return -1;
						}
						return outBuffer.position();

					default:
						return -1;
				}
			} else {
				return downstream.pendingWrite();
			}
		}

		/**
		 * Marks input ended and, in WebSocket mode, requests closing, so that a later pendingWrite
		 * returns -1; underlying is closed immediately.
		 */
		@Override
		public final void close() {
			inputEnded = true;

			if (webSocketEnabled) {
				closing = true;
			}

			underlying.close();
		}

		@Override
		public final void cleanup() {
			downstream.cleanup();
		}

		/**
		 * Appends to outBuffer at its position: first byte, length with the mask bit in 1, 3 or 9
		 * bytes, the mask, then the XORed payload. It consumes payload, relies on the caller to
		 * clear outBuffer first, and put throws BufferOverflowException if the frame does not fit.
		 */
		private void putMaskedFrame(final byte first, final ByteBuffer payload) {
			final byte[] mask = new byte[4];
			new SecureRandom().nextBytes(mask);
			final int length = payload.remaining();
			outBuffer.put(first);
			if (length <= 125) {
				outBuffer.put((byte) (length | 0x80));
			} else if (length <= 65535) {
				outBuffer.put((byte) 0xfe);
				outBuffer.putShort((short) length);
			} else {
				outBuffer.put((byte) 0xff);
				outBuffer.putLong(length);
			}
			outBuffer.put(mask);
			for (int i = 0; i < length; i++) {
				outBuffer.put((byte) (payload.get() ^ mask[i % 4]));
			}
		}
	}

	/**
	 * Builds a handler with underlying for reads and yield for writes, and passes it to a
	 * FastPathHandler together with a ChannelFactory over the same pair.
	 */
	public final ChannelHandler createWrapper(final ReadableChannel underlying, NextHandler yield) {
		return new FastPathHandler(new WebSocketHandler(underlying, yield), new ChannelFactory(9, yield, underlying));
	}
}
