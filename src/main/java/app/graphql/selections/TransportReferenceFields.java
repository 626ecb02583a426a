/*
 * Holds one Apollo compiled selection of four fields, zone, line, stop and transportMode, each a
 * non-null list of non-null strings. None has sub-selections or a __typename field, so the list is
 * flat. It is built once at class load and read through the single instance's getter.
 */
package app.graphql.selections;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.StringScalarType;

public final class TransportReferenceFields {
   @NotNull
   public static final TransportReferenceFields instance = new TransportReferenceFields();

   @NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> transportReferenceSelections;

   static {
       // Every field uses the same double wrapping: the outer non-null marks the list itself as
       // required and the inner one forbids null elements, so a value may be an empty list but
       // never null or contain null.
       transportReferenceSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("zone", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())))).build(), new com.apollographql.apollo.api.CompiledField.Builder("line", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())))).build(), new com.apollographql.apollo.api.CompiledField.Builder("stop", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())))).build(), new com.apollographql.apollo.api.CompiledField.Builder("transportMode", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())))).build());
   }

   private TransportReferenceFields() {
   }

   @NotNull
   public final List<com.apollographql.apollo.api.CompiledSelection> getTransportReferenceSelections() {
      return transportReferenceSelections;
   }
}
