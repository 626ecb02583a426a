/*
 * Builds the Apollo selection tree for a stopPlacesInArea_v3 query, which returns stop places
 * found with four variable coordinates. Each returned element selects __typename and a
 * StopPlace_v3 fragment filled from StopPlaceFields. The fragment list is assigned before the root
 * that embeds it, and the INSTANCE singleton exposes the root through getRootFields.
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
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.StopPlaceV3Type;
import no.calvadex.lib.api.operations.type.StringScalarType;
import app.graphql.selections.StopPlaceFields;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class StopPlacesInAreaQuery {
  @org.jetbrains.annotations.NotNull
  public static final StopPlacesInAreaQuery INSTANCE;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> stopPlaceFragmentFields;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> rootFields;

  private StopPlacesInAreaQuery() {
  }

  static {
    INSTANCE = new StopPlacesInAreaQuery();
    // Fragment selections come from StopPlaceFields.INSTANCE. They are read for an element only
    // when its __typename is StopPlace_v3.
    stopPlaceFragmentFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("StopPlace_v3", CollectionsKt.listOf("StopPlace_v3")).selections(StopPlaceFields.INSTANCE.getSelections()).build());
    // The result is a non-null list of non-null StopPlaceV3Type, so an area with no stops must
    // yield an empty list, not null. The arguments maximumLatitude, maximumLongitude,
    // minimumLatitude and minimumLongitude are each bound to the variable of the same name.
    rootFields = CollectionsKt.listOf(new CompiledField.Builder("stopPlacesInArea_v3", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(StopPlaceV3Type.Companion.getType())))).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(OperationVariables.Companion.getMaximumLatitude()).value(new CompiledVariable("maximumLatitude")).build(), new CompiledArgument.Builder(OperationVariables.Companion.getMaximumLongitude()).value(new CompiledVariable("maximumLongitude")).build(), new CompiledArgument.Builder(OperationVariables.Companion.getMinimumLatitude()).value(new CompiledVariable("minimumLatitude")).build(), new CompiledArgument.Builder(OperationVariables.Companion.getMinimumLongitude()).value(new CompiledVariable("minimumLongitude")).build())).selections(stopPlaceFragmentFields).build());
  }

  @org.jetbrains.annotations.NotNull
  public final List<CompiledSelection> getRootFields() {
    return rootFields;
  }
}
