/*
 * Wraps SearchHeader in a Column aligned to the top and start, with the fixed label "Last
 * searched". SearchHeader's preview renders it.
 */
package no.calvadex.app.feature.search.results.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.AppResources

object SearchHeaderComposables {
    val searchHeaderItem: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Top padding reuses the content padding dimension, and SearchHeader chains its
            // horizontal padding onto this modifier.
            SearchHeader(
                "Last searched",
                Modifier.padding(top = dimensionResource(AppResources.ResourceIdsF.contentPadding))
            )
        }
    }
}
