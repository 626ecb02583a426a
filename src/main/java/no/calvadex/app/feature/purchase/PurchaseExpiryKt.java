/*
 * Turns a ticket activation selection into an optional start time. It gives null when the
 * selection is for now, or when the chosen date-time is already earlier than the clock's current
 * time in the system default zone. Otherwise it gives the chosen date-time unchanged.
 */
package no.calvadex.app.feature.purchase;

import java.time.LocalDateTime;
import java.time.ZoneId;

import no.calvadex.app.common.extensions.TimeExtensionsKtKt;
import no.calvadex.app.common.time.Clock2;
import no.calvadex.app.feature.ticket.activation.ActivationTiming;
import no.calvadex.app.feature.ticket.activation.TicketActivationDateSelection;

public final class PurchaseExpiryKt {
    /**
     * Public entry point that passes both arguments to activationTimeIfValid.
     */
    public static final LocalDateTime resolveActivationTime(TicketActivationDateSelection selection, Clock2 utopiaClock) {
        return activationTimeIfValid(selection, utopiaClock);
    }

    // Returns the selected time only when it is not "now" and has not already passed
    private static final LocalDateTime activationTimeIfValid(TicketActivationDateSelection selection, Clock2 utopiaClock) {
        if (selection.getMode() == ActivationTiming.Now) {
            return null;
        }
        // The clock is read as a local date-time in the device's default zone, so the comparison
        // is between wall-clock times in that zone.
        LocalDateTime time = TimeExtensionsKtKt.toLocalDateTime(utopiaClock, ZoneId.systemDefault());
        // isBefore is strict. A selection of 10:00 against a clock of 10:05 gives null, while a
        // selection exactly equal to the current time is still returned.
        if (selection.getDateTime().isBefore(time)) {
            return null;
        }
        return selection.getDateTime();
    }
}
