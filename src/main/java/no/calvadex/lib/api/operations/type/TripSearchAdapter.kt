package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

/**
 * Builds a [TripSearch] from the collected fields.
 */
@DataBuilderDsl
public class TripSearchAdapter(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<TripSearch>(customScalarAdapters) {
  /**
   * Wraps the value from __fields as the sole TripSearch constructor argument.
   */
  override fun build(): TripSearch = TripSearch(
      __fields
  )
}
