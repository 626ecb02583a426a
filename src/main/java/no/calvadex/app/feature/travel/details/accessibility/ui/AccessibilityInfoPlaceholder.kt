package no.calvadex.app.feature.travel.details.accessibility.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.view.AnimatedSkeleton

/**
 * Written from its caller, `StopPlaceAccessibilityAdditionalInfoScreen`: shown while the data point's
 * cached info is read, a skeleton where its card will stand.
 */
@Composable
internal fun AccessibilityInfoPlaceholder() {
    AnimatedSkeleton(
        modifier = Modifier
            .padding(dimensionResource(R.dimen.spacing_medium))
            .fillMaxWidth()
            .height(120.dp),
    )
}
