/*
 * Describes the response of the purchaseFlowConfiguration query, a non-null object that holds a
 * list of notices and a boolean flag. Each notice nests a message, a title, a description and an
 * optional illustration. Each of these is read through a fragment guarded by __typename, with the
 * fragment fields supplied by TextBlockFields, TranslationFields and IconFragmentSelections. The
 * static block assigns the leaf lists first, then the notice fields, then the configuration
 * fields, then the root, because each step embeds lists from the steps before it.
 */
package app.graphql.operations;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import app.graphql.selections.IconFragmentSelections;
import app.graphql.selections.TextBlockFields;
import app.graphql.selections.TranslationFields;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.IconType;
import no.calvadex.lib.api.operations.type.MessageType;
import no.calvadex.lib.api.operations.type.PurchaseFlowConfigurationType;
import no.calvadex.lib.api.operations.type.PurchaseFlowNoticeType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TextFragment;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class PurchaseFlowConfigurationQuery {
   @NotNull
   public static final PurchaseFlowConfigurationQuery instance = new PurchaseFlowConfigurationQuery();
   @NotNull
   private static final List<CompiledSelection> messageTypeSelections;
   @NotNull
   private static final List<CompiledSelection> titleSelections;
   @NotNull
   private static final List<CompiledSelection> textSelections;
   @NotNull
   private static final List<CompiledSelection> iconSelections;
   @NotNull
   private static final List<CompiledSelection> messageFieldSelections;
   @NotNull
   private static final List<CompiledSelection> purchaseFlowConfigurationFields;
   @NotNull
   private static final List<CompiledSelection> selections;

   static {
      messageTypeSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder("Message", CollectionsKt.listOf("Message"))).selections(TextBlockFields.INSTANCE.getTextBlockFields()).build()});
      // titleSelections and textSelections are built the same way but as separate list objects.
      // The same Text fragment over TranslationFields serves both title and description.
      titleSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder("Text", CollectionsKt.listOf("Text"))).selections(TranslationFields.INSTANCE.getTranslationFields()).build()});
      textSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder("Text", CollectionsKt.listOf("Text"))).selections(TranslationFields.INSTANCE.getTranslationFields()).build()});
      // This fragment is named Icon but lists three possible types, IconReference, IconSVG and
      // IllustrationReference, so its fields apply when __typename is any one of them.
      iconSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder("Icon", CollectionsKt.listOf(new String[]{"IconReference", "IconSVG", "IllustrationReference"}))).selections(IconFragmentSelections.instance.getFields()).build()});
      // Of the six notice fields, url and illustration are nullable and the others are non-null.
      // url and screen are plain strings with no sub-selections, while message, title, description
      // and illustration each nest their own fragment list.
      messageFieldSelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("message", new CompiledNotNullType(MessageType.Companion.getType()))).selections(messageTypeSelections).build(), (new CompiledField.Builder("title", new CompiledNotNullType(TextFragment.Companion.getType()))).selections(titleSelections).build(), (new CompiledField.Builder("description", new CompiledNotNullType(TextFragment.Companion.getType()))).selections(textSelections).build(), (new CompiledField.Builder("url", StringScalarType.Companion.getType())).build(), (new CompiledField.Builder("screen", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledField.Builder("illustration", IconType.Companion.getType())).selections(iconSelections).build()});
      // Each notice in the non-null list uses messageFieldSelections.
      // shouldShowZoneListOnZoneScreen is a non-null boolean beside the list.
      purchaseFlowConfigurationFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("notices", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(PurchaseFlowNoticeType.Companion.getType()))))).selections(messageFieldSelections).build(), (new CompiledField.Builder("shouldShowZoneListOnZoneScreen", new CompiledNotNullType(BooleanType.Companion.getType()))).build()});
      selections = CollectionsKt.listOf((new CompiledField.Builder("purchaseFlowConfiguration", new CompiledNotNullType(PurchaseFlowConfigurationType.Companion.getType()))).selections(purchaseFlowConfigurationFields).build());
   }

   private PurchaseFlowConfigurationQuery() {
   }

   @NotNull
   public final List<CompiledSelection> getSelections() {
      return selections;
   }
}
