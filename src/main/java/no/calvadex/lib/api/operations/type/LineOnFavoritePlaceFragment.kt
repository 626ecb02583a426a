package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
public class LineOnFavoritePlaceFragment(
  customScalarAdapters: K_2
) : C0_2<ResponseModel>(customScalarAdapters) {
  // Both properties are backed by the builder's field map
  public var line: LineMap by c()

  public var isFavoriteLine: Boolean by c()

  init {
    // Set during construction, so the name is in place before any caller touches the properties.
    g("LineOnFavoritePlace")
  }

  public override fun b(): ResponseModel = ResponseModel(c())
}
