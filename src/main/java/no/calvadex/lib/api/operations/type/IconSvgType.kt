/*
 * Holds the IconSVG ObjectType and, through companion Factory, creates a new IconSvgBuilder on
 * each newBuilder call with the caller's custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class IconSvgType {
  companion object Factory : BuilderFactory<IconSvgBuilder> {
    val type: ObjectType = ObjectType.Builder("IconSVG").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): IconSvgBuilder = IconSvgBuilder(customScalarAdapters)
  }
}
