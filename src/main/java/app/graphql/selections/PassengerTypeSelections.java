/*
 * Builds the selection set for a passenger entry that carries an enum passenger type, an optional
 * translated text and a required passenger count. The text object's selections are built first and
 * nested under passengerTypeText. TicketDetailsSelections reuses the resulting list inside its
 * Passenger fragment, so changes here also change what each ticket passenger requests.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.PassengerType3;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TextFragment;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class PassengerTypeSelections {
    @NotNull
    public static final PassengerTypeSelections INSTANCE = new PassengerTypeSelections();
    @NotNull
    private static final List<CompiledSelection> textSelections;
    @NotNull
    private static final List<CompiledSelection> selections;

    static {
        // Pairs __typename with a Text fragment whose fields come from TranslationFields. Those
        // fields are read only when the returned type name is Text.
        textSelections = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("Text", CollectionsKt.listOf("Text")).selections(TranslationFields.INSTANCE.getTranslationFields()).build()
        });
        // passengerTypeText has no notNull wrapper, so a response may hold null there and the
        // nested text selections are then not read. passengerType and numberOfPassengers must be
        // present.
        selections = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("passengerType", new CompiledNotNullType(PassengerType3.Companion.getEnumType())).build(),
                new CompiledField.Builder("passengerTypeText", TextFragment.Companion.getType()).selections(textSelections).build(),
                new CompiledField.Builder("numberOfPassengers", new CompiledNotNullType(IntType.Companion.getType())).build()
        });
    }

    private PassengerTypeSelections() {}

    @NotNull
    public final List<CompiledSelection> getSelections() {
        // Returns the list built once in the static block, the same object on every call.
        return selections;
    }
}
