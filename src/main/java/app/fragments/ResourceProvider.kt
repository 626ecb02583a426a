package app.fragments

import com.apollographql.apollo.api.Fragment

data class ResourceProvider(
    val dark: String,
    val default: String
): Fragment.Data {
    /**
     * Labels the output ColorFragment rather than the class name and prints both strings as they
     * are.
     */
    override fun toString(): String = "ColorFragment(dark=$dark, default=$default)"
}
