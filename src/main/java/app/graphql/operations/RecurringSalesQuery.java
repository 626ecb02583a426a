package app.graphql.operations;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import app.graphql.selections.ContractFields;
import no.calvadex.lib.api.operations.type.AlroTixType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class RecurringSalesQuery {
   @NotNull
   public static final RecurringSalesQuery instance = new RecurringSalesQuery();
   @NotNull
   private static final List<CompiledSelection> alroTixSelections;
   @NotNull
   private static final List<CompiledSelection> selections;

   static {
      // This has the same shape as the list in ChangeAlroTixPaymentMethodMutation, and both
      // read ContractFields, so a change there alters both responses.
      alroTixSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder("AlroTix", CollectionsKt.listOf("AlroTix"))).selections(ContractFields.instance.getFields()).build()});
      // This is a non-null list of non-null recurring sales and must be built after
      // alroTixSelections.
      selections = CollectionsKt.listOf((new CompiledField.Builder("recurringSales", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(AlroTixType.Companion.getType()))))).selections(alroTixSelections).build());
   }

   private RecurringSalesQuery() {
   }

   @NotNull
   public final List<CompiledSelection> getSelections() {
      return selections;
   }
}
