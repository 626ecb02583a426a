/*
 * Converts a fetched filter fragment into an immutable filter option model.
 */
package app.accessibility.model

import app.fragments.FilterItemFragment

data class FilterItem(
    val id: String,
    val title: String,
    val description: String,
    val isShowAll: Boolean,
    val isEnabled: Boolean = true,
) {
    companion object {
        /**
         * This is a substring match, so showAll anywhere in the id counts; isEnabled keeps its
         * default of true.
         */
        fun fromData(data: FilterItemFragment): FilterItem = FilterItem(
            id = data.id,
            title = data.title,
            description = data.description,
            isShowAll = data.id.contains("showAll")
        )
    }
}
