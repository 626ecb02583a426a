package no.calvadex.app.feature.search.results.list

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchResult(
    val tag: String?,
    val selection: SearchResultItem,
) : Parcelable
