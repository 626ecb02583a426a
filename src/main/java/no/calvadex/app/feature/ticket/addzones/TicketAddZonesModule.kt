/*
 * Registers with Koin the objects the add-zones flow needs: one PurchaseUseCase kept as a
 * singleton under a string qualifier, plus the picker and summary view models. Both view models
 * receive that same qualified instance, so any state it holds is shared between the two screens.
 */
package no.calvadex.app.feature.ticket.addzones

import no.calvadex.app.feature.purchase.PurchaseUseCase
import no.calvadex.app.feature.ticket.addzones.pickzone.TicketAddZonesPickerViewModel
import no.calvadex.app.feature.ticket.addzones.summary.TicketAddZonesSummaryViewModel
import no.calvadex.lib.data.travel.model.AdditionalZoneOffer
import no.calvadex.lib.data.zone.ZoneV2
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The registration and every lookup must use this same string, so this flow's PurchaseUseCase
 * stays apart from any unqualified PurchaseUseCase definition.
 */
const val ADD_ZONES_QUALIFIER = "ADD_ZONES_QUALIFIER"

val ticketAddZonesModule: Module = module {
    single<PurchaseUseCase>(named(ADD_ZONES_QUALIFIER)) {
        PurchaseUseCase(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel<TicketAddZonesPickerViewModel> {
        TicketAddZonesPickerViewModel(
            get(named(ADD_ZONES_QUALIFIER)),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // The offer and the zone list come from the parameters passed when the view model is
    // requested, in this order. The remaining arguments are resolved from the container.
    viewModel<TicketAddZonesSummaryViewModel> { (offer: AdditionalZoneOffer, zones: List<ZoneV2>) ->
        TicketAddZonesSummaryViewModel(
            offer,
            zones,
            get(named(ADD_ZONES_QUALIFIER)),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
