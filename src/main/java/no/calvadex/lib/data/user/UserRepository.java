/*
 * Declares account operations: login by password, code or credentials, logout and session
 * handling, profile reads and edits, account creation and deletion, and agreement lookup and
 * acceptance. Apart from isLoggedIn and the two Flow getters, members are suspending calls in
 * Continuation form. Many complete with an Outcome, while login and verification calls complete
 * with their own result types. DefaultImpls, together with UserRepositoryBridges, supplies default
 * values for optional arguments of five members when they are called through a bit mask.
 */
package no.calvadex.lib.data.user;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import user.model.AgeRestrictedAgreement;
import user.model.UserProfile;
import user.model.VerificationStatus;

import no.calvadex.lib.data.authentication.ChangePasswordResult;
import no.calvadex.lib.data.authentication.VerificationResult;
import no.calvadex.lib.data.authentication.VerifyCodeResult;
import no.calvadex.lib.data.common.Outcome;
import no.calvadex.lib.data.common.Resource;
import no.calvadex.lib.data.evehicle.model.Vendor;
import no.calvadex.lib.data.user.model.Agreement;

import app.ticket.result.UserProfileResult;

/**
 * Repository for user-related operations.
 */
public interface UserRepository {
    /**
     * Answers synchronously, without a Continuation, so it can be called from non-suspending code.
     */
    boolean isLoggedIn();

    /**
     * Emits access token strings over time rather than returning one value; the effect of the flag
     * is left to the implementation.
     */
    @NotNull
    Flow<String> observeAccessToken(boolean shouldReturnNull);

    /**
     * One of three members with the same Outcome of Agreement list result, alongside
     * getAllAgreements and getPendingAgreements; at this level they differ only in name.
     */
    @Nullable
    Object getAgreements(@NotNull Continuation<? super Outcome<? extends List<Agreement>>> continuation);

    @Nullable
    Object sendPinCode(@NotNull String phone, @NotNull Continuation<? super Outcome<Unit>> continuation);

    /**
     * Takes the same parameters and result type as loginWithCredentials; the token argument is
     * required in both.
     */
    @Nullable
    Object loginWithPassword(@NotNull String username, @NotNull String pass, @NotNull String token,
            @NotNull Continuation<? super VerifyCodeResult> continuation);

    /**
     * Completes with VerifyCodeResult directly rather than an Outcome, so callers read that type
     * to learn how the call ended.
     */
    @Nullable
    Object loginWithCode(@NotNull String code, @NotNull Continuation<? super VerifyCodeResult> continuation);

    @Nullable
    Object loginWithCredentials(@NotNull String username, @NotNull String pass, @NotNull String token,
            @NotNull Continuation<? super VerifyCodeResult> continuation);

    @Nullable
    Object logout(@NotNull Continuation<? super Outcome<Unit>> continuation);

    /**
     * forceSync defaults to false through DefaultImpls.getProfile when mask bit 1 is set.
     */
    @Nullable
    Object getProfile(boolean forceSync, @NotNull Continuation<? super Outcome<UserProfile>> continuation);

    /**
     * All four fields are nullable. The masked helper can null only the first three, so phone is
     * always forwarded as the caller gave it.
     */
    @Nullable
    Object updateUserProfile(
            @Nullable String firstName,
            @Nullable String lastName,
            @Nullable String email,
            @Nullable String phone,
            @NotNull Continuation<? super Outcome<Unit>> continuation);

    /**
     * Needs a first name, last name and phone but no email, and completes with
     * PhoneNumberChangeResult.
     */
    @Nullable
    Object createAccount(@NotNull String firstName, @NotNull String lastName, @NotNull String phone,
            @NotNull Continuation<? super PhoneNumberChangeResult> continuation);

    @Nullable
    Object getCustomerInfo(@NotNull Continuation<? super Outcome<? extends VerificationStatus>> continuation);

    @Nullable
    Object verifyCode(
            @NotNull String firstName,
            @NotNull String lastName,
            @NotNull String email,
            @NotNull String phone,
            @NotNull Continuation<? super PhoneVerificationResult> continuation);

    /**
     * phone is nullable here, unlike in verifyCode, which requires all four strings.
     */
    @Nullable
    Object registerUser(
            @NotNull String firstName,
            @NotNull String lastName,
            @NotNull String email,
            @Nullable String phone,
            @NotNull Continuation<? super ChangePasswordResult> continuation);

    @Nullable
    Object deleteAccount(@NotNull Continuation<? super Outcome<Unit>> continuation);

    /**
     * Returns the Flow without suspending; each element is a Resource wrapping UserProfile.
     */
    @NotNull
    Flow<Resource<UserProfile>> getProfileFlow();

    @Nullable
    Object getActiveAgreement(@NotNull Continuation<? super Outcome<Agreement>> continuation);

    @Nullable
    Object getUserSettings(
            @NotNull String phone,
            @NotNull Continuation<? super UserProfileResult> continuation);

    /**
     * Accept agreement
     *
     * @param agreementId the id of the agreement to accept
     */
    @Nullable
    Object acceptAgreement(@NotNull String agreementId, @Nullable String version,
            @NotNull Continuation<? super Outcome<Unit>> continuation);

    /**
     * Shares its exact signature with refreshSession, both completing with an Outcome of Unit.
     */
    @Nullable
    Object clearSession(@NotNull Continuation<? super Outcome<Unit>> continuation);

    @Nullable
    Object refreshSession(@NotNull Continuation<? super Outcome<Unit>> continuation);

    @Nullable
    Object verifyEmail(
            @NotNull String firstName,
            @NotNull String lastName,
            @NotNull String phone,
            @NotNull Continuation<? super PasswordChangeResult2> continuation);

    @Nullable
    Object getAllAgreements(@NotNull Continuation<? super Outcome<? extends List<Agreement>>> continuation);

    /**
     * isAgeRestricted defaults to true, not false, when
     * DefaultImpls.getAgeRestrictedAgreementsByTag is called with mask bit 2.
     */
    @Nullable
    Object getAgeRestrictedAgreementsByTag(
            @NotNull String tag,
            boolean isAgeRestricted,
            @NotNull Continuation<? super Outcome<? extends List<AgeRestrictedAgreement>>> continuation);

    /**
     * Takes id and version strings but completes with EditTokenResult, not an Outcome.
     */
    @Nullable
    Object getAgreementDetails(
            @NotNull String id,
            @NotNull String version,
            @NotNull Continuation<? super EditTokenResult> continuation);

    @Nullable
    Object syncUserData(@NotNull Continuation<? super Outcome<Unit>> continuation);

    /**
     * Has the same id and editToken inputs as getUserSession but a different result type:
     * EditSessionResult here, PasswordChangeResult there.
     */
    @Nullable
    Object getUserPreferences(
            @NotNull String id,
            @NotNull String editToken,
            @NotNull Continuation<? super EditSessionResult> continuation);

    @Nullable
    Object getUserSession(
            @NotNull String id,
            @NotNull String editToken,
            @NotNull Continuation<? super PasswordChangeResult> continuation);

    /**
     * Completes with a plain Boolean, with no Outcome wrapper around it.
     */
    @Nullable
    Object hasAcceptedTerms(@NotNull Continuation<? super Boolean> continuation);

    /**
     * isAgeRestricted defaults to true here as well, through mask bit 2 in the bridge.
     */
    @Nullable
    Object getAgeRestrictedAgreementForVendor(
            @NotNull Vendor vendor,
            boolean isAgeRestricted,
            @NotNull Continuation<? super Outcome<AgeRestrictedAgreement>> continuation);

    /**
     * Completes with an Outcome of StoredAgeAgreementOverviewResult rather than a profile type.
     */
    @Nullable
    Object getCurrentUser(@NotNull Continuation<? super Outcome<StoredAgeAgreementOverviewResult>> continuation);

    @Nullable
    Object getPendingAgreements(@NotNull Continuation<? super Outcome<? extends List<Agreement>>> continuation);

    @Nullable
    Object getUserStatus(
            @NotNull String firstName,
            @NotNull String lastName,
            @NotNull String phone,
            @NotNull Continuation<? super VerificationResult> continuation);

    /**
     * Static forms of five members that take the repository first, then a mask and a handler, each
     * forwarding to the matching UserRepositoryBridges method.
     */
    final class DefaultImpls {
        public static Object acceptAgreement(UserRepository repository, String agreementId, String version,
                Continuation continuation, int mask, Object handler) {
            return UserRepositoryBridges.acceptAgreement(repository, agreementId, version, continuation, mask,
                    handler);
        }

        public static Object getAgeRestrictedAgreementForVendor(UserRepository repository, Vendor vendor,
                boolean isAgeRestricted, Continuation continuation, int mask, Object handler) {
            return UserRepositoryBridges.getAgeRestrictedAgreementForVendor(repository, vendor, isAgeRestricted,
                    continuation, mask, handler);
        }

        public static Object getAgeRestrictedAgreementsByTag(UserRepository repository, String tag,
                boolean isAgeRestricted, Continuation continuation, int mask, Object handler) {
            return UserRepositoryBridges.getAgeRestrictedAgreementsByTag(repository, tag, isAgeRestricted,
                    continuation, mask, handler);
        }

        public static Object getProfile(UserRepository repository, boolean forceSync, Continuation continuation,
                int mask, Object handler) {
            return UserRepositoryBridges.getProfile(repository, forceSync, continuation, mask, handler);
        }

        public static Object updateUserProfile(UserRepository repository, String firstName, String lastName,
                String email, String phone, Continuation continuation, int mask, Object handler) {
            return UserRepositoryBridges.updateUserProfile(repository, firstName, lastName, email, phone,
                    continuation, mask, handler);
        }
    }
}
