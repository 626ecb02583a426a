/*
 * Builds the compiled selection tree for the reverseSearch_v3 query field, which takes latitude,
 * longitude and onlyAddresses variables and returns a non-null list of search results. A result
 * can be PointOfInterest_v2, SearchStopPlace or Place. For each type, a list of __typename plus a
 * fragment over shared selections from NearbyPlace, NearbyPlaceFields or LocationSelections is
 * built first. The result list then selects __typename and places each of those lists inside a
 * second fragment on the same type, and becomes the root field's selection set. getReverseSearch
 * on the INSTANCE singleton returns the tree.
 */
package app.graphql.operations;

import java.util.List;

import app.graphql.selections.LocationSelections;
import app.graphql.selections.NearbyPlace;
import app.graphql.selections.NearbyPlaceFields;
import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.SearchResultTypes;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class ReverseSearchSelections {
    public static final ReverseSearchSelections INSTANCE = new ReverseSearchSelections();
    private static final List<CompiledSelection> pointOfInterestFields;
    private static final List<CompiledSelection> placeFields;
    private static final List<CompiledSelection> reverseSearch;
    private static final List<CompiledSelection> searchResultFields;
    private static final List<CompiledSelection> searchStopPlaceFields;

    static {
        List pointOfInterestSelections;
        List searchStopPlaceSelections;
        List placeSelections;
        List<CompiledSelection> searchResultSelections;
        List<CompiledSelection> rootSelections;
        // The point-of-interest fields come from NearbyPlace.instance.getSelections(), not from a
        // list built here.
        pointOfInterestSelections = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("PointOfInterest_v2", CollectionsKt.listOf("PointOfInterest_v2")).selections(NearbyPlace.instance.getSelections()).build());
        pointOfInterestFields = pointOfInterestSelections;
        // Stop places take their fields from NearbyPlaceFields.instance.getFields(), a different
        // shared source from the point-of-interest list.
        searchStopPlaceSelections = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("SearchStopPlace", CollectionsKt.listOf("SearchStopPlace")).selections(NearbyPlaceFields.instance.getFields()).build());
        searchStopPlaceFields = searchStopPlaceSelections;
        // Places take their fields from LocationSelections.INSTANCE.getFields().
        placeSelections = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("Place", CollectionsKt.listOf("Place")).selections(LocationSelections.INSTANCE.getFields()).build());
        placeFields = placeSelections;
        // Must be built after the three lists above because it embeds them. Each type is matched
        // twice. For example, a result whose __typename is Place matches the outer Place fragment,
        // whose selections again hold __typename and an inner Place fragment with the location
        // fields.
        searchResultSelections = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("PointOfInterest_v2", CollectionsKt.listOf("PointOfInterest_v2")).selections(pointOfInterestSelections).build(), new CompiledFragment.Builder("SearchStopPlace", CollectionsKt.listOf("SearchStopPlace")).selections(searchStopPlaceSelections).build(), new CompiledFragment.Builder("Place", CollectionsKt.listOf("Place")).selections(placeSelections).build());
        searchResultFields = searchResultSelections;
        // The element type comes from SearchResultTypes.SearchResultCompanion, and each of the
        // three arguments is bound to the variable of the matching name.
        rootSelections = CollectionsKt.listOf(new CompiledField.Builder("reverseSearch_v3", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(SearchResultTypes.SearchResultCompanion.getSearchResultType())))).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(OperationVariables.Companion.getLatitude3()).value(new CompiledVariable("latitude")).build(), new CompiledArgument.Builder(OperationVariables.Companion.getLongitude3()).value(new CompiledVariable("longitude")).build(), new CompiledArgument.Builder(OperationVariables.Companion.getOnlyAddresses()).value(new CompiledVariable("onlyAddresses")).build())).selections(searchResultSelections).build());
        reverseSearch = rootSelections;
    }

    private ReverseSearchSelections() {
    }

    public final List<CompiledSelection> getReverseSearch() {
        return reverseSearch;
    }
}
