/*
 * Holds a TransportModeColor's color and textColor as Color2 values in the inherited __fields map,
 * and build wraps that map in a TransportModeColor.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class TransportModeColorBuilder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<TransportModeColor>(customScalarAdapters) {
  private val colorValues: MutableMap<String, Any?> = __fields


  private val textColorValues: MutableMap<String, Any?> = __fields

  init {
    __typename = "TransportModeColor"
  }

  override fun build(): TransportModeColor = TransportModeColor(__fields)

  /**
   * Throws if setColor was never called; getTextColor behaves the same for its own key.
   */
  public fun getColor(): Color2 = colorValues.getValue("color") as Color2

  public fun getTextColor(): Color2 = textColorValues.getValue("textColor") as Color2

  public fun setColor(color: Color2) {
    colorValues["color"] = color
  }

  public fun setTextColor(textColor: Color2) {
    textColorValues["textColor"] = textColor
  }
}
