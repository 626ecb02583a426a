package no.calvadex.app.feature.fentetix.evehicle.tips

/**
 * Data class representing the view state for the E-vehicle driving tip screen.
 *
 * @property backgroundColor The background color resource ID for the corresponding screen.
 * @property progressBarColor The color resource ID for the progress bar.
 * @property illustration The drawable resource ID for the screen's illustration.
 * @property title The string resource ID for the screen's title.
 * @property description The string resource ID for a description text on the screen.
 * @constructor Constructs an [EVehicleDrivingTipViewState] used to control view data within the View layer.
 */
data class EVehicleDrivingTipViewState(
    val backgroundColor: Int,
    val progressBarColor: Int,
    val illustration: Int,
    val title: Int,
    val description: Int,
) {
    /**
     * fromRule copies all five resource IDs field for field without checking them. A field added
     * to EVehicleDrivingTip or to this class must be mapped here too. The companion is named
     * Factory, but calls can still go through the class name.
     */
    companion object Factory {
        /**
         * Creates an instance of [EVehicleDrivingTipViewState] from the given [EVehicleDrivingTip] options.
         *
         * @param rule The rule containing the values to configure the [EVehicleDrivingTipViewState].
         * @return A new instance of [EVehicleDrivingTipViewState] initialized with the data from the given [EVehicleDrivingTip].
         */
        internal fun fromRule(rule: EVehicleDrivingTip): EVehicleDrivingTipViewState =
            EVehicleDrivingTipViewState(
                backgroundColor = rule.categoryLabelRes,
                progressBarColor = rule.categoryTitleRes,
                illustration = rule.categoryIconRes,
                title = rule.title,
                description = rule.description,
            )
    }
}
