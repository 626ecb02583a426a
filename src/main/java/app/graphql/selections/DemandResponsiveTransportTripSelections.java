/*
 * Builds, once when the class loads, the selection set Apollo uses to read a demand-responsive
 * transport trip. It holds scalar fields such as id and status, plus nested object fields for the
 * legs, travellers, additions, price and queue. Each nested field gets a small child list: a
 * non-null __typename plus an inline fragment whose fields come from another selections class. The
 * static block must assign those child lists before the top-level list that reads them back.
 * Callers get the result only through getSelections on INSTANCE.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledGraphQL;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportTraveller;
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportTransitLegType;
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportWalkingLegType;
import no.calvadex.lib.api.operations.type.DemandResponsiveTravellerAdditionType;
import no.calvadex.lib.api.operations.type.DemandResponsiveTripQueueType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.PriceV2Type;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TripStatus;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class DemandResponsiveTransportTripSelections {
    /**
     * The single shared object, assigned first in the static block; callers reach getSelections
     * through it.
     */
    @org.jetbrains.annotations.NotNull
    public static final app.graphql.selections.DemandResponsiveTransportTripSelections INSTANCE;
    /**
     * Child selection for additions: __typename plus the
     * DemandResponsiveTransport_TravellerAddition fragment with fields from
     * TravellerAdditionFields.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> additionsFields;
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> dropOffWalkLegFields;
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> pickUpWalkLegFields;
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> priceFields;
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> queueFields;
    /**
     * Top-level list returned by getSelections. It is assigned last because it embeds every child
     * list declared here.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> selections;
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> transitLegFields;
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> travellersFields;

    /**
     * Private so INSTANCE stays the only object; the class keeps all its state in static fields.
     */
    private DemandResponsiveTransportTripSelections() {
    }

    static {
        // The instance.xxxFields reads below go through this reference, but Java resolves them as
        // static fields. They see whatever the earlier assignments stored, or null if an
        // assignment were moved below its use.
        app.graphql.selections.DemandResponsiveTransportTripSelections instance = new app.graphql.selections.DemandResponsiveTransportTripSelections();
        INSTANCE = instance;
        // This __typename field object is reused only by pickUpWalkLegFields; each other child
        // list builds its own identical copy.
        CompiledField typenameField = new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build();
        // The first access to LegFields.INSTANCE runs that class's static block, so its leg
        // selections exist before both walking-leg lists embed them.
        app.graphql.selections.LegFields legFields = app.graphql.selections.LegFields.INSTANCE;
        // The fragment's possible type is only DemandResponsiveTransport_WalkingLeg, so the leg
        // fields apply when the returned __typename matches it.
        pickUpWalkLegFields = CollectionsKt.listOf(typenameField, new CompiledFragment.Builder("DemandResponsiveTransport_WalkingLeg", CollectionsKt.listOf("DemandResponsiveTransport_WalkingLeg")).selections(legFields.getSelections()).build());
        // The transit leg takes its fragment fields from DemandResponsiveTripFields, reached
        // through its lowercase instance field.
        transitLegFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("DemandResponsiveTransport_TransitLeg", CollectionsKt.listOf("DemandResponsiveTransport_TransitLeg")).selections(DemandResponsiveTripFields.instance.getTripSelections()).build());
        // Same shape as pickUpWalkLegFields but a separate list object, so one leg's child list
        // can change without touching the other's.
        dropOffWalkLegFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("DemandResponsiveTransport_WalkingLeg", CollectionsKt.listOf("DemandResponsiveTransport_WalkingLeg")).selections(legFields.getSelections()).build());
        // Each traveller element is read through the DemandResponsiveTransport_Traveller fragment,
        // with fields from TravellerTypeSelections.
        travellersFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("DemandResponsiveTransport_Traveller", CollectionsKt.listOf("DemandResponsiveTransport_Traveller")).selections(app.graphql.selections.TravellerTypeSelections.INSTANCE.getSelections()).build());
        additionsFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("DemandResponsiveTransport_TravellerAddition", CollectionsKt.listOf("DemandResponsiveTransport_TravellerAddition")).selections(app.graphql.selections.TravellerAdditionFields.instance.getTravellerAdditionSelections()).build());
        // The price fragment uses the type condition Price_v2, with its fields from PriceAmount.
        priceFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("Price_v2", CollectionsKt.listOf("Price_v2")).selections(app.graphql.selections.PriceAmount.instance.getSelections()).build());
        // The queue fragment takes its fields from TextSelections.
        queueFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("DemandResponsiveTransport_TripQueue", CollectionsKt.listOf("DemandResponsiveTransport_TripQueue")).selections(app.graphql.selections.TextSelections.INSTANCE.getSelections()).build());
        // Fields are requested in the order listed. pickUpWalkLeg, dropOffWalkLeg, queue,
        // vehicleIdentifier and offerExpiration pass their type without the CompiledNotNullType wrapping the
        // other fields get. travellers and additions wrap it three levels deep, the same way other
        // list fields in these files do.
        selections = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())).build(), new CompiledField.Builder("status", new CompiledNotNullType(TripStatus.Companion.getType())).build(), new CompiledField.Builder("pickUpWalkLeg", DemandResponsiveTransportWalkingLegType.Companion.getSchemaType()).selections(instance.pickUpWalkLegFields).build(), new CompiledField.Builder("transitLeg", new CompiledNotNullType(DemandResponsiveTransportTransitLegType.DemandResponsiveTransportTransitLegFactory.getType())).selections(instance.transitLegFields).build(), new CompiledField.Builder("dropOffWalkLeg", DemandResponsiveTransportWalkingLegType.Companion.getSchemaType()).selections(instance.dropOffWalkLegFields).build(), new CompiledField.Builder("travellers", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(DemandResponsiveTransportTraveller.Companion.getType())))).selections(instance.travellersFields).build(), new CompiledField.Builder("additions", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(DemandResponsiveTravellerAdditionType.Companion.getType())))).selections(instance.additionsFields).build(), new CompiledField.Builder("price", new CompiledNotNullType(PriceV2Type.Companion.getDefinition())).selections(instance.priceFields).build(), new CompiledField.Builder("queue", DemandResponsiveTripQueueType.Companion.getType()).selections(instance.queueFields).build(), new CompiledField.Builder("vehicleIdentifier", StringScalarType.Companion.getType()).build(), new CompiledField.Builder("isCancellable", new CompiledNotNullType(BooleanType.Companion.getType())).build(), new CompiledField.Builder("offerExpiration", DateTimeScalar.Companion.getType()).build());
    }

    /**
     * Returns the shared static list itself on every call, not a copy.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
