/*
 * Describes the earlyAccessFeatures query field as Apollo compiled selections: a non-null list of
 * non-null EarlyAccessFeature objects, each read through eventFields. The single static list is
 * exposed through the INSTANCE singleton's getter.
 */
package app.graphql.operations;

import static kotlin.collections.CollectionsKt.listOf;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import java.util.List;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.EarlyAccessFeature;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.StringScalarType;

/** @noinspection unused*/
public final class EarlyAccessFeaturesSelection {
    public static final EarlyAccessFeaturesSelection INSTANCE = new EarlyAccessFeaturesSelection();

    /**
     * Per-feature fields. id, name, startDate and isEnabledForUser carry CompiledNotNullType,
     * while endDate, spots and spotsRemaining have no wrapper and may be null, for example a
     * feature with no end date or no spot limit.
     */
    private static final List<CompiledSelection> eventFields = listOf(
        new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())).build(),
        new CompiledField.Builder("name", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        new CompiledField.Builder("startDate", new CompiledNotNullType(DateTimeScalar.Companion.getType())).build(),
        new CompiledField.Builder("endDate", DateTimeScalar.Companion.getType()).build(),
        new CompiledField.Builder("spots", IntType.Companion.getType()).build(),
        new CompiledField.Builder("spotsRemaining", IntType.Companion.getType()).build(),
        new CompiledField.Builder("isEnabledForUser", new CompiledNotNullType(BooleanType.Companion.getType())).build()
    );

    /**
     * The type is marked non-null at two levels, the list and each element in it, so neither a
     * null list nor a null entry fits this selection.
     */
    private static final List<CompiledSelection> earlyAccessFeatures = listOf(
        new CompiledField.Builder(
            "earlyAccessFeatures",
            new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(EarlyAccessFeature.Companion.getType())))
        )
            .selections(eventFields)
            .build()
    );

    private EarlyAccessFeaturesSelection() {}

    /**
     * Returns the one static list built at class load; every call yields the same object.
     */
    public final List<CompiledSelection> getEarlyAccessFeatures() {
        return earlyAccessFeatures;
    }
}
