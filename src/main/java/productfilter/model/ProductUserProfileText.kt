/*
 * Serializable profile text: singular and plural names, plus an optional description.
 */
package productfilter.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductUserProfileText(
    val name: String,
    val namePlural: String,
    val description: String?,
)
