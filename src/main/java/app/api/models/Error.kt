/*
 * Serializable error entry holding a message, extensions and an optional path that defaults to
 * null.
 */
package app.api.models

import kotlinx.serialization.Serializable

@Serializable
data class Error(
    val extensions: Extensions,
    val message: String,
    val path: List<String>? = null
)
