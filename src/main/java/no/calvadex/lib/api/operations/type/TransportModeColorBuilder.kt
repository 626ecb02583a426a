package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.C0_2

/**
 * Both colors are non-null, and each getter throws NoSuchElementException until its setter has
 * run.
 */
@N_2
public class TransportModeColorBuilder(
  customScalarAdapters: K_2
) : C0_2<TransportModeColor>(customScalarAdapters) {
  private val colorValues: MutableMap<String, Any?> = c()


  private val textColorValues: MutableMap<String, Any?> = c()

  init {
    g("TransportModeColor")
  }

  override fun b(): TransportModeColor = TransportModeColor(c())

  public fun getColor(): Color2 = colorValues.getValue("color") as Color2

  public fun getTextColor(): Color2 = textColorValues.getValue("textColor") as Color2

  public fun setColor(color: Color2) {
    colorValues["color"] = color
  }

  public fun setTextColor(textColor: Color2) {
    textColorValues["textColor"] = textColor
  }
}
