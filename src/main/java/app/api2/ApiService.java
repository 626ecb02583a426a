package app.api2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import app.api.models.ApiResponse;

import app.graphql.AcceptAgreementMutation;
import app.graphql.AgreementsQuery;
import app.graphql.ConfirmEmailMutation;
import app.graphql.CreateProfileV2Mutation;
import app.graphql.DeleteUserMutation;
import app.graphql.DisableMfaMutation;
import app.graphql.EmailVerificationStatusQuery;
import app.graphql.EnableMfaMutation;
import app.graphql.FeatureFlagDataQuery;
import app.graphql.FinalizeForgotPasswordMutation;
import app.graphql.GetAcceptedAgreementsQuery;
import app.graphql.GetAgeRestrictedAgreementsByTagQuery;
import app.graphql.GetEditTokenMutation;
import app.graphql.GetOutstandingAgreementsQuery;
import app.graphql.GetProfileAgreementQuery;
import app.graphql.GetStoredAgeOverviewQuery;
import app.graphql.InitiateChangePhoneNumberMutation;
import app.graphql.InitiateForgotPasswordMutation;
import app.graphql.ProfileQuery;
import app.graphql.RequestEmailVerificationMutation;
import app.graphql.RevokeAgreementMutation;
import app.graphql.UpdatePasswordMutation;
import app.graphql.UpdateUserNamesMutation;
import app.graphql.UpdateUserProfileMutation;
import app.graphql.VerifyChangePhoneNumberMutation;
import app.graphql.VerifyEmailVerificationMutation;
import app.graphql.VerifyForgotPasswordMutation;

/**
 * Every method follows the Kotlin coroutine convention. The result comes back through the trailing
 * Continuation, and the returned Object is either that result or the suspension marker, hence a
 * nullable Object rather than ApiResponse. The continuation must never be null. The JetBrains
 * annotations themselves add no run-time null check for Java callers.
 */
public interface ApiService {
    @Nullable
    Object getStoredAgeOverview(@NotNull Continuation<? super ApiResponse<GetStoredAgeOverviewQuery.Data>> continuation);

    @Nullable
    Object updateUserNames(@Nullable String firstName, @Nullable String lastName,
            @NotNull Continuation<? super ApiResponse<UpdateUserNamesMutation.Data>> continuation);

    @Nullable
    Object initiateForgotPassword(@NotNull String identifier,
            @NotNull Continuation<? super ApiResponse<InitiateForgotPasswordMutation.Data>> continuation);

    @Nullable
    Object verifyForgotPassword(@NotNull String identifier, @NotNull String code, @NotNull String token,
            @NotNull Continuation<? super ApiResponse<VerifyForgotPasswordMutation.Data>> continuation);

    @Nullable
    Object getAgreements(@NotNull Continuation<? super ApiResponse<AgreementsQuery.Data>> continuation);

    @Nullable
    Object verifyEmailVerification(@NotNull String code,
            @NotNull Continuation<? super ApiResponse<VerifyEmailVerificationMutation.Data>> continuation);

    @Nullable
    Object getOutstandingAgreements(@NotNull Continuation<? super ApiResponse<GetOutstandingAgreementsQuery.Data>> continuation);

    @Nullable
    Object getEmailVerificationStatus(@NotNull Continuation<? super ApiResponse<EmailVerificationStatusQuery.Data>> continuation);

    @Nullable
    Object revokeAgreement(@NotNull String agreementId,
            @NotNull Continuation<? super ApiResponse<RevokeAgreementMutation.Data>> continuation);

    @Nullable
    Object createProfileV2(@NotNull String firstName, @NotNull String lastName, @NotNull String email,
            @Nullable String phoneNumber,
            @NotNull Continuation<? super ApiResponse<CreateProfileV2Mutation.Data>> continuation);

    @Nullable
    Object updateUserProfile(@Nullable String phone, @Nullable String token, @Nullable String id,
            @Nullable String accountId,
            @NotNull Continuation<? super ApiResponse<UpdateUserProfileMutation.Data>> continuation);

    @Nullable
    Object getAcceptedAgreements(@NotNull Continuation<? super ApiResponse<GetAcceptedAgreementsQuery.Data>> continuation);

    @Nullable
    Object enableMfa(@NotNull String type, @NotNull String secret, @NotNull String code, @NotNull String token,
            @NotNull Continuation<? super ApiResponse<EnableMfaMutation.Data>> continuation);

    @Nullable
    Object verifyChangePhoneNumber(@NotNull String phoneNumber, @NotNull String code, @NotNull String token,
            @NotNull Continuation<? super ApiResponse<VerifyChangePhoneNumberMutation.Data>> continuation);

    @Nullable
    Object getFeatureFlagData(@NotNull Continuation<? super ApiResponse<FeatureFlagDataQuery.Data>> continuation);

    @Nullable
    Object finalizeForgotPassword(@NotNull String identifier, @NotNull String token, @NotNull String password,
            @NotNull Continuation<? super ApiResponse<FinalizeForgotPasswordMutation.Data>> continuation);

    @Nullable
    Object getProfileAgreement(@NotNull Continuation<? super ApiResponse<GetProfileAgreementQuery.Data>> continuation);

    @Nullable
    Object getAgeRestrictedAgreementsByTag(@NotNull String tag, boolean flag,
            @NotNull Continuation<? super ApiResponse<GetAgeRestrictedAgreementsByTagQuery.Data>> continuation);

    @Nullable
    Object initiateChangePhoneNumber(@NotNull String phoneNumber, @NotNull String token,
            @NotNull Continuation<? super ApiResponse<InitiateChangePhoneNumberMutation.Data>> continuation);

    @Nullable
    Object disableMfa(@NotNull String type, @NotNull String code, @NotNull String token,
            @NotNull Continuation<? super ApiResponse<DisableMfaMutation.Data>> continuation);

    @Nullable
    Object requestEmailVerification(
            @NotNull Continuation<? super ApiResponse<RequestEmailVerificationMutation.RequestEmailVerificationData>> continuation);

    @Nullable
    Object updatePassword(@NotNull String currentPassword, @NotNull String newPassword,
            @NotNull Continuation<? super ApiResponse<UpdatePasswordMutation.Data>> continuation);

    @Nullable
    Object getEditToken(@NotNull String type, @NotNull String password,
            @NotNull Continuation<? super ApiResponse<GetEditTokenMutation.Data>> continuation);

    @Nullable
    Object getProfile(@NotNull Continuation<? super ApiResponse<ProfileQuery.Data>> continuation);

    @Nullable
    Object acceptAgreement(@NotNull String agreementId, @Nullable String version,
            @NotNull Continuation<? super ApiResponse<AcceptAgreementMutation.AcceptAgreementData>> continuation);

    @Nullable
    Object deleteUser(@NotNull Continuation<? super ApiResponse<DeleteUserMutation.DeleteUserData>> continuation);

    @Nullable
    Object confirmEmail(@NotNull String email, @NotNull String code, @NotNull String token,
            @Nullable String context,
            @NotNull Continuation<? super ApiResponse<ConfirmEmailMutation.Data>> continuation);

    /**
     * The helper here is static and takes the service as its first argument instead of being
     * called on an instance.
     */
    final class DefaultImpls {
        // Entry point for a call that leaves some of its arguments at their defaults
        public static Object callWithDefaults(ApiService restClient, String type, String reason,
                Continuation continuation, int defaultMask, Object marker) {
            // All six arguments pass through unchanged; this method fills in no defaults itself.
            return ApiServiceDefaults.invokeWithDefaults(restClient, type, reason, continuation, defaultMask, marker);
        }
    }
}
