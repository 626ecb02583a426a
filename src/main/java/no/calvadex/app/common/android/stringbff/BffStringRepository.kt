/*
 * Stores backend strings through updateStrings and exposes the current set as a StateFlow, along
 * with a version number.
 */
package no.calvadex.app.common.android.stringbff

import kotlinx.coroutines.flow.StateFlow
import no.calvadex.lib.data.stringres.model.BFFStrings

interface BffStringRepository {
    suspend fun updateStrings(strings: BFFStrings)

    fun observeStrings(): StateFlow<BFFStrings>

    fun getVersion(): Int
}
