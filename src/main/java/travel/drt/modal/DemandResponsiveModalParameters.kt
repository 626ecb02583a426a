/*
 * Maps each demand-responsive modal type to the illustration, optional title, optional description
 * and background colour that the modal content renders. The companion's forType is the only entry
 * point: it switches over the type and returns a fresh parameters value for each call. A null
 * title or description tells the composable to leave out that text block, and for the title its
 * trailing spacing as well. The type itself is carried along so a later action can report which
 * modal it came from.
 */
package travel.drt.modal

import no.calvadex.app.feature.travel.drt.modal.DemandResponsiveModalType
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import no.calvadex.app.AppResources

/**
 * Holds resource ids rather than resolved strings or colours, so the composable resolves them
 * against the current configuration and locale when it draws.
 */
internal data class DemandResponsiveModalParameters(
    val type: DemandResponsiveModalType,
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int?,
    @StringRes val descriptionRes: Int?,
    @ColorRes val backgroundColorRes: Int = AppResources.ResourceIdsGroupThree.drtModalBackground,
) {
    internal companion object {
        /**
         * The when is used as an expression with no else branch, so it must cover every case of
         * the type; a case added without a branch here will not compile.
         */
        fun forType(type: DemandResponsiveModalType): DemandResponsiveModalParameters {
            return when (type) {
                DemandResponsiveModalType.CancellationConfirmed -> DemandResponsiveModalParameters(
                    type = type,
                    imageRes = AppResources.Dimens.drtConfirmedIllustration,
                    titleRes = AppResources.StringIds.drtCancellationConfirmedTitle,
                    descriptionRes = AppResources.StringIds.drtCancellationConfirmedDescription,
                )

                DemandResponsiveModalType.NoTripFound -> DemandResponsiveModalParameters(
                    type = type,
                    imageRes = AppResources.Dimens.drtErrorIllustration,
                    titleRes = AppResources.StringIds.drtNoTripFoundTitle,
                    descriptionRes = AppResources.StringIds.drtNoTripFoundDescription,
                )

                // No title for this case: the modal shows only the illustration and the
                // description.
                DemandResponsiveModalType.ErrorGettingTripOffer -> DemandResponsiveModalParameters(
                    type = type,
                    imageRes = AppResources.Dimens.drtTripOfferErrorIllustration,
                    titleRes = null,
                    descriptionRes = AppResources.StringIds.drtTripOfferErrorDescription,
                )

                // Uses the same info illustration as NoShowInfo and OperationDisabled.
                DemandResponsiveModalType.ErrorGettingTripOfferOptions ->
                    DemandResponsiveModalParameters(
                        type = type,
                        imageRes = AppResources.Dimens.drtInfoIllustration,
                        titleRes = AppResources.StringIds.drtTripOfferOptionsErrorTitle,
                        descriptionRes = AppResources.StringIds.drtTripOfferOptionsErrorDescription,
                    )

                DemandResponsiveModalType.DoubleBookingError -> DemandResponsiveModalParameters(
                    type = type,
                    imageRes = AppResources.Dimens.drtErrorIllustration,
                    titleRes = AppResources.StringIds.drtDoubleBookingTitle,
                    descriptionRes = AppResources.StringIds.drtDoubleBookingDescription,
                )

                DemandResponsiveModalType.NoShowInfo -> DemandResponsiveModalParameters(
                    type = type,
                    imageRes = AppResources.Dimens.drtInfoIllustration,
                    titleRes = AppResources.StringIds.drtNoShowInfoTitle,
                    descriptionRes = AppResources.StringIds.drtNoShowInfoDescription,
                    backgroundColorRes = AppResources.ResourceIdsGroupThree.drtNoShowModalBackground,
                )

                // Reuses the title string of ErrorGettingTripOfferOptions, so changing that string
                // changes both modals.
                DemandResponsiveModalType.OperationDisabled -> DemandResponsiveModalParameters(
                    type = type,
                    imageRes = AppResources.Dimens.drtInfoIllustration,
                    titleRes = AppResources.StringIds.drtTripOfferOptionsErrorTitle,
                    descriptionRes = AppResources.StringIds.drtOperationDisabledDescription,
                )

                // Title only; with descriptionRes null the composable skips the description text
                // and goes straight to the spacing before the buttons.
                DemandResponsiveModalType.ConsentRevocationConfirmed -> DemandResponsiveModalParameters(
                    type = type,
                    imageRes = AppResources.Dimens.drtConfirmedIllustration,
                    titleRes = AppResources.StringIds.drtConsentRevocationConfirmedTitle,
                    descriptionRes = null,
                )

                // Shares the error illustration with NoTripFound and DoubleBookingError.
                DemandResponsiveModalType.IneligibleLocationError -> DemandResponsiveModalParameters(
                    type = type,
                    imageRes = AppResources.Dimens.drtErrorIllustration,
                    titleRes = AppResources.StringIds.drtIneligibleLocationTitle,
                    descriptionRes = AppResources.StringIds.drtIneligibleLocationDescription,
                )
            }
        }
    }
}
