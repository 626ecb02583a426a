/*
 * Declares five asynchronous remote calls, each taking a Kotlin Continuation and returning Object,
 * so the caller either gets the result at once or a suspension marker and is resumed later with an
 * ApiResponse wrapping the matching GraphQL operation's Data.
 */
package app.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.api.operations.type.PaymentProvider;

import app.api.models.ApiResponse;

import app.graphql.CreatePaymentMethodMutation;
import app.graphql.DeleteCardMutation;
import app.graphql.GetCardsQuery;
import app.graphql.SavePaymentMethodMutation;
import app.graphql.SetPaymentMethodNameMutation;

public interface RemoteApi {

    @Nullable
    Object getStop(@NotNull String stopId, @NotNull Continuation<? super ApiResponse<SavePaymentMethodMutation.Data>> $completion);

    @Nullable
    Object getDepartures(@NotNull Continuation<? super ApiResponse<GetCardsQuery.Data>> $completion);

    @Nullable
    Object getQuay(@NotNull String id, @NotNull Continuation<? super ApiResponse<DeleteCardMutation.Data>> $completion);

    @Nullable
    Object getJourneys(@NotNull PaymentProvider nectar, @NotNull Continuation<? super ApiResponse<CreatePaymentMethodMutation.Data>> $completion);

    /**
     * Takes two strings, from then to, and resumes with SetPaymentMethodNameMutation data.
     */
    @Nullable
    Object getTripPattern(@NotNull String from, @NotNull String to, @NotNull Continuation<? super ApiResponse<SetPaymentMethodNameMutation.Data>> $completion);
}
