/*
 * Builds the selection set of a mutation that unsubscribes from a notification topic. It takes one
 * variable and returns a non-null string with no sub-selections.
 */
package app.graphql.operations;

import java.util.List;

import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;

public final class UnsubscribeTopicMutation {

    public static final UnsubscribeTopicMutation INSTANCE = new UnsubscribeTopicMutation();

    /**
     * The argument name comes from MutationSelections.ADAPTER.getNotificationTopicIdField3(), and
     * its value comes from the variable "notificationTopicId", so the variables map must use that
     * key.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> rootSelections = kotlin.collections.CollectionsKt.listOf(
            new com.apollographql.apollo.api.CompiledField.Builder("unsubscribeFromNotificationTopic", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType()))
                    .arguments(kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledArgument.Builder(MutationSelections.ADAPTER.getNotificationTopicIdField3()).value(new com.apollographql.apollo.api.CompiledVariable("notificationTopicId")).build()))
                    .build()
    );

    private UnsubscribeTopicMutation() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        return rootSelections;
    }
}
