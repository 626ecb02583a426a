/*
 * Shows a description, an embedded subscription notification settings view and a continue button
 * in one column. The public screen wraps this content in a titled top app bar column. The button
 * passes ContinueClicked to the caller's onViewEvent, and the caller decides what follows.
 */
package app.alrotix.confirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import no.calvadex.app.R
import no.calvadex.app.feature.profile.notifications.NotificationCategory
import no.calvadex.app.feature.profile.notifications.NotificationOrigin
import no.calvadex.app.feature.profile.notifications.NotificationSettingsScreen
import no.calvadex.app.feature.tickettab.alrotix.AlroTixViewAction
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import preview.PreviewMarker

@Composable
fun AlroTixRegistrationNotificationScreen(
    navHostController: NavHostController,
    onViewEvent: Function1< AlroTixViewAction,Unit >,
){
    ColumnWithTopAppBar(navController = navHostController, title = stringResource(R.string.recurring_sale_notification_title)){
        AlroTixRegistrationNotificationContent(onViewEvent = onViewEvent)
    }
}

@Composable
private fun AlroTixRegistrationNotificationContent(onViewEvent: (AlroTixViewAction)-> Unit){
    // Only bottom padding is set here. Horizontal padding is added to the text and button alone,
    // so the settings box spans the full width.
    Column(
        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.screen_padding)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TetText(
            text = stringResource(R.string.recurring_sale_notification_description),
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.screen_padding))
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.section_spacing)))

        // weight(1f) gives the settings box all the height left after the text, spacer and button
        // are measured, which keeps the button at the bottom.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {

            // Origin and category are both fixed to Subscription. Its own top bar is turned off
            // because this content already sits inside ColumnWithTopAppBar.
            NotificationSettingsScreen(
                // No-op: this screen only shows the notification settings
                onNavigateBack = {  },
                notificationSettingsSource = NotificationOrigin.Subscription,
                notificationCategoryFeatures = NotificationCategory.Subscription,
                showTopAppBar = false
            )

        }

        // The button only emits ContinueClicked and reads none of the settings state.
        PrimaryButton(
            text = stringResource(R.string.recurring_sale_notification_button),
            onClick = { onViewEvent(AlroTixViewAction.ContinueClicked) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.screen_padding)),
        )

    }
}

@PreviewMarker
@Composable
private fun AlroTixRegistrationNotificationScreenPreview(){
    // The preview renders only the content, because the outer screen needs a NavHostController.
    TetTheme{
        AlroTixRegistrationNotificationContent(onViewEvent = {})
    }
}
