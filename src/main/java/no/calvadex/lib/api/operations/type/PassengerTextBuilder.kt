/*
 * Collects PassengerText fields in the inherited __fields map, keyed by property name, and build
 * wraps that map as a PassengerTextMap.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class PassengerTextBuilder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<PassengerTextMap>(customScalarAdapters) {
  override fun build(): PassengerTextMap = PassengerTextMap(__fields)

  public var name: String by __fields

  public var namePlural: String by __fields

  /**
   * Only description is nullable, so it alone may be set to null.
   */
  public var description: String? by __fields

  init {
    __typename = "PassengerText"
  }
}
