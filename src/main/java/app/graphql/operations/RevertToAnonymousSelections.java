/*
 * Builds the compiled selection for the revertToAnonymous_v2 mutation. The field is a non-null
 * AccessTokenType and selects only a non-null accessToken string. getRevertToAnonymous on the
 * INSTANCE singleton returns it.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.AccessTokenType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class RevertToAnonymousSelections {
    public static final RevertToAnonymousSelections INSTANCE = new RevertToAnonymousSelections();
    private static final List<CompiledSelection> accessTokenFields;
    private static final List<CompiledSelection> revertToAnonymous;

    static {
        List<CompiledSelection> accessTokenSelections;
        // accessTokenFields and the root field share this one list object.
        accessTokenSelections = CollectionsKt.listOf(new CompiledField.Builder("accessToken", new CompiledNotNullType(StringScalarType.Companion.getType())).build());
        accessTokenFields = accessTokenSelections;
        // No arguments are attached, so this field needs no operation variables; it is assigned
        // directly, without a separate local list.
        revertToAnonymous = CollectionsKt.listOf(new CompiledField.Builder("revertToAnonymous_v2", new CompiledNotNullType(AccessTokenType.Companion.getType())).selections(accessTokenSelections).build());
    }

    private RevertToAnonymousSelections() {
    }

    /**
     * Returns the same stored list on every call.
     */
    public final List<CompiledSelection> getRevertToAnonymous() {
        return revertToAnonymous;
    }
}
