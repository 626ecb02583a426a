/*
 * Defines the compiled selection for zones_v2, a root field with no arguments that returns a
 * non-null list of zones with metadata. Each entry reads an optional description, a required
 * discoverability flag, an optional message and a required zone object with id, name and an
 * optional legacyId. The message is resolved by __typename against a Message fragment that uses
 * the shared TextBlockFields selections. The static block creates the message and identity lists
 * first, then the per-entry list, then the root.
 */
package app.graphql.operations;

import java.util.List;

import app.graphql.selections.TextBlockFields;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.MessageType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.ZoneV2Type;
import no.calvadex.lib.api.operations.type.ZoneWithMetadataFragment;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class ZonesSelections {
    public static final ZonesSelections INSTANCE = new ZonesSelections();
    private static final List<CompiledSelection> identitySelections;
    private static final List<CompiledSelection> messageSelections;
    private static final List<CompiledSelection> zoneSelections;
    private static final List<CompiledSelection> zonesSelections;

    private ZonesSelections() {
    }

    /**
     * Returns the stored root list, the same instance on each call.
     */
    public final List<CompiledSelection> getSelections() {
        return zonesSelections;
    }

    static {
        // A single companion reference serves all the String fields below.
        StringScalarType.Companion stringType = StringScalarType.Companion;
        // Message content is requested only through the fragment, so a value whose __typename is
        // not Message contributes only __typename.
        messageSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(stringType.getType())).build(), new CompiledFragment.Builder("Message", CollectionsKt.listOf("Message")).selections(TextBlockFields.INSTANCE.getTextBlockFields()).build()});
        // legacyId is the only nullable field here, so a zone without one still matches, while id
        // and name are required.
        identitySelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", new CompiledNotNullType(stringType.getType())).build(), new CompiledField.Builder("name", new CompiledNotNullType(stringType.getType())).build(), new CompiledField.Builder("legacyId", stringType.getType()).build()});
        // message is nullable, so an entry without a message yields null and messageSelections is
        // not applied to it; zone, by contrast, is required.
        zoneSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("description_v2", stringType.getType()).build(), new CompiledField.Builder("isDiscoverable", new CompiledNotNullType(BooleanType.Companion.getType())).build(), new CompiledField.Builder("message", MessageType.Companion.getType()).selections(messageSelections).build(), new CompiledField.Builder("zone", new CompiledNotNullType(ZoneV2Type.Factory.getType())).selections(identitySelections).build()});
        ZoneWithMetadataFragment.Companion companion = ZoneWithMetadataFragment.Companion;
        // The list and its entries are both non-null, so zero zones gives an empty list rather
        // than null.
        zonesSelections = CollectionsKt.listOf(new CompiledField.Builder("zones_v2", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(companion.getType())))).selections(zoneSelections).build());
    }
}
