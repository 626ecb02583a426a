/*
 * Builds AccessTokenV2 data: the typename is preset in init, setters write into __fields, and
 * build() wraps that map as the result.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class AccessTokenQuery(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<AccessTokenV2>(customScalarAdapters) {
  init {
    __typename = "AccessToken_v2"
  }

  override fun build(): AccessTokenV2 = AccessTokenV2(__fields)

  /**
   * Stored in __fields under the key accessToken; under Kotlin map delegation, reading it before
   * it is assigned throws.
   */
  var accessToken: String by __fields
}
