/*
 * Shows the notification settings screen, driven by the POST_NOTIFICATIONS permission state and a
 * view model's UI state and one-off effects. The view model is created with whether the permission
 * is granted, the origin and the category set. It refetches categories on every resume. Its
 * OpenSettings effect either asks for the runtime permission or opens a settings activity, and
 * returning from that activity clears loading. The column shows a denied-permission banner, an
 * optional offline message, one section per category and an optional dialog, with a spinner drawn
 * over it while loading.
 */
package no.calvadex.app.feature.profile.notifications

import android.os.Build
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import intents.SettingsIntent
import no.calvadex.app.R
import no.calvadex.app.common.extensions.isEnabled
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.compose.extensions.rememberLifecycleEvent
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.renbeto.ds.view.topappbar.TopAppBarSize
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.ui.progress.CircularProgressIndicator

/**
 * Notification Settings screen
 *
 * @param onNavigateBack - to go back from the screen
 * @param notificationSettingsSource - where the user is coming from
 * @param notificationCategoryFeatures - which categories to show
 * @param modifier - default Compose Modifier
 * @param showTopAppBar - should there be a topAppBar that shows the name of the screen and a back button
 *
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun NotificationSettingsScreen(
    onNavigateBack: () -> Unit,
    notificationSettingsSource: NotificationOrigin,
    notificationCategoryFeatures: NotificationCategory,
    modifier: Modifier = Modifier,
    showTopAppBar: Boolean = true,
) {
    BackHandler { onNavigateBack() }

    val localPermissionState = rememberPermissionState("android.permission.POST_NOTIFICATIONS")
    // Denied covers both a permission that was never requested and one that was refused, so the
    // banner shows in both cases.
    val showPermissionDialog = localPermissionState.status is PermissionStatus.Denied
    val viewModel: NotificationSettingsViewModel = koinViewModel {
        // Koin matches these parameters by position, so the order must follow the view model's
        // constructor. They apply only when the view model is first created, so later permission
        // changes reach it through fetchCategories instead.
        parametersOf(!showPermissionDialog, notificationSettingsSource, notificationCategoryFeatures)
    }
    val lifecycleEvent = rememberLifecycleEvent()
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current

    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) { viewModel.setLoading(false) }

    val postNotificationSettingsAppIntent = SettingsIntent.create(context)

    // Keyed on the lifecycle event, so this reruns on each change. It acts only on ON_RESUME,
    // which follows a return from system settings or the permission dialog, and passes the current
    // grant status so the categories reflect it.
    LaunchedEffect(lifecycleEvent) {
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
            viewModel.fetchCategories(localPermissionState.status !is PermissionStatus.Denied)
        }
    }

    LaunchSharedFlowEffect(viewModel.effects) { event ->
        when (event) {
            is NotificationEffect.ShowError -> Toast.makeText(context, event.error, Toast.LENGTH_SHORT).show()
            NotificationEffect.OpenSettings -> {
                // On API 33 and above, with no rationale needed, the system permission dialog is
                // requested. Otherwise the settings intent is launched. For example, on API 31
                // this always opens settings, and on API 33 after one refusal, when the rationale
                // flag is true, it also opens settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !localPermissionState.status.shouldShowRationale) {
                    localPermissionState.launchPermissionRequest()
                } else {
                    launcher.launch(postNotificationSettingsAppIntent)
                }
            }
        }
    }

    // TopAppBarSize.None hides the bar; its title and up-navigation are still supplied.
    val topAppBarSize = if (showTopAppBar) {
        TopAppBarSize.Small
    } else {
        TopAppBarSize.None
    }

    ColumnWithTopAppBar(
        modifier = modifier,
        title = stringResource(R.string.notification_settings_title),
        size = topAppBarSize,
        onNavigateUp = onNavigateBack,
    ) {
        Box {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = dimensionResource(R.dimen.notification_settings_padding))
                    .padding(bottom = dimensionResource(R.dimen.notification_settings_padding))
                    .verticalScroll(rememberScrollState())
                    .background(TetTheme.colors.background.primary),
            ) {
                // The banner's button does not open settings directly. It routes through the view
                // model as an OpenSettings effect, which the handler above receives.
                if (showPermissionDialog) {
                    NotificationDisabled(
                        text = state.notificationDisabledText,
                        buttonText = state.notificationDisabledButtonText,
                        onClick = { viewModel.sendViewEffect(NotificationEffect.OpenSettings) },
                    )
                }
                state.noInternetMessage?.let {
                    Message(
                        text = it,
                        type = MessageType.FRIENDLY,
                    )
                }

                state.categoriesList.forEachIndexed { index, topic ->
                    val notificationsEnabled = context.isEnabled(topic.key)
                    // Only the first section is compact, and descriptions show only when the top
                    // app bar is shown.
                    NotificationCategorySection(
                        offline = !showPermissionDialog && notificationsEnabled,
                        notificationCategory = topic,
                        onCheckedChange = { isChecked, topicId, topicKey ->
                            if (!notificationsEnabled) {
                                // When isEnabled is false for this category, a toggle does not
                                // change the subscription and a confirm dialog is shown instead.
                                // Its flag is true only when the permission is denied, on API 33
                                // and above, with no rationale needed, which is the same test the
                                // OpenSettings handler uses.
                                viewModel.showConfirmDialog(
                                    showPermissionDialog &&
                                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                                        !localPermissionState.status.shouldShowRationale,
                                )
                            } else {
                                // Otherwise the checked value is forwarded as a subscribe or
                                // unsubscribe for this topic.
                                viewModel.onNotificationSettingChanged(
                                    topicId = topicId,
                                    topicKey = topicKey,
                                    subscribe = isChecked,
                                )
                            }
                        },
                        compact = index == 0,
                        showDescription = showTopAppBar,
                    )
                }

                // The dialog is part of the scrolled column and is placed after the category
                // sections.
                state.dialogState?.let {
                    TetDialog(state = it)
                }
            }

            if (state.isLoading) {
                // It is drawn after the column inside the Box, so it sits centred on top of the
                // content rather than pushing it down.
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = TetTheme.colors.accent.progressIndicator,
                )
            }
        }
    }
}
