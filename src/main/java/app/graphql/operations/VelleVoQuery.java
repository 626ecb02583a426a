/*
 * Describes what the getVelleVo query requests: a non-null list of non-null StoredTripResult
 * objects, limited by a limit variable and read through a fragment that reuses the shared trip
 * selections. The fragment list is assigned before the root field that embeds it, and
 * getDefinitions returns the root list.
 */
package app.graphql.operations;

import app.graphql.selections.TripSelections;
import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.StoredTripResultType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Selection tree for the getVelleVo query, built once in the static block and shared by all
 * callers.
 */
public final class VelleVoQuery {
   public static final VelleVoQuery INSTANCE = new VelleVoQuery();
   private static final List<CompiledSelection> storedTripResultFields;
   private static final List<CompiledSelection> rootFields;

   private VelleVoQuery() {
   }

   static {
      // __typename lets the reader check each element against the StoredTripResult type condition
      // before it applies the TripSelections root fields.
      storedTripResultFields = CollectionsKt.listOf(
         new CompiledSelection[]{
            (new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(),
            (new CompiledFragment.Builder("StoredTripResult", CollectionsKt.listOf("StoredTripResult"))).selections(TripSelections.INSTANCE.getTripRootFields()).build()
         }
      );
      // The limit argument is taken from the operation variable of the same name, and the non-null
      // element type means the list may be empty but may not contain nulls.
      rootFields = CollectionsKt.listOf(
         (new CompiledField.Builder("getVelleVo", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(StoredTripResultType.Companion.getType())))))
            .arguments(CollectionsKt.listOf(new CompiledArgument.Builder(OperationVariables.Companion.getLimit()).value(new CompiledVariable("limit")).build()))
            .selections(storedTripResultFields)
            .build()
      );
   }

   /**
    * Returns the root list directly, without making a copy.
    */
   public final List<CompiledSelection> getDefinitions() {
      return rootFields;
   }
}
