package no.calvadex.app.feature.fentetix.common.tutorial

/**
 * Each label doubles as its navigation route string, so labels must stay unique across subclasses.
 */
internal sealed class TutorialDestination(private val label: String) {
    /**
     * The label of the route used to navigate to this destination.
     * @return The label of the route.
     */
    fun getLabel() = label

    data object FenteTixTutorial : TutorialDestination("FenteTixTutorial")
    data object EVehicleDrivingTip : TutorialDestination("EVehicleDrivingTip")
    data object PelbeTecUnlock : TutorialDestination("PelbeTecUnlock")
}
