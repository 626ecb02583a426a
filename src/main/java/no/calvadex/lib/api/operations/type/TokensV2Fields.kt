/*
 * Collects a Tokens_v2 object's access token, refresh token and refresh token expiry and wraps
 * them in a SetValue on build. The two tokens are plain strings in the field map; the expiry is
 * kept through a BuilderProperty whose adapter comes from the builder's scalar adapters for
 * DateTimeScalar.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import java.time.OffsetDateTime
import kotlin.reflect.KProperty

@DataBuilderDsl
class TokensV2Fields(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<SetValue>(customScalarAdapters) {
  private val accessTokenValues = __fields

  private val refreshTokenValues = __fields

  /**
   * Chosen once at construction from the adapters passed in, so how dates convert depends on them.
   */
  private val refreshTokenExpirationValue = BuilderProperty(customScalarAdapters.responseAdapterFor(DateTimeScalar.type))

  init {
    this.__typename = "Tokens_v2"
  }

  override fun build(): SetValue = SetValue(__fields)

  // Property names are the keys into the shared field map.
  private val properties: Array<KProperty<*>> = arrayOf(
    ::accessToken,
    ::refreshToken,
    ::refreshTokenExpiration,
  )

  var accessToken: String
    get() = accessTokenValues.getValue(properties[0].name) as String
    set(`value`) {
      accessTokenValues[properties[0].name] = value
    }

  var refreshToken: String
    get() = refreshTokenValues.getValue(properties[1].name) as String
    set(`value`) {
      refreshTokenValues[properties[1].name] = value
    }

  /**
   * The delegate's result is cast, so a stored value of any other type fails on read.
   */
  var refreshTokenExpiration: OffsetDateTime
    get() = refreshTokenExpirationValue.getValue(
      this,
      properties[2],
    ) as OffsetDateTime
    set(`value`) {
      refreshTokenExpirationValue.setValue(this, properties[2], value)
    }
}
