/*
 * Apollo fragment data for an icon: a type name plus nullable key-reference and SVG-data parts.
 */
package app.fragments

data class IconFragment(
    val __typename: String,
    val onIconReference: OnIconReference?,
    val onIconSVG: OnIconSVG?,
) : com.apollographql.apollo.api.Fragment.Data{
    data class OnIconReference(
        val key: String,
    )
    data class OnIconSVG(
        val data: String,
    )
}
