/*
 * Holds, as a singleton created at class load, the compiled GraphQL selection set for a nearby
 * place: distance, id and text fields plus a nested location object with its coordinates. The
 * coordinate list is built first and attached to the location field. getSelections hands every
 * caller that same top-level list.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledGraphQL;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.LocationType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class NearbyPlace {
   @NotNull
   public static final NearbyPlace instance;
   @NotNull
   private static final List<CompiledSelection> locationSelections;
   @NotNull
   private static final List<CompiledSelection> selections;

   @NotNull
   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   private NearbyPlace() {
   }

   static {
      instance = new NearbyPlace();
      // Built before selections because the location field below takes this list as its
      // sub-selection; in the reverse order it would receive null.
      locationSelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("longitude", new CompiledNotNullType(FloatScalarType.Companion.getFloatType()))).build(), (new CompiledField.Builder("latitude", new CompiledNotNullType(FloatScalarType.Companion.getFloatType()))).build()});
      // Every field here is non-null, and location is the only one with a sub-selection, so it is
      // the one place an object rather than a scalar is read.
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("distance", new CompiledNotNullType(FloatScalarType.Companion.getFloatType()))).build(), (new CompiledField.Builder("geoId", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledField.Builder("description", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledField.Builder("distance", new CompiledNotNullType(FloatScalarType.Companion.getFloatType()))).build(), (new CompiledField.Builder("id", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledField.Builder("location", new CompiledNotNullType(LocationType.Companion.getType()))).selections(locationSelections).build(), (new CompiledField.Builder("name", new CompiledNotNullType(StringScalarType.Companion.getType()))).build()});
   }
}
