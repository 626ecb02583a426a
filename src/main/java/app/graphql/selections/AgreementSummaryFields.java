/*
 * Builds, once at class load, the tree of Apollo compiled selections for an agreement and shares
 * it through one instance. The nested agreementSummary selection is assembled first and then
 * placed in the top-level list. Its fragment reuses the selections already built by RichText, so
 * loading this class also loads RichText. Seven scalar fields sit beside the nested one: five are
 * non-null, while privacyStatementUrl and minimumAge are nullable.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledGraphQL;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.AgreementSummaryType;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class AgreementSummaryFields {
   @NotNull
   public static final AgreementSummaryFields instance;
   @NotNull
   private static final List<CompiledSelection> agreementSummarySelections;
   @NotNull
   private static final List<CompiledSelection> selections;

   @NotNull
   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   private AgreementSummaryFields() {
   }

   static {
      instance = new AgreementSummaryFields();
      // Must run before the next statement, which reads this list; in the other order
      // agreementSummary would be given a null selection set. __typename is fetched beside the
      // AgreementSummary fragment so the object's concrete type is known when the fragment's type
      // condition is matched.
      agreementSummarySelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder("AgreementSummary", CollectionsKt.listOf("AgreementSummary"))).selections(RichText.instance.getSelections()).build()});
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("agreementSummary", AgreementSummaryType.Companion.getType())).selections(agreementSummarySelections).build(), (new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType()))).build(), (new CompiledField.Builder("name", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledField.Builder("legalText", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledField.Builder("version", new CompiledNotNullType(IntType.Companion.getType()))).build(), (new CompiledField.Builder("needsExplicitConsent", new CompiledNotNullType(BooleanType.Companion.getType()))).build(), (new CompiledField.Builder("privacyStatementUrl", StringScalarType.Companion.getType())).build(), (new CompiledField.Builder("minimumAge", IntType.Companion.getType())).build()});
   }
}
