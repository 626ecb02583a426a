package no.calvadex.lib.data.accessibility

import app.accessibility.model.QuayAccessibilityFilterValues
import app.graphql.QuayAccessibilityFilterValuesQuery
import app.graphql.QuayAccessibilityQuery
import app.model.accessibility.AccessibilitySection
import app.remote.RemoteDataSource
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.mapSuccess

/**
 * Serves QuayAccessibilityRepository from a RemoteDataSource by turning GraphQL query data into
 * app models.
 */
class AccessibilityRepository(
    private val accessibilityService: RemoteDataSource
) : QuayAccessibilityRepository {
    // Sections that cannot be built from their fragment are left out.
    private fun toAccessibilityFilters(
        data: QuayAccessibilityQuery.QuayAccessibilityData
    ): List<AccessibilitySection>? {
        // A null items list gives null, not an empty list.
        val items = data.items ?: return null

        return items
            .mapNotNull { AccessibilitySection.fromFragment(it.fragment) }
    }

    private fun toFilterItems(
        data: QuayAccessibilityFilterValuesQuery.Data,
    ): List<QuayAccessibilityFilterValues> {
        // Every fragment is mapped, so nothing is dropped and the source order is kept.
        return data
            .quayAccessibilityFilterValues
            .map { QuayAccessibilityFilterValues.fromFragment(it.fragment) }
    }

    override suspend fun getQuayAccessibilityFilterValues(): Outcome<List<QuayAccessibilityFilterValues>> {
        return accessibilityService.loadInfo().mapSuccess { toFilterItems(it) }
    }

    override suspend fun getQuayAccessibilityV2(
        quayId: String,
        excludedFilters: List<String>
    ): Outcome<List<AccessibilitySection>> {
        // quayId and excludedFilters are passed to the request unchanged.
        return accessibilityService.submitRequest(quayId, excludedFilters)
            .mapSuccess { toAccessibilityFilters(it) }
    }
}
