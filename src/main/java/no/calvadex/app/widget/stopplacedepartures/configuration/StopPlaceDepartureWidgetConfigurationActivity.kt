/*
 * Hosts the configuration screen for one app widget, whose id is read from the launching intent.
 * The Compose screen gets two callbacks. Confirming sets RESULT_OK with the launching intent and
 * then finishes. Cancelling finishes without setting any result, so the activity's default
 * canceled result stays in place.
 */
package no.calvadex.app.widget.stopplacedepartures.configuration

import android.appwidget.AppWidgetManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import no.calvadex.app.BaseActivity
import no.calvadex.app.widget.stopplacedepartures.configuration.ui.StopPlaceDeparturesWidgetConfigurationScreen
import no.renbeto.ds.themes.TetTheme

class StopPlaceDepartureWidgetConfigurationActivity : BaseActivity() {
    /**
     * Returning the launching intent keeps its EXTRA_APPWIDGET_ID in the result that the widget
     * host reads along with RESULT_OK.
     */
    private fun finishWithResult() {
        setResult(RESULT_OK, intent)

        finish()
    }

    @Composable
    private fun renderContent(
        appWidgetId: Int,
        activity: StopPlaceDepartureWidgetConfigurationActivity,
    ) {
        TetTheme {
            renderScreen(appWidgetId, activity)
        }
    }

    @Composable
    private fun renderScreen(
        appWidgetId: Int,
        activity: StopPlaceDepartureWidgetConfigurationActivity,
    ) {
        StopPlaceDeparturesWidgetConfigurationScreen(
            widgetId = appWidgetId,
            finishActivityAndSetUpWidget = { confirmSelection(activity) },
            finishActivity = { cancelSelection(activity) },
        )
    }

    private fun confirmSelection(activity: StopPlaceDepartureWidgetConfigurationActivity) {
        activity.finishWithResult()
    }

    private fun cancelSelection(activity: StopPlaceDepartureWidgetConfigurationActivity) {
        activity.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // INVALID_APPWIDGET_ID is used only when the intent has no extras at all. If extras exist
        // but lack the key, getInt returns 0 instead.
        val appWidgetId: Int =
            intent.extras?.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
            ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

        val activity = this
        // Passing this instance down lets the composable callbacks finish this activity.
        setContent {
            renderContent(appWidgetId, activity)
        }
    }
}
