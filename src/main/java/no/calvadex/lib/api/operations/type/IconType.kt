/*
 * Declares the Icon union over three member types, built once in the companion, which also acts as
 * the factory creating IconBuilder instances.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType

class IconType {
  companion object : BuilderFactory<IconBuilder> {
    /**
     * The array is spread into UnionType's vararg of possible types.
     */
    private val iconType = UnionType("Icon",
        *arrayOf(IconReferenceType.type, IconSvgType.type, IllustrationReferenceType.type))

    val type: UnionType
      get() = iconType

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): IconBuilder = IconBuilder(customScalarAdapters)
  }
}
