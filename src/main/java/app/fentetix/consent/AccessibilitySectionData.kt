package app.fentetix.consent

import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.fentetix.evehicle.main.getVendorBadgeRes
import no.calvadex.app.feature.fentetix.evehicle.main.getVendorName
import no.calvadex.lib.data.evehicle.model.Vendor

/** What the consent confirmation shows for the vendor whose agreement was revoked: its badge and a message naming it. */
object AccessibilitySectionData {
    fun agreement(vendor: Vendor): Int = vendor.getVendorBadgeRes()

    fun title(vendor: Vendor, resourceProvider: ResourceProvider): String =
        resourceProvider.formatString(R.string.micro_mobility_consent_revoked_text, vendor.getVendorName(resourceProvider))
}
