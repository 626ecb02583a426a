/*
 * Declares a GraphQL query with no variables that fetches the deviations feedback configuration: a
 * dismissible flag and a list of feedback options, each with a type and a text. The Apollo runtime
 * reads the operation's text, id, name, result adapter and root field from this object, and the
 * adapter turns the response into the nested Data classes. The companion's buildData produces fake
 * Data by running the same adapter over the same selections with a FakeResolver. That lets tests
 * get typed results without a server.
 */
package app.graphql

import app.graphql.operations.DeviationsFeedbackSelections
import app.graphql.adapters.FeedbackConfigurationAdapters
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation

class DeviationFeedbackQuery :
    Query<DeviationFeedbackQuery.Data> {
  companion object {
    /** The operation id. */
    const val OPERATION_ID: String =
        "c5bb6fe7f7506ff7ab4a9029b0cd5b8ac8b220e3064a4dc243f97f5d9097687f"

    /** The name of the operation. */
    const val OPERATION_NAME: String = "deviationFeedback"

    /**
     * Builds [Data] for [DeviationFeedbackQuery] using the supplied [resolver] (default resolver
     * uses [TypeRegistry.types]).
     */
    fun buildData(
        resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
        block: QueryOperation.() -> Unit = {},
    ): Data =
        com.apollographql.apollo.api.buildData(
            OperationVariables,
            block,
            FeedbackConfigurationAdapters.DeviationsFeedbackAdapter,
            DeviationsFeedbackSelections.INSTANCE.selections,
            "Query",
            resolver,
            ExecutionContextHolder.defaultContext,
        )

    /**
     * Returns the exact text that document() sends. Its field set must stay in step with the data
     * classes below and with DeviationsFeedbackSelections, since buildData and rootField build
     * from those selections, not from this string.
     */
    fun queryString(): String =
        "query deviationFeedback { getDeviationsFeedbackConfiguration { dismissible feedbackOptions { feedbackOptionType feedbackOptionText { text } } } }"
  }

  override fun document(): String = queryString()

  override fun adapter():
      Adapter<DeviationFeedbackQuery.Data> =
      FeedbackConfigurationAdapters.DeviationsFeedbackAdapter.obj()

  /**
   * The root field is named "data" on the query type. It carries the same selections that
   * buildData uses, so real and fake results cover one field set.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", OperationVariables.queryType).selections(DeviationsFeedbackSelections.INSTANCE.selections).build()

  override fun id(): String = OPERATION_ID

  /**
   * The body is empty because the query declares no variables. No JSON is written whatever
   * withDefaults is.
   */
  override fun serializeVariables(
    writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ): Unit {
  }

  /**
   * The class has no fields, so any two instances are equal. hashCode hashes the class, so equal
   * instances share a hash code.
   */
  override fun equals(other: Any?): Boolean =
      other != null && other.javaClass == DeviationFeedbackQuery::class.java

  /**
   * Returns a hash code for this object that conforms to the general contract of [Any.hashCode].
   */
  override fun hashCode(): Int = DeviationFeedbackQuery::class.hashCode()

  override fun name(): String = OPERATION_NAME

  /**
   * getDeviationsFeedbackConfiguration is nullable and may be absent. Inside it, every field is
   * declared non-null, including each option's nested text object.
   */
  data class Data(
    val getDeviationsFeedbackConfiguration: GetDeviationsFeedbackConfiguration?,
  ) : Query.Data

  data class GetDeviationsFeedbackConfiguration(
      val dismissible: Boolean,
      val feedbackOptions: List<FeedbackOption>,
  )

  data class FeedbackOption(
      val feedbackOptionType: String,
      val feedbackOptionText: FeedbackOptionText,
  )

  data class FeedbackOptionText(
      val text: String,
  )
}
