/*
 * Builds the Apollo selection tree for the initiateAuthPhone mutation, whose non-null result
 * resolves to one of two object types told apart by __typename. The static initializer assembles
 * the leaf lists first, wraps them in per-type fragments, and finally attaches those fragments to
 * the root field with its arguments. The INSTANCE singleton returns the root list from
 * getRootFields.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.InitiateAuthPhoneProblemType2;
import no.calvadex.lib.api.operations.type.InitiateAuthPhoneResultType;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class InitiateAuthPhoneMutation {
  @org.jetbrains.annotations.NotNull
  public static final InitiateAuthPhoneMutation INSTANCE;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> sessionFields;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> problemTypeFields;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> initiateAuthPhoneFragmentFields;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> rootFields;

  private InitiateAuthPhoneMutation() {
  }

  static {
    // StringScalarType.Companion is kept in this local when the session field is built, so the
    // __typename field below can use it without a second lookup.
    StringScalarType.StringScalarCompanion stringScalarCompanion;
    INSTANCE = new InitiateAuthPhoneMutation();
    sessionFields = CollectionsKt.listOf(new CompiledField.Builder("session", (stringScalarCompanion = StringScalarType.Companion).getType()).build());
    problemTypeFields = CollectionsKt.listOf(new CompiledField.Builder("problemType", new CompiledNotNullType(InitiateAuthPhoneProblemType2.Companion.getGetType())).build(), new CompiledField.Builder("shouldMerge", BooleanType.Companion.getType()).build());
    // For example, a response whose __typename is InitiateAuthPhoneProblem is read through the
    // second fragment, which yields problemType and shouldMerge but no session.
    initiateAuthPhoneFragmentFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(stringScalarCompanion.getType())).build(), new CompiledFragment.Builder("InitiateAuthPhone", CollectionsKt.listOf("InitiateAuthPhone")).selections(sessionFields).build(), new CompiledFragment.Builder("InitiateAuthPhoneProblem", CollectionsKt.listOf("InitiateAuthPhoneProblem")).selections(problemTypeFields).build());
    // Two arguments are sent. The one keyed by getAcceptedMergeField is fixed to the literal
    // Boolean.TRUE, so every request sends true and no variable can change it. Only phoneNumber
    // comes from the operation's variables.
    rootFields = CollectionsKt.listOf(new CompiledField.Builder("initiateAuthPhone", new CompiledNotNullType(InitiateAuthPhoneResultType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(MutationSelections.ADAPTER.getAcceptedMergeField()).value(Boolean.TRUE).build(), new CompiledArgument.Builder(MutationSelections.ADAPTER.getPhoneNumberField2()).value(new CompiledVariable("phoneNumber")).build())).selections(initiateAuthPhoneFragmentFields).build());
  }

  @org.jetbrains.annotations.NotNull
  public final List<CompiledSelection> getRootFields() {
    return rootFields;
  }
}
