package ui.events;

import org.jetbrains.annotations.NotNull;

public interface PairChangeListener {
    /**
     * Both entries are declared non-null and arrive together as a pair.
     */
    void onPairChanged(@NotNull Entry first, @NotNull Entry second);
}
