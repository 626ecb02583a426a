package no.calvadex.app.feature.fentetix.common.usecases

import kotlinx.coroutines.flow.first
import no.calvadex.lib.data.fentetix.filter.MobilityFilterRepository

/** The mobility filter's "new" tag, which shows while no filter is selected. */
class NewTagUseCase(private val mobilityFilterRepository: MobilityFilterRepository) {
    /** Reads the filters anew; true when the tag shows. */
    suspend fun refresh(): Boolean = mobilityFilterRepository.filters.first().none { it.selected }
}
