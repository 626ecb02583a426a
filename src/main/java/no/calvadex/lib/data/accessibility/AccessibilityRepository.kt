/*
 * Loads accessibility data through the injected RemoteDataSource and turns GraphQL response data
 * into app models. Each public method makes one data source call, then uses mapSuccess to apply a
 * private converter to the success value. The only state is the injected source.
 */
package no.calvadex.lib.data.accessibility

import app.accessibility.model.QuayAccessibilityFilterValues
import app.graphql.QuayAccessibilityFilterValuesQuery
import app.graphql.QuayAccessibilityQuery
import app.model.accessibility.AccessibilitySection
import options.AccessibilityOption
import app.remote.RemoteDataSource
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.mapSuccess

/**
 * Serves AccessibilityRepository from a RemoteDataSource by turning GraphQL query data into
 * app models.
 */
class DefaultAccessibilityRepository(
    private val accessibilityService: RemoteDataSource
) : AccessibilityRepository {
    // Sections that cannot be built from their fragment are left out.
    private fun toAccessibilityFilters(
        data: QuayAccessibilityQuery.Data
    ): List<AccessibilitySection>? {
        // If the response has no quayAccessibility_v2 list, this returns null, so
        // fetchAccessibilityOptions gives a null option list instead of an empty one.
        val items = data.quayAccessibility_v2 ?: return null

        return items
            .mapNotNull { AccessibilitySection.fromResponse(it.accessibilitySectionFragment) }
    }

    /**
     * Unlike toAccessibilityFilters, nothing is dropped here: each fragment becomes one item, so
     * two fragments give two items.
     */
    private fun toFilterItems(
        data: QuayAccessibilityFilterValuesQuery.Data,
    ): List<QuayAccessibilityFilterValues> {
        return data
            .quayAccessibilityFilterValues
            .map { QuayAccessibilityFilterValues.fromData(it.quayAccessibilityFilterValuesFragment) }
    }

    override suspend fun getAccessibilityPreferences(): Outcome<List<QuayAccessibilityFilterValues>> {
        // loadInfo must return a non-null Outcome, because the !! operator throws
        // NullPointerException on null.
        return accessibilityService.loadInfo()!!.mapSuccess { toFilterItems(it) }
    }

    override suspend fun fetchAccessibilityOptions(
        quayId: String,
        excludedFilters: List<String>
    ): Outcome<List<AccessibilityOption>?> {
        // The null from toAccessibilityFilters goes through the safe call, so the options stay
        // null rather than empty.
        return accessibilityService.submitRequest(quayId, excludedFilters)!!
            .mapSuccess { data -> toAccessibilityFilters(data)?.map { it.toOption() } }
    }

    // A section is an option group; each platform assessment one option, its details the additional info's.
    private fun AccessibilitySection.toOption() = AccessibilityOption(
        title = title,
        description = null,
        options = platformAssessments.map {
            // Icon and the group description are always null.
            AccessibilityOption.Option(it.id, it.title, it.additionalInfo.accessibilityDetails, icon = null)
        },
    )
}
