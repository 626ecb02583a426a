/*
 * Carries a GraphQL fragment's zone, line, stop and transport-mode string lists.
 */
package fragments

data class ProductExtraFilterFragment(
    val zone: List<String>,
    val line: List<String>,
    val stop: List<String>,
    val transportMode: List<String>
) : com.apollographql.apollo.api.Fragment.Data
