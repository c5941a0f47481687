/*
 * Forwards a handle's read callback to the shared selector event handler as a SELECTABLE_READABLE
 * event, passing the handle along unchanged.
 */
package app.nio;

import event.SelectorEvent;
import handler.SelectorEventHandler;
import selection.Selectable;

public final class ReadableDispatch implements Selectable.Callback {

  public final SelectorEventHandler handler;

  public ReadableDispatch(SelectorEventHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void invoke(Selectable handle) {
    handler.handle(SelectorEvent.Type.SELECTABLE_READABLE, handle);
  }
}
