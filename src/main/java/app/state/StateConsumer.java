package app.state;

import androidx.annotation.O_2;

/**
 * Receives a state value.
 */
public interface StateConsumer<StateT> {

    /**
     * Called with each state value and returns nothing, so any result must come from side effects.
     */
    void accept(@O_2 StateT state);
}
