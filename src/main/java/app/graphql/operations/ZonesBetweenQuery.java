/*
 * Selection tree for the zonesBetween query. Three operation variables are packed into a single
 * input-object argument. The non-null response is read through the shared TripRouteFields set when
 * its typename is ZonesBetweenResponse.
 */
package app.graphql.operations;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.ZonesBetweenResponseType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class ZonesBetweenQuery {
    /**
     * Created before the lists, which does no harm because the constructor reads none of them.
     */
    @org.jetbrains.annotations.NotNull
    public static final ZonesBetweenQuery instance = new ZonesBetweenQuery();

    /**
     * Declared above zonesBetweenSelections because that list nests it and static fields
     * initialize in order. For a typename other than ZonesBetweenResponse, only __typename is
     * read.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> zonesBetweenFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("ZonesBetweenResponse", CollectionsKt.listOf("ZonesBetweenResponse")).selections(app.graphql.selections.TripRouteFields.INSTANCE.getTripFields()).build());

    // The input object's fields are each bound to an operation variable
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> zonesBetweenSelections = CollectionsKt.listOf(new CompiledField.Builder("zonesBetween", new CompiledNotNullType(ZonesBetweenResponseType.ZonesBetweenResponseFactory.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(OperationVariables.Companion.getInput()).value(MapsKt.mapOf(TuplesKt.to("fromZone", new CompiledVariable("fromZone")), TuplesKt.to("toZone", new CompiledVariable("toZones")), TuplesKt.to("alreadyCoveredZones", new CompiledVariable("alreadyCoveredZones")))).build())).selections(zonesBetweenFields).build());

    private ZonesBetweenQuery() {
    }

    /**
     * Returns the one tree built at class load. In its argument map, the keys name the input
     * object's fields, and each value refers to an operation variable the request must define.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getZonesBetweenSelections() {
        return zonesBetweenSelections;
    }
}
