package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class DemandResponsiveFeedbackMutation(
  customScalarAdapters: K_2,
) : C0_2<DemandResponsiveFeedbackData>(customScalarAdapters) {
  private val sentimentValues: MutableMap<String, Any?> = c()

  private val textValues: MutableMap<String, Any?> = c()

  private val categoryValues: MutableMap<String, Any?> = c()

  init {
    // sets the typename of the built object
    g("DemandResponsiveTransport_Feedback")
  }

  override fun b(): DemandResponsiveFeedbackData = DemandResponsiveFeedbackData(c())

  /**
   * Each property lives under its own key in a separate map, so setting one never touches another.
   */
  var categories: List<FeedbackCategoryInput>
    get() = categoryValues.getValue("categories") as List<FeedbackCategoryInput>
    set(`value`) {
      categoryValues["categories"] = value
    }

  /**
   * Like categories, reading sentiment or text before it has been assigned throws
   * NoSuchElementException, because getValue has no default.
   */
  var sentiment: String
    get() = sentimentValues.getValue("sentiment") as String
    set(`value`) {
      sentimentValues["sentiment"] = value
    }

  var text: String
    get() = textValues.getValue("text") as String
    set(`value`) {
      textValues["text"] = value
    }
}
