/*
 * Builds the compiled selections for a block of rich text made of three non-null parts, body, link
 * and title, each typed as TextFragment. Each part has its own list pairing __typename with a
 * fragment on Text whose selections come from TranslationFields.INSTANCE. The three lists are
 * built identically but kept as separate objects. AgreementSummaryFields reads this class's
 * selections, so this class is loaded whenever that one is.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledGraphQL;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TextFragment;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class RichText {
   @NotNull
   public static final RichText instance;
   @NotNull
   private static final List<CompiledSelection> bodySelections;
   @NotNull
   private static final List<CompiledSelection> linkSelections;
   @NotNull
   private static final List<CompiledSelection> titleSelections;
   @NotNull
   private static final List<CompiledSelection> selections;

   @NotNull
   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   private RichText() {
   }

   static {
      instance = new RichText();
      // These three lists must be assigned before the final statement, which attaches each to its
      // field; otherwise body, link and title would receive null.
      bodySelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder("Text", CollectionsKt.listOf("Text"))).selections(TranslationFields.INSTANCE.getTranslationFields()).build()});
      linkSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder("Text", CollectionsKt.listOf("Text"))).selections(TranslationFields.INSTANCE.getTranslationFields()).build()});
      titleSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder("Text", CollectionsKt.listOf("Text"))).selections(TranslationFields.INSTANCE.getTranslationFields()).build()});
      // All three fields are non-null, so a rich text object always carries a body, a link and a
      // title.
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("body", new CompiledNotNullType(TextFragment.Companion.getType()))).selections(bodySelections).build(), (new CompiledField.Builder("link", new CompiledNotNullType(TextFragment.Companion.getType()))).selections(linkSelections).build(), (new CompiledField.Builder("title", new CompiledNotNullType(TextFragment.Companion.getType()))).selections(titleSelections).build()});
   }
}
