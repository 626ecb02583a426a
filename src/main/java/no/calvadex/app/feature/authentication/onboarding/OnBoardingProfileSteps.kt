/*
 * Parcelable holder for the profile steps still to complete, defaulting to an empty list.
 */
package no.calvadex.app.feature.authentication.onboarding

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import profile.ProfileStep

@Parcelize
data class OnBoardingProfileSteps(
    val stepsToComplete: List<ProfileStep> = emptyList()
) : Parcelable
