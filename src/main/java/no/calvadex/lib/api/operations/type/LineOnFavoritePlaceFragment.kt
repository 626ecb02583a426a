/*
 * Builds a LineOnFavoritePlace response object: line and isFavoriteLine are stored in the
 * inherited field map, and build wraps that map in a ResponseModel.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
public class LineOnFavoritePlaceFragment(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<ResponseModel>(customScalarAdapters) {
  // Both properties are backed by the builder's field map
  public var line: LineMap by __fields

  public var isFavoriteLine: Boolean by __fields

  init {
    // Assigned in init so the typename is already set before any caller touches the properties.
    __typename = "LineOnFavoritePlace"
  }

  public override fun build(): ResponseModel = ResponseModel(__fields)
}
