/*
 * Timed entry carrying a deadline and a sequence number, made sortable so a priority queue yields
 * the earliest deadline first.
 */
package app.nio;

import selection.HandleGroup;
import selection.TimedEntry;
import slot.SlotTable;

public final class ScheduledTask implements TimedEntry, Comparable {

  public final long deadline;
  public final int sequence;
  public final SlotTable slots = new SlotTable(9);
  public HandleGroup group;

  public ScheduledTask(long deadline, int sequence) {
    this.deadline = deadline;
    this.sequence = sequence;
  }

  // Orders by deadline, then by sequence number
  @Override
  public final int compareTo(Object other) {
    ScheduledTask task = (ScheduledTask)other;
    // Equal deadlines fall back to the sequence difference: deadlines 100 and 100 with sequences 3
    // and 5 give -2, so sequence 3 comes first.
    return deadline < task.deadline ? -1 : deadline > task.deadline ? 1 : sequence - task.sequence;
  }

  @Override
  public final HandleGroup getGroup() {
    return group;
  }

  @Override
  public final long getDeadline() {
    return deadline;
  }

  @Override
  public final SlotTable getSlots() {
    return slots;
  }
}
