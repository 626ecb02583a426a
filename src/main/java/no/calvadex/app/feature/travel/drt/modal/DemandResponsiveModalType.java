/*
 * Names nine modal types with no data per constant; @Keep stops code shrinking from removing or
 * renaming the enum and its constants.
 */
package no.calvadex.app.feature.travel.drt.modal;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum DemandResponsiveModalType {
    CancellationConfirmed,
    NoTripFound,
    ErrorGettingTripOffer,
    DoubleBookingError,
    IneligibleLocationError,
    NoShowInfo,
    ErrorGettingTripOfferOptions,
    OperationDisabled,
    ConsentRevocationConfirmed;

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntries<DemandResponsiveModalType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DemandResponsiveModalType> getEntries() {
        return $ENTRIES;
    }
}
