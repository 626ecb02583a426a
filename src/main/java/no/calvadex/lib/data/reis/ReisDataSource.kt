package no.calvadex.lib.data.reis

import no.calvadex.lib.data.common.Outcome
import statistics.ReisItem

/** The user's loyalty statistics, as `ReisRepository` provides them. */
interface ReisDataSource {
    suspend fun getReisStatistics(): Outcome<ReisItem>
}
