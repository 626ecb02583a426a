package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

@N_2
class AuthorityBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : C0_2<Authority>(customScalarAdapters) {
  /**
   * Placed before the delegated properties, so g runs before either c() delegate is created.
   */
  init {
    g("Authority")
  }

  var id: kotlin.String by c()

  var name: kotlin.String by c()

  override fun b(): Authority = Authority(c())
}
