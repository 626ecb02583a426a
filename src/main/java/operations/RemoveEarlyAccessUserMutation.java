/*
 * Holds the compiled root selection for one mutation field as a static list, built once when the
 * class loads and exposed through a getter. The class cannot be instantiated.
 */
package operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledNotNullType;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.MutationSelections;

/**
 * Selection for removeEarlyAccessUser: a non-null Boolean, its argument id taken from the variable featureId.
 */
public final class RemoveEarlyAccessUserMutation {
    /**
     * The argument's definition comes from MutationSelections.ADAPTER.getIdField6(), and its value
     * is read from the variable when the operation runs, so one list serves every call. The
     * single-element list from listOf is read-only.
     */
    private static final List<CompiledSelection> rootSelections = CollectionsKt.listOf(new CompiledField.Builder("removeEarlyAccessUser", new CompiledNotNullType(BooleanType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(MutationSelections.ADAPTER.getIdField6()).value(new CompiledVariable("featureId")).build())).build());

    /**
     * The constructor is private, so only the static members are ever used.
     */
    private RemoveEarlyAccessUserMutation() {
    }

    public static List<CompiledSelection> getRootSelections() {
        // Every call returns the same list object.
        return rootSelections;
    }
}
