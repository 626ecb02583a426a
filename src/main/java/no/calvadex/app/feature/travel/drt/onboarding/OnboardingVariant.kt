/*
 * Describes the two onboarding contents as a sealed hierarchy the UI can switch on. Each variant
 * supplies its ordered screens and whether to use the short layout. screenCount derives from the
 * screen list, giving 4 for the long variant and 1 for the short one. Only the short variant's
 * single screen carries AdditionalInfo, whose callback is the analytics hook passed in when the
 * variant is built.
 */
package no.calvadex.app.feature.travel.drt.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import no.calvadex.app.R

internal sealed class OnboardingVariant {
    abstract val screens: List<OnboardingScreen>

    abstract val isShortLayout: Boolean

    /**
     * Recomputed from screens on each read, and both variants build a fresh list per access, so
     * this always matches what screens returns.
     */
    val screenCount: Int
        get() = screens.size

    data object LongOnboardingVariant : OnboardingVariant() {
        override val screens: List<OnboardingScreen>
            get() =
                listOf(
                    OnboardingScreen(
                        R.drawable.drt_onboarding_illustration_1,
                        R.string.drt_onboarding_title_1,
                        R.string.drt_onboarding_description_1,
                    ),
                    OnboardingScreen(
                        R.drawable.drt_onboarding_illustration_2,
                        R.string.drt_onboarding_title_2,
                        R.string.drt_onboarding_description_2,
                    ),
                    OnboardingScreen(
                        R.drawable.drt_onboarding_illustration_3,
                        R.string.drt_onboarding_title_3,
                        R.string.drt_onboarding_description_3,
                    ),
                    OnboardingScreen(
                        R.drawable.drt_onboarding_illustration_4,
                        R.string.drt_onboarding_title_4,
                        R.string.drt_onboarding_description_4,
                    ),
                )

        override val isShortLayout: Boolean
            get() = false

        override fun toString(): String = "Long"
    }

    /**
     * The callback is a constructor property, so data-class equality and hashing include it, and
     * two instances are equal only if their callbacks compare equal.
     */
    data class ShortOnboardingVariant(private val logMoreInformationClicked: () -> Unit) : OnboardingVariant() {
        override val screens: List<OnboardingScreen>
            get() =
                listOf(
                    OnboardingScreen(
                        R.drawable.drt_onboarding_illustration_short,
                        R.string.drt_onboarding_short_title,
                        R.string.drt_onboarding_short_description,
                        OnboardingScreen.AdditionalInfo(
                            R.string.drt_onboarding_more_information_title,
                            R.string.drt_onboarding_opening_hours,
                            logMoreInformationClicked,
                        ),
                    ),
                )

        override val isShortLayout: Boolean
            get() = true

        override fun toString(): String = "Short(logMoreInformationClicked=$logMoreInformationClicked)"
    }

    data class OnboardingScreen(
        @get:DrawableRes
        val imageRes: Int,
        @get:StringRes
        val titleRes: Int,
        @get:StringRes
        val descriptionRes: Int,
        val additionalInfo: AdditionalInfo? = null,
    ) {
        /**
         * Groups the more-information title and opening-hours text with the callback to run when
         * that section is clicked.
         */
        data class AdditionalInfo(
            @get:StringRes
            val title: Int,
            @get:StringRes
            val openingHours: Int,
            val logMoreInformationClicked: () -> Unit,
        )
    }
}
