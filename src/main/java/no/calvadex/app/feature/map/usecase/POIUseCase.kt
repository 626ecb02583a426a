/*
 * Loads points of interest from the repository on each call, keeps the last loaded list in pois
 * for readers, and tracks a selected id in Compose state. Single makes this one shared instance.
 */
package no.calvadex.app.feature.map.usecase

import org.koin.core.annotation.Single
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.coroutineScope
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.lib.data.poi.PoiRepository
import no.calvadex.lib.data.poi.PointOfInterest

@Single
class POIUseCase(
    private val poiDataSource: PoiRepository,
) {
    var pois: List<MapItem.POI> = emptyList()
        private set

    private val selectedId: MutableState<String> = mutableStateOf("")

    suspend fun fetchPOIs(): List<MapItem.POI> =
        coroutineScope {
            // A null response or a failed result both set pois to an empty list, replacing any
            // earlier list.
            pois =
                poiDataSource.getPois()?.map { poiList: List<PointOfInterest> ->
                    toPoiItems(poiList)
                }?.getOrNull() ?: emptyList()

            pois
        }

    private fun toPoiItems(poiList: List<PointOfInterest>): List<MapItem.POI> {
        return poiList.map {
            MapItem.POI(false, it)
        }
    }

    fun setSelectedId(id: String) {
        selectedId.value = id
    }
}
