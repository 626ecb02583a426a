/*
 * Builds the flat selection list for a user: ten scalar fields with no nested selections and no
 * fragments, returned by getFields on the shared Instance.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class UserFields {
    private static final List<CompiledSelection> fields;
    public static final UserFields Instance = new UserFields();

    private UserFields() {
    }

    static {
        // Only id, needsToAcceptTerms and userGroups are wrapped in CompiledNotNullType, so the
        // other seven, including the mfa boolean, may be null. userGroups is a non-null list of
        // non-null strings, so the type allows an empty list but no null group.
        fields = CollectionsKt.listOf(
                new CompiledField.Builder(
                        "id",
                        new CompiledNotNullType(IdScalarType.Companion.getType())).build(),
                new CompiledField.Builder(
                        "firstName",
                        StringScalarType.Companion.getType()).build(),
                new CompiledField.Builder(
                        "lastName",
                        StringScalarType.Companion.getType()).build(),
                new CompiledField.Builder(
                        "phone", StringScalarType.Companion.getType()).build(),
                new CompiledField.Builder(
                        "email", StringScalarType.Companion.getType()).build(),
                new CompiledField.Builder(
                        "emailVerificationStatus", StringScalarType.Companion.getType()).build(),
                new CompiledField.Builder(
                        "mfa",
                        BooleanType.Companion.getType()).build(),
                new CompiledField.Builder(
                        "needsToAcceptTerms", new CompiledNotNullType(BooleanType.Companion.getType())).build(),
                new CompiledField.Builder(
                        "trackingId", StringScalarType.Companion.getType()).build(),
                new CompiledField.Builder(
                        "userGroups",
                        new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(StringScalarType.Companion.getType())))).build()
        );
    }

    /**
     * Returns the same list on each call. Because the list holds only leaf fields, building it
     * loads no other selection class.
     */
    public final List<CompiledSelection> getFields() {
        return fields;
    }
}
