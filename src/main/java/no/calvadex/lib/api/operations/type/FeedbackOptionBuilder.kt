package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import kotlin.reflect.KProperty

@N_2
class FeedbackOptionBuilder(
  customScalarAdapters: K_2,
) : C0_2<DeviationsFeedbackOption>(customScalarAdapters) {
  init {
    g("FeedbackOption")
  }

  private val feedbackOptionTypeValues: MutableMap<String, Any?> = c()

  private val feedbackOptionTextValues: MutableMap<String, Any?> = c()

  override fun b(): DeviationsFeedbackOption = DeviationsFeedbackOption(c())

  /**
   * Index 1 is feedbackOptionText in the companion array, even though it is declared first here.
   */
  var feedbackOptionText: TextMap
    get() = feedbackOptionTextValues.getValue(properties[1].name) as TextMap
    set(`value`) {
      feedbackOptionTextValues[properties[1].name] = value
    }

  /**
   * Reading before assignment throws, because getValue gives no default for a missing key.
   */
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
  /**
   * The array order fixes the keys: index 0 is "feedbackOptionType" and index 1 is
   * "feedbackOptionText".
   */
  public companion object {
    // Property names serve as the keys in the field maps.
    private val properties: Array<KProperty<*>> = arrayOf(
      FeedbackOptionBuilder::feedbackOptionType,
      FeedbackOptionBuilder::feedbackOptionText
    )
  }
}
