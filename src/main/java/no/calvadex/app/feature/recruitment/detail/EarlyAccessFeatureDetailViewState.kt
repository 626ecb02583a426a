/*
 * Immutable view state for the early-access detail screen; image, animation and text fields take
 * resource ids, nullable ones being optional, and trailing defaults let callers omit the dialog,
 * custom content, how-it-works, animation and primary-button settings.
 */
package no.calvadex.app.feature.recruitment.detail

import androidx.compose.runtime.Composable
import earlyaccess.model.EarlyAccessFeature
import no.calvadex.app.feature.recruitment.FeatureType
import no.renbeto.ds.view.dialogs.DialogContent

data class EarlyAccessFeatureDetailViewState(
    val isEnabledForUser: Boolean,
    val status: EarlyAccessFeature.FeatureAvailability,
    val image: Int?,
    val lottieImage: Int?,
    val singedUpText: Int,
    val notSignedUpText: Int?,
    val startDate: Int?,
    val customComposable: @Composable (() -> Unit)? = null,
    val earlyAccessFeatureId: String,
    val featureType: FeatureType,
    val dialogState: DialogContent? = null,
    val hasHowItWorks: Boolean = true,
    val lottieAnimationPlaying: Boolean = true,
    val showPrimaryButton: Boolean = false,
)
