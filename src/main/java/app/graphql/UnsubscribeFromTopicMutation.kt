/*
 * Defines the Apollo GraphQL mutation that unsubscribes from a single notification topic, with the
 * same Mutation shape as the other operations in this package. The topic id is the only variable.
 * NotificationTopicIdAdapter writes it, and queryString declares it as ID!, so it is required. The
 * response is one scalar String, which UnsubscribeFromNotificationTopicAdapter parses into Data.
 * buildCall produces Data from TypeRegistry.types through a fake resolver, so no server is needed.
 */
package app.graphql

import app.graphql.operations.UnsubscribeTopicMutation
import app.graphql.adapters.NotificationTopicIdAdapter
import app.graphql.adapters.UnsubscribeTopicAdapters
import app.schema.TypeRegistry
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

data class UnsubscribeFromTopicMutation(
    val notificationTopicId: String
) : Mutation<UnsubscribeFromTopicMutation.Data> {
    override fun id() = OPERATION_ID

    override fun document() = queryString()

    /**
     * Passes this to the adapter so it can read notificationTopicId and write it under the name
     * used by $notificationTopicId in queryString.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) =
        NotificationTopicIdAdapter.write(writer, this, customScalarAdapters, withDefaultValues)

    override fun adapter() = UnsubscribeTopicAdapters.UnsubscribeFromNotificationTopicAdapter.obj()

    override fun rootField() =
        CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
            .selections(UnsubscribeTopicMutation.INSTANCE.selections)
            .build()

    override fun name() = OPERATION_NAME

    data class Data(
        val unsubscribeFromNotificationTopic: String
    ) : Mutation.Data

    companion object {
        const val OPERATION_ID =
            "d10f297c82909c83fd3ef059f251fc56fd53677760af55147bbe57b744d4c93e"
        /**
         * Must match the operation name in queryString, because name() reports it alongside
         * document().
         */
        const val OPERATION_NAME = "unsubscribeFromTopic"

        // Builds response data from the schema's fake resolver, e.g. for tests.
        fun buildCall(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {}
        ): Data = buildData(
            MutationSelections.ADAPTER,
            block,
            UnsubscribeTopicAdapters.UnsubscribeFromNotificationTopicAdapter,
            UnsubscribeTopicMutation.INSTANCE.selections,
            "Mutation",
            resolver,
            ExecutionContextHolder.getDefaultContext()
        )

        /**
         * The field has no sub-selection, so the server returns a scalar, which is why Data holds
         * a plain String.
         */
        fun queryString(): String =
            "mutation unsubscribeFromTopic(\$notificationTopicId: ID!) { unsubscribeFromNotificationTopic(notificationTopicId: \$notificationTopicId) }"
    }
}
