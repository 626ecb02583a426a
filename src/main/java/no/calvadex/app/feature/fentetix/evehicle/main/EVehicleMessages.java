package no.calvadex.app.feature.fentetix.evehicle.main;

import kotlin.NoWhenBranchMatchedException;

import no.calvadex.app.AppResources;
import no.calvadex.app.common.android.ResourceProvider;
import no.calvadex.app.common.extensions.FormatExtensionsKt;
import no.calvadex.lib.data.evehicle.model.EVehicle;
import no.calvadex.lib.data.evehicle.model.Pricing;
import no.calvadex.lib.data.evehicle.model.Vendor;

/**
 * Utility methods for e-vehicle messaging.
 *
 * These methods produce formatted price text for EVehicle instances based on pricing information.
 */
public final class EVehicleMessages {
    /**
     * Builds the formatted price text for an EVehicle based on its pricing model.
     *
     * @return Formatted price text for the vehicle's pricing model
     */
    public final static String getStatusText(EVehicle eVehicle, ResourceProvider resourceProvider) {
        return buildStatusText(eVehicle, resourceProvider);
    }

    /**
     * Checks if the given vendor is Bolt.
     */
    public final static boolean isBolt(Vendor vendor) {
        return isBoltVendor(vendor);
    }

    /**
     * Only the per-km and per-minute pricing subtypes are handled. Any other subtype, or a null
     * pricing, fails both instanceof checks and throws NoWhenBranchMatchedException.
     */
    private final static String buildStatusText(EVehicle eVehicle, ResourceProvider resourceProvider) {
        Pricing pricingInfo = eVehicle.getPricingInfo();
        if (pricingInfo instanceof Pricing.PricingPerKm) {
            Pricing.PricingPerKm perKm = (Pricing.PricingPerKm) pricingInfo;
            // The amount goes through formatDecimal before it fills the per-km string resource.
            return resourceProvider.formatString(
                    AppResources.StringIds.resIdPricePerKm,
                    FormatExtensionsKt.formatDecimal(perKm.getPricePerKmAmount())
            );
        } else if (pricingInfo instanceof Pricing.PricingPerMinute) {
            Pricing.PricingPerMinute perMinute = (Pricing.PricingPerMinute) pricingInfo;
            return resourceProvider.formatString(
                    AppResources.StringIds.resIdPricePerMinute,
                    FormatExtensionsKt.formatDecimal(perMinute.getPricePerMinute())
            );
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * A switch on a null vendor throws NullPointerException. Every vendor other than Bolt yields
     * false.
     */
    private final static boolean isBoltVendor(Vendor vendor) {
        switch (vendor) {
            case Bolt:
                return true;
            default:
                return false;
        }
    }
}
