/*
 * Hosts the home screen's stack of bottom sheets over a full-screen scrim. SheetContainer collects
 * sheet items, camera mode and UI flags from the view model, takes the last entry as the top sheet
 * and hands it to SheetStack together with callbacks. SheetStack animates between entries keyed by
 * sheet id. It draws fully expanded sheets directly and every other sheet inside a TetBottomSheet
 * with a map overlay beneath it. The sheet reports drag progress, which animateToOffset turns into
 * scrim alpha, and anchor changes, which are written back to the injected BottomSheetManager as a
 * SheetBehaviour.
 */
package no.calvadex.app.feature.peltalin.sheet

import app.feature.flows.logMapSettingsOpened
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import no.calvadex.app.common.extensions.getActivity
import no.calvadex.app.component.bottomsheet2.BottomSheetHost
import no.calvadex.app.component.bottomsheet2.BottomSheetManager
import no.calvadex.app.component.bottomsheet2.SheetOffset
import no.calvadex.app.component.bottomsheet2.SheetStackEntry
import no.calvadex.app.component.bottomsheet2.SheetBehaviour
import no.calvadex.app.component.composable.SnapshotFlowEffect
import no.calvadex.app.component.map2.CameraMode
import no.calvadex.app.feature.bottomsheet.HomeScreenBottomSheetViewModel
import no.calvadex.app.feature.filter.mobility.trackOptionsClicked
import no.calvadex.app.feature.home.LocalRootNavigator
import no.calvadex.app.feature.home.RootRoute
import no.calvadex.app.feature.travel.MapSettingsSource
import no.calvadex.core.analytics.AnalyticsClient
import no.renbeto.ds.component.bottomsheet.BottomSheetAnchor
import no.renbeto.ds.component.bottomsheet.TetBottomSheet
import no.renbeto.ds.component.bottomsheet.TetBottomSheetState
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import preview.ThemePreviews
import timber.log.Timber

/**
 * Draws a themed floating action button, optionally with a text badge. The Box stacks its
 * children. The button is centred and padded 16dp from the start and 4dp from the top, so a badge
 * drawn after it at the Box's default top-start position overlaps the button's upper-left corner.
 */
@Composable
fun FabWithLabel(
    label: String?,
    @DrawableRes icon: Int,
    contentDescription: String? = null,
    onClick: () -> Unit,
) {
    Box {
        TetFloatingActionButton(
            icon = icon,
            onClick = { onClick() },
            modifier = Modifier
                .align(Alignment.Center)
                .padding(start = 16.dp, top = 4.dp),
            contentDescription = contentDescription,
        )
        // With a null label only the button is drawn, and the Box wraps just the padded button.
        if (label != null) {
            Box(
                modifier = Modifier
                    .background(
                        TetTheme.colors.badge.background,
                        shape = RoundedCornerShape(100.dp),
                    ).padding(horizontal = 8.dp, vertical = 4.dp),
            ) {
                TetText(
                    text = label,
                    style = TetTheme.typography.label,
                    color = TetTheme.colors.badge.text,
                )
            }
        }
    }
}

@ThemePreviews
@Composable
private fun FabWithLabelPreview() {
    TetTheme {
        FabWithLabel(label = "Label", icon = 0, onClick = {})
    }
}

/**
 * Reads state from the view model and the injected manager, then renders the scrim and the top
 * sheet. It also wires the sheet callbacks to the manager's state, the host activity, root
 * navigation and analytics.
 */
@Composable
fun SheetContainer() {
    // Scrim alpha in the range 0..1, driven only through animateToOffset from the top sheet's drag
    // progress.
    val backgroundProgress = remember { Animatable(0f) }

    val coroutineScope = rememberCoroutineScope()
    // Holds the Android Context. dismissSheet and expandSheet use it to reach the host activity.
    val coroutineContext = LocalContext.current
    val scrimColor = TetTheme.colors.colorScheme.scrim

    val bottomSheet = koinInject<BottomSheetManager>()
    val bottomSheetvm = koinViewModel<HomeScreenBottomSheetViewModel>()
    val bottomSheetItems by bottomSheetvm.getSheetItems().collectAsStateWithLifecycle()
    val mapState by bottomSheetvm.getMapState().collectAsStateWithLifecycle()
    val bottomSheetState by bottomSheetvm.getUiState().collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    // Only the last stack entry is rendered, so the sheet item list must be non-empty. last()
    // throws on an empty list.
    val topSheet = bottomSheetItems.last()
    val isMapVisible by bottomSheetvm.isMapVisible.collectAsStateWithLifecycle()

    val rootNavigator = LocalRootNavigator.current

    val analyticsClient = koinInject<AnalyticsClient>()

    Box(modifier = Modifier.fillMaxSize()) {
        // The scrim reads backgroundProgress.value inside drawBehind, so alpha changes only redraw
        // this Box and do not recompose SheetContainer.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .drawBehind {
                    drawRect(
                        color = scrimColor,
                        alpha = backgroundProgress.value,
                    )
                },
        )

        // onModeChanged ignores the sheet id, offset and height it is given and only maps the new
        // anchor onto bottomSheet.state.
        SheetStack(
            sheetStackEntry = topSheet,
            isMapVisible = isMapVisible,
            showNewTag = bottomSheetState.shouldShowNewTag,
            showScanButton = bottomSheetState.shouldShowScanButton,
            showFollowVehicleButton = bottomSheetState.shouldShowFollowVehicleButton,
            mapState = mapState,
            snackbarHostState = snackbarHostState,
            onModeChanged = { _, mode, _, _ ->
                bottomSheet.state = when (mode) {
                    // Any other anchor, including HalfExpanded, maps to SheetBehaviour.HalfExpanded.
                    BottomSheetAnchor.Collapsed -> SheetBehaviour.Collapsed
                    BottomSheetAnchor.Expanded -> SheetBehaviour.Expanded
                    else -> SheetBehaviour.HalfExpanded
                }
            },
            onDragStateChanged = { progress ->
                animateToOffset(
                    animatable = backgroundProgress,
                    scope = coroutineScope,
                    offset = progress,
                )
            },
            onDismiss = { dismissSheet(coroutineContext) },
            onExpand = { expandSheet(coroutineContext) },
            onMapSettingSelected = { source ->
                navigateToMapSettings(rootNavigator, analyticsClient, source)
            },
            onMySpace = { navigateToMySpace(analyticsClient, navigator = rootNavigator) },
            onClose = { refreshBottomSheet(bottomSheetvm) },
            onNewClick = {},
        )
    }
}

/**
 * Moves the animatable toward offset. Jumps larger than 0.4 animate with duration diff / 0.5 * 500
 * ms, capped at 500. For example, a diff of 0.45 gives 450 ms and a diff of 0.6 gives 600, clamped
 * to 500. Smaller steps, such as those during a continuous drag, snap at once. A diff of exactly 0
 * launches nothing. Animatable cancels a running animation when a newer animateTo or snapTo
 * starts, so the latest call wins.
 */
private fun animateToOffset(
    animatable: Animatable<Float, AnimationVector1D>,
    scope: CoroutineScope,
    offset: Float,
) {
    val diff = kotlin.math.abs(animatable.value - offset)
    if (diff > 0f) {
        scope.launch {
            if (diff > 0.4) {
                val duration = (diff / 0.5 * 500).roundToInt().coerceIn(0, 500)
                animatable.animateTo(offset, animationSpec = tween(duration))
            } else {
                animatable.snapTo(offset)
            }
        }
    }
}

/**
 * If the activity found from the context is not a BottomSheetHost, the safe cast makes
 * dismissSheet and expandSheet do nothing.
 */
private fun dismissSheet(context: Context) {
    (context.getActivity() as? BottomSheetHost)?.hide()
}

private fun expandSheet(context: Context) {
    (context.getActivity() as? BottomSheetHost)?.show()
}

/**
 * Navigates first and then logs the opening with the same source.
 */
private fun navigateToMapSettings(
    navigator: NavController,
    analyticsClient: AnalyticsClient,
    source: MapSettingsSource,
) {
    navigator.navigate(RootRoute.MapSettings(source))
    analyticsClient.logMapSettingsOpened(source)
}

/**
 * Logs the options click, then opens the map settings route with MySpace as its source.
 */
private fun navigateToMySpace(
    analyticsClient: AnalyticsClient,
    navigator: NavController,
) {
    analyticsClient.trackOptionsClicked()
    navigator.navigate(RootRoute.MapSettings(MapSettingsSource.MySpace))
}

/**
 * Backs the sheet's onClose callback; it only resets the map through the view model.
 */
private fun refreshBottomSheet(viewModel: HomeScreenBottomSheetViewModel) {
    viewModel.resetMap()
}

/**
 * Renders the stacked bottom sheets.
 */
@Composable
private fun SheetStack(
    sheetStackEntry: SheetStackEntry,
    isMapVisible: Boolean,
    showNewTag: Boolean,
    showScanButton: Boolean,
    showFollowVehicleButton: Boolean,
    mapState: CameraMode,
    snackbarHostState: SnackbarHostState,
    onModeChanged: (Int, BottomSheetAnchor, Int, Int) -> Unit,
    onDragStateChanged: (Float) -> Unit,
    onDismiss: () -> Unit,
    onExpand: () -> Unit,
    onMapSettingSelected: (MapSettingsSource) -> Unit,
    onMySpace: () -> Unit,
    onClose: () -> Unit,
    onNewClick: () -> Unit,
) {
    // Saved state is keyed by sheet.id, so a sheet's rememberSaveable values persist while another
    // sheet covers it and are restored when it is shown again.
    val saveableStateHolder = rememberSaveableStateHolder()
    // View models obtained inside the sheet through LocalSheetViewModelStoreOwner are scoped to
    // this stack entry's owner.
    CompositionLocalProvider(LocalSheetViewModelStoreOwner provides sheetStackEntry.viewModelStoreOwner) {
        val sheetWithViewModel = sheetWithViewModel(sheetStackEntry.bottomSheet)
        // The transition state is created once with the first sheet. Later sheets become targets
        // only through animateTo in the effect below.
        val transitionState = remember { SeekableTransitionState(sheetWithViewModel) }
        val transition = rememberTransition(transitionState, label = "SheetStack")
        val topSheetId = rememberUpdatedState(sheetStackEntry.bottomSheet.id)
        // Restarts whenever sheetWithViewModel changes by equality. It animates to the new sheet
        // and then calls onNewClick, which SheetContainer passes as an empty lambda.
        LaunchedEffect(sheetWithViewModel) {
            transitionState.animateTo(sheetWithViewModel)
            onNewClick()
        }
        // The entering sheet slides up from the bottom while the leaving one slides down. The
        // target's z-index is its id, so whichever of the two sheets has the larger id is drawn
        // above the other. contentKey on the id means a change that keeps the same id swaps
        // content without a slide.
        transition.AnimatedContent(
            transitionSpec = {
                (slideInVertically(initialOffsetY = { it }) togetherWith slideOutVertically(targetOffsetY = { it }))
                    .apply { targetContentZIndex = targetState.bottomSheet.id.toFloat() }
            },
            contentKey = { it.bottomSheet.id },
        ) { targetSheetWithViewModel ->
            val sheet = targetSheetWithViewModel.bottomSheet
            // Logs every recomposition of the animated content, including both sheets while a
            // transition runs.
            Timber.d("Sheet recomposed: $targetSheetWithViewModel")
            val sheetType = sheet.getOffset()
            saveableStateHolder.SaveableStateProvider(sheet.id) {
                // Fully expanded sheets get only their content below the status bar. They have no
                // TetBottomSheet, overlay, peek or footer and run no effects, so they never report
                // drag progress or anchor changes.
                if (sheetType is SheetOffset.FullyExpandedOffset) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Top)),
                    ) {
                        SheetSelector(targetSheetWithViewModel, snackbarHostState)
                    }
                } else {
                    // The starting anchor comes from the sheet's stored behaviour through
                    // toComponentMode.
                    val initialAnchor = sheet.state.behaviourState.toComponentMode()
                    // Remembered within this sheet's content, so the state is created once per
                    // sheet composition. skipHalfExpanded is false, so the half-expanded anchor
                    // stays reachable, and drag updates are ignored here.
                    val sheetState = remember {
                        TetBottomSheetState(
                            initialMode = initialAnchor,
                            // isModal = sheet.type is SheetType.Modal left out: the built sheet state has no modal form (README).
                            skipHalfExpanded = false,
                            onDragUpdate = { _, _, _, _ -> },
                        )
                    }
                    // Progress is 1 - offset - 0.5, clamped to 0..1. An offset of 0.2 gives 0.3,
                    // an offset of 0 gives 0.5, and any offset of 0.5 or more gives 0, so the
                    // scrim never exceeds half alpha. Sheets other than the current top report 0,
                    // so a sheet sliding out does not keep the scrim up. topSheetId comes from
                    // rememberUpdatedState, so the lambda always compares against the latest top
                    // id.
                    SnapshotFlowEffect(
                        {
                            if (sheet.id == topSheetId.value) {
                                (1f - sheetState.offset.floatValue - 0.5f).coerceIn(0f, 1f)
                            } else {
                                0f
                            }
                        },
                    ) { progress ->
                        onDragStateChanged(progress)
                    }
                    // Emits each new anchor with the sheet id and the current pixel offset and
                    // height read at that moment.
                    SnapshotFlowEffect({ sheetState.currentMode.value }) { anchor ->
                        onModeChanged(sheet.id, anchor, sheetState.currentOffset.value, sheetState.sheetHeight.value)
                    }
                    // Runs when the sheet is first shown and again whenever the stored behaviour
                    // maps to a different anchor, moving the sheet there.
                    LaunchedEffect(initialAnchor) {
                        sheetState.animateTo(initialAnchor)
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Top)),
                    ) {
                        // The overlay receives lambdas rather than values, so it reads the offset
                        // and anchor pixels at the time it uses them.
                        MapOverlay(
                            targetSheetWithViewModel,
                            showFollowVehicleButton,
                            isMapVisible,
                            showNewTag,
                            showScanButton,
                            { sheetState.currentOffset.value },
                            {
                                // Falls back from the half-expanded anchor to the expanded anchor
                                // and then to 0. For example, a sheet with only Expanded at 800px
                                // yields 800.
                                sheetState.anchorPixels.value[BottomSheetAnchor.HalfExpanded]
                                    ?: sheetState.anchorPixels.value[BottomSheetAnchor.Expanded]
                                    ?: 0
                            },
                            mapState,
                            onClose,
                            onMySpace,
                            onExpand,
                            onDismiss,
                            onMapSettingSelected,
                        )
                        // The snackbar host, peek, footer and content slots all render from the
                        // same sheet and snackbar state used by the fully expanded branch.
                        TetBottomSheet(
                            state = sheetState,
                            containerColor = TetTheme.colors.surface.background,
                            snackbar = {
                                SnackbarHost(
                                    snackbarHostState,
                                    snackbar = { snackbarData -> Snackbar(snackbarData) },
                                )
                            },
                            peek = { PeekSelector(targetSheetWithViewModel) },
                            footer = { FooterSelector(targetSheetWithViewModel) },
                            content = { SheetSelector(targetSheetWithViewModel, snackbarHostState) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Applies the theme's FAB background and primary icon colours to a Material3 FloatingActionButton
 * that shows a single drawable icon.
 */
@Composable
private fun TetFloatingActionButton(
    @DrawableRes icon: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        containerColor = TetTheme.colors.background.fab,
        contentColor = TetTheme.colors.icon.primary,
    ) {
        Icon(painter = painterResource(icon), contentDescription = contentDescription)
    }
}

/**
 * Maps Expanded and HalfExpanded to the matching anchor and every other behaviour to Collapsed.
 * The opposite mapping in SheetContainer instead sends unmatched anchors to HalfExpanded.
 */
fun SheetBehaviour.toComponentMode(): BottomSheetAnchor = when (this) {
    SheetBehaviour.Expanded -> BottomSheetAnchor.Expanded
    SheetBehaviour.HalfExpanded -> BottomSheetAnchor.HalfExpanded
    else -> BottomSheetAnchor.Collapsed
}
