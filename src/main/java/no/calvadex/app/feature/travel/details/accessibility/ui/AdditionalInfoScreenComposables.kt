/*
 * Provides a composable lambda that stacks two expanded stop-accessibility sections, first
 * surfaceAccessibility and then ledelinjeAccessibility, in a full-width column.
 */
package no.calvadex.app.feature.travel.details.accessibility.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.R

internal object AdditionalInfoScreenComposables {
    val additionalInfoLambda: @Composable () -> Unit = {
        AdditionalInfoContent()
    }

    @Composable
    private fun AdditionalInfoContent() {
        Column(modifier = Modifier.fillMaxWidth()) {
            ShowStopAccessibilityExpandedContent(surfaceAccessibility)

            // The gap between the two sections comes from a dimension resource, so it can change
            // without touching this code.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.additional_info_spacing)))

            ShowStopAccessibilityExpandedContent(ledelinjeAccessibility)
        }
    }
}
