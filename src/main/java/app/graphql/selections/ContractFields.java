/*
 * Describes, as Apollo compiled selections, the fields read from a contract. These are a required
 * id, start date and state, three optional payment-related values, and an optional notice whose
 * content is chosen by a fragment on Message that reuses TextBlockFields. Callers get the shared
 * list through the single instance.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.MessageType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledNotNullType;

// Compiled selection set for a contract with its optional notice message.
public final class ContractFields {
    public static final ContractFields instance = new ContractFields();

    /**
     * Static field initialisers and static blocks run in textual order, so this list is set before
     * the static block below reads it for the notice field. __typename lets the Message fragment
     * be matched against the object's runtime type.
     */
    private static final List<CompiledSelection> messageFields = CollectionsKt.listOf(new CompiledSelection[]{
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new CompiledFragment.Builder("Message", CollectionsKt.listOf("Message")).selections(TextBlockFields.INSTANCE.getTextBlockFields()).build()
    });

    private static final List<CompiledSelection> fields;

    static {
        // currentlyValidUntil, nextPaymentDate, paymentCardId and notice have no
        // CompiledNotNullType wrapper, so each may be null in a response. id uses the ID scalar
        // rather than a plain string.
        fields = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())).build(),
                new CompiledField.Builder("startDate", new CompiledNotNullType(DateTimeScalar.Companion.getType())).build(),
                new CompiledField.Builder("state", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledField.Builder("currentlyValidUntil", DateTimeScalar.Companion.getType()).build(),
                new CompiledField.Builder("nextPaymentDate", DateTimeScalar.Companion.getType()).build(),
                new CompiledField.Builder("paymentCardId", StringScalarType.Companion.getType()).build(),
                new CompiledField.Builder("notice", MessageType.Companion.getType()).selections(messageFields).build()
        });
    }

    @NotNull
    public final List<CompiledSelection> getFields() {
        return fields;
    }

    private ContractFields() {}
}
