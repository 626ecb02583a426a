/*
 * Describes the updateDeviceCustomerData mutation, which passes one input variable, updateDevice,
 * and returns a non-null string scalar, so it has no sub-selections. The single root list is built
 * at class load and returned as is.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledVariable;
import com.apollographql.apollo.api.CompiledArgument;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class UpdateDeviceCustomerDataMutation {
    @org.jetbrains.annotations.NotNull
    public static final UpdateDeviceCustomerDataMutation INSTANCE = new UpdateDeviceCustomerDataMutation();

    /**
     * The argument definition is getInputField2 from MutationSelections.ADAPTER; its value is
     * whatever the caller binds to the variable updateDevice.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> rootSelections = CollectionsKt.listOf(new CompiledField.Builder("updateDeviceCustomerData", new CompiledNotNullType(StringScalarType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(MutationSelections.ADAPTER.getInputField2()).value(new CompiledVariable("updateDevice")).build())).build());

    private UpdateDeviceCustomerDataMutation() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getRootSelections() {
        return rootSelections;
    }
}
