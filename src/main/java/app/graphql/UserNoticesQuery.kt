/*
 * Defines an Apollo GraphQL query that fetches the customer's notices, where each notice has an
 * id, flags, an optional action URL, a client context and several text blocks that all use the
 * same text fragment. The Apollo runtime gets the operation's id, name and query document from
 * this object, and an adapter from ResponseAdapters2 parses the response into the nested Data
 * classes. The root compiled field and the Factory's fake-data builder both take their selections
 * from CustomerNoticesQuery, so those selections must stay in step with the document string.
 */
package app.graphql

import app.graphql.operations.CustomerNoticesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.fragments.TextFragment
import app.graphql.adapters.ResponseAdapters2
import app.schema.TypeRegistry
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.ClientContext
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation

class UserNoticesQuery : Query<UserNoticesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = document

  override fun adapter(): Adapter<Data> = ResponseAdapters2.CustomerNoticesAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean): Unit {
    // The query has no variables.
  }

  /**
   * The root field is named "data" on the query type, and its selections come from
   * CustomerNoticesQuery rather than from this class's document string.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      OperationVariables.queryType).selections(CustomerNoticesQuery.INSTANCE.selections).build()

  /**
   * Equality depends only on the class, since the query carries no variables, so any two instances
   * are equal; hashCode follows the same rule to stay consistent.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class ==
      UserNoticesQuery::class

  override fun hashCode(): Int = UserNoticesQuery::class.hashCode()

  public data class Data(
    public val customerNotices: List<CustomerNotice>,
  ) : Query.Data

  /**
   * firstPreviewed, actionUrl, actionText, bodyText and footerText are nullable and may be missing
   * from a response, while every other field is required.
   */
  public data class CustomerNotice(
    public val id: String,
    public val dismissible: Boolean,
    public val firstPreviewed: OffsetDateTime?,
    public val actionUrl: String?,
    public val clientContext: ClientContext,
    public val actionText: ActionText?,
    public val titleText: TitleText,
    public val bodyText: BodyText?,
    public val footerText: FooterText?,
    public val ingressText: IngressText,
    public val previewActionText: PreviewActionText,
    public val previewTitleText: PreviewTitleText,
  )

  /**
   * Each text wrapper pairs the response's __typename with the textFragment spread in the
   * document; the seven wrappers have the same shape but stay separate types, one per field.
   */
  public data class ActionText(
    public val __typename: String,
    public val textFragment: TextFragment,
  )

  public data class TitleText(
    public val __typename: String,
    public val textFragment: TextFragment,
  )

  public data class BodyText(
    public val __typename: String,
    public val textFragment: TextFragment,
  )

  public data class FooterText(
    public val __typename: String,
    public val textFragment: TextFragment,
  )

  public data class IngressText(
    public val __typename: String,
    public val textFragment: TextFragment,
  )

  public data class PreviewActionText(
    public val __typename: String,
    public val textFragment: TextFragment,
  )

  public data class PreviewTitleText(
    public val __typename: String,
    public val textFragment: TextFragment,
  )

  public companion object Factory {
    public const val OPERATION_NAME: String = "userNotices"

    /**
     * The fragment textFragment on Text selects key, text and pluralText, and every text field of
     * a notice spreads it.
     */
    public val document: String
      get() = "query userNotices { customerNotices { id dismissible firstPreviewed actionUrl clientContext actionText { __typename ...textFragment } titleText { __typename ...textFragment } bodyText { __typename ...textFragment } footerText { __typename ...textFragment } ingressText { __typename ...textFragment } previewActionText { __typename ...textFragment } previewTitleText { __typename ...textFragment } } }  fragment textFragment on Text { key text pluralText }"

    public const val OPERATION_ID: String =
        "d93a799507f1f2e7a89e112a8f09abf143bd611276390a0ba3a528788182295c"

    /**
     * With the defaults, the resolver draws on TypeRegistry.types and the block sets nothing, so
     * the resolver fills in every field; "Query" names the root type passed to buildData.
     */
    public fun build(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: QueryOperation.() -> Unit = {
      },
    ): Data = buildData(OperationVariables, block,
        ResponseAdapters2.CustomerNoticesAdapter, CustomerNoticesQuery.INSTANCE.selections, "Query",
        resolver, ExecutionContextHolder.defaultContext)
  }
}
