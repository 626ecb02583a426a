/*
 * Defines the Apollo query that fetches every notification category together with its topics and
 * each topic's subscribed flag. Apollo sends the text from document() or the identifier from id(),
 * and parses the reply into Data through adapter(). rootField() exposes the same selections as a
 * compiled tree. buildData walks those selections with a FakeResolver to make a Data value without
 * a server.
 */
package app.graphql

import app.graphql.operations.NotificationSettingsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.graphql.adapters.ResponseAdapters
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import app.schema.TypeRegistry

class NotificationCategoriesQuery : Query<NotificationCategoriesQuery.Data> {

    override fun document(): String = getDocument()

    override fun adapter(): Adapter<Data> = ResponseAdapters.NotificationCategoriesAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", OperationVariables.queryType)
        .selections(
            NotificationSettingsQuery.INSTANCE.notificationCategories
        )
        .build()

    // The query takes no variables.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    }

    /**
     * The query has no variables, so all instances describe the same request. Equality therefore
     * depends only on the class, and hashCode below agrees with it.
     */
    override fun equals(other: Any?) = other != null && other::class == NotificationCategoriesQuery::class

    override fun hashCode() = NotificationCategoriesQuery::class.hashCode()

    override fun id() = OPERATION_ID

    override fun name() = OPERATION_NAME

    /**
     * Description and Name belong to a category, while Description1 and Name1 belong to a topic.
     * Each pair has the same shape, but the classes are kept distinct.
     */
    data class Description (
        val text: String
    )

    data class Name (
        val text: String
    )

    data class Topic (
        val description: Description1,
        val id: String,
        val key: String,
        val name: Name1,
        val subscribed: Boolean
    )

    data class Description1 (
        val text: String
    )

    data class Name1 (
        val text: String
    )

    data class NotificationCategory (
        val description: Description,
        val id: String,
        val key: String,
        val name: Name,
        val topics: List<Topic>
    )

    data class Data (
        val notificationCategories: List<NotificationCategory>
    ) : Query.Data

    companion object {
        /**
         * Categories and topics both select description text, id, key and name text, and only
         * topics add subscribed, which mirrors the data classes below.
         */
        fun getDocument(): String {
            return "query notificationCategories { notificationCategories { description { text } id key name { text } topics { description { text } id key name { text } subscribed } } }"
        }

        /**
         * The block sets chosen values on a QueryOperation, and the resolver supplies everything
         * else. By default the resolver is built from TypeRegistry.types. The result is read
         * through the same adapter, with "Query" as the root type.
         */
        fun buildData(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block: QueryOperation.() -> Unit = { }): Data {
            return com.apollographql.apollo.api.buildData(
                OperationVariables, block,
                ResponseAdapters.NotificationCategoriesAdapter,
                NotificationSettingsQuery.INSTANCE.notificationCategories,
                "Query",
                resolver,
                ExecutionContextHolder.defaultContext
            )
        }
        const val OPERATION_ID = "7e0b7835b2b3a2e9909b1c9a62dee91e5578e6ce863b6a71627a92a03f2d5aac"
        /**
         * This matches the operation name written inside the document string.
         */
        const val OPERATION_NAME = "notificationCategories"
    }

}
