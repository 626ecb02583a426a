package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.D_2;
import k9.l_2;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.LocationType;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Selection set for a place near a point, with its coordinates as a nested location object.
 */
public final class NearbyPlace {
   @l_2
   public static final NearbyPlace instance;
   @l_2
   private static final List<CompiledSelection> locationSelections;
   @l_2
   private static final List<CompiledSelection> selections;

   @l_2
   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   private NearbyPlace() {
   }

   static {
      instance = new NearbyPlace();
      // This must stay ahead of selections, which hands it to the "location" field; otherwise that
      // field would receive null.
      locationSelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("longitude", D_2.b(FloatScalarType.Companion.getFloatType()))).build(), (new CompiledField.Builder("latitude", D_2.b(FloatScalarType.Companion.getFloatType()))).build()});
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("distance", D_2.b(FloatScalarType.Companion.getFloatType()))).build(), (new CompiledField.Builder("geoId", D_2.b(StringScalarType.Companion.getType()))).build(), (new CompiledField.Builder("description", D_2.b(StringScalarType.Companion.getType()))).build(), (new CompiledField.Builder("distance", D_2.b(FloatScalarType.Companion.getFloatType()))).build(), (new CompiledField.Builder("id", D_2.b(StringScalarType.Companion.getType()))).build(), (new CompiledField.Builder("location", D_2.b(LocationType.Companion.getObjectType()))).selections(locationSelections).build(), (new CompiledField.Builder("name", D_2.b(StringScalarType.Companion.getType()))).build()});
   }
}
