/*
 * Builds the compiled selection tree for a query that fetches offer options for demand-responsive
 * transport. The static block goes from leaves to root: fragment lists for travellers, additions
 * and price, then the default offer that groups them, then the options object with
 * maxTravellerCount, and last the root field. Each list must be assigned before the next one reads
 * it, because reading a static final field that is still unassigned gives null. The query takes no
 * arguments, and the result is read from getDemandResponsiveTransportOfferOptions.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportDefaultOfferType;
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportOfferOptionsType;
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportTraveller;
import no.calvadex.lib.api.operations.type.DemandResponsiveTravellerAdditionType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.PriceV2Type;
import no.calvadex.lib.api.operations.type.StringScalarType;
import org.jetbrains.annotations.NotNull;
import app.graphql.selections.PriceAmount;
import app.graphql.selections.TravellerAdditionFields;
import app.graphql.selections.TravellerTypeSelections;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class DemandResponsiveTransportOfferQuery {
  @NotNull
  private static final List<CompiledSelection> travellerSelections;

  @NotNull
  private static final List<CompiledSelection> additionSelections;

  @NotNull
  private static final List<CompiledSelection> priceSelections;

  @NotNull
  private static final List<CompiledSelection> offerSelections;

  @NotNull
  private static final List<CompiledSelection> offerOptionsSelections;

  @NotNull
  private static final List<CompiledSelection> demandResponsiveTransportOfferOptions;

  /**
   * A shared singleton; it is created before the static block runs, and its empty constructor
   * touches none of the lists.
   */
  @NotNull
  public static final DemandResponsiveTransportOfferQuery INSTANCE = new DemandResponsiveTransportOfferQuery();

  static {
    StringScalarType.StringScalarCompanion stringScalarCompanion = StringScalarType.Companion;
    // Each of these three lists pairs __typename with one inline fragment whose type condition
    // names the field's own type, and takes its fields from a shared selection class: traveller
    // type fields here, addition fields next, price amount fields last.
    travellerSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(stringScalarCompanion.getType())).build(), new CompiledFragment.Builder("DemandResponsiveTransport_Traveller", CollectionsKt.listOf("DemandResponsiveTransport_Traveller")).selections(TravellerTypeSelections.INSTANCE.getSelections()).build()});

    additionSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(stringScalarCompanion.getType())).build(), new CompiledFragment.Builder("DemandResponsiveTransport_TravellerAddition", CollectionsKt.listOf("DemandResponsiveTransport_TravellerAddition")).selections(TravellerAdditionFields.instance.getTravellerAdditionSelections()).build()});

    priceSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(stringScalarCompanion.getType())).build(), new CompiledFragment.Builder("Price_v2", CollectionsKt.listOf("Price_v2")).selections(PriceAmount.instance.getSelections()).build()});

    // travellers and additions are non-null lists of non-null items, so an empty list is a valid
    // value but null entries are not; price is a single non-null Price_v2 object.
    offerSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("travellers", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(DemandResponsiveTransportTraveller.Companion.getType())))).selections(travellerSelections).build(), new CompiledField.Builder("additions", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(DemandResponsiveTravellerAdditionType.Companion.getType())))).selections(additionSelections).build(), new CompiledField.Builder("price", new CompiledNotNullType(PriceV2Type.Companion.getDefinition())).selections(priceSelections).build()});

    // maxTravellerCount is a plain non-null Int scalar with no sub-selection, while defaultOffer
    // carries the nested traveller, addition and price selections.
    offerOptionsSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("maxTravellerCount", new CompiledNotNullType(IntType.Companion.getType())).build(), new CompiledField.Builder("defaultOffer", new CompiledNotNullType(DemandResponsiveTransportDefaultOfferType.Companion.getType())).selections(offerSelections).build()});

    // The root field has no arguments and wraps the options type in a non-null marker, so the
    // whole tree hangs off this one element.
    demandResponsiveTransportOfferOptions = CollectionsKt.listOf(new CompiledField.Builder("demandResponsiveTransportOfferOptions", new CompiledNotNullType(DemandResponsiveTransportOfferOptionsType.Companion.getSchemaType())).selections(offerOptionsSelections).build());
  }

  private DemandResponsiveTransportOfferQuery() {
  }

  @NotNull
  public final List<CompiledSelection> getDemandResponsiveTransportOfferOptions() {
    return demandResponsiveTransportOfferOptions;
  }
}
