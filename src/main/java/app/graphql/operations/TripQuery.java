/*
 * Builds the selection tree for the trip field, which takes a deliveryId variable and returns a
 * non-null trip whose legs, times and queue each carry __typename plus a fragment on their own
 * type. The static block assigns the lists from the innermost outward: the six child lists first,
 * then tripFields, which attaches them, then rootSelections, which wraps tripFields. This order
 * matters because each list reads earlier ones, and reading a blank final before its assignment
 * does not compile. Both walking legs take their fields from LegFields, and both times take theirs
 * from TimestampFields.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledVariable;
import com.apollographql.apollo.api.CompiledArgument;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportTimeType;
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportTransitLegType;
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportWalkingLegType;
import no.calvadex.lib.api.operations.type.DemandResponsiveTripQueueType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.SubscriptionTypes;
import no.calvadex.lib.api.operations.type.TripStatus;
import no.calvadex.lib.api.operations.type.TripUpdatesType;
import app.graphql.selections.DemandResponsiveTripFields;
import app.graphql.selections.LegFields;
import app.graphql.selections.TextSelections;
import app.graphql.selections.TimestampFields;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class TripQuery {
    @org.jetbrains.annotations.NotNull
    public static final TripQuery INSTANCE = new TripQuery();

    /**
     * These child lists are blank finals, each assigned exactly once in the static block before
     * tripFields reads it.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> pickUpWalkLegFields;

    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> transitLegFields;

    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> dropOffWalkLegFields;

    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> pickUpTimeFields;

    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> dropOffTimeFields;

    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> queueFields;

    /**
     * tripFields holds ten fields; each one's nullability depends on whether its type is wrapped
     * in CompiledNotNullType.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> tripFields;

    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> rootSelections;

    private TripQuery() {
    }

    static {
        // One companion reference supplies the String type for every __typename field and for
        // vehicleIdentifier.
        StringScalarType.StringScalarCompanion stringScalarCompanion = StringScalarType.Companion;
        // The pick-up and drop-off walking legs select the same fields but get separate lists, one
        // per parent field.
        pickUpWalkLegFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(stringScalarCompanion.getType())).build(), new CompiledFragment.Builder("DemandResponsiveTransport_WalkingLeg", CollectionsKt.listOf("DemandResponsiveTransport_WalkingLeg")).selections(LegFields.INSTANCE.getSelections()).build()});
        transitLegFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(stringScalarCompanion.getType())).build(), new CompiledFragment.Builder("DemandResponsiveTransport_TransitLeg", CollectionsKt.listOf("DemandResponsiveTransport_TransitLeg")).selections(DemandResponsiveTripFields.instance.getTripSelections()).build()});
        dropOffWalkLegFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(stringScalarCompanion.getType())).build(), new CompiledFragment.Builder("DemandResponsiveTransport_WalkingLeg", CollectionsKt.listOf("DemandResponsiveTransport_WalkingLeg")).selections(LegFields.INSTANCE.getSelections()).build()});
        // Both time lists select TimestampFields on DemandResponsiveTransport_Time; pickUpTime and
        // dropOffTime are non-null, so each trip carries both.
        pickUpTimeFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(stringScalarCompanion.getType())).build(), new CompiledFragment.Builder("DemandResponsiveTransport_Time", CollectionsKt.listOf("DemandResponsiveTransport_Time")).selections(TimestampFields.instance.getFields()).build()});
        dropOffTimeFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(stringScalarCompanion.getType())).build(), new CompiledFragment.Builder("DemandResponsiveTransport_Time", CollectionsKt.listOf("DemandResponsiveTransport_Time")).selections(TimestampFields.instance.getFields()).build()});
        // queueFields uses TextSelections. The queue field it hangs under is nullable, so a trip
        // may have no queue, and then this list yields nothing.
        queueFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(stringScalarCompanion.getType())).build(), new CompiledFragment.Builder("DemandResponsiveTransport_TripQueue", CollectionsKt.listOf("DemandResponsiveTransport_TripQueue")).selections(TextSelections.INSTANCE.getSelections()).build()});
        // The nullable fields are pickUpWalkLeg, dropOffWalkLeg, queue and vehicleIdentifier. id,
        // transitLeg, both times, status and isCancellable are non-null. For example, a trip with
        // no walking legs can still match, but one without a transitLeg cannot. status and
        // isCancellable are leaf fields with no sub-selections.
        tripFields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())).build(), new CompiledField.Builder("pickUpWalkLeg", DemandResponsiveTransportWalkingLegType.Companion.getSchemaType()).selections(pickUpWalkLegFields).build(), new CompiledField.Builder("transitLeg", new CompiledNotNullType(DemandResponsiveTransportTransitLegType.DemandResponsiveTransportTransitLegFactory.getType())).selections(transitLegFields).build(), new CompiledField.Builder("dropOffWalkLeg", DemandResponsiveTransportWalkingLegType.Companion.getSchemaType()).selections(dropOffWalkLegFields).build(), new CompiledField.Builder("pickUpTime", new CompiledNotNullType(DemandResponsiveTransportTimeType.Companion.getType())).selections(pickUpTimeFields).build(), new CompiledField.Builder("dropOffTime", new CompiledNotNullType(DemandResponsiveTransportTimeType.Companion.getType())).selections(dropOffTimeFields).build(), new CompiledField.Builder("status", new CompiledNotNullType(TripStatus.Companion.getType())).build(), new CompiledField.Builder("queue", DemandResponsiveTripQueueType.Companion.getType()).selections(queueFields).build(), new CompiledField.Builder("vehicleIdentifier", stringScalarCompanion.getType()).build(), new CompiledField.Builder("isCancellable", new CompiledNotNullType(BooleanType.Companion.getType())).build()});
        // The single argument definition comes from SubscriptionTypes' getDeliveryIdField and is
        // bound to the variable deliveryId, which the caller must provide.
        rootSelections = CollectionsKt.listOf(new CompiledField.Builder("trip", new CompiledNotNullType(TripUpdatesType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(SubscriptionTypes.Companion.getDeliveryIdField()).value(new CompiledVariable("deliveryId")).build())).selections(tripFields).build());
    }

    /**
     * Returns the root list, which is assigned last in the static block and so already includes
     * every nested list.
     */
    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getRootSelections() {
        return rootSelections;
    }
}
