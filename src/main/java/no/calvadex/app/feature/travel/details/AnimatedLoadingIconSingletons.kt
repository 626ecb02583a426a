package no.calvadex.app.feature.travel.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.i
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import no.calvadex.app.R
import no.renbeto.ds.view.buttons.LoadingState
import resources.dimenResource

object AnimatedLoadingIconSingletons {
    // Shows the loading icon in each of its states, one below the other
    val loadingIconStates: @Composable () -> Unit = {
        Column(
            modifier = Modifier.f(),
            verticalArrangement = Arrangement.f(),
            horizontalAlignment = Alignment.m(),
        ) {
            // Default passes no animationDuration and uses the parameter's default; the other three
            // states each pass 2000 ms.
            AnimatedLoadingIcon(LoadingState.Default, onClick = {})
            // The same V2 dimen goes between every pair of icons, so all gaps stay equal.
            a(Modifier.i(dimenResource(R.dimen.V2)))
            AnimatedLoadingIcon(LoadingState.Loading, animationDuration = 2000, onClick = {})
            a(Modifier.i(dimenResource(R.dimen.V2)))
            AnimatedLoadingIcon(LoadingState.Success, animationDuration = 2000, onClick = {})
            a(Modifier.i(dimenResource(R.dimen.V2)))
            AnimatedLoadingIcon(LoadingState.Error, animationDuration = 2000, onClick = {})
        }
    }
}
