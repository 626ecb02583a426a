/*
 * Converts transport Priority values to small integers and back. The static block fills the
 * forward HashMap first and then derives the SparseArray reverse map from it, so the two tables
 * cannot disagree and adding a priority needs only one put. Both lookups throw instead of
 * returning null for unmapped input.
 */
package app.transport.priority;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

public final class PriorityMapping {
  private static SparseArray<Priority> valueToPriority = new SparseArray<>();
  private static HashMap<Priority, Integer> priorityToValue = new HashMap<>();

  static {
    priorityToValue.put(Priority.DEFAULT, 0);
    priorityToValue.put(Priority.VERY_LOW, 1);
    priorityToValue.put(Priority.HIGHEST, 2);

    // Build the reverse lookup from the forward mapping.
    for (Priority priority : priorityToValue.keySet()) {
      valueToPriority.append(priorityToValue.get(priority), priority);
    }
  }

  public static int priorityToInt(@NonNull Priority priority) {
    Integer result = priorityToValue.get(priority);
    if (result == null) {
      throw new IllegalStateException(
          "PriorityMapping is missing known Priority value " + priority);
    }
    return result;
  }

  @NonNull
  public static Priority fromValue(int value) {
    Priority priority = valueToPriority.get(value);
    if (priority == null) {
      // For example, fromValue(3) fails here, since only 0, 1 and 2 are mapped.
      throw new IllegalArgumentException("Unknown Priority for value " + value);
    }

    return priority;
  }
}
