/*
 * Builds a DeviationsFeedbackOption by writing the two feedback option fields into the inherited
 * __fields map under their property names and wrapping that map in build(). The init block sets
 * __typename to FeedbackOption first. Both typed properties read and write the same map, so
 * build() reflects the latest assignments.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import kotlin.reflect.KProperty

@DataBuilderDsl
class FeedbackOptionBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<DeviationsFeedbackOption>(customScalarAdapters) {
  init {
    __typename = "FeedbackOption"
  }

  /**
   * Both *Values maps are the same __fields reference, not separate stores.
   */
  private val feedbackOptionTypeValues: MutableMap<String, Any?> = __fields

  private val feedbackOptionTextValues: MutableMap<String, Any?> = __fields

  override fun build(): DeviationsFeedbackOption = DeviationsFeedbackOption(__fields)

  /**
   * Index 1 must match feedbackOptionText's place in the properties array; getValue throws if this
   * property was never set.
   */
  var feedbackOptionText: TextMap
    get() = feedbackOptionTextValues.getValue(properties[1].name) as TextMap
    set(`value`) {
      feedbackOptionTextValues[properties[1].name] = value
    }

  var feedbackOptionType: String
    get() = feedbackOptionTypeValues.getValue(properties[0].name) as String
    set(`value`) {
      feedbackOptionTypeValues[properties[0].name] = value
    }

  @Suppress(
        "ClassName",
        "DEPRECATION",
        "DEPRECATION_ERROR",
        "DeprecatedCallableAddReplaceWith",
        "RedundantVisibilityModifier",
        "RemoveRedundantBackticks"
      )
  public companion object {
    // Property names serve as the keys in the field maps.
    private val properties: Array<KProperty<*>> = arrayOf(
      FeedbackOptionBuilder::feedbackOptionType,
      FeedbackOptionBuilder::feedbackOptionText
    )
  }
}
