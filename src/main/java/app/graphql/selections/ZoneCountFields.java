/*
 * Holds a one-entry selection asking for the non-null Int numberOfZones, built at class load and
 * shared through INSTANCE.
 */
package app.graphql.selections;

import java.util.List;

public final class ZoneCountFields {
   
   @org.jetbrains.annotations.NotNull
   public static final ZoneCountFields INSTANCE = new ZoneCountFields();
   
   /**
    * listOf is given a single CompiledField rather than an array, producing a list of size one.
    */
   @org.jetbrains.annotations.NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> zoneCountFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("numberOfZones", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.IntType.Companion.getType())).build());
   
   private ZoneCountFields() {
   }
   
   @org.jetbrains.annotations.NotNull
   public final List<com.apollographql.apollo.api.CompiledSelection> getZoneCountFields() {
      return this.zoneCountFields;
   }
}
