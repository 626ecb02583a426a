package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

/**
 * Builds a [TripQuery] from the collected fields.
 */
@DataBuilderDsl
public class TripQueryAdapter(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<TripQuery>(customScalarAdapters) {
  /**
   * Passes the result of __fields as the only argument to the TripQuery constructor.
   */
  override fun build(): TripQuery = TripQuery(
      __fields
  )
}
