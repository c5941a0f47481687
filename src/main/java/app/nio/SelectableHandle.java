/*
 * Wraps a selectable channel with one callback per event kind, plus readable, writable, registered
 * and deadline state. Each dispatch method forwards to its matching callback, such as the Dispatch
 * adapters that turn the call into a handler event. The readable and writable flags are what
 * SelectorRegistry.updateInterest reads to build the channel's selector interest.
 */
package app.nio;

import java.nio.channels.SelectableChannel;

import event.Attachment;
import selection.HandleGroup;
import selection.Selectable;
import slot.SlotTable;

public final class SelectableHandle implements Selectable {

  public SelectableChannel channel;
  public Callback readCallback;
  public Callback writeCallback;
  public Callback expiredCallback;
  public Callback errorCallback;
  public Callback closeCallback;
  public Callback connectCallback;
  /**
   * Set by markRegistered and never cleared in this class.
   */
  public boolean registered;
  public boolean closing;
  public boolean readable = false;
  public boolean writable = false;
  /**
   * Stays 0 until setDeadline is called.
   */
  public long deadline = 0L;
  public final SlotTable slots = new SlotTable(9);
  public Attachment attachment;
  public HandleGroup group;

  @Override
  public final HandleGroup getGroup() {
    return group;
  }

  @Override
  public final boolean isRegistered() {
    return registered;
  }

  @Override
  public final void dispatchClose() {
    // A missing callback makes the dispatch a no-op; the same null check guards every dispatch
    // method here.
    if (closeCallback != null) {
      closeCallback.invoke(this);
    }
  }

  @Override
  public final void dispatchWritable() {
    if (writeCallback != null) {
      writeCallback.invoke(this);
    }
  }

  @Override
  public final SelectableChannel getChannel() {
    return channel;
  }

  @Override
  public final boolean isReadable() {
    return readable;
  }

  @Override
  public final boolean isWritable() {
    return writable;
  }

  /**
   * Only assigns the flag; selector interest changes when SelectorRegistry.updateInterest next
   * reads it.
   */
  @Override
  public final void setWritable(boolean value) {
    writable = value;
  }

  @Override
  public final SlotTable getSlots() {
    return slots;
  }

  @Override
  public final long getDeadline() {
    return deadline;
  }

  @Override
  public final void dispatchReadable() {
    if (readCallback != null) {
      readCallback.invoke(this);
    }
  }

  @Override
  public final void dispatchConnect() {
    if (connectCallback != null) {
      connectCallback.invoke(this);
    }
  }

  @Override
  public final void setReadable(boolean value) {
    readable = value;
  }

  @Override
  public final void markRegistered() {
    registered = true;
  }

  @Override
  public final void setDeadline(long value) {
    deadline = value;
  }

  @Override
  public final void dispatchExpired() {
    if (expiredCallback != null) {
      expiredCallback.invoke(this);
    }
  }

  @Override
  public final void dispatchError() {
    if (errorCallback != null) {
      errorCallback.invoke(this);
    }
  }
}
