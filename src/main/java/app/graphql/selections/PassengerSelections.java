/*
 * Builds, once when the class is initialized, the fixed selection set for a passenger entry: a
 * required passenger count, a required passenger type string and a required readable text object.
 * The text object's own selections are built first and attached under readablePassengerTypeText.
 * The finished list is reached through INSTANCE.getSelections().
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.PassengerTextType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class PassengerSelections {
    @NotNull
    public static final PassengerSelections INSTANCE = new PassengerSelections();
    @NotNull
    private static final List<CompiledSelection> passengerTextSelections;
    @NotNull
    private static final List<CompiledSelection> selections;

    static {
        StringScalarType.StringScalarCompanion stringCompanion = StringScalarType.Companion;
        // __typename is selected next to the fragment so the response carries the concrete type
        // name, and the NameDescriptionFields fields are read only when that name is
        // PassengerText. This list is built first because the field list below refers to it.
        passengerTextSelections = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledFragment.Builder("PassengerText", CollectionsKt.listOf("PassengerText")).selections(NameDescriptionFields.instance.getNameDescriptionFields()).build()
        });
        selections = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("numberOfPassengers", new CompiledNotNullType(IntType.Companion.getType())).build(),
                new CompiledField.Builder("passengerType", new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledField.Builder("readablePassengerTypeText", new CompiledNotNullType(PassengerTextType.Companion.getType())).selections(passengerTextSelections).build()
        });
    }

    private PassengerSelections() {}

    @NotNull
    public final List<CompiledSelection> getSelections() {
        // Returns the one list built in the static block, the same object on every call.
        return selections;
    }
}
