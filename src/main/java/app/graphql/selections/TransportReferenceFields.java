package app.graphql.selections;

import java.util.List;

import k9.l_2;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Selection set of four string lists with no nested objects, so no __typename or fragment is
 * needed.
 */
public final class TransportReferenceFields {
   @l_2
   public static final TransportReferenceFields instance = new TransportReferenceFields();

   @l_2
   private static final List<com.apollographql.apollo.api.CompiledSelection> transportReferenceSelections;

   static {
       // Each field is a non-null list of non-null strings. An empty list is valid, but a null
       // list or a null element is not.
       transportReferenceSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("zone", com.apollographql.apollo.api.CompiledGraphQL.notNull(com.apollographql.apollo.api.CompiledGraphQL.list(com.apollographql.apollo.api.CompiledGraphQL.notNull(StringScalarType.Companion.getType())))).build(), new com.apollographql.apollo.api.CompiledField.Builder("line", com.apollographql.apollo.api.CompiledGraphQL.notNull(com.apollographql.apollo.api.CompiledGraphQL.list(com.apollographql.apollo.api.CompiledGraphQL.notNull(StringScalarType.Companion.getType())))).build(), new com.apollographql.apollo.api.CompiledField.Builder("stop", com.apollographql.apollo.api.CompiledGraphQL.notNull(com.apollographql.apollo.api.CompiledGraphQL.list(com.apollographql.apollo.api.CompiledGraphQL.notNull(StringScalarType.Companion.getType())))).build(), new com.apollographql.apollo.api.CompiledField.Builder("transportMode", com.apollographql.apollo.api.CompiledGraphQL.notNull(com.apollographql.apollo.api.CompiledGraphQL.list(com.apollographql.apollo.api.CompiledGraphQL.notNull(StringScalarType.Companion.getType())))).build());
   }

   private TransportReferenceFields() {
   }

   /**
    * Returns the shared list, not a copy.
    */
   @l_2
   public final List<com.apollographql.apollo.api.CompiledSelection> getTransportReferenceSelections() {
      return transportReferenceSelections;
   }
}
