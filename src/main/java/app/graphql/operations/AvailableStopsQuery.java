/*
 * Builds the compiled selection tree for a query that lists the stops available for given products
 * and a stop role. The static block works bottom up: colour fragments, then the colour pair per
 * transport mode, then transport mode details, then the stop place fields, and last the root field
 * availableStops. Each list reuses the one built just before it. The finished tree is read through
 * getAvailableStops on the single INSTANCE, and the intermediate lists stay private.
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
import no.calvadex.lib.api.operations.type.ColorType;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.StopPlaceV3Type;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TransportMode;
import no.calvadex.lib.api.operations.type.TransportModeColorType;
import no.calvadex.lib.api.operations.type.TransportModeDetails;
import org.jetbrains.annotations.NotNull;
import app.graphql.selections.ThemeVariantFields;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class AvailableStopsQuery {
  @NotNull
  private static final List<CompiledSelection> typenameSelections;

  @NotNull
  private static final List<CompiledSelection> colorSelections;

  @NotNull
  private static final List<CompiledSelection> colorsSelections;

  @NotNull
  private static final List<CompiledSelection> transportModeSelections;

  @NotNull
  private static final List<CompiledSelection> stopPlaceSelections;

  @NotNull
  private static final List<CompiledSelection> availableStops;

  /**
   * This runs before the static block because static initializers run in textual order; the empty
   * constructor reads none of the lists, so that order does no harm.
   */
  @NotNull
  public static final AvailableStopsQuery INSTANCE = new AvailableStopsQuery();

  static {
    StringScalarType.StringScalarCompanion stringScalarCompanion = StringScalarType.Companion;
    // Selects __typename next to an inline fragment on Color, so the response shows the concrete
    // type and the theme fields from ThemeVariantFields apply only to Color objects.
    typenameSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(stringScalarCompanion.getType())).build(), new CompiledFragment.Builder("Color", CollectionsKt.listOf("Color")).selections(ThemeVariantFields.INSTANCE.getThemeFields()).build()});

    // Same content as typenameSelections but kept as its own list; this one feeds textColor and
    // the other feeds color.
    colorSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(stringScalarCompanion.getType())).build(), new CompiledFragment.Builder("Color", CollectionsKt.listOf("Color")).selections(ThemeVariantFields.INSTANCE.getThemeFields()).build()});

    // Pairs a color with a textColor for one transport mode, and both are declared non-null.
    colorsSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("color", new CompiledNotNullType(ColorType.Companion.getType())).selections(typenameSelections).build(), new CompiledField.Builder("textColor", new CompiledNotNullType(ColorType.Companion.getType())).selections(colorSelections).build()});

    transportModeSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("transportMode", new CompiledNotNullType(TransportMode.Companion.getType())).build(), new CompiledField.Builder("colors", new CompiledNotNullType(TransportModeColorType.Companion.getType())).selections(colorsSelections).build()});

    // description is the only stop field here without a non-null wrapper. transportModes_v2 is a
    // non-null list of non-null entries, so its declared type allows an empty list but not null
    // entries.
    stopPlaceSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", new CompiledNotNullType(stringScalarCompanion.getType())).build(), new CompiledField.Builder("name", new CompiledNotNullType(stringScalarCompanion.getType())).build(), new CompiledField.Builder("description", stringScalarCompanion.getType()).build(), new CompiledField.Builder("transportModes_v2", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(TransportModeDetails.Companion.getType())))).selections(transportModeSelections).build()});

    // Binds two arguments to the operation variables productIds and stopRole, and these names must
    // match the variables the query declares. The result type is a non-null list of non-null stop
    // places.
    availableStops = CollectionsKt.listOf(new CompiledField.Builder("availableStops", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(StopPlaceV3Type.Companion.getType())))).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder(OperationVariables.Companion.getProductIds()).value(new CompiledVariable("productIds")).build(), new CompiledArgument.Builder(OperationVariables.Companion.getRequestedStopRole()).value(new CompiledVariable("stopRole")).build()})).selections(stopPlaceSelections).build());
  }

  private AvailableStopsQuery() {
  }

  @NotNull
  public final List<CompiledSelection> getAvailableStops() {
    return availableStops;
  }
}
