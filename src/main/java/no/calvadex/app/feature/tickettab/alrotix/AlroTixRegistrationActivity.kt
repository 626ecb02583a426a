/*
 * Reads a ticket id and a reactivation flag from the launching intent and shows a Compose screen
 * that passes both into the registration navigation. Data flows from onCreate through
 * AlroTixContent, which applies TetTheme, to AlroTixForm, which hosts the navigation in a
 * full-screen column.
 */
package no.calvadex.app.feature.tickettab.alrotix

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import no.calvadex.app.BaseActivity
import no.renbeto.ds.themes.TetTheme

class AlroTixRegistrationActivity : BaseActivity() {
    companion object {
        /**
         * A missing extra leaves ticketId null, and that null is passed down unchanged.
         */
        const val TICKET_PLAN_TICKET_ID = "ticketPlanTicketId"
        const val TICKET_PLAN_IS_REACTIVATING = "ticketPlanIsReactivating"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val ticketId = intent.extras?.getString(TICKET_PLAN_TICKET_ID)
        // getBoolean yields false for a missing key, and the elvis covers a missing extras bundle,
        // so the flag is true only when the caller sets it.
        val isReactivating = intent.extras?.getBoolean(TICKET_PLAN_IS_REACTIVATING) ?: false

        setContent {
            AlroTixContent(ticketId, isReactivating)
        }
    }

    @Composable
    private fun AlroTixContent(ticketId: String?, isReactivating: Boolean) {
        TetTheme {
            AlroTixForm(ticketId, isReactivating)
        }
    }

    @Composable
    private fun AlroTixForm(ticketId: String?, isReactivating: Boolean) {
        // The nav controller is remembered before the column is laid out
        val navController = rememberNavController()
        Column(modifier = Modifier.fillMaxSize()) {
            // The reactivation flag arrives here under the parameter name isRecurring.
            AlroTixRegistrationNavigation(
                navHostController = navController,
                ticketId = ticketId,
                isRecurring = isReactivating,
            )
        }
    }
}
