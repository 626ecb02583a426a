/*
 * Collects the sentiment, text and categories fields into the builder's field map and turns that
 * map into a DemandResponsiveFeedbackData. The typename is fixed when the builder is constructed,
 * and the setters can fill the map in any order. build() wraps whatever the map holds at the
 * moment it is called.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class DemandResponsiveFeedbackMutation(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<DemandResponsiveFeedbackData>(customScalarAdapters) {
  private val sentimentValues: MutableMap<String, Any?> = __fields

  private val textValues: MutableMap<String, Any?> = __fields

  private val categoryValues: MutableMap<String, Any?> = __fields

  init {
    // sets the typename of the built object
    __typename = "DemandResponsiveTransport_Feedback"
  }

  override fun build(): DemandResponsiveFeedbackData = DemandResponsiveFeedbackData(__fields)

  /**
   * Reading a property before it has been set makes getValue throw NoSuchElementException, so set
   * every field you read.
   */
  var categories: List<FeedbackCategoryInput>
    get() = categoryValues.getValue("categories") as List<FeedbackCategoryInput>
    set(`value`) {
      categoryValues["categories"] = value
    }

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
