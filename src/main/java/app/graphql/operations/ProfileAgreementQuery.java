/*
 * Compiled selection tree for the getProfileAgreement query. The query takes no arguments and
 * returns a non-null agreement whose fields come from the shared AgreementSummaryFields set.
 */
package app.graphql.operations;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.ClientAgreementV2Query;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class ProfileAgreementQuery {
    @org.jetbrains.annotations.NotNull
    public static final ProfileAgreementQuery instance = new ProfileAgreementQuery();

    /**
     * The AgreementSummaryFields selections apply only when __typename is ClientAgreement_v2; for
     * any other typename, only __typename is read.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> clientAgreementFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("ClientAgreement_v2", CollectionsKt.listOf("ClientAgreement_v2")).selections(app.graphql.selections.AgreementSummaryFields.instance.getSelections()).build());

    /**
     * Declared after clientAgreementFields so that list is already initialized when it is nested
     * here.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> profileAgreementSelections = CollectionsKt.listOf(new CompiledField.Builder("getProfileAgreement", new CompiledNotNullType(ClientAgreementV2Query.Companion.getOperation())).selections(clientAgreementFields).build());

    private ProfileAgreementQuery() {
    }

    /**
     * Returns the same list on every call.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getProfileAgreementSelections() {
        return profileAgreementSelections;
    }
}
