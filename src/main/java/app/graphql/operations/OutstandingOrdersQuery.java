/*
 * Builds the compiled selections for the outstanding-orders query in four static blocks that run
 * in textual order: a price list, the order-field list that embeds it, a typed wrapper that embeds
 * that, and the root field that embeds the wrapper. The root takes one argument bound to the
 * variable types and returns a non-null list of non-null orders. Each order is read through
 * __typename and an inline fragment on OutstandingOrderMobility, and its price fields come from
 * PriceAmount through a second fragment on Price_v2. getSelections returns the root list.
 */
package app.graphql.operations;

import app.graphql.selections.PriceAmount;
import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.OutstandingOrderType2;
import no.calvadex.lib.api.operations.type.PriceV2Type;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.Vendor2;
import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Selections for outstandingOrders(types: $types) { __typename ... on OutstandingOrderMobility {
 * orderId price { __typename ... on Price_v2 } sortableDate startedAt vendor } }.
 */
public final class OutstandingOrdersQuery {
  public static final OutstandingOrdersQuery INSTANCE = new OutstandingOrdersQuery();

  private static final List<CompiledSelection> priceV2Selections;
  static {
    // Reading PriceAmount.instance initializes that class, and the Price_v2 fragment below reuses
    // the list its getSelections returns.
    PriceAmount priceAmount = PriceAmount.instance;
    priceV2Selections = CollectionsKt.listOf(new CompiledSelection[] {
        new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        new CompiledFragment.Builder("Price_v2",
                                            CollectionsKt.listOf("Price_v2")).selections(priceAmount.getSelections())
                                                                              .build()
    });
  }
  private static final List<CompiledSelection> orderSelections;
  static {
    // All five fields are non-null, and only price has sub-selections, so priceV2Selections must
    // already be assigned when this block runs.
    orderSelections = CollectionsKt.listOf(new CompiledField[] {
        new CompiledField.Builder("orderId", new CompiledNotNullType(IdScalarType.Companion.getType())).build(),
        new CompiledField.Builder("price", new CompiledNotNullType(PriceV2Type.Companion.getDefinition())).selections(priceV2Selections)
                                                                             .build(),
        new CompiledField.Builder("sortableDate",
                         new CompiledNotNullType(DateTimeScalar.Companion.getType())).build(),
        new CompiledField.Builder("startedAt",
                         new CompiledNotNullType(DateTimeScalar.Companion.getType())).build(),
        new CompiledField.Builder("vendor", new CompiledNotNullType(Vendor2.Companion.getType())).build()
    });
  }
  private static final List<CompiledSelection> outstandingOrderSelections;
  static {
    // The type condition and its possible-types list both name only OutstandingOrderMobility. The
    // order fields therefore apply to elements of that type, while an element of another type
    // yields just its __typename.
    outstandingOrderSelections = CollectionsKt.listOf(new CompiledSelection[] {
        new CompiledField.Builder("__typename",
                         new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        new CompiledFragment.Builder("OutstandingOrderMobility",
                                            CollectionsKt.listOf("OutstandingOrderMobility")).selections(orderSelections)
                                                                                              .build()
    });
  }
  private static final List<CompiledSelection> selections;
  static {
    // The list and each element are wrapped in CompiledNotNullType, so an empty list is valid but
    // a null list or a null order is not. The single argument reads the variable types.
    selections = CollectionsKt.listOf(new CompiledField.Builder("outstandingOrders",
                         new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(OutstandingOrderType2.Companion.getType()))))
                                           .arguments(CollectionsKt.listOf(new CompiledArgument.Builder(OperationVariables.Companion.getTypes())
                    .value(new CompiledVariable("types")).build()))
                                           .selections(outstandingOrderSelections)
                                           .build());
  }

  private OutstandingOrdersQuery() {
  }

  @NotNull
  public final List<CompiledSelection> getSelections() {
    // Returns the same root list on every call; callers must not modify it.
    return selections;
  }
}
