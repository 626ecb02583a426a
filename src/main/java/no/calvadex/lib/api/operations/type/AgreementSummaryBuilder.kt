/*
 * Collects AgreementSummary fields: each property reads and writes the inherited __fields map
 * under its own name, and build wraps that map.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class AgreementSummaryBuilder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<AgreementSummaryMap>(customScalarAdapters) {
  override fun build(): AgreementSummaryMap = AgreementSummaryMap(__fields)

  public var title: TextMap by __fields

  public var body: TextMap by __fields

  public var link: TextMap by __fields

  init {
    // Set at construction, so each built map carries this __typename.
    __typename = "AgreementSummary"
  }
}
