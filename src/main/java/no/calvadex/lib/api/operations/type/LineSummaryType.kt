/*
 * Holds the LineSummary object type, and its companion acts as a BuilderFactory for
 * LineSummaryBuilder.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class LineSummaryType {
  companion object : BuilderFactory<LineSummaryBuilder> {
    /**
     * Created once with the companion and shared by every use; it carries only the type name.
     */
    val type: ObjectType = ObjectType.Builder("LineSummary").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): LineSummaryBuilder = LineSummaryBuilder(customScalarAdapters)
  }
}
