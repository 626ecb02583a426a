/*
 * Holds one Apollo compiled selection of a non-null string id and a non-null string name, built
 * once at class load and returned by the getter of the single instance.
 */
package app.graphql.selections;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.StringScalarType;

public final class NamedEntityFields {
   @NotNull
   public static final NamedEntityFields instance = new NamedEntityFields();

   @NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> namedEntitySelections;

   static {
       // Same field names as IdNameFields, but id is typed as a plain string, so the two lists
       // differ in the type they declare for id.
       namedEntitySelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("name", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build());
   }

   private NamedEntityFields() {
   }

   @NotNull
   public final List<com.apollographql.apollo.api.CompiledSelection> getNamedEntitySelections() {
      return namedEntitySelections;
   }
}
