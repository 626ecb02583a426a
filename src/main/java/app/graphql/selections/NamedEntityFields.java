package app.graphql.selections;

import java.util.List;

import k9.l_2;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Uses the same two field names as IdNameFields, but id here is a plain string scalar rather than
 * ZoneIdType.
 */
public final class NamedEntityFields {
   @l_2
   public static final NamedEntityFields instance = new NamedEntityFields();

   @l_2
   private static final List<com.apollographql.apollo.api.CompiledSelection> namedEntitySelections;

   static {
       // Both id and name are required non-null strings.
       namedEntitySelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("id", com.apollographql.apollo.api.CompiledGraphQL.notNull(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("name", com.apollographql.apollo.api.CompiledGraphQL.notNull(StringScalarType.Companion.getType())).build());
   }

   private NamedEntityFields() {
   }

   @l_2
   public final List<com.apollographql.apollo.api.CompiledSelection> getNamedEntitySelections() {
      return namedEntitySelections;
   }
}
