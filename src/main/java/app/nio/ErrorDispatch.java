/*
 * Forwards a handle's error callback to the shared selector event handler as a SELECTABLE_ERROR
 * event, passing the handle along unchanged.
 */
package app.nio;

import event.SelectorEvent;
import handler.SelectorEventHandler;
import selection.Selectable;

public final class ErrorDispatch implements Selectable.Callback {

  public final SelectorEventHandler handler;

  public ErrorDispatch(SelectorEventHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void invoke(Selectable handle) {
    handler.handle(SelectorEvent.Type.SELECTABLE_ERROR, handle);
  }
}
