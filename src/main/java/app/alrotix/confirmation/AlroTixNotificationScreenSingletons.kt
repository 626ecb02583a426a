/*
 * Holds one shared composable lambda that shows NotificationScreen with an empty trailing lambda.
 */
package app.alrotix.confirmation

import androidx.compose.runtime.Composable

object AlroTixNotificationScreenSingletons {
    val content: @Composable () -> Unit = @Composable {
        NotificationScreen {}
    }
}
