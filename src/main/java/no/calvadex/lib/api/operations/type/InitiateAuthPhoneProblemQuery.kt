/*
 * Builds an InitiateAuthPhoneProblemMap by setting problemType through a BuilderProperty delegate
 * and storing shouldMerge straight in the field map, then build wraps that map.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.CurrencyCodeAdapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty

@DataBuilderDsl
public class InitiateAuthPhoneProblemQuery(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<InitiateAuthPhoneProblemMap>(customScalarAdapters) {
  private val problemTypeDelegate: BuilderProperty<InitiateAuthPhoneProblemType2> =
      BuilderProperty(CurrencyCodeAdapter)

  /**
   * Holds the map that __fields returns, so shouldMerge is read and written under the key
   * "shouldMerge" in it.
   */
  private val shouldMergeValues: MutableMap<String, Any?> = __fields

  public var problemType: InitiateAuthPhoneProblemType2 by problemTypeDelegate

  var shouldMerge: Boolean? by shouldMergeValues

  init {
    __typename = "InitiateAuthPhoneProblem"
  }

  override fun build(): InitiateAuthPhoneProblemMap = InitiateAuthPhoneProblemMap(__fields)
}
