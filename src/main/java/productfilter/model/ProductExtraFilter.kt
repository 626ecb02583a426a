/*
 * Serializable filter holding lists of zone, line, stop and transport-mode strings.
 */
package productfilter.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductExtraFilter(
    val zone: List<String>,
    val line: List<String>,
    val stop: List<String>,
    val transportMode: List<String>,
)
