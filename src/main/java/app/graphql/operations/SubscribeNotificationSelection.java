/*
 * Describes the subscribeToNotificationTopic mutation field as one Apollo compiled selection,
 * returned through the INSTANCE singleton.
 */
package app.graphql.operations;

import static kotlin.collections.CollectionsKt.listOf;
import com.apollographql.apollo.api.CompiledNotNullType;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;

/** @noinspection unused*/
public final class SubscribeNotificationSelection {
    public static final SubscribeNotificationSelection INSTANCE = new SubscribeNotificationSelection();

    /**
     * The result is a non-null string scalar with no sub-selection. The single argument reads the
     * operation variable notificationTopicId.
     */
    private static final List<CompiledSelection> selections = listOf(
        new CompiledField.Builder(
            "subscribeToNotificationTopic",
            new CompiledNotNullType(StringScalarType.Companion.getType())
        ).arguments(
            listOf(
                new CompiledArgument.Builder(
                    MutationSelections.ADAPTER.getNotificationTopicIdField2()
                ).value(
                    new CompiledVariable("notificationTopicId")
                )
                    .build()
            )
        )
            .build()
    );

    private SubscribeNotificationSelection() {}

    /**
     * Returns the same static list on every call.
     */
    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
