/*
 * Lists three purchase stages in the order Full, Offer, Done, and exposes them as an EnumEntries
 * list cached at class load.
 */
package no.calvadex.app.feature.ticket.purchase.newpurchase;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PurchaseStage {
    Full,
    Offer,
    Done;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PurchaseStage> getEntries() {
        return entries;
    }
}
