/*
 * Describes the selection tree for the search_v3 query, which returns a non-null list of search
 * results that may each be a Place, a PointOfInterest_v2 or a SearchStopPlace. Each of those types
 * has its own list pairing __typename with a fragment that reuses shared selections, and
 * searchResultFields combines them under one fragment per type. The root field passes five
 * operation variables as arguments and embeds that combined list. The static block must build the
 * per-type lists before searchResultFields and rootFields, which read them.
 */
package app.graphql.operations;

import app.graphql.selections.LocationSelections;
import app.graphql.selections.NearbyPlace;
import app.graphql.selections.NearbyPlaceFields;
import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.SearchResultTypes;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class SearchQuery {
   public static final SearchQuery INSTANCE = new SearchQuery();
   private static final List<CompiledSelection> placeFields;
   private static final List<CompiledSelection> pointOfInterestFields;
   private static final List<CompiledSelection> searchStopPlaceFields;
   private static final List<CompiledSelection> searchResultFields;
   private static final List<CompiledSelection> rootFields;

   private SearchQuery() {
   }

   static {
      // Selections for a Place result, reusing the shared location fields; searchResultFields
      // embeds this list inside its own Place fragment.
      placeFields = CollectionsKt.listOf(
         new CompiledSelection[]{
            (new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(),
            (new CompiledFragment.Builder("Place", CollectionsKt.listOf("Place"))).selections(LocationSelections.INSTANCE.getFields()).build()
         }
      );
      // Selections for a PointOfInterest_v2 result, taken from the NearbyPlace selections.
      pointOfInterestFields = CollectionsKt.listOf(
         new CompiledSelection[]{
            (new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(),
            (new CompiledFragment.Builder("PointOfInterest_v2", CollectionsKt.listOf("PointOfInterest_v2"))).selections(NearbyPlace.instance.getSelections()).build()
         }
      );
      // Selections for a SearchStopPlace result, taken from the NearbyPlaceFields list.
      searchStopPlaceFields = CollectionsKt.listOf(
         new CompiledSelection[]{
            (new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(),
            (new CompiledFragment.Builder("SearchStopPlace", CollectionsKt.listOf("SearchStopPlace")))
               .selections(NearbyPlaceFields.instance.getFields())
               .build()
         }
      );
      // Because each result can be one of several types, the reader uses the top-level __typename
      // to choose which of the three fragments to apply. For example, an element whose __typename
      // is SearchStopPlace matches only the third fragment, so only searchStopPlaceFields is read
      // for it.
      searchResultFields = CollectionsKt.listOf(
         new CompiledSelection[]{
            (new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(),
            (new CompiledFragment.Builder("Place", CollectionsKt.listOf("Place"))).selections(placeFields).build(),
            (new CompiledFragment.Builder("PointOfInterest_v2", CollectionsKt.listOf("PointOfInterest_v2")))
               .selections(pointOfInterestFields)
               .build(),
            (new CompiledFragment.Builder("SearchStopPlace", CollectionsKt.listOf("SearchStopPlace"))).selections(searchStopPlaceFields).build()
         }
      );
      // The result is a non-null list with non-null elements, so an empty list is valid but a null
      // entry is not. Each of the five arguments maps to an operation variable of the same name,
      // and they are listed in alphabetical order of those names.
      rootFields = CollectionsKt.listOf(
         (new CompiledField.Builder("search_v3", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(SearchResultTypes.SearchResultCompanion.getSearchResultType())))))
            .arguments(
               CollectionsKt.listOf(
                  new CompiledArgument[]{
                     (new CompiledArgument.Builder(OperationVariables.Companion.getFilterStopPlaceOnly()))
                        .value(new CompiledVariable("filterStopPlaceOnly"))
                        .build(),
                     (new CompiledArgument.Builder(OperationVariables.Companion.getLatitude4()))
                        .value(new CompiledVariable("latitude"))
                        .build(),
                     (new CompiledArgument.Builder(OperationVariables.Companion.getLongitude4()))
                        .value(new CompiledVariable("longitude"))
                        .build(),
                     (new CompiledArgument.Builder(OperationVariables.Companion.getQuery3()))
                        .value(new CompiledVariable("query"))
                        .build(),
                     (new CompiledArgument.Builder(OperationVariables.Companion.getSplitOnFareZones()))
                        .value(new CompiledVariable("splitOnFareZones"))
                        .build()
                  }
               )
            )
            .selections(searchResultFields)
            .build()
      );
   }

   /**
    * Returns the shared root list built in the static block.
    */
   public final List<CompiledSelection> getDefinitions() {
      return rootFields;
   }
}
