package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.D_2;
import k9.l_2;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TripV2Type;

/**
 * Selection set for a page of trip search results. It is built once in the static block and the
 * same list is shared by every caller.
 */
public final class TripSearchPage {
   @l_2
   public static final TripSearchPage instance;
   @l_2
   private static final List<CompiledSelection> tripSelections;
   @l_2
   private static final List<CompiledSelection> selections;

   /**
    * Returns the same list on every call.
    */
   @l_2
   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   private TripSearchPage() {
   }

   static {
      instance = new TripSearchPage();
      // This must be assigned before selections below, which passes it to the "trips" field; in
      // the other order that field would get null. __typename sits beside the Trip_v2 fragment so
      // the response names its concrete type next to its fields.
      tripSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", D_2.b(StringScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder("Trip_v2", CollectionsKt.listOf("Trip_v2"))).selections(TripSelections.INSTANCE.getTripFields()).build()});
      // "trips" is a non-null list of non-null trips
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("nextCursor", StringScalarType.Companion.getType())).build(), (new CompiledField.Builder("previousCursor", StringScalarType.Companion.getType())).build(), (new CompiledField.Builder("trips", D_2.b(D_2.a(D_2.b(TripV2Type.Companion.getObjectType()))))).selections(tripSelections).build(), (new CompiledField.Builder("encodedSearchArguments", D_2.b(StringScalarType.Companion.getType()))).build(), (new CompiledField.Builder("hasMultipleCancellations", D_2.b(BooleanType.Companion.getType()))).build()});
   }
}
