/*
 * Bottom sheet content that carries one PublicEvent and compares by value as a data class.
 */
package app.publicevent

import app.fetch.PublicEvent
import no.calvadex.app.component.bottomsheet2.BottomSheetContent

internal data class PublicEventFeatureFlow(
    val event: PublicEvent,
) : BottomSheetContent
