package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.D_2;
import k9.l_2;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.AgreementSummaryType;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Selection set for an agreement with its summary nested inside. The private constructor leaves
 * instance as the only object of this class.
 */
public final class AgreementSummaryFields {
   @l_2
   public static final AgreementSummaryFields instance;
   @l_2
   private static final List<CompiledSelection> agreementSummarySelections;
   @l_2
   private static final List<CompiledSelection> selections;

   @l_2
   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   private AgreementSummaryFields() {
   }

   static {
      instance = new AgreementSummaryFields();
      // Built before selections, which nests it under "agreementSummary". The AgreementSummary
      // fragment reuses RichText's selections, so RichText is initialized first and any edit there
      // also reaches this selection.
      agreementSummarySelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", D_2.b(StringScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder("AgreementSummary", CollectionsKt.listOf("AgreementSummary"))).selections(RichText.instance.getSelections()).build()});
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("agreementSummary", AgreementSummaryType.Companion.getObjectType())).selections(agreementSummarySelections).build(), (new CompiledField.Builder("id", D_2.b(IdScalarType.Companion.getType()))).build(), (new CompiledField.Builder("name", D_2.b(StringScalarType.Companion.getType()))).build(), (new CompiledField.Builder("legalText", D_2.b(StringScalarType.Companion.getType()))).build(), (new CompiledField.Builder("version", D_2.b(IntType.Companion.getType()))).build(), (new CompiledField.Builder("needsExplicitConsent", D_2.b(BooleanType.Companion.getType()))).build(), (new CompiledField.Builder("privacyStatementUrl", StringScalarType.Companion.getType())).build(), (new CompiledField.Builder("minimumAge", IntType.Companion.getType())).build()});
   }
}
