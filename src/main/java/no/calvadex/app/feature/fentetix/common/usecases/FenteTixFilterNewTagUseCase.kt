package no.calvadex.app.feature.fentetix.common.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import no.calvadex.lib.data.fentetix.filter.MobilityFilterRepository

/** The mobility filter's button is tagged new while no provider has been chosen in the filter. */
class FenteTixFilterNewTagUseCase(private val mobilityFilterRepository: MobilityFilterRepository) {
    val showNewTag: Flow<Boolean> = mobilityFilterRepository.filters.map { filters -> filters.none { it.selected } }.distinctUntilChanged()

    /** Reads the filters anew; true when the tag shows. */
    suspend fun refresh(): Boolean = showNewTag.first()
}
