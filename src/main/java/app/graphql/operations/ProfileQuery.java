/*
 * Builds the compiled tree for profile_v2, which takes no arguments and selects only
 * emailVerificationStatus from the profile.
 */
package app.graphql.operations;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.ProfileV2Type;
import no.calvadex.lib.api.operations.type.StringScalarType;

public final class ProfileQuery {
   @org.jetbrains.annotations.NotNull
   public static final ProfileQuery instance = new ProfileQuery();
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> emailVerificationFields;
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> query;

   private ProfileQuery() {
   }

   @org.jetbrains.annotations.NotNull
   public final List<CompiledSelection> getOperations() {
      return query;
   }

   static {
      // Neither field is wrapped in CompiledNotNullType, so both the profile and its email
      // verification status are nullable in the compiled tree.
      List list = CollectionsKt.listOf((new CompiledField.Builder("emailVerificationStatus", StringScalarType.Companion.getType())).build());
      emailVerificationFields = list;
      // Built after emailVerificationFields is assigned, since a blank final static cannot be read
      // earlier.
      list = CollectionsKt.listOf(
         (new CompiledField.Builder("profile_v2", ProfileV2Type.Companion.getType())).selections(emailVerificationFields).build()
      );
      query = list;
   }
}
