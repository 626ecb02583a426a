package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.B_2;
import com.apollographql.apollo.api.C_2;
import com.apollographql.apollo.api.D_2;
import com.apollographql.apollo.api.J_2;
import com.apollographql.apollo.api.w_2;
import kotlin.collections.F_2;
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

/**
 * Selection for the trip field, keyed by deliveryId. It covers the trip's pick-up and drop-off
 * walking legs, transit leg, both times, queue, status, vehicleIdentifier and isCancellable.
 */
public final class TripQuery {
    @k9.l_2
    public static final TripQuery INSTANCE = new TripQuery();

    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> pickUpWalkLegFields;

    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> transitLegFields;

    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> dropOffWalkLegFields;

    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> pickUpTimeFields;

    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> dropOffTimeFields;

    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> queueFields;

    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> tripFields;

    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> rootSelections;

    private TripQuery() {
    }

    static {
        StringScalarType.StringScalarCompanion stringScalarCompanion = StringScalarType.Companion;
        // Every sub-list pairs __typename with one typed fragment, the same pattern the other
        // queries use.
        pickUpWalkLegFields = F_2.Q(new com.apollographql.apollo.api.H_2[]{new B_2.a_2("__typename", D_2.b(stringScalarCompanion.getType())).c(), new C_2.a_2("DemandResponsiveTransport_WalkingLeg", F_2.l("DemandResponsiveTransport_WalkingLeg")).g(LegFields.INSTANCE.getSelections()).a()});
        transitLegFields = F_2.Q(new com.apollographql.apollo.api.H_2[]{new B_2.a_2("__typename", D_2.b(stringScalarCompanion.getType())).c(), new C_2.a_2("DemandResponsiveTransport_TransitLeg", F_2.l("DemandResponsiveTransport_TransitLeg")).g(DemandResponsiveTripFields.instance.getTripSelections()).a()});
        // Same content as pickUpWalkLegFields but kept as its own list. Both walking legs read
        // LegFields.
        dropOffWalkLegFields = F_2.Q(new com.apollographql.apollo.api.H_2[]{new B_2.a_2("__typename", D_2.b(stringScalarCompanion.getType())).c(), new C_2.a_2("DemandResponsiveTransport_WalkingLeg", F_2.l("DemandResponsiveTransport_WalkingLeg")).g(LegFields.INSTANCE.getSelections()).a()});
        pickUpTimeFields = F_2.Q(new com.apollographql.apollo.api.H_2[]{new B_2.a_2("__typename", D_2.b(stringScalarCompanion.getType())).c(), new C_2.a_2("DemandResponsiveTransport_Time", F_2.l("DemandResponsiveTransport_Time")).g(TimestampFields.instance.getFields()).a()});
        // A separate copy of the pickUpTimeFields content. Both times read TimestampFields.
        dropOffTimeFields = F_2.Q(new com.apollographql.apollo.api.H_2[]{new B_2.a_2("__typename", D_2.b(stringScalarCompanion.getType())).c(), new C_2.a_2("DemandResponsiveTransport_Time", F_2.l("DemandResponsiveTransport_Time")).g(TimestampFields.instance.getFields()).a()});
        queueFields = F_2.Q(new com.apollographql.apollo.api.H_2[]{new B_2.a_2("__typename", D_2.b(stringScalarCompanion.getType())).c(), new C_2.a_2("DemandResponsiveTransport_TripQueue", F_2.l("DemandResponsiveTransport_TripQueue")).g(TextSelections.INSTANCE.getSelections()).a()});
        // Must run after the six sub-lists above, which are null until assigned. id, status,
        // vehicleIdentifier and isCancellable have no sub-selection. Both walking legs take
        // getSchemaType() instead of getType().
        tripFields = F_2.Q(new B_2[]{new B_2.a_2("id", D_2.b(IdScalarType.Companion.getType())).c(), new B_2.a_2("pickUpWalkLeg", DemandResponsiveTransportWalkingLegType.Companion.getSchemaType()).g(pickUpWalkLegFields).c(), new B_2.a_2("transitLeg", D_2.b(DemandResponsiveTransportTransitLegType.factory.getType())).g(transitLegFields).c(), new B_2.a_2("dropOffWalkLeg", DemandResponsiveTransportWalkingLegType.Companion.getSchemaType()).g(dropOffWalkLegFields).c(), new B_2.a_2("pickUpTime", D_2.b(DemandResponsiveTransportTimeType.Companion.getType())).g(pickUpTimeFields).c(), new B_2.a_2("dropOffTime", D_2.b(DemandResponsiveTransportTimeType.Companion.getType())).g(dropOffTimeFields).c(), new B_2.a_2("status", D_2.b(TripStatus.Companion.getType())).c(), new B_2.a_2("queue", DemandResponsiveTripQueueType.companion.getType()).g(queueFields).c(), new B_2.a_2("vehicleIdentifier", stringScalarCompanion.getType()).c(), new B_2.a_2("isCancellable", D_2.b(BooleanType.Companion.getType())).c()});
        // Built last because it reads tripFields. deliveryId is its only argument.
        rootSelections = F_2.l(new B_2.a_2("trip", D_2.b(TripUpdatesType.companion.getType())).b(F_2.l(new w_2.a_2(SubscriptionTypes.Companion.getDeliveryIdField()).b(new J_2("deliveryId")).a())).g(tripFields).c());
    }

    @k9.l_2
    public final List<com.apollographql.apollo.api.H_2> getRootSelections() {
        return rootSelections;
    }
}
