/*
 * Provides a data source whose flow emits one null, then completes, giving no items.
 */
package no.calvadex.app.feature.peltalin.myspace.datahandler

import app.departure.MySpaceItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MySpaceWeatherDataHandler : MySpaceDataSource {
    override fun getData(): Flow<List<MySpaceItem>?> {
        return flow {
            emit(null)
        }
    }
}
