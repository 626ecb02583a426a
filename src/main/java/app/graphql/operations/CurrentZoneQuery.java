/*
 * Describes the selection tree for the currentZone query, which looks up a zone from a latitude
 * and a longitude variable and reads the zone's named-entity selections through a Zone_v2
 * fragment. The static block builds the fragment list before the root field that references it,
 * and getDefinitions returns the finished root list.
 */
package app.graphql.operations;

import app.graphql.selections.NamedEntityFields;
import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.ZoneV2Type;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class CurrentZoneQuery {
   public static final CurrentZoneQuery INSTANCE = new CurrentZoneQuery();
   private static final List<CompiledSelection> zoneFields;
   private static final List<CompiledSelection> rootFields;

   private CurrentZoneQuery() {
   }

   static {
      // The Zone_v2 fragment applies only when the __typename returned alongside it matches that
      // type condition.
      zoneFields = CollectionsKt.listOf(
         new CompiledSelection[]{
            (new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(),
            (new CompiledFragment.Builder("Zone_v2", CollectionsKt.listOf("Zone_v2"))).selections(NamedEntityFields.instance.getNamedEntitySelections()).build()
         }
      );
      // The result type is not wrapped in CompiledNotNullType, so a null zone is an accepted
      // response and callers must handle it. Both arguments are bound to operation variables,
      // latitude and longitude, rather than to fixed values.
      rootFields = CollectionsKt.listOf(
         (new CompiledField.Builder("currentZone", ZoneV2Type.Factory.getType()))
            .arguments(
               CollectionsKt.listOf(
                  new CompiledArgument[]{
                     (new CompiledArgument.Builder(OperationVariables.Companion.getLatitude()))
                        .value(new CompiledVariable("latitude"))
                        .build(),
                     (new CompiledArgument.Builder(OperationVariables.Companion.getLongitude()))
                        .value(new CompiledVariable("longitude"))
                        .build()
                  }
               )
            )
            .selections(zoneFields)
            .build()
      );
   }

   public final List<CompiledSelection> getDefinitions() {
      return rootFields;
   }
}
