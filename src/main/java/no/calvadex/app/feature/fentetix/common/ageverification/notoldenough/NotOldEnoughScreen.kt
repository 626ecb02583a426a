/*
 * Shows the screen that tells a user they are below a vendor's age limit, with the vendors and
 * their limits and an optional error. NotOldEnoughScreen collects state from the injected view
 * model and passes it to the stateless NotOldEnoughContent. The back key and the button both call
 * the lambda held in that state. Leaving the screen happens only when the events flow delivers
 * NavigateBack.
 */
package no.calvadex.app.feature.fentetix.common.ageverification.notoldenough

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import no.calvadex.app.R
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.fentetix.common.ageverification.VendorWithAgeLimit
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TetText
import org.koin.androidx.compose.koinViewModel
import preview.BottomSheet

/**
 * The onNavigateBack parameter is called only from the event handler below, never directly by the
 * back key or the button, so navigation waits for a NavigateBack event on viewModel.events.
 */
@Composable
internal fun NotOldEnoughScreen(
    viewModel: NotOldEnoughViewModel = koinViewModel(),
    onNavigateBack: () -> Unit,
) {
    // Holding the State object and reading state.value inside the lambdas means the back handler
    // always calls the lambda of the latest state. Collection pauses while the lifecycle is below
    // started.
    val state = viewModel.state.collectAsStateWithLifecycle()

    // System back goes through the same state lambda as the button instead of leaving the screen
    // directly.
    BackHandler { state.value.onNavigateBack() }

    LaunchSharedFlowEffect(viewModel.events) {
        when (it) {
            is NotOldEnoughDestination.NavigateBack -> onNavigateBack()
        }
    }

    state.value.let {
        NotOldEnoughContent(
            onNavigateBack = it.onNavigateBack,
            it.vendorList,
            it.errorText,
        )
    }
}

@Composable
internal fun NotOldEnoughContent(
    onNavigateBack: () -> Unit,
    vendorList: List<VendorNameIconAndAgeLimit>,
    errorText: String?,
) {
    Column(
        modifier = Modifier
            .background(TetTheme.colors.background.surface)
            .padding(
                vertical = 0.dp,
                horizontal = dimensionResource(R.dimen.spacingLarge),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives this scrolling column all the height left after the button, so the
        // button stays pinned at the bottom while a long vendor list scrolls above it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacingMedium)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(dimensionResource(R.dimen.spacingSmall)))

            // A null content description marks the logo as decorative, so accessibility services
            // skip it.
            Image(
                modifier = Modifier.size(120.dp),
                painter = painterResource(R.drawable.logo),
                contentDescription = null,
            )

            TetText(
                text = stringResource(R.string.notOldEnoughTitle),
                style = TetTheme.typography.heading,
            )

            TetText(text = stringResource(R.string.notOldEnoughDescription))

            VendorWithAgeLimit(vendorNameIconAndAgeLimit = vendorList)

            // A null errorText leaves out the message entirely, and any non-null text renders as a
            // critical danger message below the vendor list.
            if (errorText != null) {
                Message(
                    modifier = Modifier.fillMaxWidth(),
                    text = errorText,
                    type = MessageType.DANGER_CRITICAL,
                )
            }

            // This keeps the last scrolled item from sitting flush against the button.
            Spacer(Modifier.height(dimensionResource(R.dimen.spacingMedium)))
        }

        // Button taps call the same state lambda as system back, and the button stays outside the
        // scrolling column so it is always visible.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.navigateBackButton),
            onClick = onNavigateBack,
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.spacingLarge)))
    }
}

/**
 * The preview renders the sample content from NotOldEnoughScreenSingletons inside TetTheme, which
 * supplies the colors and typography that the content reads.
 */
@BottomSheet
@Composable
private fun DefaultPreview() {
    TetTheme {
        NotOldEnoughScreenSingletons.notOldEnoughLambda()
    }
}
