/*
 * Declares the asynchronous account operations a client can call: profile, agreements, email
 * verification, forgot and changed passwords, phone number changes, MFA, feature flags and user
 * deletion. Each method has the Java form of a Kotlin suspend function: the caller passes a
 * Continuation as the last argument, and the returned Object is either the coroutine-suspended
 * marker or the finished ApiResponse. That response wraps the Data type of the matching imported
 * Query or Mutation class. The interface holds no shared state, and nothing in it enforces an
 * order between calls.
 */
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
 * Parameters marked Nullable may be passed as null; every other reference parameter, including
 * each Continuation, is declared NotNull.
 */
public interface ApiService {
    /**
     * Takes no input besides the Continuation, like the other read methods here: getAgreements,
     * getProfile, getFeatureFlagData and the status and agreement queries.
     */
    @NotNull
    Object getStoredAgeOverview(@NotNull Continuation<? super ApiResponse<GetStoredAgeOverviewQuery.Data>> continuation);

    /**
     * Both names are Nullable, so a caller may pass null for either or both; how a null is treated
     * is left to the implementation.
     */
    @NotNull
    Object updateUserNames(@Nullable String firstName, @Nullable String lastName,
            @NotNull Continuation<? super ApiResponse<UpdateUserNamesMutation.Data>> continuation);

    /**
     * identifier is the value shared by all three forgot-password calls: initiate, verify and
     * finalize. verifyForgotPassword and finalizeForgotPassword also both take a token string.
     */
    @NotNull
    Object initiateForgotPassword(@NotNull String identifier,
            @NotNull Continuation<? super ApiResponse<InitiateForgotPasswordMutation.Data>> continuation);

    @NotNull
    Object verifyForgotPassword(@NotNull String identifier, @NotNull String code, @NotNull String token,
            @NotNull Continuation<? super ApiResponse<VerifyForgotPasswordMutation.Data>> continuation);

    @NotNull
    Object getAgreements(@NotNull Continuation<? super ApiResponse<AgreementsQuery.Data>> continuation);

    @NotNull
    Object verifyEmailVerification(@NotNull String code,
            @NotNull Continuation<? super ApiResponse<VerifyEmailVerificationMutation.Data>> continuation);

    @NotNull
    Object getOutstandingAgreements(@NotNull Continuation<? super ApiResponse<GetOutstandingAgreementsQuery.Data>> continuation);

    @NotNull
    Object getEmailVerificationStatus(@NotNull Continuation<? super ApiResponse<EmailVerificationStatusQuery.Data>> continuation);

    /**
     * Revocation needs only the agreement id, while acceptAgreement also takes an optional
     * version.
     */
    @NotNull
    Object revokeAgreement(@NotNull String agreementId,
            @NotNull Continuation<? super ApiResponse<RevokeAgreementMutation.Data>> continuation);

    /**
     * phoneNumber is the only optional input here; first name, last name and email must all be
     * non-null.
     */
    @NotNull
    Object createProfileV2(@NotNull String firstName, @NotNull String lastName, @NotNull String email,
            @Nullable String phoneNumber,
            @NotNull Continuation<? super ApiResponse<CreateProfileV2Mutation.Data>> continuation);

    /**
     * All four inputs are Nullable, so any subset of them may be left null in a single call.
     */
    @NotNull
    Object updateUserProfile(@Nullable String phone, @Nullable String token, @Nullable String id,
            @Nullable String accountId,
            @NotNull Continuation<? super ApiResponse<UpdateUserProfileMutation.Data>> continuation);

    @NotNull
    Object getAcceptedAgreements(@NotNull Continuation<? super ApiResponse<GetAcceptedAgreementsQuery.Data>> continuation);

    /**
     * enableMfa pairs phoneNumber with a code, while disableMfa pairs phoneNumber with a token.
     */
    @NotNull
    Object enableMfa(@NotNull String phoneNumber, @NotNull String code,
            @NotNull Continuation<? super ApiResponse<EnableMfaMutation.Data>> continuation);

    /**
     * Repeats the token, phoneNumber and newPhoneNumber taken by initiateChangePhoneNumber and
     * adds a code, so a caller needs the same three values for both steps.
     */
    @NotNull
    Object verifyChangePhoneNumber(@NotNull String token, @NotNull String phoneNumber, @NotNull String newPhoneNumber, @NotNull String code,
            @NotNull Continuation<? super ApiResponse<VerifyChangePhoneNumberMutation.Data>> continuation);

    @NotNull
    Object getFeatureFlagData(@NotNull Continuation<? super ApiResponse<FeatureFlagDataQuery.Data>> continuation);

    @NotNull
    Object finalizeForgotPassword(@NotNull String identifier, @NotNull String token, @NotNull String password,
            @NotNull Continuation<? super ApiResponse<FinalizeForgotPasswordMutation.Data>> continuation);

    @NotNull
    Object getProfileAgreement(@NotNull Continuation<? super ApiResponse<GetProfileAgreementQuery.Data>> continuation);

    /**
     * flag is a primitive boolean, so unlike the String parameters it can never be null and
     * defaults to nothing; callers must choose true or false.
     */
    @NotNull
    Object getAgeRestrictedAgreementsByTag(@NotNull String tag, boolean flag,
            @NotNull Continuation<? super ApiResponse<GetAgeRestrictedAgreementsByTagQuery.Data>> continuation);

    @NotNull
    Object initiateChangePhoneNumber(@NotNull String token, @NotNull String phoneNumber, @NotNull String newPhoneNumber,
            @NotNull Continuation<? super ApiResponse<InitiateChangePhoneNumberMutation.Data>> continuation);

    @NotNull
    Object disableMfa(@NotNull String phoneNumber, @NotNull String token,
            @NotNull Continuation<? super ApiResponse<DisableMfaMutation.Data>> continuation);

    @NotNull
    Object requestEmailVerification(
            @NotNull Continuation<? super ApiResponse<RequestEmailVerificationMutation.Data>> continuation);

    /**
     * newPassword and repeatNewPassword are passed as separate strings; whether they match is
     * checked, if at all, by the implementation.
     */
    @NotNull
    Object updatePassword(@NotNull String token, @NotNull String newPassword, @NotNull String repeatNewPassword,
            @NotNull Continuation<? super ApiResponse<UpdatePasswordMutation.Data>> continuation);

    /**
     * Both type and password are required.
     */
    @NotNull
    Object getEditToken(@NotNull String type, @NotNull String password,
            @NotNull Continuation<? super ApiResponse<GetEditTokenMutation.Data>> continuation);

    @NotNull
    Object getProfile(@NotNull Continuation<? super ApiResponse<ProfileQuery.Data>> continuation);

    /**
     * version is Nullable, so an agreement can be accepted by id alone.
     */
    @NotNull
    Object acceptAgreement(@NotNull String agreementId, @Nullable String version,
            @NotNull Continuation<? super ApiResponse<AcceptAgreementMutation.Data>> continuation);

    /**
     * Takes no input besides the Continuation, so the user it acts on is not passed as an
     * argument.
     */
    @NotNull
    Object deleteUser(@NotNull Continuation<? super ApiResponse<DeleteUserMutation.Data>> continuation);

    /**
     * context is the only optional input; email, code and token are all required.
     */
    @NotNull
    Object confirmEmail(@NotNull String email, @NotNull String code, @NotNull String token,
            @Nullable String context,
            @NotNull Continuation<? super ApiResponse<ConfirmEmailMutation.Data>> continuation);
}
