/*
 * Holds the compiled selection set for a stop position: an ID-typed id, coordinates, status and
 * quay fields, the service journey id and the position's number within that journey. All eight
 * fields are non-null and none has a sub-selection. The set is therefore a flat list, built once
 * in the static block and shared through the single instance.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledGraphQL;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class StopPosition {
   @NotNull
   public static final StopPosition instance;
   @NotNull
   private static final List<CompiledSelection> selections;

   @NotNull
   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   private StopPosition() {
   }

   static {
      instance = new StopPosition();
      // id uses IdScalarType while quayId and serviceJourneyId are plain strings, and
      // stopPositionInJourney is an integer.
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType()))).build(), (new CompiledField.Builder("latitude", new CompiledNotNullType(FloatScalarType.Companion.getFloatType()))).build(), (new CompiledField.Builder("longitude", new CompiledNotNullType(FloatScalarType.Companion.getFloatType()))).build(), (new CompiledField.Builder("status", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledField.Builder("quayId", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledField.Builder("atQuay", new CompiledNotNullType(BooleanType.Companion.getType()))).build(), (new CompiledField.Builder("serviceJourneyId", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledField.Builder("stopPositionInJourney", new CompiledNotNullType(IntType.Companion.getType()))).build()});
   }
}
