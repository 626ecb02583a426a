/*
 * Holds one Apollo compiled selection of two non-null fields, id typed as ZoneIdType and name as a
 * string, built once at class load and shared through the single instance's getter.
 */
package app.graphql.selections;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.ZoneIdType;

public final class IdNameFields {
   @NotNull
   public static final IdNameFields instance = new IdNameFields();

   @NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> idNameSelections;

   static {
       // Unlike NamedEntityFields, which selects the same two names, id here uses ZoneIdType
       // rather than a plain string.
       idNameSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(ZoneIdType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("name", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build());
   }

   private IdNameFields() {
   }

   @NotNull
   public final List<com.apollographql.apollo.api.CompiledSelection> getIdNameSelections() {
      return idNameSelections;
   }
}
