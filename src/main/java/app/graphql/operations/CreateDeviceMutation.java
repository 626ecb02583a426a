/*
 * Holds the compiled selection tree for the createDevice mutation. One argument is fed from the
 * createDevice variable, and only the non-null id of the non-null device is read back.
 */
package app.graphql.operations;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.DeviceType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.MutationSelections;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class CreateDeviceMutation {
    @org.jetbrains.annotations.NotNull
    public static final CreateDeviceMutation instance = new CreateDeviceMutation();

    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> idFields = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())).build());

    /**
     * The argument's value is the whole createDevice variable, so the caller supplies the input as
     * one variable rather than field by field. idFields must stay declared above this line because
     * static fields initialize in order.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> createDeviceSelections = CollectionsKt.listOf(new CompiledField.Builder("createDevice", new CompiledNotNullType(DeviceType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(MutationSelections.ADAPTER.getInputField1()).value(new CompiledVariable("createDevice")).build())).selections(idFields).build());

    private CreateDeviceMutation() {
    }

    /**
     * Returns the shared list built once at class load.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getCreateDeviceSelections() {
        return createDeviceSelections;
    }
}
