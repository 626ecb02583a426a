/*
 * Builds the Apollo selection tree for a stopPlace_v2 query that takes only an id variable. It
 * selects __typename and a StopPlace_v2 fragment filled from PlaceFields. The tree is built once
 * at class load, and the INSTANCE singleton returns it from getRootFields.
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
import no.calvadex.lib.api.operations.type.StopPlaceType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import app.graphql.selections.PlaceFields;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class StopPlaceQuery {
  @org.jetbrains.annotations.NotNull
  public static final StopPlaceQuery INSTANCE;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> stopPlaceFragmentFields;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> rootFields;

  private StopPlaceQuery() {
  }

  static {
    INSTANCE = new StopPlaceQuery();
    // The list is built in a local so that the same instance can be stored in the field and passed
    // to the root builder. Its fragment selections come from PlaceFields.instance.getFields().
    List<CompiledSelection> fragmentFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("StopPlace_v2", CollectionsKt.listOf("StopPlace_v2")).selections(PlaceFields.instance.getFields()).build());
    stopPlaceFragmentFields = fragmentFields;
    // The single argument is the id variable. The root type is not wrapped in CompiledNotNullType,
    // so a missing stop arrives as null.
    rootFields = CollectionsKt.listOf(new CompiledField.Builder("stopPlace_v2", StopPlaceType.Companion.getStopPlaceType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(OperationVariables.Companion.getId2()).value(new CompiledVariable("id")).build())).selections(fragmentFields).build());
  }

  @org.jetbrains.annotations.NotNull
  public final List<CompiledSelection> getRootFields() {
    return rootFields;
  }
}
