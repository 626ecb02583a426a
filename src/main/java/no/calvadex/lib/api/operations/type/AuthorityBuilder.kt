package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class AuthorityBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<Authority>(customScalarAdapters) {
  /**
   * Placed before the delegated properties, so g runs before either __fields delegate is created.
   */
  init {
    __typename = "Authority"
  }

  var id: kotlin.String by __fields

  var name: kotlin.String by __fields

  override fun build(): Authority = Authority(__fields)
}
