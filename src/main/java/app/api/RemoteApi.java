package app.api;

import k9.l_2;
import k9.m_2;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.api.operations.type.PaymentProvider;

import app.api.models.ApiResponse;

import app.graphql.CreatePaymentMethodMutation;
import app.graphql.DeleteCardMutation;
import app.graphql.GetCardsQuery;
import app.graphql.SavePaymentMethodMutation;
import app.graphql.SetPaymentMethodNameMutation;

/**
 * Each method follows the suspend convention. The Continuation receives an ApiResponse wrapping
 * the named operation's Data, and the Object return carries the result or a suspension marker.
 */
public interface RemoteApi {

    @m_2
    Object getStop(@l_2 String stopId, @l_2 Continuation<? super ApiResponse<SavePaymentMethodMutation.Data>> $completion);

    @m_2
    Object getDepartures(@l_2 Continuation<? super ApiResponse<GetCardsQuery.Data>> $completion);

    @m_2
    Object getQuay(@l_2 String id, @l_2 Continuation<? super ApiResponse<DeleteCardMutation.Data>> $completion);

    @m_2
    Object getJourneys(@l_2 PaymentProvider nectar, @l_2 Continuation<? super ApiResponse<CreatePaymentMethodMutation.Data>> $completion);

    @m_2
    Object getTripPattern(@l_2 String from, @l_2 String to, @l_2 Continuation<? super ApiResponse<SetPaymentMethodNameMutation.Data>> $completion);
}
