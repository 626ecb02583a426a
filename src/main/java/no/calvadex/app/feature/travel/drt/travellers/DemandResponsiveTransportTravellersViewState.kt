/*
 * Holds the immutable screen state for picking travellers and additions on a demand-responsive
 * transport offer: two item lists with optional limit messages, total price, three loading flags,
 * an optional input error, a find-trip callback and offer options. TravellersInputError turns a
 * failed Outcome's error code into a string resource for display.
 */
package no.calvadex.app.feature.travel.drt.travellers

import androidx.annotation.StringRes
import no.calvadex.app.AppResources
import no.calvadex.lib.data.common.Outcome
import app.graphql.DemandResponsiveTransportOfferOptions
import no.renbeto.ds.view.list.ListItem

public data class DemandResponsiveTransportTravellersViewState(
    val travellersState: TravellersState,
    val additionsState: AdditionsState,
    val totalAmount: Double = 0.0,
    val isLoadingOffer: Boolean = false,
    val isLoadingPrice: Boolean = false,
    val isLoadingTravellers: Boolean = false,
    val inputError: TravellersInputError? = null,
    val findTripClicked: () -> Unit = {},
    val drtOfferOptions: DemandResponsiveTransportOfferOptions? = null,
) {
    public data class TravellersState(
        val travellersList: List<ListItem> = emptyList(),
        val maxTravellersReachedInfoMessage: String? = null,
    )

    public data class AdditionsState(
        val additionsList: List<ListItem> = emptyList(),
        val maxAdditionsReachedInfoMessage: String? = null,
    )

    public sealed class TravellersInputError(
        @StringRes public open val errorMessageRes: Int,
    ) {
        /**
         * Errors related to the travellers input
         */
        public data class ErrorWithTravellers(@StringRes override val errorMessageRes: Int) : TravellersInputError(errorMessageRes)

        /**
         * Kept apart from ErrorWithTravellers so additions errors can be told apart from traveller
         * errors.
         */
        public data class TooManyAdditions(@StringRes override val errorMessageRes: Int) : TravellersInputError(errorMessageRes)

        public companion object {
            // Maps the error code of a failed result to an input error, or null if the code is not an input error
            public fun mapError(errorResult: Outcome.Error<*>): TravellersInputError? = when (errorResult.errorCode?.code) {
                "TOO_MANY_TRAVELLERS" -> ErrorWithTravellers(AppResources.StringIds.tooManyTravellersError)
                "TOO_MANY_TRAVELLER_ADDITIONS" -> TooManyAdditions(AppResources.StringIds.tooManyTravellerAdditionsError)
                "UNACCOMPANIED_CHILDREN" -> ErrorWithTravellers(AppResources.StringIds.unaccompaniedChildrenError)
                else -> null
            }
        }
    }
}
