/*
 * Supplies three composable lambdas that render fixed sample states of the early-access detail UI.
 * Two build a full EarlyAccessFeatureDetailViewState and pass it to
 * EarlyAccessFeatureDetailContent; the third renders HowItWorksButton alone. Every click callback
 * goes to a private empty function, so the samples react to nothing and share no state.
 */
package no.calvadex.app.feature.recruitment.detail

import androidx.compose.runtime.Composable
import earlyaccess.EarlyAccessFeature
import no.calvadex.app.R
import no.calvadex.app.feature.recruitment.FeatureType

internal object EarlyAccessFeatureDetailComposables {

    internal val featureDetailWithImage = @Composable {
        PreviewFeatureDetailWithImage()
    }

    /**
     * Renders the sample whose visual comes from the raw animation resource, with image left null.
     */
    internal val featureDetailWithLottie = @Composable {
        PreviewFeatureDetailWithText()
    }

    internal val howItWorksButton = @Composable {
        PreviewFeatureDetailOnlyButton()
    }

    @Composable
    private fun PreviewFeatureDetailWithText() {
        // Only one visual source is set here (lottieImage, with image null), so the animation path
        // is shown on its own; status and feature type match the image sample.
        val state =
            EarlyAccessFeatureDetailViewState(
                isEnabledForUser = true,
                status = EarlyAccessFeature.OfferDetails.BottomSheet,
                image = null,
                lottieImage = R.raw.early_access_animation,
                singedUpText = R.string.early_access_signed_up,
                notSignedUpText = null,
                startDate = null,
                earlyAccessFeatureId = "",
                featureType = FeatureType.IdbPilotFeature,
            )
        EarlyAccessFeatureDetailContent(
            state = state,
            onDismissClick = { onDismissClick() },
            onLearnMoreClick = { onLearnMoreClick() },
        )
    }

    @Composable
    private fun PreviewFeatureDetailOnlyButton() {
        HowItWorksButton(
            onPreviewButtonClick = { onPreviewButtonClick() },
        )
    }

    @Composable
    private fun PreviewFeatureDetailWithImage() {
        // Same as the animation sample with the roles swapped: a drawable image and no animation,
        // so the two samples differ only in that field pair.
        val state =
            EarlyAccessFeatureDetailViewState(
                isEnabledForUser = true,
                status = EarlyAccessFeature.OfferDetails.BottomSheet,
                image = R.drawable.early_access_illustration,
                lottieImage = null,
                singedUpText = R.string.early_access_signed_up,
                notSignedUpText = null,
                startDate = null,
                earlyAccessFeatureId = "",
                featureType = FeatureType.IdbPilotFeature,
            )
        EarlyAccessFeatureDetailContent(
            state = state,
            onDismissClick = { onImageClick() },
            onLearnMoreClick = { onImageLearnMoreClick() },
        )
    }

    private fun onDismissClick() {}

    private fun onLearnMoreClick() {}

    private fun onPreviewButtonClick() {}

    private fun onImageClick() {}

    private fun onImageLearnMoreClick() {}
}
