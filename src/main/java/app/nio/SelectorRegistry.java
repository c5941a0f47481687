/*
 * Owns a selector opened at construction plus sets of handles grouped by state, and rebuilds a
 * handle's selector interest from its channel and flags.
 */
package app.nio;

import java.io.IOException;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.HashSet;
import java.util.Objects;

import core.Dependencies;
import selection.Selectable;

public final class SelectorRegistry {

  public final Selector selector;
  public final HashSet<Selectable> newHandles = new HashSet<>();
  public final HashSet<Selectable> readyHandles = new HashSet<>();
  public final HashSet<Selectable> writeHandles = new HashSet<>();
  public final HashSet<Selectable> expiredHandles = new HashSet<>();
  public final HashSet<Selectable> failedHandles = new HashSet<>();

  public SelectorRegistry(Dependencies deps) throws IOException {
    // A null dependency fails before the selector opens; an IOException from opening propagates to
    // the caller.
    Objects.requireNonNull(deps);
    selector = Selector.open();
  }

  /**
   * Skips handles without a channel; otherwise the channel must already be registered with this
   * selector, since keyFor returns null for an unregistered one.
   */
  public final void updateInterest(Selectable handle) {
    if (handle.getChannel() != null) {
      // connect while pending, otherwise accept/read plus optional write
      int ops = 0;
      if (handle.getChannel() instanceof SocketChannel && ((SocketChannel)handle.getChannel())
          .isConnectionPending()) {
        // A pending connect ignores both flags.
        ops = 8;
      } else {
        if (handle.isReadable()) {
          if (handle.getChannel() instanceof ServerSocketChannel) {
            ops = 16;
          } else {
            ops = 1;
          }
        }
        if (handle.isWritable()) {
          // A readable, writable socket channel gets 1 | 4 = 5; no flags gives 0, and interestOps
          // replaces the old set.
          ops = ops | 4;
        }
      }
      handle.getChannel().keyFor(selector).interestOps(ops);
    }
  }
}
