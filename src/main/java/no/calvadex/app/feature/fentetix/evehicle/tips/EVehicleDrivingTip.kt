package no.calvadex.app.feature.fentetix.evehicle.tips

import no.calvadex.app.AppResources

/**
 * Represents a driving tip with its category and content resources.
 *
 * @property category The category of the tip (driving rule, alcohol, parking, UI)
 * @property title String resource ID for the tip title
 * @property description String resource ID for the tip description
 */
internal data class EVehicleDrivingTip(
    val category: TipCategory,
    val title: Int,
    val description: Int,
) {
    /** Gets the colour resource ID for the category label based on tip category. */
    val categoryLabelRes: Int
        get() =
            when (category) {
                // Computed from category on each read, not stored, so equality and copy depend
                // only on the constructor values. DrivingRule uses the plain AzureWhite colour
                // here and SilverWhite for its title, unlike the category-specific colours of the
                // others.
                TipCategory.DrivingRule -> AppResources.Colors.AzureWhite
                TipCategory.Alcohol -> AppResources.Colors.behaviouralTipsCategoryAlcohol
                TipCategory.Parking -> AppResources.Colors.behaviouralTipsCategoryParking
                TipCategory.UI -> AppResources.Colors.behaviouralTipsCategoryScooterUi
            }

    /** Gets the drawable resource ID for the category icon based on tip category. */
    val categoryIconRes: Int
        get() =
            when (category) {
                TipCategory.DrivingRule -> AppResources.Drawables.ic_traffic_info_filled
                TipCategory.Alcohol -> AppResources.Drawables.ic_alcohol
                TipCategory.Parking -> AppResources.Drawables.ic_parking
                TipCategory.UI -> AppResources.Drawables.e_vehicle_driving_i
            }

    /** Gets the colour resource ID for the category title based on tip category. */
    val categoryTitleRes: Int
        get() =
            when (category) {
                TipCategory.DrivingRule -> AppResources.Colors.SilverWhite
                TipCategory.Alcohol -> AppResources.Colors.behaviouralTipAlcoholTitle
                TipCategory.Parking -> AppResources.Colors.behaviouralTipParkingTitle
                TipCategory.UI -> AppResources.Colors.evehicleScooterOpeningTipTitle
            }
}

/**
 * Represents the different categories of driving tips:
 * DrivingRule, Alcohol, Parking and UI.
 */
internal enum class TipCategory {
    /**
     * Each getter in EVehicleDrivingTip matches every value with no else branch, so a new value
     * fails compilation until all three getters map it.
     */
    DrivingRule,
    Alcohol,
    Parking,
    UI,
}
