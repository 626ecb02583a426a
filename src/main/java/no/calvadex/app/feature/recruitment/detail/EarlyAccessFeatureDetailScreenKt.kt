/*
 * Shows one early-access feature: its illustration or Lottie animation, a status message,
 * explanatory texts, an optional "how it works" card and a join/leave button, or an error layout
 * when the feature type is an error. A Koin view model built from the feature id supplies a state
 * flow that is read on every recomposition and a flow of one-shot effects. The effects are turned
 * into navigation here, and the dismiss and close routes first flag the back stack result as
 * changed. Clicks are forwarded to the view model, which decides what happens next.
 */
package no.calvadex.app.feature.recruitment.detail

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import survey.consent.ConsentType
import earlyaccess.model.EarlyAccessFeature
import no.calvadex.app.R
import no.calvadex.app.common.extensions.setBackStackResult
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.recruitment.FeatureType
import no.calvadex.app.feature.recruitment.activity.RecruitmentScreenRoute
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.card.TetCardWithContent
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

// Screen
// -----------------------------------------------------------------------------

/**
 * Composable function for the screen
 *
 * @param navController Nav controller
 * @param featureId ID of the feature of interest
 */
@Composable
public fun EarlyAccessFeatureDetailScreen(
    navController: NavHostController,
    title: String,
    featureId: String?,
) {
    // The view model gets featureId through Koin parameters, passed on as given, including null.
    val viewModel =
        koinViewModel<EarlyAccessFeatureDetailViewModel>(
            parameters = { parametersOf(featureId) },
        )

    // Delegating through collectAsState makes the screen recompose each time the view model
    // publishes a new state, so every read of uiState below sees the latest value.
    val uiState by viewModel.uiState.collectAsState()

    val effects = viewModel.viewEffects

    // Every effect the view model sends is mapped here to exactly one navigation action; the state
    // flow only describes what to draw, while these effects carry the one-time moves away from the
    // screen.
    LaunchSharedFlowEffect(sharedFlow = effects) {
        when (it) {
            is EarlyAccessDetailRoute.DismissRoute -> {
                // The changed flag must be written before navigating, while this screen's back
                // stack entry is still current, so the screen that opened it can reload
                // afterwards.
                navController.setChangedResult()
                // The title passed into this screen is reused for the welcome screen route.
                navController.navigate(RecruitmentScreenRoute.EarlyAccessFeatureWelcomeScreen.buildRoute(title))
            }
            is EarlyAccessDetailRoute.CloseRoute -> {
                // This also sets the changed flag before leaving, as DismissRoute does, but goes
                // to the farewell screen, which pops back to the overview, instead of the recruitment route.
                navController.setChangedResult()
                navController.navigate(RecruitmentScreenRoute.EarlyAccessFeatureFarewellScreen.route)
            }
            is EarlyAccessDetailRoute.BackRoute -> navController.popBackStack()
            is EarlyAccessDetailRoute.OpenHowDoItWorksScreen -> {
                // A ConsentType value is handed to the web view route builder as its address
                // argument.
                val howToUrl = ConsentType.REIS_MOBILITY_TERMS
                navController.navigate(RecruitmentScreenRoute.EarlyAccessWebViewScreen.buildRoute(howToUrl))
            }
        }
    }

    // The dialog, when present, is drawn inside the content slot before the body; a null
    // dialogState means no dialog is shown.
    ColumnWithTopAppBar(
        navController = navController,
        title = title,
        content = {
            val dialogState = uiState.dialogState
            if (dialogState != null) {
                TetDialog(dialogState)
            }

            if (uiState.featureType is FeatureType.ErrorFeature) {
                // The error layout's button is labelled as a retry, but here it only pops this
                // screen off the back stack.
                EarlyAccessFeatureDetailErrorContent(onButtonClick = { navController.popBackStack() })
            } else {
                EarlyAccessFeatureDetailContent(
                    state = uiState,
                    onPrimaryButtonClick = viewModel::onPrimaryButtonClicked,
                    onHowItWorksClick = viewModel::onHowItWorksClicked,
                )
            }
        },
    )
}
// Content
// -----------------------------------------------------------------------------

@Composable
private fun EarlyAccessFeatureDetailContent(
    state: EarlyAccessFeatureDetailViewState,
    onPrimaryButtonClick: () -> Unit,
    onHowItWorksClick: () -> Unit,
) {
    val backgroundColor = TetTheme.colors.background.primary
    // The inner column takes all height left over through weight(1f) and scrolls inside it, so the
    // primary button below stays pinned to the bottom while long text scrolls.
    Column(modifier = Modifier.fillMaxSize()) {
        // Scrollable part above the primary button
        Column(
            modifier =
                Modifier.verticalScroll(rememberScrollState())
                    .padding(horizontal = dimensionResource(R.dimen.spacing_medium))
                    .weight(1f),
        ) {
            Spacer(Modifier.size(dimensionResource(R.dimen.spacing_large)))

            // Passing null for lottieSize makes any Lottie animation loop forever.
            ImageOrLottie(
                image = state.image,
                lottieImage = state.lottieImage,
                backgroundColor = backgroundColor,
                lottieSize = null,
                lottieAnimationPlaying = state.lottieAnimationPlaying,
            )

            // display status from backend
            EarlyAccessFeatureJoinedStatus(status = state.status, isEnabledForUser = state.isEnabledForUser)

            // startDate holds a string resource id, not a date value, and is shown as a friendly
            // message only when set.
            if (state.startDate != null) {
                Message(stringResource(state.startDate), type = MessageType.FRIENDLY)
            }

            Spacer(Modifier.size(dimensionResource(R.dimen.spacing_medium)))

            // The signed-up text is shown only when it is set and the user is enabled.
            // Otherwise notSignedUpText is shown, even when singedUpText is present.
            if (state.singedUpText != null && state.isEnabledForUser) {
                TetText(stringResource(state.singedUpText))
            } else {
                state.notSignedUpText?.let { TetText(stringResource(it)) }
            }
            // The card is shown only when the state asks for it; tapping it ends in the
            // OpenHowDoItWorksScreen effect only if the view model emits one.
            if (state.hasHowItWorks) {
                HowItWorksButton(onHowItWorksClick)
            }

            Spacer(Modifier.height(dimensionResource(R.dimen.spacing_medium)))

            // An optional composable from the state is drawn between the texts and the bottom
            // spacer, letting a feature add its own content.
            state.customComposable?.invoke()

            Spacer(Modifier.height(dimensionResource(R.dimen.spacing_medium)))
        }

        // The label follows isEnabledForUser, leave when true and join when false, but both labels
        // call the same handler, so the view model must choose the action.
        if (state.showPrimaryButton) {
            PrimaryButton(
                text =
                    stringResource(
                        if (state.isEnabledForUser) R.string.leave_early_access else R.string.join_early_access,
                    ),
                onClick = onPrimaryButtonClick,
                modifier =
                    Modifier.fillMaxWidth().padding(
                        start = dimensionResource(R.dimen.spacing_medium),
                        end = dimensionResource(R.dimen.spacing_medium),
                        bottom = dimensionResource(R.dimen.spacing_large),
                    ),
            )
        }
    }
}

/**
 * Maps the backend availability to at most one message between two spacers. Enabled always says
 * the user has joined. Available says so only when isEnabledForUser is true and otherwise shows
 * nothing. Waiting joins two strings with a single space. Any availability not listed draws only
 * the spacers.
 */
@Composable
private fun EarlyAccessFeatureJoinedStatus(
    status: EarlyAccessFeature.FeatureAvailability,
    isEnabledForUser: Boolean,
) {
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_medium)))
    when (status) {
        EarlyAccessFeature.FeatureAvailability.Enabled -> {
            Message(
                text = stringResource(R.string.you_have_joined),
                type = MessageType.SUCCESS,
            )
        }
        EarlyAccessFeature.FeatureAvailability.Error -> {
            Message(
                text = stringResource(R.string.an_error_have_occurred),
                type = MessageType.DANGER,
            )
        }
        EarlyAccessFeature.FeatureAvailability.Waiting -> {
            Message(
                text =
                    stringResource(R.string.registration_request_sent) +
                        " " + stringResource(R.string.waiting_information_from_backend),
                type = MessageType.FRIENDLY,
            )
        }
        EarlyAccessFeature.FeatureAvailability.Available -> {
            if (isEnabledForUser) {
                Message(
                    text = stringResource(R.string.you_have_joined),
                    type = MessageType.SUCCESS,
                )
            }
        }
        is EarlyAccessFeature.FeatureAvailability.RemainingSpots -> {
            // The spot count is both the plural quantity and the format argument; with 3 spots,
            // for example, the plural form for 3 is chosen and 3 is put into it.
            Message(
                text = pluralStringResource(R.plurals.status_message, status.remainingSpots, status.remainingSpots),
                type = MessageType.FRIENDLY,
            )
        }
        else -> {}
    }
    Spacer(modifier = Modifier.size(dimensionResource(R.dimen.spacing_medium)))
}

/**
 * The whole card is the click target; it has a title and padding but no other content.
 */
@Composable
private fun HowItWorksButton(onClick: () -> Unit) {
    TetCardWithContent(
        title = stringResource(R.string.how_does_this_work),
        onClick = onClick,
        padding = PaddingValues(dimensionResource(R.dimen.spacing_medium)),
    )
}

/**
 * Draws the drawable first and then the animation, so both appear stacked when both ids are set
 * and nothing appears when both are null. lottieSize is used as the iteration count, and null
 * means looping forever.
 */
@Composable
private fun ImageOrLottie(
    @DrawableRes image: Int?,
    @RawRes lottieImage: Int?,
    backgroundColor: Color,
    lottieSize: Int?,
    lottieAnimationPlaying: Boolean,
) {
    if (image != null) {
        Box(
            modifier =
                Modifier.height(200.dp).fillMaxWidth()
                    .background(TetTheme.colors.background.surface, TetTheme.shapes.materialShapes.medium),
        ) {
            // fillMaxSize with the banner fraction sizes the image to 70% of the box in both
            // directions; for the 200dp-high box that is 140dp tall, centred inside the rounded
            // surface.
            Image(
                painter = painterResource(image),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(OCTOPUS_BANNER_WIDTH).align(Alignment.Center),
            )
        }
    }

    lottieImage?.let {
        // The composition is null until the raw resource has loaded, and nothing is drawn until
        // then.
        val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(it))

        // isPlaying comes from the state, so the view model can pause or resume the animation
        // without rebuilding it.
        val progress by animateLottieCompositionAsState(
            composition = composition,
            iterations = lottieSize ?: LottieConstants.IterateForever,
            isPlaying = lottieAnimationPlaying,
        )
        // The animation gets a fixed height, and ContentScale.Fit keeps its aspect ratio inside
        // that box over the rounded background.
        val modifierHeight = 271.dp
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier =
                Modifier.fillMaxWidth().height(modifierHeight).background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(dimensionResource(R.dimen.corner_radius_medium)),
                ),
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * Uses the same split as the normal content, a weighted scrolling column above a pinned button, so
 * the two layouts line up.
 */
@Composable
private fun EarlyAccessFeatureDetailErrorContent(onButtonClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier =
                Modifier.verticalScroll(rememberScrollState())
                    .padding(horizontal = dimensionResource(R.dimen.spacing_medium))
                    .weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.size(dimensionResource(R.dimen.spacing_extra_large)))
            // The placeholder image takes half the available width and keeps its own proportions.
            Image(
                painter = painterResource(R.drawable.rb_travelcard_unknown),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(0.5f),
            )
            Spacer(Modifier.size(dimensionResource(R.dimen.spacing_medium)))
            TetText(stringResource(R.string.diagnostic_load_error), textAlign = TextAlign.Center)
        }
        PrimaryButton(
            modifier =
                Modifier.fillMaxWidth().padding(
                    start = dimensionResource(R.dimen.spacing_medium),
                    end = dimensionResource(R.dimen.spacing_medium),
                    bottom = dimensionResource(R.dimen.spacing_large),
                ),
            text = stringResource(R.string.try_again),
            onClick = onButtonClick,
        )
    }
}

// Preview
// -----------------------------------------------------------------------------

@Preview(name = "Default", group = "NormalFont", showBackground = true)
@Preview(name = "Default", group = "BigFont", fontScale = 2f, showBackground = true)
@Composable
private fun DefaultPreview() {
    // Both default previews use isEnabledForUser false; with status Available, no joined message
    // is drawn and the button reads join.
    TetTheme {
        EarlyAccessFeatureDetailContent(
            state =
                EarlyAccessFeatureDetailViewState(
                    isEnabledForUser = false,
                    status = EarlyAccessFeature.FeatureAvailability.Available,
                    image = R.drawable.illustration_early_access,
                    lottieImage = null,
                    singedUpText = R.string.early_access_status,
                    notSignedUpText = R.string.early_access_status,
                    startDate = null,
                    earlyAccessFeatureId = "",
                    featureType = FeatureType.IdbPilotFeature,
                ),
            onPrimaryButtonClick = {},
            onHowItWorksClick = {},
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PelbeTecPreview() {
    // Unlike the default preview, status Enabled draws the joined message even though
    // isEnabledForUser is false, while the button still reads join and the not-signed-up text is
    // used.
    TetTheme {
        EarlyAccessFeatureDetailContent(
            state =
                EarlyAccessFeatureDetailViewState(
                    isEnabledForUser = false,
                    status = EarlyAccessFeature.FeatureAvailability.Enabled,
                    image = R.drawable.illustration_early_access,
                    lottieImage = null,
                    singedUpText = R.string.early_access_status,
                    notSignedUpText = R.string.early_access_status,
                    startDate = null,
                    earlyAccessFeatureId = "",
                    featureType = FeatureType.IdbPilotFeature,
                ),
            onPrimaryButtonClick = {},
            onHowItWorksClick = {},
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun ErrorPreview() {
    TetTheme {
        // Previews only the error layout; its button does nothing here.
        EarlyAccessFeatureDetailErrorContent(onButtonClick = {})
    }
}

// Tells the previous screen that the early access feature has changed
private fun NavHostController.setChangedResult() {
    // The value is always true; the key is the only thing the receiving screen needs to match.
    setBackStackResult(EAF_CHANGED_RESULT_KEY, true)
}

/**
 * The reading screen has to use this exact key string to see the result.
 */
private const val EAF_CHANGED_RESULT_KEY = "keyEarlyAccessFeatureChangedResult"
/**
 * Fraction of the banner box that the drawable fills, applied to both width and height.
 */
private const val OCTOPUS_BANNER_WIDTH = 0.7f
