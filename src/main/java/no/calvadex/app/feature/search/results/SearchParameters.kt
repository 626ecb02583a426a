package no.calvadex.app.feature.search.results

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import app.compose.search.SearchField
import app.compose.search.SearchTab
import kotlinx.parcelize.Parcelize
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.zone.ZoneV2
import search.history.HistorySource

/**
 * Data class encapsulating the parameters for the search view.
 *
 * Implements Parcelable with the @Parcelize annotation and can be converted to and from a [Bundle]
 * through the [toBundle] and [fromBundle] methods, which handle nullability.
 *
 * @property searchSource The selected tab in the search view.
 * @property focusedSearchField The active search input field.
 * @property searchFieldPlaceholder The placeholder text for the search field.
 * @property tag An optional tag for the search operation.
 * @property myPositionZoneV2 An optional value indicating the current zone.
 * @property myPositionLabel Label for the current location.
 * @property features The set of enabled result features.
 * @property historySource The source of search history.
 * @property selectedFrom The selected departure place.
 * @property selectedTo The selected destination place.
 * @property searchText The search text.
 */
@Parcelize
data class SearchParameters(
    val searchSource: SearchTab,
    val focusedSearchField: SearchField,
    val searchFieldPlaceholder: String,
    val tag: String? = null,
    val myPositionZoneV2: ZoneV2? = null,
    val myPositionLabel: String? = null,
    val features: Set<ResultFilter> = ResultFilterDefaults.getDefaultFilters(),
    val historySource: HistorySource = HistorySource.PlaceSearch,
    val selectedFrom: Place?,
    val selectedTo: Place? = null,
    val searchText: String? = null
) : Parcelable {

    /**
     * Converts this [SearchParameters] to a [Bundle].
     *
     * @return The [Bundle] representing this [SearchParameters].
     */
    fun toBundle(): Bundle {
        // Every key here must match the one read in fromBundle. Features travel as one
        // comma-joined string, and fromBundle matches each piece to an entry name ignoring case,
        // dropping pieces that match none. An empty set gives "", which parses back to an empty
        // set, not the defaults.
        return bundleOf(
            "placeholder_value" to searchFieldPlaceholder,
            "enabled_features" to features.joinToString(","),
            "history_source" to historySource,
            "my_position" to myPositionLabel,
            "my_position_zone_V2" to myPositionZoneV2,
            "search_tab" to searchSource,
            "focused_field" to focusedSearchField,
            "selected_from_place" to selectedFrom,
            "selected_to_place" to selectedTo,
            "tag_data" to tag,
            "search_text" to searchText
        )
    }

    /**
     * A null bundle, or one missing a key, yields defaults: TripTab, From, an empty placeholder,
     * PlaceSearch history, the default filters, and null for the rest.
     */
    internal companion object {
        /**
         * Creates a [SearchParameters] from a [Bundle].
         *
         * Typed getters are used from API 33; older versions fall back to a checked cast.
         *
         * @param bundle The [Bundle] to convert from
         * @return A new [SearchParameters] with values from the bundle
         */
        fun fromBundle(bundle: Bundle?): SearchParameters = SearchParameters(
            searchSource = bundle?.let {
                // API 33 and later use the class-checked getter. Older releases use the untyped
                // getter, where as? turns a value of the wrong type into null so the default
                // applies instead of a cast failure.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("search_tab", SearchTab::class.java)
                } else {
                    it.getSerializable("search_tab") as? SearchTab
                }
            } ?: SearchTab.TripTab,
            focusedSearchField = bundle?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("focused_field", SearchField::class.java)
                } else {
                    it.getSerializable("focused_field") as? SearchField
                }
            } ?: SearchField.From,
            searchFieldPlaceholder = bundle?.getString("placeholder_value") ?: "",
            tag = bundle?.getString("tag_data"),
            myPositionZoneV2 = bundle?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("my_position_zone_V2", ZoneV2::class.java)
                } else {
                    // Before API 33, the value is read as a plain Parcelable and narrowed with
                    // as?, so a stored value of another type becomes null.
                    it.getParcelable<Parcelable>("my_position_zone_V2") as? ZoneV2
                }
            },
            myPositionLabel = bundle?.getString("my_position"),
            features = bundle?.getString("enabled_features")?.split(",")?.mapNotNull { name ->
                ResultFilter.entries.find { it.name.lowercase() == name.lowercase() }
            }?.toSet() ?: ResultFilterDefaults.getDefaultFilters(),
            historySource = bundle?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("history_source", HistorySource::class.java)
                } else {
                    it.getSerializable("history_source") as? HistorySource
                }
            } ?: HistorySource.PlaceSearch,
            selectedFrom = bundle?.let {
                // selectedFrom has no default, so an absent or mistyped value leaves it null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("selected_from_place", Place::class.java)
                } else {
                    it.getParcelable<Parcelable>("selected_from_place") as? Place
                }
            },
            selectedTo = bundle?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("selected_to_place", Place::class.java)
                } else {
                    it.getParcelable<Parcelable>("selected_to_place") as? Place
                }
            },
            searchText = bundle?.getString("search_text")
        )
    }
}
