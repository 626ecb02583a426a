/*
 * Builds the Apollo selection tree for the initiateAuthPhone mutation, whose non-null result can
 * be one of two object types. The static initializer works from the inside out: first the field
 * lists for each type, then a list that pairs __typename with one fragment per type, and last the
 * root field. Each list is a static final assigned once, and getRootFields on the INSTANCE
 * singleton returns the finished root.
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

public final class InitiateAuthPhoneAltMutation {
  @org.jetbrains.annotations.NotNull
  public static final InitiateAuthPhoneAltMutation INSTANCE;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> sessionFields;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> problemTypeFields;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> initiateAuthPhoneFragmentFields;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> rootFields;

  private InitiateAuthPhoneAltMutation() {
  }

  static {
    // This local captures StringScalarType.Companion inside the session builder expression, so the
    // __typename field built later reuses the same companion.
    StringScalarType.StringScalarCompanion stringScalarCompanion;
    INSTANCE = new InitiateAuthPhoneAltMutation();
    sessionFields = CollectionsKt.listOf(new CompiledField.Builder("session", (stringScalarCompanion = StringScalarType.Companion).getType()).build());
    // problemType is non-null when present, while shouldMerge is a nullable Boolean.
    problemTypeFields = CollectionsKt.listOf(new CompiledField.Builder("problemType", new CompiledNotNullType(InitiateAuthPhoneProblemType2.Companion.getGetType())).build(), new CompiledField.Builder("shouldMerge", BooleanType.Companion.getType()).build());
    // __typename decides which fragment applies. A response typed InitiateAuthPhone carries
    // session. One typed InitiateAuthPhoneProblem carries problemType and shouldMerge. The other
    // fragment's fields are absent.
    initiateAuthPhoneFragmentFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(stringScalarCompanion.getType())).build(), new CompiledFragment.Builder("InitiateAuthPhone", CollectionsKt.listOf("InitiateAuthPhone")).selections(sessionFields).build(), new CompiledFragment.Builder("InitiateAuthPhoneProblem", CollectionsKt.listOf("InitiateAuthPhoneProblem")).selections(problemTypeFields).build());
    // Only the phoneNumber variable is passed as an argument. The inner lists must be assigned
    // before this line, because Java rejects reading a blank static final before its assignment.
    rootFields = CollectionsKt.listOf(new CompiledField.Builder("initiateAuthPhone", new CompiledNotNullType(InitiateAuthPhoneResultType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(MutationSelections.ADAPTER.getPhoneNumberField2()).value(new CompiledVariable("phoneNumber")).build())).selections(initiateAuthPhoneFragmentFields).build());
  }

  @org.jetbrains.annotations.NotNull
  public final List<CompiledSelection> getRootFields() {
    return rootFields;
  }
}
