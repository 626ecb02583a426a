/*
 * Card storage and payment operations. Cards can be observed as a Flow of Resource, loaded as a
 * bare list, or fetched wrapped in an Outcome. Other calls look up, edit, delete or set a default
 * card, read confirmation and Nets merchant info, and start or update a PaymentFlow. Every method
 * except observeCards is a suspend function that returns through the Continuation.
 */
package no.calvadex.lib.data.payment;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import no.calvadex.lib.data.common.Outcome;
import no.calvadex.lib.data.common.Resource;
import no.calvadex.lib.data.payment.model.Card;
import no.calvadex.lib.data.payment.model.NetsMerchantAndTransactionInfo;
import no.calvadex.lib.data.payment.model.PaymentConfirmation;
import no.calvadex.lib.data.payment.model.PaymentFlow;

public interface CardsDataSource {
   @NotNull
   Flow<Resource<List<Card>>> observeCards();

   /**
    * loadCards yields the list with no Outcome wrapper, unlike getCards, so its result type
    * carries no failure value.
    */
   @Nullable
   Object loadCards(@NotNull Continuation<? super List<Card>> continuation);

   @Nullable
   Object getCards(@NotNull Continuation<? super Outcome<? extends List<Card>>> continuation);

   @Nullable
   Object getCardsByFlow(@NotNull String flow, @NotNull String type, @NotNull Continuation<? super Outcome<? extends List<Card>>> continuation);

   @Nullable
   Object getCard(@NotNull String cardId, @NotNull Continuation<? super Outcome<Card>> continuation);

   /**
    * findCard yields a bare Card, while getCard takes the same kind of string id but wraps its
    * result in an Outcome.
    */
   @Nullable
   Object findCard(@NotNull String cardId, @NotNull Continuation<? super Card> continuation);

   @Nullable
   Object getCardForFlow(@NotNull PaymentFlow paymentFlow, @NotNull Continuation<? super Outcome<Card>> continuation);

   @Nullable
   Object getCardConfirmation(@NotNull Continuation<? super Outcome<PaymentConfirmation.CardConfirmation>> continuation);

   @Nullable
   Object getNetsInfo(@NotNull Continuation<? super Outcome<NetsMerchantAndTransactionInfo>> continuation);

   /**
    * The label may be null while the card may not; the result carries only success or failure, as
    * Outcome<Unit>.
    */
   @Nullable
   Object updateCard(@NotNull Card card, @Nullable String label, @NotNull Continuation<? super Outcome<Unit>> continuation);

   @Nullable
   Object deleteCard(@NotNull String cardId, @NotNull Continuation<? super Outcome<Unit>> continuation);

   @Nullable
   Object setDefaultCard(@NotNull Card card, @NotNull Continuation<? super Outcome<Unit>> continuation);

   @Nullable
   Object startPayment(@NotNull PaymentFlow paymentFlow, @NotNull String cardId, @NotNull Continuation<? super Outcome<Unit>> continuation);

   @Nullable
   Object updatePaymentFlow(@NotNull PaymentFlow paymentFlow, @NotNull Continuation<? super Outcome<Unit>> continuation);

   /**
    * Unlike deleteCard, forgetCard returns plain Unit with no Outcome.
    */
   @Nullable
   Object forgetCard(@NotNull String cardId, @NotNull Continuation<? super Unit> continuation);
}
