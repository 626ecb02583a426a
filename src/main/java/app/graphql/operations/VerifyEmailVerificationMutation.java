/*
 * Describes the response of the verifyEmailVerification mutation, which takes one code variable
 * and returns a nullable profile. The profile is read through a Profile_v2 fragment guarded by
 * __typename, with its fields supplied by UserFields. The static block therefore builds that
 * fragment list before the root field that nests it.
 */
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
import app.graphql.selections.UserFields;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.ProfileV2Type;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class VerifyEmailVerificationMutation {
   @NotNull
   public static final VerifyEmailVerificationMutation instance = new VerifyEmailVerificationMutation();
   @NotNull
   private static final List<CompiledSelection> profileV2Selections;
   @NotNull
   private static final List<CompiledSelection> selections;

   static {
      // The fragment's only possible type is Profile_v2, so the UserFields selections apply only
      // when __typename equals that string exactly.
      profileV2Selections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder("Profile_v2", CollectionsKt.listOf("Profile_v2"))).selections(UserFields.Instance.getFields()).build()});
      // The root type is not non-null, so a null result is allowed. The code argument's definition
      // comes from MutationSelections.ADAPTER.getCodeField7, and its value is the variable named
      // code.
      selections = CollectionsKt.listOf((new CompiledField.Builder("verifyEmailVerification", ProfileV2Type.Companion.getType())).arguments(CollectionsKt.listOf((new CompiledArgument.Builder(MutationSelections.ADAPTER.getCodeField7())).value(new CompiledVariable("code")).build())).selections(profileV2Selections).build());
   }

   private VerifyEmailVerificationMutation() {
   }

   @NotNull
   public final List<CompiledSelection> getSelections() {
      return selections;
   }
}
