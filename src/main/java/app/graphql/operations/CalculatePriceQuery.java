/*
 * Builds, once at class load, the compiled selection tree that the Apollo runtime uses to read the
 * price-calculation response. The tree is a leaf list holding the non-null Float amount, nested
 * under one non-null field whose single argument is bound to the operation variable named
 * travellers. Both lists live in private static fields filled in textual order, and getSelections
 * hands out the outer one.
 */
package app.graphql.operations;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.PriceV2Type;
import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Selections for calculatePriceForDemandResponsiveTransportOffer(travellers: $travellers) { amount }.
 */
public final class CalculatePriceQuery {
  public static final CalculatePriceQuery INSTANCE = new CalculatePriceQuery();

  private static final List<CompiledSelection> amountSelections;
  static {
    // This block must run before the next static block, because Java runs static initializers in
    // textual order and the outer field embeds this list.
    amountSelections = CollectionsKt.listOf(new CompiledField.Builder("amount",
                         new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build());
  }
  private static final List<CompiledSelection> selections;
  static {
    selections = CollectionsKt.listOf(new CompiledField.Builder("calculatePriceForDemandResponsiveTransportOffer",
                                           new CompiledNotNullType(PriceV2Type.Companion.getDefinition()))
                                           .arguments(CollectionsKt.listOf(new CompiledArgument.Builder(OperationVariables.Companion.getTravellers())
                    .value(new CompiledVariable("travellers")).build()))
                                           .selections(amountSelections)
                                           .build());
  }

  private CalculatePriceQuery() {
  }

  @NotNull
  public final List<CompiledSelection> getSelections() {
    // Every call returns the same list instance built at load time, so callers share it and should
    // only read it.
    return selections;
  }
}
