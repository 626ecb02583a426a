/*
 * Serializable wrapper for a nullable list of Error entries. Its toString labels it APIError.
 */
package app.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.calvadex.lib.api.models.APIError")
internal data class ErrorResponse(internal val errors: List<Error>?) {
    override fun toString(): String {
        return "APIError(errors=$errors)"
    }
}
