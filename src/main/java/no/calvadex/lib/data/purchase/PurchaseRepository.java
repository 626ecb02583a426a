/*
 * Declares one suspending call that loads a PurchaseConfiguration wrapped in an Outcome.
 */
package no.calvadex.lib.data.purchase;

import app.purchase.model.PurchaseConfiguration;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;

public interface PurchaseRepository {

    @NotNull
    Object getPurchase(@NotNull Continuation<? super Outcome<PurchaseConfiguration>> $completion);
}
