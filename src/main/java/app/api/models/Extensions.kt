/*
 * Serializable error details: a required code and an optional disabled operation name.
 */
package app.api.models

import kotlinx.serialization.Serializable

@Serializable
data class Extensions(val disabledOperation: String? = null, val code: String)
