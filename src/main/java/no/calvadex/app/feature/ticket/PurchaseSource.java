/*
 * Names five purchase sources, with getEntries returning one shared list of them in declaration
 * order.
 */
package no.calvadex.app.feature.ticket;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public enum PurchaseSource {
    QUICKBUY,
    CUSTOMTICKET,
    JOURNEYDETAILS,
    DRABENEX,
    JOURNEYDETAILSSUPPLEMENTARYTICKET;

    private static final kotlin.enums.EnumEntries<PurchaseSource> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries<PurchaseSource> getEntries() {
        return $ENTRIES;
    }
}
