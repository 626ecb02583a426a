/*
 * Holds a single flat selection of three non-null Float fields, grossAmount, netAmount and
 * vatAmount, built once at class load and exposed through the shared INSTANCE.
 */
package app.graphql.selections;

import java.util.List;

public final class PriceAmountFields {
   
   @org.jetbrains.annotations.NotNull
   public static final PriceAmountFields INSTANCE = new PriceAmountFields();
   
   /**
    * Has no sub-selections, so unlike the nested holders it can be built in one field initializer
    * with no ordering concern.
    */
   @org.jetbrains.annotations.NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> amountFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[] { new com.apollographql.apollo.api.CompiledField.Builder("grossAmount", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("netAmount", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("vatAmount", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType())).build() });
   
   private PriceAmountFields() {
   }
   
   @org.jetbrains.annotations.NotNull
   public final List<com.apollographql.apollo.api.CompiledSelection> getAmountFields() {
      // Returns the one shared list on every call.
      return this.amountFields;
   }
}
