package no.calvadex.lib.api.operations.type

import app.api.adapters.SituationType2Adapter
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class LegacyNoticeQuery(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<ValueData>(customScalarAdapters) {
  public var id: String by __fields

  /**
   * Unlike the other fields, type is stored through SituationType2Adapter instead of plain __fields, so
   * that adapter converts its value.
   */
  public var type: SituationType2 by BuilderProperty(SituationType2Adapter)

  public var legacyDescription: String? by __fields

  public var superseded: Boolean by __fields

  init {
    __typename = "LegacyNotice"
  }

  override fun build(): ValueData = ValueData(
      __fields,
    )
}
