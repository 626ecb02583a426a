/*
 * Builds, once at class load, the compiled Apollo selection tree for a passenger offer entry:
 * passenger type, an optional text for it, passenger count, price, and an optional original type
 * with its own text. Three nested lists are assembled first and then attached to the object-typed
 * fields of the root list. Callers go through the single shared INSTANCE, and getFields hands them
 * that root list.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.PriceV2Type;
import no.calvadex.lib.api.operations.type.PassengerType3;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TextFragment;
import com.apollographql.apollo.api.CompiledNotNullType;

/** Compiled GraphQL selection sets for a passenger entry. */
public final class PassengerOfferFragmentSelections {
  /**
   * Single shared instance; the private constructor keeps it the only one.
   */
  @org.jetbrains.annotations.NotNull
  public static final PassengerOfferFragmentSelections INSTANCE = new PassengerOfferFragmentSelections();

  /**
   * Sub-selection for passengerTypeText. It asks for __typename plus a Text fragment whose fields
   * come from TranslationFields. It has the same shape as originalPassengerTypeTextSelections but
   * is a separate list.
   */
  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> passengerTypeTextSelections;

  /**
   * Sub-selection for price. The Price_v2 fragment takes its fields from PriceAmount, so a change
   * there changes what is requested here.
   */
  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> priceSelections;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> originalPassengerTypeTextSelections;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> rootSelections;

  static {
    // Each nested list must be assigned before rootSelections, because static initialization runs
    // top to bottom and a list read earlier would still be null. Requesting __typename lets the
    // response's concrete type be matched against the fragment's type condition, which here is
    // only Text.
    passengerTypeTextSelections = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                                                       new CompiledFragment.Builder("Text", CollectionsKt.listOf("Text")).selections(TranslationFields.INSTANCE.getTranslationFields()).build());
    priceSelections = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                                           new CompiledFragment.Builder("Price_v2", CollectionsKt.listOf("Price_v2")).selections(PriceAmount.instance.getSelections()).build());
    originalPassengerTypeTextSelections = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                                                               new CompiledFragment.Builder("Text", CollectionsKt.listOf("Text")).selections(TranslationFields.INSTANCE.getTranslationFields()).build());
    // Only passengerType, numberOfPassengers and price are wrapped in CompiledNotNullType; the
    // other three may come back null. Scalar and enum fields take no sub-selection, while the
    // three object fields each get one of the lists above.
    rootSelections = CollectionsKt.listOf(new CompiledField.Builder("passengerType", new CompiledNotNullType(PassengerType3.Companion.getEnumType())).build(),
                                          new CompiledField.Builder("passengerTypeText", TextFragment.Companion.getType()).selections(passengerTypeTextSelections).build(),
                                          new CompiledField.Builder("numberOfPassengers", new CompiledNotNullType(IntType.Companion.getType())).build(),
                                          new CompiledField.Builder("price", new CompiledNotNullType(PriceV2Type.Companion.getDefinition())).selections(priceSelections).build(),
                                          new CompiledField.Builder("originalPassengerType", PassengerType3.Companion.getEnumType()).build(),
                                          new CompiledField.Builder("originalPassengerTypeText", TextFragment.Companion.getType()).selections(originalPassengerTypeTextSelections).build());
  }

  private PassengerOfferFragmentSelections() {
  }

  @org.jetbrains.annotations.NotNull
  public final List<CompiledSelection> getFields() {

    // Returns the same list object on every call, so all callers share it.
    return rootSelections;
  }
}
