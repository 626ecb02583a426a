/*
 * Keeps fixed composable lambdas as top-level values and exposes them through one object, so every
 * read returns the same instance. One draws the animated button's label, and two draw the content
 * in a fixed waiting, offline, cancellable state.
 */
package no.calvadex.app.feature.travel.drt.trip.bookinginprogress

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.calvadex.app.component.composable.AnimatedStateButton2State
import no.calvadex.app.component.composable.AnimatedStateButton2Text
import no.renbeto.ds.themes.TetTheme

/**
 * Needs a ColumnScope receiver, and the label text and its colour are read from resources and the
 * theme when composed.
 */
private val animatedButtonLambda: @Composable (ColumnScope.() -> Unit) = @Composable {
    AnimatedStateButton2Text(
        text = stringResource(R.string.booking_in_progress_button_text),
        color = TetTheme.colors.button.text,
    )
}

private val contentWaitingLambda: @Composable (() -> Unit) = @Composable {
    BookingInProgressContent(
        viewState = DemandResponsiveTransportBookingInProgressViewState(
            text = "Waiting...",
            isCancellationAllowed = true,
            hasNetwork = false,
            animationState = AnimationState.Started(),
            dialogState = null,
        ),
        buttonState = AnimatedStateButton2State(),
        showCancelDialog = {},
    )
}

/**
 * Relies on the defaults Started() and null, which equal the values set above, so both lambdas
 * build equal view states.
 */
private val previewWaitingLambda: @Composable (() -> Unit) = @Composable {
    BookingInProgressContent(
        viewState = DemandResponsiveTransportBookingInProgressViewState(
            text = "Waiting...",
            isCancellationAllowed = true,
            hasNetwork = false,
        ),
        buttonState = AnimatedStateButton2State(),
        showCancelDialog = {},
    )
}

internal object BookingInProgressContentSingletons {
    val lambda1 = animatedButtonLambda
    val lambda2 = contentWaitingLambda
    val lambda3 = previewWaitingLambda
}
