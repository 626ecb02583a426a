package no.calvadex.app.feature.fentetix.pelbetec

import no.calvadex.lib.data.evehicle.model.Vendor

// Passes the vendor list through unchanged and ignores the Unit value.
internal val showCityBikesOnMapLambda: suspend (List<Vendor>, Unit) -> List<Vendor> = { vendors, _ ->
    vendors
}
