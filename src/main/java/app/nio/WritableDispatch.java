/*
 * Forwards a handle's write callback to the shared selector event handler as a SELECTABLE_WRITABLE
 * event, passing the handle along unchanged.
 */
package app.nio;

import event.SelectorEvent;
import handler.SelectorEventHandler;
import selection.Selectable;

public final class WritableDispatch implements Selectable.Callback {

  public final SelectorEventHandler handler;

  public WritableDispatch(SelectorEventHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void invoke(Selectable handle) {
    handler.handle(SelectorEvent.Type.SELECTABLE_WRITABLE, handle);
  }
}
