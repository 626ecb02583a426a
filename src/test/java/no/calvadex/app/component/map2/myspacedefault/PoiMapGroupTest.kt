/*
 * Checks that PoiMapGroup, once attached, gets points of interest through POIUseCase from a
 * repository that returns one entry. It then opens a sheet only for the id it knows. Tapping the
 * unknown "POI:2" adds nothing, so the stack holds the starting sheet plus one POIFeatureFlow for
 * "POI:1".
 */
package no.calvadex.app.component.map2.myspacedefault

import location2.GeoPoint
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.bottomsheet2.SheetState
import no.calvadex.app.feature.map.usecase.POIUseCase
import no.calvadex.app.feature.poi.POIFeatureFlow
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.poi.PoiRepository
import no.calvadex.lib.data.poi.PointOfInterest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PoiMapGroupTest {
    @Test
    fun tappingAFetchedPointOfInterestOpensItsSheetOverMySpace() {
        val pois = object : PoiRepository {
            override suspend fun getPois() = Outcome.Success(listOf(PointOfInterest("POI:1", "City Museum", "", GeoPoint(59.916, 10.735))))
        }
        val sheetState = BottomSheetState()
        val group = PoiMapGroup(POIUseCase(pois), sheetState)
        // onAttached runs before the taps, and no looper work follows, so the fetched list has to
        // be in place by the time onItemTapped runs.
        group.onAttached()

        group.onItemTapped("POI:2")
        group.onItemTapped("POI:1")

        val sheets = sheetState.entries.value.map { it.bottomSheet }
        assertEquals(2, sheets.size)
        assertEquals(POIFeatureFlow("POI:1"), (sheets.last() as SheetState.FeatureSheet).featureFlowV2)
    }
}
