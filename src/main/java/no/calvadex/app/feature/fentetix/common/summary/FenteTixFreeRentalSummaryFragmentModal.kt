/*
 * Shows a Compose summary modal for a free rental and clears that rental's local data once the
 * view exists. newInstance stores the rental id. onCreateView draws the themed content with a
 * close callback. onViewCreated sets up the modal, then deletes the rental and its payment-summary
 * event in a background coroutine.
 */
package no.calvadex.app.feature.fentetix.common.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import delegates.argument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.calvadex.app.common.extensions.composeFragmentView
import no.calvadex.app.common.extensions.runAfterLayout
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalSummaryUseCase
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalRepository
import no.renbeto.ds.themes.TetTheme
import org.koin.android.ext.android.inject
import theme2.ComposeFragment

internal class FenteTixFreeRentalSummaryFragmentModal : ComposeFragment() {
    companion object {
        fun newInstance(rentalId: String) =
            FenteTixFreeRentalSummaryFragmentModal().also {
                // rentalId must be set here, before onViewCreated reads it.
                it.rentalId = rentalId
            }
    }

    private var rentalId: String by argument()

    private val useCase: FenteTixRentalSummaryUseCase by inject()

    private val activeRentalRepository: ActiveRentalRepository by inject()

    private fun setUpModal() {
        runAfterLayout(3)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeFragmentView {
        TetTheme {
            FenteTixFreeRentalSummaryContent(
                onCloseClick = remember(this) { { close() } }
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setUpModal()
        // IO keeps the deletes off the main thread, and lifecycleScope cancels them if the
        // fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            activeRentalRepository.deleteRental(rentalId)
            // Runs only after deleteRental returns, since coroutine calls are sequential.
            useCase.deleteIfPaymentSummaryEventLogged(rentalId)
        }
    }
}
