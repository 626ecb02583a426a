/*
 * DSL builder that records each assigned property into the inherited __fields map and wraps that
 * map in a FeedbackCategoryInput when build is called.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class DemandResponsiveFeedbackCategoryQuery(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<FeedbackCategoryInput>(customScalarAdapters) {
  public var key: String by __fields

  public var text: String by __fields

  public var options: List<DemandResponsiveTransport_FeedbackOptionItem> by __fields

  init {
    // Set in init, before any caller block runs, so a typename is present even if callers never
    // assign one.
    __typename = "DemandResponsiveTransport_FeedbackCategory"
  }

  override fun build(): FeedbackCategoryInput = FeedbackCategoryInput(
      __fields,
    )
}
