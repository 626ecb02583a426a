/*
 * Selects a situation's common fields (__typename, id, type and the superseded flag), then adds
 * type-specific fields through two fragments. LegacySituation reuses
 * LegacySituationInterfaceFragmentSelections, and LegacyNotice reuses LegacyDescriptionFields.
 * LineFields nests this list under its Situation fragment, so changes here reach that tree too.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.SituationType2;
import no.calvadex.lib.api.operations.type.StringScalarType;
import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledNotNullType;

// Compiled selection set for a situation, with fragments for legacy situations and notices.
public final class SituationFields {
    public static final SituationFields instance = new SituationFields();

    private static final List<CompiledSelection> fields;

    static {
        // The two fragments below are chosen by comparing __typename with LegacySituation or
        // LegacyNotice. An object of either type gets the common fields plus its own branch, while
        // an object of another type gets only the four common fields.
        fields = CollectionsKt.listOf(new CompiledSelection[] {
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())).build(),
                new CompiledField.Builder("type", new CompiledNotNullType(SituationType2.Companion.getType())).build(),
                new CompiledField.Builder("superseded", new CompiledNotNullType(BooleanType.Companion.getType())).build(),
                new CompiledFragment.Builder("LegacySituation", CollectionsKt.listOf("LegacySituation"))
                        .selections(LegacySituationInterfaceFragmentSelections.INSTANCE.getSelections())
                        .build(),
                new CompiledFragment.Builder("LegacyNotice", CollectionsKt.listOf("LegacyNotice"))
                        .selections(LegacyDescriptionFields.INSTANCE.getSelections())
                        .build()
        });
    }

    @NotNull
    public final List<CompiledSelection> getFields() {
        return fields;
    }

    private SituationFields() {}
}
