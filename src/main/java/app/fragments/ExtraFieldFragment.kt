package app.fragments

import com.apollographql.apollo.api.Fragment

/**
 * key and value are required, but title may be null, so callers must handle it.
 */
data class ExtraFieldFragment(
    val icon: Icon,
    /**
     * Identifier of the extra field
     */
    val key: String,
    /**
     * title of the extra field
     */
    val title: String?,
    /**
     * value for extra field
     */
    val value: String
) : Fragment.Data {

    data class Icon(
        val __typename: String,
        val iconFragment: IconFragment
    )
}
