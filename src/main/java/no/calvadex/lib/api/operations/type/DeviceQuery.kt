/*
 * Collects Device fields in the builder's field map, tagged with the typename "Device", and wraps
 * that map in a Device on build().
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
public class DeviceQuery(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<Device>(customScalarAdapters) {
  private val values: MutableMap<String, Any?> = __fields

  init {
    __typename = "Device"
  }

  override fun build(): Device = Device(__fields)

  /**
   * Reading id before assigning it throws NoSuchElementException, because map delegation needs the
   * key "id" to be present.
   */
  public var id: String by values
}
