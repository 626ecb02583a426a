package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class IconSvgType {
  companion object Factory : q_2<IconSvgType2> {
    /**
     * The name string uses upper-case SVG, while the class is spelled IconSvg.
     */
    val type: F0_2 = F0_2.a_2("IconSVG").a()

    override fun a(customScalarAdapters: K_2): IconSvgType2 = IconSvgType2(customScalarAdapters)
  }
}
