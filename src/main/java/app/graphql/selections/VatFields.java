/*
 * Holds a flat selection of three non-null Float fields, amount, vatAmount and vatPercentage,
 * built once at class load and exposed through INSTANCE.
 */
package app.graphql.selections;

import java.util.List;

public final class VatFields {
   
   @org.jetbrains.annotations.NotNull
   public static final VatFields INSTANCE = new VatFields();
   
   /**
    * Compared with the price selections under totalPrice elsewhere, the first field is amount
    * rather than grossAmount, and there is no discounts entry.
    */
   @org.jetbrains.annotations.NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> vatAmountFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[] { new com.apollographql.apollo.api.CompiledField.Builder("amount", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("vatAmount", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("vatPercentage", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType())).build() });
   
   private VatFields() {
   }
   
   @org.jetbrains.annotations.NotNull
   public final List<com.apollographql.apollo.api.CompiledSelection> getVatAmountFields() {
      // Returns the same shared list on every call.
      return this.vatAmountFields;
   }
}
