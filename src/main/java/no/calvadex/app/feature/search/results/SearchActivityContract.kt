/*
 * Launches SearchActivity with SearchParameters packed into Intent extras, and turns the
 * activity's reply into an Outcome. The bundle from toBundle travels as the intent's extras. On
 * return, only RESULT_OK can produce data, read as a SearchResult parcelable under resultDataKey.
 * Every other result code becomes an error.
 */
package no.calvadex.app.feature.search.results

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import no.calvadex.app.feature.search.results.list.SearchResult
import no.calvadex.lib.data.common.Outcome

/**
 * Handles communication to and from the Searchpage
 */
class SearchActivityContract : ActivityResultContract<SearchParameters, Outcome<SearchResult>>() {
    /**
     * Maps relevant values from the calling activity to Intent that the Searchpage can interpret
     */
    override fun createIntent(
        context: Context,
        input: SearchParameters,
    ): Intent {
        val inputValues = input.toBundle()
        return Intent(context, SearchActivity::class.java).apply {
            putExtras(inputValues)
        }
    }

    /**
     * Unwraps result values returned from the Searchpage
     */
    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): Outcome<SearchResult> {
        if (resultCode == Activity.RESULT_OK) {
            val data =
                intent?.extras?.let {
                    // From API 33 the typed getParcelable overload is used. Older versions use the
                    // deprecated untyped call with a safe cast, so a value of another type gives
                    // null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable(resultDataKey, SearchResult::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getParcelable(resultDataKey) as? SearchResult
                    }
                }
            // A missing intent, extras bundle or parcelable arrives here as null.
            return Outcome.ofNullable(data)
        } else {
            return Outcome.Error()
        }
    }

    /**
     * Extra keys: whoever writes an extra and whoever reads it must use the same string, so
     * changing a value stops that extra from being found.
     */
    companion object {
        const val tagDataKey = "tag_data"
        const val placeholderValueKey = "placeholder_value"
        const val enabledFeaturesKey = "enabled_features"
        const val historySourceKey = "history_source"
        const val resultDataKey = "result_data"
        const val selectedFromPlaceKey = "selected_from_place"
        const val selectedToPlaceKey = "selected_to_place"
        const val myPositionKey = "my_position"
        const val myPositionZoneKey = "my_position_zone_V2"
        const val searchTabKey = "search_tab"
        const val focusedFieldKey = "focused_field"
        const val searchTextKey = "search_text"
    }
}
