/*
 * Contract around one PairSelection: currentSelection reads it, while onSelectionMade and
 * clearSelection change it. The two detail methods each take a PairChangeListener.
 */
package app.consent;

import org.jetbrains.annotations.NotNull;

import app.noop.NoOpImplementationMarker;

import ui.events.PairChangeListener;
import ui.events.PairSelection;

@NoOpImplementationMarker
public interface TicketSelectionListener {
    @NotNull
    PairSelection currentSelection();

    void onDetailsChanged(@NotNull PairChangeListener pairChangeListener);

    void onDetailsRemoved(@NotNull PairChangeListener pairChangeListener);

    void onSelectionMade(@NotNull PairSelection pairSelection);

    void clearSelection();
}
