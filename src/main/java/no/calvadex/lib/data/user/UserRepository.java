package no.calvadex.lib.data.user;

import java.util.List;

import k9.l_2;
import k9.m_2;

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
     * Answers without suspending, unlike most members here.
     */
    boolean isLoggedIn();

    @l_2
    Flow<String> observeAccessToken(boolean shouldReturnNull);

    /**
     * Same signature as getAllAgreements and getPendingAgreements; only the name tells them apart.
     */
    @m_2
    Object getAgreements(@l_2 Continuation<? super Outcome<? extends List<Agreement>>> continuation);

    @m_2
    Object sendPinCode(@l_2 String phone, @l_2 Continuation<? super Outcome<Unit>> continuation);

    /**
     * Same parameters and result type as loginWithCredentials, so a caller swapping the two gets
     * no compile error.
     */
    @m_2
    Object loginWithPassword(@l_2 String username, @l_2 String pass, @l_2 String token,
            @l_2 Continuation<? super VerifyCodeResult> continuation);

    @m_2
    Object loginWithCode(@l_2 String code, @l_2 Continuation<? super VerifyCodeResult> continuation);

    @m_2
    Object loginWithCredentials(@l_2 String username, @l_2 String pass, @l_2 String token,
            @l_2 Continuation<? super VerifyCodeResult> continuation);

    @m_2
    Object logout(@l_2 Continuation<? super Outcome<Unit>> continuation);

    /**
     * forceSync defaults to false when omitted, through DefaultImpls and UserRepositoryBridges.
     */
    @m_2
    Object getProfile(boolean forceSync, @l_2 Continuation<? super Outcome<UserProfile>> continuation);

    /**
     * firstName, lastName and email default to null when omitted; phone has no default and must
     * always be passed, though null is allowed.
     */
    @m_2
    Object updateUserProfile(
            @m_2 String firstName,
            @m_2 String lastName,
            @m_2 String email,
            @m_2 String phone,
            @l_2 Continuation<? super Outcome<Unit>> continuation);

    @m_2
    Object createAccount(@l_2 String firstName, @l_2 String lastName, @l_2 String phone,
            @l_2 Continuation<? super PhoneNumberChangeResult> continuation);

    @m_2
    Object getCustomerInfo(@l_2 Continuation<? super Outcome<? extends VerificationStatus>> continuation);

    @m_2
    Object verifyCode(
            @l_2 String firstName,
            @l_2 String lastName,
            @l_2 String email,
            @l_2 String phone,
            @l_2 Continuation<? super PhoneVerificationResult> continuation);

    /**
     * phone may be null here, unlike in verifyCode and createAccount.
     */
    @m_2
    Object registerUser(
            @l_2 String firstName,
            @l_2 String lastName,
            @l_2 String email,
            @m_2 String phone,
            @l_2 Continuation<? super ChangePasswordResult> continuation);

    @m_2
    Object deleteAccount(@l_2 Continuation<? super Outcome<Unit>> continuation);

    /**
     * Non-suspending; the profile arrives as Resource values from the returned Flow.
     */
    @l_2
    Flow<Resource<UserProfile>> getProfileFlow();

    @m_2
    Object getActiveAgreement(@l_2 Continuation<? super Outcome<Agreement>> continuation);

    @m_2
    Object getUserSettings(
            @l_2 String phone,
            @l_2 Continuation<? super UserProfileResult> continuation);

    /**
     * Accept agreement
     *
     * @param agreementId the id of the agreement to accept
     */
    @m_2
    Object acceptAgreement(@l_2 String agreementId, @m_2 String version,
            @l_2 Continuation<? super Outcome<Unit>> continuation);

    @m_2
    Object clearSession(@l_2 Continuation<? super Outcome<Unit>> continuation);

    @m_2
    Object refreshSession(@l_2 Continuation<? super Outcome<Unit>> continuation);

    @m_2
    Object verifyEmail(
            @l_2 String firstName,
            @l_2 String lastName,
            @l_2 String phone,
            @l_2 Continuation<? super PasswordChangeResult2> continuation);

    @m_2
    Object getAllAgreements(@l_2 Continuation<? super Outcome<? extends List<Agreement>>> continuation);

    /**
     * isAgeRestricted defaults to true, not false, when omitted.
     */
    @m_2
    Object getAgeRestrictedAgreementsByTag(
            @l_2 String tag,
            boolean isAgeRestricted,
            @l_2 Continuation<? super Outcome<? extends List<AgeRestrictedAgreement>>> continuation);

    @m_2
    Object getAgreementDetails(
            @l_2 String id,
            @l_2 String version,
            @l_2 Continuation<? super EditTokenResult> continuation);

    @m_2
    Object syncUserData(@l_2 Continuation<? super Outcome<Unit>> continuation);

    /**
     * Same inputs as getUserSession; both need an id plus editToken.
     */
    @m_2
    Object getUserPreferences(
            @l_2 String id,
            @l_2 String editToken,
            @l_2 Continuation<? super EditSessionResult> continuation);

    @m_2
    Object getUserSession(
            @l_2 String id,
            @l_2 String editToken,
            @l_2 Continuation<? super PasswordChangeResult> continuation);

    /**
     * Resolves to a bare Boolean, not an Outcome like most queries here.
     */
    @m_2
    Object hasAcceptedTerms(@l_2 Continuation<? super Boolean> continuation);

    /**
     * isAgeRestricted defaults to true when omitted, matching getAgeRestrictedAgreementsByTag.
     */
    @m_2
    Object getAgeRestrictedAgreementForVendor(
            @l_2 Vendor vendor,
            boolean isAgeRestricted,
            @l_2 Continuation<? super Outcome<AgeRestrictedAgreement>> continuation);

    @m_2
    Object getCurrentUser(@l_2 Continuation<? super Outcome<StoredAgeAgreementOverviewResult>> continuation);

    @m_2
    Object getPendingAgreements(@l_2 Continuation<? super Outcome<? extends List<Agreement>>> continuation);

    @m_2
    Object getUserStatus(
            @l_2 String firstName,
            @l_2 String lastName,
            @l_2 String phone,
            @l_2 Continuation<? super VerificationResult> continuation);

    /**
     * Forwarders for the five members with defaults: getProfile, updateUserProfile,
     * acceptAgreement and both age-restricted lookups. Each passes mask and handler straight to
     * UserRepositoryBridges.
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
