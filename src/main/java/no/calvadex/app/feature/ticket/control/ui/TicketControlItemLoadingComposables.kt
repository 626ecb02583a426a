/*
 * Holds a composable lambda as a value that renders one TicketControlItemLoading placeholder. The
 * placeholder sits at the top-start of a full-width column, padded by a dimension resolved through
 * StringResolver from AppResources. The lambda is a val inside an object, so every caller gets the
 * same instance.
 */
package no.calvadex.app.feature.ticket.control.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import no.calvadex.app.AppResources
import resources.StringResolver

object TicketControlItemLoadingComposables {
    val content: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(StringResolver.resolveDimension(AppResources.ResourceIdsF.loadingItemPadding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TicketControlItemLoading()
        }
    }
}
