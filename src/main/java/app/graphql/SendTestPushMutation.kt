/*
 * Describes the sendTestPush GraphQL mutation for the Apollo runtime: the constructor holds the
 * variables, queryText is the document sent, and the adapters turn the response into Data.
 * NotificationInputAdapter writes the variables and
 * NotificationMutationAdapter.SendTestNotificationAdapter reads the result. The companion's
 * execute builds a Data from a FakeResolver over TypeRegistry.types without any network call.
 */
package app.graphql

import app.graphql.operations.SendTestNotificationMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.graphql.adapters.NotificationInputAdapter
import app.graphql.adapters.NotificationMutationAdapter
import no.calvadex.lib.api.operations.type.DataRecord
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.TextArg
import app.schema.TypeRegistry

/**
 * Only notificationTopicId is required, matching the single String! variable in queryText. Each
 * other property defaults to Optional.Absent, which Apollo keeps distinct from
 * Optional.Present(null) so that an omitted value can differ from an explicit null.
 */
data class SendTestPushMutation(
    val titleKey: Optional<String?> = Optional.Absent,
    val titleArgs: Optional<List<TextArg>?> = Optional.Absent,
    val bodyKey: Optional<String?> = Optional.Absent,
    val bodyArgs: Optional<List<TextArg>?> = Optional.Absent,
    val notificationTopicId: String,
    val data: Optional<List<DataRecord>?> = Optional.Absent,
) : Mutation<SendTestPushMutation.Data> {
    /**
     * The mutation field has no selection set in queryText, so the response carries a single
     * String.
     */
    data class Data(val sendTestNotification: String) : Mutation.Data

    companion object {
        const val OPERATION_ID: String =
            "7db542c93db3880aab07cae8418ac3906f603dc1484da3f49f6540cee0b53d72"

        const val OPERATION_NAME: String = "sendTestPush"

        /**
         * Each $variable here lines up one-to-one with a constructor property, so adding a
         * property means editing this text as well as the input adapter.
         */
        val queryText: String
            get() =
                "mutation sendTestPush(\$titleKey: String, \$titleArgs: [TextArg!], \$bodyKey: String, \$bodyArgs: [TextArg!], \$notificationTopicId: String!, \$data: [DataRecord!]) { sendTestNotification(titleKey: \$titleKey, titleArgs: \$titleArgs, bodyKey: \$bodyKey, bodyArgs: \$bodyArgs, notificationTopicId: \$notificationTopicId, data: \$data) }"

        // Builds a Data instance from values supplied by the fake resolver.
        fun execute(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: (MutationOperation) -> Unit = {},
        ): Data =
            buildData(
                MutationSelections.ADAPTER,
                block,
                NotificationMutationAdapter.SendTestNotificationAdapter,
                SendTestNotificationMutation.INSTANCE.definitions,
                "Mutation",
                resolver,
                ExecutionContextHolder.getDefaultContext(),
            )
    }

    /**
     * Apollo calls this for the document text to send, so it must stay in step with OPERATION_NAME
     * and id().
     */
    override fun document(): String = queryText

    override fun adapter(): Adapter<Data> =
        NotificationMutationAdapter.SendTestNotificationAdapter.obj()

    /**
     * The root is named "data" on the mutation type, and its selections come from the shared
     * definitions that execute also uses.
     */
    override fun rootField(): CompiledField =
        CompiledField
            .Builder("data", MutationSelections.MUTATION_TYPE)
            .selections(SendTestNotificationMutation.INSTANCE.definitions)
            .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) {
        // Delegates to the shared input adapter, passing withDefaults through unchanged.
        NotificationInputAdapter.write(writer, this, customScalarAdapters, withDefaults)
    }

    /**
     * Repeats the OPERATION_ID literal, so editing one without the other makes the two disagree.
     */
    override fun id(): String = "7db542c93db3880aab07cae8418ac3906f603dc1484da3f49f6540cee0b53d72"

    override fun name(): String = "sendTestPush"
}
