/*
 * Forwards a handle's expiry callback to the shared selector event handler as a SELECTABLE_EXPIRED
 * event, passing the handle along unchanged.
 */
package app.nio;

import event.SelectorEvent;
import handler.SelectorEventHandler;
import selection.Selectable;

public final class ExpiredDispatch implements Selectable.Callback {

  public final SelectorEventHandler handler;

  public ExpiredDispatch(SelectorEventHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void invoke(Selectable handle) {
    handler.handle(SelectorEvent.Type.SELECTABLE_EXPIRED, handle);
  }
}
