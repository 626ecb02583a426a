/*
 * Builds the compiled selection tree for a query that fetches one outstanding order by id. The
 * root field outstandingOrder is the only field built here without a non-null wrapper, so the
 * result may be absent. When it is present, its __typename decides whether the
 * OutstandingOrderMobility fragment applies; that fragment selects the order id, a Price_v2
 * amount, two date-time values and the vendor. The static block builds the price list first, then
 * the order fields that use it, then the fragment wrapper, then the root.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.OutstandingOrderType2;
import no.calvadex.lib.api.operations.type.PriceV2Type;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.Vendor2;
import org.jetbrains.annotations.NotNull;
import app.graphql.selections.PriceAmount;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class OutstandingOrderMobilityQuery {
  @NotNull
  private static final List<CompiledSelection> priceSelections;

  @NotNull
  private static final List<CompiledSelection> orderSelections;

  @NotNull
  private static final List<CompiledSelection> outstandingOrderSelections;

  @NotNull
  private static final List<CompiledSelection> outstandingOrder;

  @NotNull
  public static final OutstandingOrderMobilityQuery INSTANCE = new OutstandingOrderMobilityQuery();

  static {
    StringScalarType.StringScalarCompanion stringScalarCompanion = StringScalarType.Companion;
    // Price is selected through a Price_v2 fragment with __typename beside it, and it reuses the
    // amount fields from PriceAmount.
    priceSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(stringScalarCompanion.getType())).build(), new CompiledFragment.Builder("Price_v2", CollectionsKt.listOf("Price_v2")).selections(PriceAmount.instance.getSelections()).build()});

    // sortableDate and startedAt share the DateTime scalar type. vendor is non-null and has no
    // sub-selection, so it is read as a leaf value.
    orderSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("orderId", new CompiledNotNullType(IdScalarType.Companion.getType())).build(), new CompiledField.Builder("price", new CompiledNotNullType(PriceV2Type.Companion.getDefinition())).selections(priceSelections).build(), new CompiledField.Builder("sortableDate", new CompiledNotNullType(DateTimeScalar.Companion.getType())).build(), new CompiledField.Builder("startedAt", new CompiledNotNullType(DateTimeScalar.Companion.getType())).build(), new CompiledField.Builder("vendor", new CompiledNotNullType(Vendor2.Companion.getType())).build()});

    // The fragment's only possible type is OutstandingOrderMobility, so for any other concrete
    // type returned, only __typename is selected.
    outstandingOrderSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(stringScalarCompanion.getType())).build(), new CompiledFragment.Builder("OutstandingOrderMobility", CollectionsKt.listOf("OutstandingOrderMobility")).selections(orderSelections).build()});

    // The argument is bound to the variable orderId. The field type has no non-null wrapper, so a
    // missing order can come back as null.
    outstandingOrder = CollectionsKt.listOf(new CompiledField.Builder("outstandingOrder", OutstandingOrderType2.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(OperationVariables.Companion.getOrderId3()).value(new CompiledVariable("orderId")).build())).selections(outstandingOrderSelections).build());
  }

  private OutstandingOrderMobilityQuery() {
  }

  @NotNull
  public final List<CompiledSelection> getOutstandingOrder() {
    return outstandingOrder;
  }
}
