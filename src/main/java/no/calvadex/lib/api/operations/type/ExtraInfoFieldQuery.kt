/*
 * DSL builder whose delegated properties read and write the inherited __fields map; build hands
 * that same map to ExtraInfoFieldMap.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class ExtraInfoFieldQuery(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<ExtraInfoFieldMap>(customScalarAdapters) {
  public var key: String by __fields

  /**
   * The only nullable property here, so null is an allowed value.
   */
  public var title: String? by __fields

  public var value: String by __fields

  public var icon: IconMap by __fields

  init {
    __typename = "ExtraInfoField"
  }

  override fun build(): ExtraInfoFieldMap = ExtraInfoFieldMap(
      __fields,
    )
}
