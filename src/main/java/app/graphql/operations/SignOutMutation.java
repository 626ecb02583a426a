/*
 * Describes a mutation that sends a refresh token and reads back one non-null Boolean, with no
 * sub-fields. The list is built once at class initialization and returned by the singleton's
 * getter.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.MutationSelections;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Compiled selection set of the signOut_v2 mutation.
 */
public final class SignOutMutation {
    @NotNull
    public static final SignOutMutation instance = new SignOutMutation();
    /**
     * The argument definition comes from getRefreshTokenField2 and takes its value from the
     * variable refreshToken. The Boolean! type declares the result non-null in the schema.
     */
    @NotNull
    private static final List<CompiledSelection> signOutSelections = CollectionsKt.listOf(new CompiledField.Builder("signOut_v2", new CompiledNotNullType(BooleanType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(MutationSelections.ADAPTER.getRefreshTokenField2()).value(new CompiledVariable("refreshToken")).build())).build());

    private SignOutMutation() {
    }

    @NotNull
    public final List<CompiledSelection> getSignOutSelections() {
        return signOutSelections;
    }
}
