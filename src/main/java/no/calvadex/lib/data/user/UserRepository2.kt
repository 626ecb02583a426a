/*
 * Implements UserRepository on top of ApiService, turning each GraphQL response into the app's own
 * result types and keeping the signed-in user's profile in ProfileDao. Nearly every method calls
 * one service operation and then branches on ApiResponse. ErrorResult becomes an error value.
 * RetryContext carries data whose problem branch, success branch or neither decides the result.
 * Methods that receive a profile write it through storeProfile, and getProfile (with cache
 * allowed) and getProfileFlow read those writes back. logout and deleteAccount clear the auth
 * session before wiping the local cache, and getUserStatus saves fresh tokens from a successful
 * email confirmation.
 */
package no.calvadex.lib.data.user

import errorcode.ApiErrorCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import user.model.AgeRestrictedAgreement
import user.model.UserProfile
import user.model.VerificationStatus
import app.api.models.ApiResponse
import no.calvadex.lib.api.operations.type.AgeRestrictedProblemType
import no.calvadex.lib.api.operations.type.CreateProfileProblemType
import no.calvadex.lib.api.operations.type.DisableMfaProblemType2
import no.calvadex.lib.api.operations.type.EnableMfaProblemType
import no.calvadex.lib.api.operations.type.FinalizeForgotPasswordProblemType
import no.calvadex.lib.api.operations.type.GetEditTokenProblemType
import no.calvadex.lib.api.operations.type.InitiateChangePhoneNumberProblemType2
import no.calvadex.lib.api.operations.type.OtpError
import no.calvadex.lib.api.operations.type.UpdatePasswordProblemType
import no.calvadex.lib.api.operations.type.VerifyChangePhoneNumberProblemType2
import no.calvadex.lib.api.operations.type.RetryableVerifyForgotPasswordProblemType2
import no.calvadex.lib.api.token.TokenExpiryProvider
import no.calvadex.lib.api.token.TokenStore
import no.calvadex.lib.data.authentication.ChangePasswordResult
import no.calvadex.lib.data.authentication.AuthenticationRepository
import no.calvadex.lib.data.authentication.VerificationResult
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.authentication.VerifyCodeResult
import no.calvadex.lib.data.common.NetworkBoundResource
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.Resource
import no.calvadex.lib.data.common.mapSuccess
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.localcache.LocalCacheStore
import no.calvadex.lib.data.user.entity.ProfileDao
import no.calvadex.lib.data.user.entity.ProfileEntity
import no.calvadex.lib.data.user.model.Agreement
import no.calvadex.lib.util.retry.RetryResult
import no.calvadex.lib.util.retry.retry
import no.calvadex.lib.util.retry.retryIf
import app.graphql.AcceptAgreementMutation
import app.graphql.CreateProfileV2Mutation
import app.graphql.EmailVerificationStatusQuery
import app.graphql.GetOutstandingAgreementsQuery
import app.graphql.GetProfileAgreementQuery
import app.graphql.ProfileQuery
import app.graphql.RevokeAgreementMutation
import app.api2.ApiService
import timber.log.Timber
import app.ticket.result.UserProfileResult

/**
 * Holds no mutable state of its own, since every field is a private val. State lives in the
 * injected stores: ProfileDao for the profile, TokenStore for tokens, LocalCacheStore for other
 * cached data, and the feature flag repository. tokenParser is used only to read an access token's
 * expiry in getUserStatus.
 */
class UserRepository2(
    private val userService: ApiService,
    private val authenticationDataSource: AuthenticationRepository,
    private val localCacheDataSource: LocalCacheStore,
    private val userContext: LoginStateProvider,
    private val userProfileDao: ProfileDao,
    private val featureFlagClient: FeatureFlagRepository,
    private val tokenStorage: TokenStore,
    private val tokenParser: TokenExpiryProvider,
) : UserRepository {
    /**
     * Returns success whenever clearCache returns normally. deleteAccount and logout return this
     * Outcome directly, so it is the final result they report after a successful sign-out or
     * deletion.
     */
    private suspend fun clearUserData(): Outcome<Unit> {
        localCacheDataSource.clearCache()
        return Outcome.successUnit()
    }

    /**
     * Called before clearUserData in both deleteAccount and logout, so the session ends before
     * cached data is removed.
     */
    private fun clearAuthSession() {
        authenticationDataSource.clearSession()
    }

    /**
     * Joins first and last name with one space and trims the result, so a missing part leaves no
     * stray space. The last name is kept only when isVerified is false. Example: "Ann" and "Lee"
     * with isVerified false give "Ann Lee". With isVerified true the string is "Ann ", which trims
     * to "Ann". A null profile yields " ", which is blank, so null is returned.
     */
    private fun buildFullName(
        profile: UserProfile?,
        isVerified: Boolean,
    ): String? {
        // The elvis applies to profile?.lastName inside the false branch, so a null profile or a
        // null last name both become an empty string there.
        val lastName = if (!isVerified) profile?.lastName ?: "" else ""
        val firstName = profile?.firstName ?: ""

        val fullName = "$firstName $lastName"
        return when {
            fullName.isBlank() -> null
            else -> fullName.trim()
        }
    }

    /**
     * Loads feature flag data from the API and hands the profile id, the user groups and the
     * current login state to the feature flag repository. It does not touch the stored profile or
     * the tokens.
     */
    override suspend fun refreshSession(): Outcome<Unit> {
        val result = userService.getFeatureFlagData()
        // Only ApiResponse.ErrorResult carries an error code forward here; success data is used just for
        // feature flags.
        return when (result) {
            is ApiResponse.ErrorResult -> Outcome.Error(errorMessage = result.errorMessageValue, errorCode = result.errorCodeValue)
            is ApiResponse.RetryContext -> {
                // profile_v2 may be null. In that case userId and userGroups are both passed as
                // null, while isLoggedIn still comes from userContext, so flags are updated for an
                // anonymous user.
                val userId = result.data.profile_v2?.id
                val userGroups = result.data.profile_v2?.userGroups
                val isLoggedIn = userContext.isAuthenticated()
                featureFlagClient.updateFlags(userId, userGroups, isLoggedIn)
                Outcome.successUnit()
            }
        }
    }

    // data is valid if we get an error or if the user has all their profile info
    private fun isProfileInfoValid(it: ApiResponse<*>): Boolean {
        // Precondition: only responses from userService.getProfile reach this method, because the
        // success data is cast to ProfileQuery.Data.
        return when (it) {
            is ApiResponse.ErrorResult -> true
            is ApiResponse.RetryContext -> {
                val profile = (it.data as ProfileQuery.Data).profile_v2?.profileFragment
                // A missing fragment makes every field null, and an empty string fails the check
                // as well. Example: firstName "Ann", lastName "" and an email present give false,
                // which meets the retry condition in hasAcceptedTerms.
                !profile?.firstName.isNullOrEmpty() && !profile?.lastName.isNullOrEmpty() && !profile?.email.isNullOrEmpty()
            }
        }
    }

    /**
     * Polls getProfile through retry with 5 attempts. The retry condition holds only while
     * isProfileInfoValid is false, meaning a success with a blank first name, last name or email.
     * An ErrorResult counts as valid, so it never meets the condition. Every RetryResult other
     * than Failure is reported as true.
     */
    override suspend fun hasAcceptedTerms(): Boolean {
        val result =
            retry(
                attempts = 5,
                condition = retryIf { !isProfileInfoValid(it) },
            ) {
                userService.getProfile()
            }
        return result !is RetryResult.Failure
    }

    /**
     * Converts the profile to a ProfileEntity and inserts it. getProfile, getProfileFlow,
     * updateUserProfile and getUserSettings all save through here, and these writes are what the
     * cached read and the profile flow observe.
     */
    private suspend fun storeProfile(profile: UserProfile) {
        val profileEntity = ProfileEntity.fromProfile(profile = profile)
        userProfileDao.insert(profileEntity)
    }

    /**
     * With allowCache true, a stored profile is returned without a network call. Otherwise, or
     * when nothing is stored, the API result is stored and then returned. An ErrorResult returns
     * the message and the error code and leaves the cache unchanged.
     */
    override suspend fun getProfile(allowCache: Boolean): Outcome<UserProfile> {
        if (allowCache) {
            // firstOrNull takes one value and stops collecting, so this is a snapshot rather than
            // an observation. An empty flow and a null entity both fall through to the network
            // call.
            val storedProfile = userProfileDao.getProfile().firstOrNull()
            val profile =
                storedProfile?.let {
                    UserProfile.fromEntity(
                        entity = it,
                    )
                }

            if (profile != null) {
                return Outcome.Success(profile)
            }
        }

        // Fetch from the API when the cache is not allowed or holds no profile
        val result = userService.getProfile()
        return when (result) {
            is ApiResponse.ErrorResult -> Outcome.Error(errorMessage = result.errorMessageValue, errorCode = result.errorCodeValue)
            is ApiResponse.RetryContext -> {
                // A success without profile_v2 or its fragment becomes an error with no message,
                // and nothing is stored.
                val profileFragment =
                    result.data.profile_v2?.profileFragment
                        ?: return Outcome.Error(errorMessage = null)
                val profile = UserProfile.fromFragment(profileFragment)
                storeProfile(profile)
                Outcome.Success(profile)
            }
        }
    }

    /**
     * Clears local state only after the server confirms the deletion. On ErrorResult the session
     * and cache stay as they were, and only the message is passed on, not the error code.
     */
    override suspend fun deleteAccount(): Outcome<Unit> {
        val result = userService.deleteUser()
        return when (result) {
            is ApiResponse.ErrorResult -> Outcome.Error(errorMessage = result.errorMessageValue)
            is ApiResponse.RetryContext -> {
                // The session is cleared before the cache. The returned Outcome is the result of
                // clearUserData.
                clearAuthSession()
                clearUserData()
            }
        }
    }

    /**
     * Uses the Outcome of authenticationDataSource.refreshSession as the sign-out result. The !!
     * makes a null return throw NullPointerException instead of producing an Outcome.
     */
    override suspend fun logout(): Outcome<Unit> {
        val signOutResult = authenticationDataSource.refreshSession()!!
        // Local session and cache are cleared only on success. Any other Outcome is returned
        // unchanged and leaves local data in place.
        if (signOutResult is Outcome.Success) {
            clearAuthSession()
            return clearUserData()
        }
        return signOutResult
    }

    /**
     * Wires ProfileDao as the local source, ProfileQuery as the network source, and storeProfile
     * as the write-back into a NetworkBoundResource. It then exposes the result as a flow of
     * Resource values.
     */
    override fun getProfileFlow(): Flow<Resource<UserProfile>> {
        return object : NetworkBoundResource<UserProfile, ProfileQuery.Data>() {
            /**
             * distinctUntilChanged drops a UserProfile that equals the previous one, so a DAO
             * write that leaves the profile unchanged does not emit again. A null entity maps to a
             * null profile.
             */
            override fun loadFromDb() =
                userProfileDao
                    .getProfile()
                    .map { entity -> entity?.let { UserProfile.fromEntity(entity = it) } }
                    .distinctUntilChanged()

            /**
             * Returns null when profile_v2 or its fragment is missing. saveCallResult then skips
             * the write.
             */
            override suspend fun processResponse(data: ProfileQuery.Data): UserProfile? {
                return data.profile_v2?.profileFragment?.let { UserProfile.fromFragment(it) }
            }

            override suspend fun fetchFromNetwork(): ApiResponse<ProfileQuery.Data> {
                return userService.getProfile()
            }

            override suspend fun saveCallResult(item: UserProfile?) {
                item?.let { storeProfile(it) }
            }

            /**
             * Depends only on login state and ignores the cached value in data. An authenticated
             * user therefore fetches even when a profile is already stored, and a logged-out user
             * never fetches.
             */
            override fun shouldFetch(data: UserProfile?): Boolean {
                return userContext.isAuthenticated()
            }

            // The stored profile is shown first; the network is asked whenever shouldFetch says so.
            override fun isCacheOnly(): Boolean {
                return false
            }
        }.asFlow()
    }

    /**
     * Sends the phone number, code and session id to verifyForgotPassword. The problem branch is
     * checked before the success branch, so a response carrying both counts as a problem. A
     * response carrying neither gives VerifyCodeResult.Error with no message.
     */
    override suspend fun loginWithCredentials(
        phoneNumber: String,
        code: String,
        sessionId: String,
    ): VerifyCodeResult {
        return userService.verifyForgotPassword(
            phoneNumber,
            code,
            sessionId,
        ).let {
            when (it) {
                is ApiResponse.ErrorResult -> VerifyCodeResult.Error(it.errorMessageValue)
                is ApiResponse.RetryContext -> {
                    val problem = it.data.verifyForgotPassword.onRetryableVerifyForgotPasswordProblem
                    val success = it.data.verifyForgotPassword.onVerifyForgotPassword
                    when {
                        problem != null ->
                            when (problem.retryableProblemType) {
                                // INVALID_CODE keeps the session returned with the problem, while
                                // UNKNOWN__ carries no session.
                                RetryableVerifyForgotPasswordProblemType2.INVALID_CODE ->
                                    VerifyCodeResult.InvalidCodeProblem(problem.session)
                                RetryableVerifyForgotPasswordProblemType2.UNKNOWN__ -> VerifyCodeResult.UnknownProblem
                            }
                        success != null -> VerifyCodeResult.SuccessWithSessionId(success.session)
                        else -> VerifyCodeResult.Error()
                    }
                }
            }
        }
    }

    /**
     * Starts the forgotten-password flow for the phone number. Any problem, whatever its type,
     * becomes UnknownProblem. A success yields the session id from the response, and an empty
     * response gives Error with no message.
     */
    override suspend fun loginWithCode(phoneNumber: String): VerifyCodeResult {
        return userService.initiateForgotPassword(phoneNumber).let {
            when (it) {
                is ApiResponse.ErrorResult -> VerifyCodeResult.Error(it.errorMessageValue)
                is ApiResponse.RetryContext -> {
                    val forgotPassword = it.data.initiateForgotPassword
                    val success = forgotPassword.onInitiateForgotPassword
                    when {
                        forgotPassword.onInitiateForgotPasswordProblem != null -> VerifyCodeResult.UnknownProblem
                        success != null -> VerifyCodeResult.SuccessWithSessionId(success.session)
                        else -> VerifyCodeResult.Error()
                    }
                }
            }
        }
    }

    /**
     * Revokes the agreement with the given id through revokeAgreement. The mutation data is
     * discarded by ignoreRevokeResult, so the caller sees only success or error.
     */
    override suspend fun sendPinCode(agreementId: String): Outcome<Unit> {
        return userService.revokeAgreement(agreementId).mapSuccess(::ignoreRevokeResult)
    }

    /**
     * Fetches the profile's agreement, and toAgreement maps its fragment to an Agreement.
     */
    override suspend fun getActiveAgreement(): Outcome<Agreement> {
        return userService.getProfileAgreement().mapSuccess(::toAgreement)
    }

    /**
     * Creates a profile through createProfileV2. A BAD_USER_INPUT error code maps to
     * ChangePasswordResult.NotRequired. Any other error uses the message, then the code string,
     * then a fixed text, so the error message is never null. Example: no message and code string
     * "X" give Error("X").
     */
    override suspend fun registerUser(
        firstName: String,
        lastName: String,
        email: String,
        phoneNumber: String?,
    ): ChangePasswordResult {
        return userService.createProfileV2(
            firstName,
            lastName,
            email,
            phoneNumber,
        ).let {
            when (it) {
                is ApiResponse.ErrorResult ->
                    when (it.errorCodeValue) {
                        ApiErrorCode.BAD_USER_INPUT -> ChangePasswordResult.NotRequired
                        else ->
                            ChangePasswordResult.Error(
                                errorMessage = it.errorMessageValue ?: it.errorCodeValue.code ?: "Something when wrong when creating profile",
                            )
                    }
                is ApiResponse.RetryContext -> {
                    handleCreateProfileResponse(it.data)
                }
            }
        }
    }

    /**
     * Checks the problem branch first, then the login branch. A null problemType is treated like
     * UNKNOWN__. INVALID_PHONE_NUMBER is logged at info level and mapped to Unchanged. A login
     * returns its required actions and session id, and this method stores nothing.
     */
    private fun handleCreateProfileResponse(data: CreateProfileV2Mutation.Data): ChangePasswordResult {
        val problem = data.createProfile_v2.onCreateProfileProblemV2
        if (problem != null) {
            return when (problem.problemType) {
                CreateProfileProblemType.INVALID_PHONE_NUMBER -> {
                    Timber.i("CreateProfileProblemType_v2 INVALID_PHONE_NUMBER should never happen")
                    ChangePasswordResult.Unchanged
                }
                CreateProfileProblemType.UNKNOWN__, null -> ChangePasswordResult.Error("Unexpected problem when creating profile")
            }
        }
        val tokens = data.createProfile_v2.onLogin
        if (tokens != null) {
            return ChangePasswordResult.Success(
                requiredActions = tokens.requiredActions,
                sessionId = tokens.session,
            )
        }
        return ChangePasswordResult.Error("Unexpected response when creating profile")
    }

    /**
     * Sends whichever fields are non-null together with the edit token. On success the returned
     * profile is stored, so the DAO and getProfileFlow see the change, while the caller receives
     * only Unit. Errors carry only the message.
     */
    override suspend fun updateUserProfile(
        firstName: String?,
        lastName: String?,
        email: String?,
        editToken: String?,
    ): Outcome<Unit> {
        return userService.updateUserProfile(
            firstName,
            lastName,
            email,
            editToken,
        ).let { response ->
            when (response) {
                is ApiResponse.ErrorResult ->
                    Outcome.Error(
                        errorMessage = response.errorMessageValue,
                    )
                is ApiResponse.RetryContext -> {
                    // A missing updateProfile_v2 or fragment gives an error without a message and
                    // stores nothing.
                    val profileFragment =
                        response.data.updateProfile_v2?.profileFragment
                            ?: return Outcome.Error(errorMessage = null)
                    val profile = UserProfile.fromFragment(profileFragment)
                    storeProfile(profile)
                    Outcome.successUnit()
                }
            }
        }
    }

    /**
     * ageProof may be null. clearSession passes null for every agreement it accepts. The success
     * data is dropped by toUnitResult.
     */
    override suspend fun acceptAgreement(
        agreementId: String,
        ageProof: String?,
    ): Outcome<Unit> {
        val result = userService.acceptAgreement(agreementId, ageProof)
        return result.mapSuccess(::toUnitResult)
    }

    /**
     * Fetches outstanding agreements through getAllAgreements and accepts, one at a time, each one
     * that does not need explicit consent. A failed accept sets the flag but does not stop the
     * loop, so the rest are still tried. Example: three eligible agreements with the second
     * failing still attempt the third and return an error. An empty or fully filtered list returns
     * success.
     */
    override suspend fun clearSession(): Outcome<Unit> {
        val agreements = getAllAgreements()
        var operationHasErrors = false
        if (agreements is Outcome.Success) {
            // Only the agreements that need no explicit acceptance are accepted here
            agreements.data
                .filter { !it.needsExplicitConsent }
                .forEach {
                    Timber.d("Accepting agreement: %s", it.id)
                    val result = acceptAgreement(it.id, null)
                    if (result is Outcome.Error) {
                        operationHasErrors = true
                    }
                }
        } else {
            // A failed fetch counts as an error even though no acceptance was attempted.
            operationHasErrors = true
        }
        return if (operationHasErrors) {
            Outcome.Error(errorMessage = null)
        } else {
            Outcome.successUnit()
        }
    }

    /**
     * Completes a phone number change with the code under the edit token. An absent problem branch
     * is taken as Success without reading any success data. Each known problem type maps to its
     * own PhoneVerificationResult, and an ErrorResult keeps only its message.
     */
    override suspend fun verifyCode(
        editToken: String,
        currentPhoneNumber: String,
        newPhoneNumber: String,
        code: String,
    ): PhoneVerificationResult {
        return userService.verifyChangePhoneNumber(
            editToken,
            currentPhoneNumber,
            newPhoneNumber,
            code,
        ).let {
            when (it) {
                is ApiResponse.ErrorResult -> PhoneVerificationResult.Error(it.errorMessageValue)
                is ApiResponse.RetryContext ->
                    when (it.data.verifyChangePhoneNumber.onVerifyChangePhoneNumberProblem?.problemType) {
                        VerifyChangePhoneNumberProblemType2.SESSION_EXPIRED -> PhoneVerificationResult.SessionExpiredProblem
                        VerifyChangePhoneNumberProblemType2.PHONE_NUMBER_ALREADY_IN_USE -> PhoneVerificationResult.PhoneNumberAlreadyInUseProblem
                        VerifyChangePhoneNumberProblemType2.INVALID_CODE -> PhoneVerificationResult.InvalidCodeProblem
                        VerifyChangePhoneNumberProblemType2.TOO_MANY_ATTEMPTS -> PhoneVerificationResult.TooManyAttemptsProblem
                        VerifyChangePhoneNumberProblemType2.UNKNOWN__ -> PhoneVerificationResult.UnknownProblem
                        null -> PhoneVerificationResult.Success
                    }
            }
        }
    }

    /**
     * Starts a phone number change from currentPhoneNumber to newPhoneNumber under the edit token.
     * As in verifyCode, the absence of a problem means Success. ALREADY_INITIATED is reported
     * separately from the other problem types.
     */
    override suspend fun createAccount(
        editToken: String,
        currentPhoneNumber: String,
        newPhoneNumber: String,
    ): PhoneNumberChangeResult {
        return userService.initiateChangePhoneNumber(
            editToken,
            currentPhoneNumber,
            newPhoneNumber,
        ).let {
            when (it) {
                is ApiResponse.RetryContext -> {
                    when (it.data.initiateChangePhoneNumber.onInitiateChangePhoneNumberProblem?.problemType) {
                        InitiateChangePhoneNumberProblemType2.INVALID_NEW_PHONE_NUMBER -> PhoneNumberChangeResult.InvalidNewPhoneNumberProblem
                        InitiateChangePhoneNumberProblemType2.PHONE_NUMBER_ALREADY_IN_USE -> PhoneNumberChangeResult.PhoneNumberAlreadyInUseProblem
                        InitiateChangePhoneNumberProblemType2.ALREADY_INITIATED -> PhoneNumberChangeResult.AlreadyInitiatedProblem
                        InitiateChangePhoneNumberProblemType2.UNKNOWN__ -> PhoneNumberChangeResult.UnknownProblem
                        null -> PhoneNumberChangeResult.Success
                    }
                }
                is ApiResponse.ErrorResult -> PhoneNumberChangeResult.Error(it.errorMessageValue)
            }
        }
    }

    /**
     * Loads agreements through userService.getAgreements and maps each item's fragment with
     * Agreement.fromApiModel, keeping the server's order. An empty response gives an empty list,
     * not an error.
     */
    override suspend fun getPendingAgreements(): Outcome<List<Agreement>> {
        return userService.getAgreements().mapSuccess { data ->
            data.getAgreements_v2.map { Agreement.fromApiModel(it.agreementFragment) }
        }
    }

    /**
     * Delegates straight to the authentication repository, unlike refreshSession and shouldFetch,
     * which ask userContext.
     */
    override fun isLoggedIn(): Boolean {
        return authenticationDataSource.isLoggedIn()
    }

    /**
     * Sets a new password through updatePassword using the edit token. The problem branch is
     * checked first, then onUpdatePassword. A response with neither gives
     * PasswordChangeResult2.Error with no message.
     */
    override suspend fun verifyEmail(
        editToken: String,
        phoneNumber: String,
        password: String,
    ): PasswordChangeResult2 {
        return userService.updatePassword(editToken, phoneNumber, password).let {
            when (it) {
                is ApiResponse.ErrorResult -> PasswordChangeResult2.Error(it.errorMessageValue)
                is ApiResponse.RetryContext -> {
                    val problem = it.data.updatePassword.onUpdatePasswordProblem
                    when {
                        problem != null ->
                            when (problem.problemType) {
                                UpdatePasswordProblemType.INVALID_PASSWORD_LENGTH -> PasswordChangeResult2.InvalidPasswordLengthProblem
                                UpdatePasswordProblemType.EDIT_SESSION_EXPIRED -> PasswordChangeResult2.SessionExpiredProblem
                                UpdatePasswordProblemType.UNKNOWN__ -> PasswordChangeResult2.UnknownProblem
                            }
                        it.data.updatePassword.onUpdatePassword != null -> PasswordChangeResult2.Success
                        else -> PasswordChangeResult2.Error()
                    }
                }
            }
        }
    }

    /**
     * Submits an email verification code. BAD_USER_INPUT maps to BadUserInput with the message,
     * then the code string, then an empty string. Any other error falls back to a fixed text. On
     * success the returned profile is stored and returned, and a success without a fragment gives
     * Error with an empty message.
     */
    override suspend fun getUserSettings(code: String): UserProfileResult {
        return userService.verifyEmailVerification(code).let {
            when (it) {
                is ApiResponse.ErrorResult ->
                    when (it.errorCodeValue) {
                        ApiErrorCode.BAD_USER_INPUT ->
                            UserProfileResult.BadUserInput(it.errorMessageValue ?: it.errorCodeValue.code ?: "")
                        else ->
                            UserProfileResult.Error(
                                it.errorMessageValue ?: it.errorCodeValue.code ?: "Something when wrong when updating profile",
                            )
                    }
                is ApiResponse.RetryContext -> {
                    val profileFragment =
                        it.data.verifyEmailVerification?.profileFragment
                            ?: return UserProfileResult.Error("")
                    val userProfile = UserProfile.fromFragment(profileFragment)
                    storeProfile(userProfile)
                    UserProfileResult.Success(userProfile)
                }
            }
        }
    }

    /**
     * Same mapping as getPendingAgreements, applied to the accepted agreements list.
     */
    override suspend fun getAgreements(): Outcome<List<Agreement>> {
        return userService.getAcceptedAgreements().mapSuccess { data ->
            data.getAcceptedAgreements_v2.map { Agreement.fromApiModel(it.agreementFragment) }
        }
    }

    /**
     * Lists outstanding agreements; clearSession filters these by needsExplicitConsent before
     * accepting them.
     */
    override suspend fun getAllAgreements(): Outcome<List<Agreement>> {
        return userService.getOutstandingAgreements().mapSuccess(::mapOutstandingAgreements)
    }

    /**
     * Discards the mutation data so that acceptAgreement reports only success or failure.
     */
    private fun toUnitResult(it: AcceptAgreementMutation.Data): Unit {
        return Unit
    }

    /**
     * Matches the two ErrorResult subtypes one by one. The API's own error message and code are
     * replaced with fixed texts that only say whether the result was fatal or partial.
     */
    override suspend fun getAgeRestrictedAgreementsByTag(
        tag: String,
        excludeAcceptedAgreements: Boolean,
    ): Outcome<List<AgeRestrictedAgreement>> {
        val response =
            userService.getAgeRestrictedAgreementsByTag(
                tag,
                excludeAcceptedAgreements,
            )
        return when (response) {
            is ApiResponse.ErrorResult.FatalError ->
                Outcome.Error(
                    "Fatal result from BFF",
                )
            is ApiResponse.ErrorResult.PartialError ->
                Outcome.Error(
                    "Partial result from BFF",
                )
            is ApiResponse.RetryContext -> {
                val ageRestricted = response.data.getAgeRestrictedAgreementsByTag.onAgeRestrictedAgreements
                val problemType = response.data.getAgeRestrictedAgreementsByTag.onAgeRestrictedAgreementsProblem?.problemType

                when {
                    // Each returned item repeats the same userAge, opt-out flag and stored age
                    // agreement from the wrapper, and only the agreement differs. Example: two
                    // agreements and userAge 20 give two AgeRestrictedAgreement values, both with
                    // userAge 20. An empty list is a success with no items.
                    ageRestricted != null -> {
                        val ageRestrictedAgreements =
                            ageRestricted.agreements.map { agreementItem ->
                                AgeRestrictedAgreement(
                                    agreement = Agreement.fromApiModel(agreementItem.agreementFragment),
                                    userAge = ageRestricted.userAge,
                                    hasOptedOutOfStoreAgeAgreement = ageRestricted.hasOptedOutOfStoreAgeAgreement,
                                    storeAgeAgreement = Agreement.fromApiModel(ageRestricted.storedAgeAgreement.agreementFragment),
                                )
                            }
                        Outcome.Success(ageRestrictedAgreements)
                    }
                    // Only CANNOT_GET_AGE gets its own message. Every other problem type shares
                    // the generic one.
                    problemType != null -> {
                        when (problemType) {
                            AgeRestrictedProblemType.CANNOT_GET_AGE -> Outcome.Error("Cannot get user age")
                            else -> Outcome.Error("Unknown problem with age restricted agreements")
                        }
                    }
                    else -> Outcome.Error("Invalid response structure from BFF")
                }
            }
        }
    }

    /**
     * A null overview gives an empty agreement list and null age and ids rather than an error, so
     * callers must treat nulls as "not known".
     */
    override suspend fun getCurrentUser(): Outcome<StoredAgeAgreementOverviewResult> {
        return userService.getStoredAgeOverview().mapSuccess { response ->
            val data = response.getStoredAgeAgreementOverview
            StoredAgeAgreementOverviewResult(
                agreements = data?.agreements?.map { Agreement.fromApiModel(it.agreementFragment) } ?: emptyList(),
                userAge = data?.userAge,
                latestAgreementId = data?.latestAgreementId,
                acceptedAgreementId = data?.acceptedAgreementId,
            )
        }
    }

    /**
     * Reads the email verification status from the profile and converts it with
     * toEmailVerificationStatus.
     */
    override suspend fun getCustomerInfo(): Outcome<VerificationStatus> {
        return userService.getEmailVerificationStatus().mapSuccess(::toEmailVerificationStatus)
    }

    /**
     * Confirms the email with the code, email, phone and the stored refresh token. Tokens are
     * saved only when both the login branch and its tokens are present, with the access token
     * expiry computed by tokenParser, and then Success is returned with its flag set to true.
     */
    override suspend fun getUserStatus(
        code: String,
        email: String,
        phone: String,
    ): VerificationResult {
        return userService.confirmEmail(code, email, phone, tokenStorage.getRefreshToken()).let {
            when (it) {
                is ApiResponse.ErrorResult -> VerificationResult.Error(null, it.errorMessageValue)
                is ApiResponse.RetryContext -> {
                    val confirmEmail = it.data.confirmEmail
                    val success = confirmEmail.onLogin
                    val tokens = success?.tokens
                    // A login branch without tokens falls through to the OTP mapping. With no
                    // problem present either, the result ends as Error with both values null.
                    if (success != null && tokens != null) {
                        tokenStorage.saveToken(
                            tokens.accessToken,
                            tokens.refreshToken,
                            tokens.refreshTokenExpiration,
                            tokenParser.getExpiry(tokens.accessToken),
                        )
                        return VerificationResult.Success(
                            success.requiredActions,
                            true,
                            success.session,
                        )
                    }
                    // TOO_MANY_ATTEMPTS and INVALID_OTP return their results with no session id.
                    // Any other value, including a missing problem, gives Error with no message.
                    when (confirmEmail.onConfirmEmailProblem?.otpError) {
                        OtpError.TOO_MANY_ATTEMPTS ->
                            VerificationResult.TooManyAttempts(
                                sessionId = null,
                            )
                        OtpError.INVALID_OTP ->
                            VerificationResult.WrongCode(
                                sessionId = null,
                            )
                        else ->
                            VerificationResult.Error(
                                null,
                                null,
                            )
                    }
                }
            }
        }
    }

    /**
     * Maps each profile Resource to a display name through buildFullName, passing includeExpired
     * as its isVerified flag, so true drops the last name. Only Success and Partial data are used.
     * Any other Resource passes a null profile and so yields null.
     */
    override fun observeAccessToken(includeExpired: Boolean): Flow<String?> =
        getProfileFlow().map { resource ->
            buildFullName((resource as? Resource.Success)?.data ?: (resource as? Resource.Partial)?.data, includeExpired)
        }

    /**
     * Passes the raw status, or null when profile_v2 is missing, to VerificationStatus.fromValue,
     * which decides how null is represented.
     */
    private fun toEmailVerificationStatus(it: EmailVerificationStatusQuery.Data): VerificationStatus {
        return VerificationStatus.fromValue(it.profile_v2?.emailVerificationStatus)
    }

    /**
     * Discards the revoke mutation data, so sendPinCode returns only success or error.
     */
    private fun ignoreRevokeResult(it: RevokeAgreementMutation.Data): Unit {
        return Unit
    }

    private fun toAgreement(it: GetProfileAgreementQuery.Data): Agreement {
        return Agreement.fromApiModel(it.getProfileAgreement.agreementFragment)
    }

    private fun mapOutstandingAgreements(data: GetOutstandingAgreementsQuery.Data): List<Agreement> =
        data.getOutstandingAgreements_v2.map {
            Agreement.fromApiModel(it.agreementFragment)
        }

    companion object {
        const val MOBILITY = "mobility"

        // Agreement errors
        const val USER_NOT_OLD_ENOUGH_ERROR = "USER_NOT_OLD_ENOUGH_ERROR"
        const val AGE_AGREEMENT_ACCEPTED_BUT_NO_AGE_STORED = "AGE_AGREEMENT_ACCEPTED_BUT_NO_AGE_STORED"
        const val AGE_VERIFICATION_REQUIRED_ERROR = "AGE_VERIFICATION_REQUIRED_ERROR"
    }

    /**
     * Exchanges the phone number and password for an edit token through getEditToken. The problem
     * branch is checked first, with OTHER and UNKNOWN__ both mapped to OtherProblem. A response
     * with neither a problem nor a token gives Error with no message.
     */
    override suspend fun getAgreementDetails(
        phoneNumber: String,
        password: String,
    ): EditTokenResult {
        return userService.getEditToken(phoneNumber, password).let {
            when (it) {
                is ApiResponse.ErrorResult -> EditTokenResult.Error(it.errorMessageValue)
                is ApiResponse.RetryContext -> {
                    val problem = it.data.getEditToken.onGetEditTokenProblem
                    val editToken = it.data.getEditToken.onGetEditToken?.editToken
                    when {
                        problem != null -> {
                            when (problem.problemType) {
                                GetEditTokenProblemType.INVALID_PASSWORD -> EditTokenResult.InvalidPasswordProblem
                                GetEditTokenProblemType.OTHER -> EditTokenResult.OtherProblem
                                GetEditTokenProblemType.UNKNOWN__ -> EditTokenResult.OtherProblem
                            }
                        }
                        editToken != null -> {
                            EditTokenResult.Success(editToken = editToken)
                        }
                        else -> EditTokenResult.Error()
                    }
                }
            }
        }
    }

    /**
     * Finalizes the forgotten-password flow with the new password and session id.
     * INVALID_SESSION_ID, SESSION_EXPIRED and SESSION_NOT_FOUND map to InvalidSessionIdProblem,
     * and every other known type maps to UnknownProblem. Only an absent problem is Success, and no
     * success data is read.
     */
    override suspend fun loginWithPassword(
        phoneNumber: String,
        password: String,
        sessionId: String,
    ): VerifyCodeResult {
        return userService.finalizeForgotPassword(phoneNumber, password, sessionId).let {
            when (it) {
                is ApiResponse.ErrorResult -> VerifyCodeResult.Error(it.errorMessageValue)
                is ApiResponse.RetryContext ->
                    when (it.data.finalizeForgotPassword.onFinalizeForgotPasswordProblem?.problemType) {
                        FinalizeForgotPasswordProblemType.INVALID_SESSION_ID -> VerifyCodeResult.InvalidSessionIdProblem
                        FinalizeForgotPasswordProblemType.SESSION_EXPIRED -> VerifyCodeResult.InvalidSessionIdProblem
                        FinalizeForgotPasswordProblemType.SESSION_NOT_FOUND -> VerifyCodeResult.InvalidSessionIdProblem
                        FinalizeForgotPasswordProblemType.ALREADY_INITIATED -> VerifyCodeResult.UnknownProblem
                        FinalizeForgotPasswordProblemType.PROFILE_NOT_FOUND -> VerifyCodeResult.UnknownProblem
                        FinalizeForgotPasswordProblemType.INVALID_CODE -> VerifyCodeResult.UnknownProblem
                        FinalizeForgotPasswordProblemType.TOO_MANY_ATTEMPTS -> VerifyCodeResult.UnknownProblem
                        FinalizeForgotPasswordProblemType.NO_PRIMARY_EMAIL_FOUND -> VerifyCodeResult.UnknownProblem
                        FinalizeForgotPasswordProblemType.INVALID_PASSWORD_REQUIREMENTS -> VerifyCodeResult.UnknownProblem
                        FinalizeForgotPasswordProblemType.UNKNOWN__ -> VerifyCodeResult.UnknownProblem
                        null -> VerifyCodeResult.Success
                    }
            }
        }
    }

    /**
     * Asks the API to send an email verification. The success data is not read, and an error keeps
     * only its message.
     */
    override suspend fun syncUserData(): Outcome<Unit> {
        return userService.requestEmailVerification().let {
            when (it) {
                is ApiResponse.ErrorResult -> Outcome.Error(errorMessage = it.errorMessageValue)
                is ApiResponse.RetryContext -> Outcome.successUnit()
            }
        }
    }

    /**
     * Calls disableMfa with the phone number and edit token. EDIT_SESSION_EXPIRED gets its own
     * result, while UNKNOWN__ gives Error without a message. A response with neither branch gives
     * Error with a fixed message, so a missing message marks an unknown problem type.
     */
    override suspend fun getUserPreferences(
        phoneNumber: String,
        editToken: String,
    ): EditSessionResult {
        return userService.disableMfa(phoneNumber, editToken).let {
            when (it) {
                is ApiResponse.ErrorResult ->
                    EditSessionResult.Error(
                        it.errorMessageValue,
                    )
                is ApiResponse.RetryContext -> {
                    val problem = it.data.disableMfa.onDisableMfaProblem
                    val success = it.data.disableMfa.onDisableMfa
                    when {
                        problem != null -> {
                            when (problem.problemType) {
                                DisableMfaProblemType2.EDIT_SESSION_EXPIRED -> EditSessionResult.EditSessionExpiredProblem
                                DisableMfaProblemType2.UNKNOWN__ -> EditSessionResult.Error()
                            }
                        }
                        // The status from the success branch is passed through unchanged.
                        success != null -> {
                            EditSessionResult.Success(
                                status = success.status,
                            )
                        }
                        else -> {
                            EditSessionResult.Error("Mangler OnDisableMfa, skal aldri skje")
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls enableMfa with the phone number and password. Only INVALID_PASSWORD_REQUIREMENTS gets
     * its own result. A success carries the required actions and status, and a response with
     * neither branch gives Error with a fixed message.
     */
    override suspend fun getUserSession(
        phoneNumber: String,
        password: String,
    ): PasswordChangeResult {
        return userService.enableMfa(phoneNumber, password).let {
            when (it) {
                is ApiResponse.ErrorResult ->
                    PasswordChangeResult.Error(
                        errorMessage = it.errorMessageValue,
                    )
                is ApiResponse.RetryContext -> {
                    val problem = it.data.enableMfa.onEnableMfaProblem
                    val success = it.data.enableMfa.onEnableMfa
                    when {
                        problem != null -> {
                            when (problem.problemType) {
                                EnableMfaProblemType.INVALID_PASSWORD_REQUIREMENTS -> {
                                    PasswordChangeResult.InvalidPasswordRequirementsProblem
                                }
                                EnableMfaProblemType.UNKNOWN__ -> PasswordChangeResult.Error()
                            }
                        }
                        success != null ->
                            PasswordChangeResult.Success(
                                requiredActions = success.requiredActions,
                                status = success.status,
                            )

                        else ->
                            PasswordChangeResult.Error(
                                errorMessage = "Mangler OnEnableMfa, skal aldri skje",
                            )
                    }
                }
            }
        }
    }

    /**
     * Converts the vendor to its API tag and reuses getAgeRestrictedAgreementsByTag, keeping only
     * the first agreement. An empty list gives Success(null) rather than an error. Errors are
     * rebuilt with the message only.
     */
    override suspend fun getAgeRestrictedAgreementForVendor(
        vendor: Vendor,
        excludeAcceptedAgreements: Boolean,
    ): Outcome<AgeRestrictedAgreement?> {
        val vendorTag = Vendor.toApiType(vendor).rawValue
        val result = getAgeRestrictedAgreementsByTag(vendorTag, excludeAcceptedAgreements)
        return when (result) {
            is Outcome.Success -> Outcome.Success(result.data.firstOrNull())
            is Outcome.Error -> Outcome.Error(errorMessage = result.errorMessage)
        }
    }
}
