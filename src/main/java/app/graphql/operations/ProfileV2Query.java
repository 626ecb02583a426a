/*
 * Describes the response of a query whose one root field, profile_v2, returns a nullable profile.
 * The profile holds a non-null id and a non-null list of non-null userGroups strings. There are no
 * arguments and no fragments, so both nested fields are plain selections, built in the static
 * block before the root field that embeds them.
 */
package app.graphql.operations;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.ProfileV2Type;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class ProfileV2Query {
   @NotNull
   public static final ProfileV2Query instance = new ProfileV2Query();
   @NotNull
   private static final List<CompiledSelection> profileV2Selections;
   @NotNull
   private static final List<CompiledSelection> selections;

   static {
      profileV2Selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType()))).build(), (new CompiledField.Builder("userGroups", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(StringScalarType.Companion.getType()))))).build()});
      // The root type is not wrapped in CompiledNotNullType, so the profile itself may be null
      // even though its two inner fields cannot be.
      selections = CollectionsKt.listOf((new CompiledField.Builder("profile_v2", ProfileV2Type.Companion.getType())).selections(profileV2Selections).build());
   }

   private ProfileV2Query() {
   }

   @NotNull
   public final List<CompiledSelection> getSelections() {
      return selections;
   }
}
