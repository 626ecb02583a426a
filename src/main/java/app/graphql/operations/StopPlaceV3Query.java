/*
 * Builds the Apollo selection tree for a stopPlace_v3 query keyed by an id variable. From the
 * nullable stop place it selects a non-null list of transport modes. Each mode gives its
 * transportMode value and a colors object, whose color and textColor each select __typename plus a
 * Color fragment of theme fields. The static initializer creates the lists from the innermost
 * outward, because each outer builder reads the finished inner list. The INSTANCE singleton
 * returns the root from getRootFields.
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
import app.graphql.selections.ThemeVariantFields;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class StopPlaceV3Query {
  @org.jetbrains.annotations.NotNull
  public static final StopPlaceV3Query INSTANCE;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> colorFragmentFields;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> colorFields;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> colorsFields;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> transportModeFields;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> transportModesFields;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> rootFields;

  private StopPlaceV3Query() {
  }

  static {
    // Holds StringScalarType.Companion, captured while building the first __typename field, so the
    // second __typename reuses it.
    StringScalarType.StringScalarCompanion stringScalarCompanion;
    INSTANCE = new StopPlaceV3Query();
    CompiledField typenameField = new CompiledField.Builder("__typename", new CompiledNotNullType((stringScalarCompanion = StringScalarType.Companion).getType())).build();
    CompiledFragment.Builder colorFragmentBuilder = new CompiledFragment.Builder("Color", CollectionsKt.listOf("Color"));
    // The same ThemeVariantFields singleton supplies the fragment selections for both color and
    // textColor.
    ThemeVariantFields themeVariantFields = ThemeVariantFields.INSTANCE;
    // Selection list for color, made of a non-null __typename and a Color fragment whose theme
    // fields apply only when __typename is Color.
    colorFragmentFields = CollectionsKt.listOf(typenameField, colorFragmentBuilder.selections(themeVariantFields.getThemeFields()).build());
    // Selection list for textColor, with the same shape as colorFragmentFields but built as its
    // own separate list instance.
    colorFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(stringScalarCompanion.getType())).build(), new CompiledFragment.Builder("Color", CollectionsKt.listOf("Color")).selections(themeVariantFields.getThemeFields()).build());
    // Both color and textColor are non-null ColorType objects, and each gets its own selection
    // list.
    colorsFields = CollectionsKt.listOf(new CompiledField.Builder("color", new CompiledNotNullType(ColorType.Companion.getType())).selections(colorFragmentFields).build(), new CompiledField.Builder("textColor", new CompiledNotNullType(ColorType.Companion.getType())).selections(colorFields).build());
    transportModeFields = CollectionsKt.listOf(new CompiledField.Builder("transportMode", new CompiledNotNullType(TransportMode.Companion.getType())).build(), new CompiledField.Builder("colors", new CompiledNotNullType(TransportModeColorType.Companion.getType())).selections(colorsFields).build());
    // The declared type is non-null list of non-null TransportModeDetails. An empty list is
    // therefore a valid result, but a null list or a null entry is not.
    transportModesFields = CollectionsKt.listOf(new CompiledField.Builder("transportModes_v2", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(TransportModeDetails.Companion.getType())))).selections(transportModeFields).build());
    // stopPlace_v3 takes the id variable through the key from getId6. Its type is left nullable,
    // so the whole result can be null.
    rootFields = CollectionsKt.listOf(new CompiledField.Builder("stopPlace_v3", StopPlaceV3Type.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(OperationVariables.Companion.getId6()).value(new CompiledVariable("id")).build())).selections(transportModesFields).build());
  }

  @org.jetbrains.annotations.NotNull
  public final List<CompiledSelection> getRootFields() {
    return rootFields;
  }
}
