package app.graphql.operations;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import kotlin.collections.CollectionsKt;
import app.graphql.selections.ContractFields;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.AlroTixType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Response shape for the changeAlroTixPaymentMethod mutation. There is one shared instance,
 * and the constructor is private.
 */
public final class ChangeAlroTixPaymentMethodMutation {
   @NotNull
   public static final ChangeAlroTixPaymentMethodMutation instance = new ChangeAlroTixPaymentMethodMutation();
   @NotNull
   private static final List<CompiledSelection> alroTixSelections;
   @NotNull
   private static final List<CompiledSelection> selections;

   static {
      // __typename is requested next to the AlroTix fragment so the parser can check the
      // returned object's type before reading the ContractFields.
      alroTixSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder("AlroTix", CollectionsKt.listOf("AlroTix"))).selections(ContractFields.instance.getFields()).build()});
      // This must run after alroTixSelections is assigned, because an earlier read in this
      // static block would embed null. The variable names ticketPlanId and paymentCardId must
      // match the operation's declared variables.
      selections = CollectionsKt.listOf((new CompiledField.Builder("changeAlroTixPaymentMethod", new CompiledNotNullType(AlroTixType.Companion.getType()))).arguments(CollectionsKt.listOf(new CompiledArgument[]{(new CompiledArgument.Builder(MutationSelections.ADAPTER.getIdField14())).value(new CompiledVariable("ticketPlanId")).build(), (new CompiledArgument.Builder(MutationSelections.ADAPTER.getPaymentCardIdField2())).value(new CompiledVariable("paymentCardId")).build()})).selections(alroTixSelections).build());
   }

   private ChangeAlroTixPaymentMethodMutation() {
   }

   @NotNull
   public final List<CompiledSelection> getSelections() {
      return selections;
   }
}
