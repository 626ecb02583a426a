package app.graphql.selections;

import java.util.List;

import k9.l_2;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.ZoneIdType;

/**
 * id is typed ZoneIdType rather than a plain string, unlike NamedEntityFields. Both fields are
 * required.
 */
public final class IdNameFields {
   @l_2
   public static final IdNameFields instance = new IdNameFields();

   @l_2
   private static final List<com.apollographql.apollo.api.CompiledSelection> idNameSelections;

   static {
       idNameSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("id", com.apollographql.apollo.api.CompiledGraphQL.notNull(ZoneIdType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("name", com.apollographql.apollo.api.CompiledGraphQL.notNull(StringScalarType.Companion.getType())).build());
   }

   private IdNameFields() {
   }

   /**
    * Returns the shared list itself, so callers get the same instance each time.
    */
   @l_2
   public final List<com.apollographql.apollo.api.CompiledSelection> getIdNameSelections() {
      return idNameSelections;
   }
}
