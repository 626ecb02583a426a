/*
 * Holds two strings, dark and default, as Apollo fragment data.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class ColorFragment(
    val dark: String,
    val default: String
): Fragment.Data {
}
