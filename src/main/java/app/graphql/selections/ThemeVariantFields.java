/*
 * Holds one flat selection of two non-null color fields, dark and default, typed with the hex
 * color code scalar, built at class load and shared through INSTANCE.
 */
package app.graphql.selections;

import java.util.List;

public final class ThemeVariantFields {
   
   @org.jetbrains.annotations.NotNull
   public static final ThemeVariantFields INSTANCE = new ThemeVariantFields();
   
   /**
    * default is only a GraphQL field name string here, so the Java keyword does not clash.
    */
   @org.jetbrains.annotations.NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> themeFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[] { new com.apollographql.apollo.api.CompiledField.Builder("dark", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.HexColorCodeType.Companion.getHexColorCodeType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("default", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.HexColorCodeType.Companion.getHexColorCodeType())).build() });
   
   private ThemeVariantFields() {
   }
   
   @org.jetbrains.annotations.NotNull
   public final List<com.apollographql.apollo.api.CompiledSelection> getThemeFields() {
      return this.themeFields;
   }
}
