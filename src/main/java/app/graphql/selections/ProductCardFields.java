/*
 * Describes the selection for a product card: six fields, where icon is expanded through a
 * polymorphic selection that asks for __typename and applies an Icon fragment whose fields come
 * from IconFragmentSelections. iconFields is built before productFields in the static block
 * because the icon entry reads it. Unlike the bike station selection, some fields here are
 * nullable.
 */
package app.graphql.selections;

import java.util.List;

public final class ProductCardFields {
   
   @org.jetbrains.annotations.NotNull
   public static final ProductCardFields INSTANCE = new ProductCardFields();
   
   @org.jetbrains.annotations.NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> iconFields;
   
   @org.jetbrains.annotations.NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> productFields;
   
   static {
      // __typename is requested alongside the fragment so a response object can be matched against
      // the fragment's three listed type names, IconReference, IconSVG and IllustrationReference;
      // an icon of any other type receives only __typename.
      iconFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[] { new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Icon", kotlin.collections.CollectionsKt.listOf(new String[] { "IconReference", "IconSVG", "IllustrationReference" })).selections(IconFragmentSelections.instance.getFields()).build() });
      // description and icon are not wrapped in CompiledNotNullType and so may be null; productIds
      // is a non-null list whose elements are also non-null strings.
      productFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[] { new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.IdScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("title", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("description", no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("icon", no.calvadex.lib.api.operations.type.IconType.Companion.getType()).selections(iconFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("productIds", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())))).build(), new com.apollographql.apollo.api.CompiledField.Builder("isPickup", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.BooleanType.Companion.getType())).build() });
   }
   
   private ProductCardFields() {
   }
   
   @org.jetbrains.annotations.NotNull
   public final List<com.apollographql.apollo.api.CompiledSelection> getProductFields() {
      return this.productFields;
   }
}
