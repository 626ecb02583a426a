/*
 * Holds a fixed list of ten e-vehicle driving tips, and each tip pairs a TipCategory with a title
 * and a description string resource id. The list is built once when the class loads. getTips hands
 * out that same instance, so callers see the tips in declaration order, numbered 1 to 10. Nothing
 * here filters or groups the tips by category.
 */
package no.calvadex.app.feature.fentetix.evehicle.tips;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

import no.calvadex.app.AppResources;

public final class TipCatalog {
    /**
     * In this order the categories are DrivingRule six times (tips 1, 3, 5, 6, 9 and 10), Parking
     * twice (tips 4 and 8), Alcohol once (tip 2) and UI once (tip 7). Resource ids follow the list
     * position, so tip N uses resIdTipNTitle and resIdTipNDescription, and a new tip needs both
     * ids.
     */
    private final static @NotNull List<EVehicleDrivingTip> tips = CollectionsKt.listOf(new EVehicleDrivingTip[]{
            new EVehicleDrivingTip(
                    TipCategory.DrivingRule,
                    AppResources.StringIds.resIdTip1Title,
                    AppResources.StringIds.resIdTip1Description
            ),
            new EVehicleDrivingTip(
                    TipCategory.Alcohol,
                    AppResources.StringIds.resIdTip2Title,
                    AppResources.StringIds.resIdTip2Description
            ),
            new EVehicleDrivingTip(
                    TipCategory.DrivingRule,
                    AppResources.StringIds.resIdTip3Title,
                    AppResources.StringIds.resIdTip3Description
            ),
            new EVehicleDrivingTip(
                    TipCategory.Parking,
                    AppResources.StringIds.resIdTip4Title,
                    AppResources.StringIds.resIdTip4Description
            ),
            new EVehicleDrivingTip(
                    TipCategory.DrivingRule,
                    AppResources.StringIds.resIdTip5Title,
                    AppResources.StringIds.resIdTip5Description
            ),
            new EVehicleDrivingTip(
                    TipCategory.DrivingRule,
                    AppResources.StringIds.resIdTip6Title,
                    AppResources.StringIds.resIdTip6Description
            ),
            new EVehicleDrivingTip(
                    TipCategory.UI,
                    AppResources.StringIds.resIdTip7Title,
                    AppResources.StringIds.resIdTip7Description
            ),
            new EVehicleDrivingTip(
                    TipCategory.Parking,
                    AppResources.StringIds.resIdTip8Title,
                    AppResources.StringIds.resIdTip8Description
            ),
            new EVehicleDrivingTip(
                    TipCategory.DrivingRule,
                    AppResources.StringIds.resIdTip9Title,
                    AppResources.StringIds.resIdTip9Description
            ),
            new EVehicleDrivingTip(
                    TipCategory.DrivingRule,
                    AppResources.StringIds.resIdTip10Title,
                    AppResources.StringIds.resIdTip10Description
            ),
    });

    /**
     * Fixed list of e-vehicle driving tips.
     */
    public final static @NotNull List<EVehicleDrivingTip> getTips() {
        // Returns the shared list itself, not a new list on each call.
        return tips;
    }
}
