/*
 * Describes the subscribeToTopic GraphQL mutation for Apollo, which sends one notification topic
 * id and gets back a single scalar string. The companion keeps the identifier, name and document
 * text that the instance overrides return. adapter, rootField and execute all share
 * SubscribeTopicDataAdapter and SubscribeNotificationSelection, so the live and fake paths parse
 * the same shape. serializeVariables writes the id as the only variable.
 */
package app.graphql

import app.graphql.operations.SubscribeNotificationSelection
import app.graphql.adapters.NotificationTopicIdInputAdapter
import app.graphql.adapters.SubscribeTopicAdapters
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections

data class SubscribeToTopicMutation(
    val notificationTopicId: String,
) : Mutation<SubscribeToTopicMutation.Data> {
    companion object {
        const val QUERY_ID: String =
            "daf01a0f34cc0c0760a626caea496eb9bf6c5ccf569cf693e0144e97a39cafd6"
        const val OPERATION_NAME: String = "subscribeToTopic"

        /**
         * The field has no sub-selection, so the response is a scalar and Data holds it as a plain
         * String. The variable is declared as ID! in the document, while the Kotlin property is a
         * String.
         */
        fun document(): String = "mutation subscribeToTopic(\$notificationTopicId: ID!) { subscribeToNotificationTopic(notificationTopicId: \$notificationTopicId) }"

        // Builds response data for this operation from the given fake resolver.
        fun execute(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block: MutationOperation.() -> Unit = {}): Data = buildData(
            MutationSelections.ADAPTER,
            block,
            SubscribeTopicAdapters.SubscribeTopicDataAdapter,
            SubscribeNotificationSelection.INSTANCE.selections,
            "Mutation",
            resolver,
            ExecutionContextHolder.defaultContext
        )
    }

    data class Data(
        val subscribeToNotificationTopic: String,
    ) : Mutation.Data

    override fun document(): String = Companion.document()

    override fun adapter(): Adapter<Data> = SubscribeTopicAdapters.SubscribeTopicDataAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationSelections.MUTATION_TYPE,
    )
        .selections(SubscribeNotificationSelection.INSTANCE.selections)
        .build()

    /**
     * This delegates to a generic write on NotificationTopicIdInputAdapter rather than a named
     * per-variable helper, and passes withDefaultValues through unchanged.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        NotificationTopicIdInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * Hands Apollo the fixed QUERY_ID constant rather than anything derived from the document at
     * runtime.
     */
    override fun id(): String = QUERY_ID

    override fun name(): String = OPERATION_NAME
}
