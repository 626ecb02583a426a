/*
 * Holds the selection for the requestEmailVerification mutation: a single nullable string field
 * with no arguments and no nested selections.
 */
package app.graphql.operations;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class RequestEmailVerificationMutation {
    @org.jetbrains.annotations.NotNull
    public static final RequestEmailVerificationMutation instance = new RequestEmailVerificationMutation();

    /**
     * No arguments are declared, so the request carries no variables for this field.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> requestEmailVerificationSelections = CollectionsKt.listOf(new CompiledField.Builder("requestEmailVerification", no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType()).build());

    private RequestEmailVerificationMutation() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getRequestEmailVerificationSelections() {
        return requestEmailVerificationSelections;
    }
}
