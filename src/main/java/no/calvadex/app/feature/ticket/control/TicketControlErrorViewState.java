/*
 * Immutable view state that holds one flag, whether the error is showing. It offers value
 * equality, a matching hash, a string form, a positional getter and a copy that can replace the
 * flag.
 */
package no.calvadex.app.feature.ticket.control;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class TicketControlErrorViewState {
    public static final int $stable = 0;

    private final boolean isErrorShowing;

    public TicketControlErrorViewState(boolean isErrorShowing) {
        this.isErrorShowing = isErrorShowing;
    }

    // A set bit 0 in mask keeps the current value.
    public static TicketControlErrorViewState copy$default(TicketControlErrorViewState ticketControlErrorViewState, boolean isErrorShowing, int mask, Object obj) {
        // For example, mask 1 with false still returns a copy that carries the old flag, while
        // mask 0 uses the passed value.
        if ((mask & 1) != 0) {
            isErrorShowing = ticketControlErrorViewState.isErrorShowing;
        }
        return ticketControlErrorViewState.copy(isErrorShowing);
    }

    /**
     * component1 returns the only field, the same value that isErrorShowing returns.
     */
    public final boolean component1() {
        return this.isErrorShowing;
    }

    @NotNull
    public final TicketControlErrorViewState copy(boolean isErrorShowing) {
        return new TicketControlErrorViewState(isErrorShowing);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TicketControlErrorViewState)) {
            return false;
        }
        // Only the flag is compared, so any two states with the same flag are equal.
        return this.isErrorShowing == ((TicketControlErrorViewState) obj).isErrorShowing;
    }

    public final boolean isErrorShowing() {
        return this.isErrorShowing;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so equal states always hash
        // alike.
        return Boolean.hashCode(this.isErrorShowing);
    }

    @Override
    @NotNull
    public String toString() {
        return "TicketControlErrorViewState(isErrorShowing=" + this.isErrorShowing + ")";
    }
}
