/*
 * Holds scheduled tasks in a priority queue ordered by ScheduledTask.compareTo, next to the event
 * handler and an atomic sequence counter.
 */
package app.nio;

import java.util.PriorityQueue;
import java.util.concurrent.atomic.AtomicInteger;

import handler.SelectorEventHandler;

public final class Scheduler {

  public final SelectorEventHandler handler;
  public final PriorityQueue<ScheduledTask> queue = new PriorityQueue<>();

  public final AtomicInteger sequenceCounter = new AtomicInteger();

  public Scheduler(SelectorEventHandler handler) {
    this.handler = handler;
  }

  /**
   * Returns 0 when the queue is empty.
   */
  public final long nextDeadline() {
    return queue.size() > 0 ? queue.peek().getDeadline() : 0L;
  }
}
