/*
 * Bundles a Trip with its search context as BottomSheetContent. Only isSourceHome has a default
 * (false), and tag, timeFilterInSearch and parametersOtp2 accept null.
 */
package app.feature.flows

import no.calvadex.app.component.bottomsheet2.BottomSheetContent
import vellevo.WalkRequest
import travel.model.Trip

data class TravelDetailsFeatureFlow(
    val trip: Trip,
    val tag: String?,
    val timeFilterInSearch: String?,
    val parametersOtp2: WalkRequest?,
    val isSourceHome: Boolean = false,
    val encodedSearchArguments: String,
) : BottomSheetContent
