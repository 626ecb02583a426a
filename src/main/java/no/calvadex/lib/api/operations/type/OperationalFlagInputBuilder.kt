/*
 * Stores the name and enabled fields of an OperationalFlag in the inherited field map, with the
 * typename fixed to OperationalFlag, and wraps that map when built.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class OperationalFlagInputBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<OperationalFlag>(customScalarAdapters) {
  /**
   * Both value maps alias __fields, so every setter writes into the one map that build passes on.
   */
  private val nameValues: MutableMap<String, Any?> = __fields

  private val enabledValues: MutableMap<String, Any?> = __fields

  init {
    __typename = "OperationalFlag"
  }

  public override fun build(): OperationalFlag =
      OperationalFlag(__fields)

  /**
   * Reading name or enabled before it has been set throws, because getValue fails on a missing
   * key.
   */
  public var name: String
    get() = nameValues.getValue("name") as String
    set(value) {
      nameValues["name"] = value
    }

  public var enabled: Boolean
    get() = enabledValues.getValue("enabled") as Boolean
    set(value) {
      enabledValues["enabled"] = value
    }
}
