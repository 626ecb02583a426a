/*
 * Builds the compiled selection for initActivateEnturIDBKeys, a root field called with one
 * initInput variable whose non-null result is told apart by __typename. An InitEnturIDBKeysSuccess
 * result yields a required nonce and an optional googleCloudProjectNumber, while an
 * EnturIDBKeysProblem result yields required detail, title and type strings. The static block
 * fills the two leaf lists, then the result list, then the root field, because each is embedded in
 * the next. getSelections returns only the finished root list.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.InitEnturIDBKeysTypes;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class InitEnturIDBKeysSelections {
    public static final InitEnturIDBKeysSelections INSTANCE = new InitEnturIDBKeysSelections();
    private static final List<CompiledSelection> initActivateSelections;
    private static final List<CompiledSelection> initResultSelections;
    private static final List<CompiledSelection> initSuccessSelections;
    private static final List<CompiledSelection> problemSelections;

    private InitEnturIDBKeysSelections() {
    }

    /**
     * Each call returns the same shared list rather than a new tree.
     */
    public final List<CompiledSelection> getSelections() {
        return initActivateSelections;
    }

    static {
        InitEnturIDBKeysTypes.Companion companion = InitEnturIDBKeysTypes.Companion;
        StringScalarType.Companion stringType = StringScalarType.Companion;
        // googleCloudProjectNumber is nullable while nonce is required, so a success that has no
        // project number still matches, but one that has no nonce does not.
        initSuccessSelections = CollectionsKt.listOf(new CompiledField.Builder("googleCloudProjectNumber", stringType.getType()).build(), new CompiledField.Builder("nonce", new CompiledNotNullType(stringType.getType())).build());
        // A problem result must carry all three strings: detail, title and type.
        problemSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("detail", new CompiledNotNullType(stringType.getType())).build(), new CompiledField.Builder("title", new CompiledNotNullType(stringType.getType())).build(), new CompiledField.Builder("type", new CompiledNotNullType(stringType.getType())).build()});
        // The result list is held in a local so that the root field below can embed the same
        // instance that is also stored in initResultSelections.
        List<CompiledSelection> listOf = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(stringType.getType())).build(), new CompiledFragment.Builder("InitEnturIDBKeysSuccess", CollectionsKt.listOf("InitEnturIDBKeysSuccess")).selections(initSuccessSelections).build(), new CompiledFragment.Builder("EnturIDBKeysProblem", CollectionsKt.listOf("EnturIDBKeysProblem")).selections(problemSelections).build()});
        initResultSelections = listOf;
        // The single argument binds the input argument definition from MutationSelections.ADAPTER
        // to the initInput variable, and the non-null result is read with the list built just
        // above.
        initActivateSelections = CollectionsKt.listOf(new CompiledField.Builder("initActivateEnturIDBKeys", new CompiledNotNullType(companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(MutationSelections.ADAPTER.getInputField3()).value(new CompiledVariable("initInput")).build())).selections(listOf).build());
    }
}
