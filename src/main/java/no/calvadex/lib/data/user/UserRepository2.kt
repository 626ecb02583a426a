package no.calvadex.lib.data.user

import errors.ErrorCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import user.model.AgeRestrictedAgreement
import user.model.UserProfile
import user.model.VerificationStatus
import app.api.models.ApiResponse
import no.calvadex.lib.api.operations.type.AgeRestrictedAgreementsProblemType
import no.calvadex.lib.api.operations.type.CreateProfileProblemType_v2
import no.calvadex.lib.api.operations.type.DisableMfaProblemType
import no.calvadex.lib.api.operations.type.EnableMfaProblemType
import no.calvadex.lib.api.operations.type.FinalizeForgotPasswordProblemType
import no.calvadex.lib.api.operations.type.GetEditTokenProblemType
import no.calvadex.lib.api.operations.type.InitiateChangePhoneNumberProblemType
import no.calvadex.lib.api.operations.type.OtpErrorType
import no.calvadex.lib.api.operations.type.UpdatePasswordProblemType
import no.calvadex.lib.api.operations.type.VerifyChangePhoneNumberProblemType
import no.calvadex.lib.api.operations.type.VerifyForgotPasswordProblemType
import no.calvadex.lib.api.token.TokenExpiryProvider
import no.calvadex.lib.api.token.TokenStore
import no.calvadex.lib.data.authentication.AccountResult
import no.calvadex.lib.data.authentication.AuthenticationRepository
import no.calvadex.lib.data.user.PhoneVerificationResult
import no.calvadex.lib.data.authentication.UserContext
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
import no.calvadex.lib.util.retry.toDecision
import app.graphql.AcceptAgreementMutation
import app.graphql.CreateProfileV2Mutation
import operations.GetEmailVerificationStatusQuery
import app.graphql.GetOutstandingAgreementsQuery
import app.graphql.GetProfileAgreementQuery
import app.graphql.ProfileQuery
import app.graphql.RevokeAgreementMutation
import service.UserService
import timber.log.Timber
import verification.EmailVerificationResult

class UserRepository2(
    private val userService: UserService,
    private val authenticationDataSource: AuthenticationRepository,
    private val localCacheDataSource: LocalCacheStore,
    private val userContext: UserContext,
    private val userProfileDao: ProfileDao,
    private val featureFlagClient: FeatureFlagRepository,
    private val tokenStorage: TokenStore,
    private val tokenParser: TokenExpiryProvider,
) : UserRepository {
    /**
     * This always reports success once the cache clear returns.
     */
    private suspend fun clearUserData(): Outcome<Unit> {
        localCacheDataSource.clearCache()
        return Outcome.successUnit()
    }

    private fun clearAuthSession() {
        authenticationDataSource.clearSession()
    }

    private fun buildFullName(
        profile: UserProfile?,
        isVerified: Boolean,
    ): String? {
        // The last name is kept only when isVerified is false. For firstName "A" and lastName "B",
        // false gives "A B" and true gives "A".
        val lastName = if (!isVerified) profile?.lastName ?: "" else ""
        val firstName = profile?.firstName ?: ""

        val fullName = "$firstName $lastName"
        return when {
            // If both parts are missing, the result is a single space, which is blank, so null is
            // returned. If only the last name is dropped, "A " is trimmed to "A".
            fullName.isBlank() -> null
            else -> fullName.trim()
        }
    }

    override suspend fun refreshSession(): Outcome<Unit> {
        val result = userService.loadPreferences()
        // Only ApiResponse.ErrorResult carries an error code forward here; success data is used just for
        // feature flags.
        return when (result) {
            is ApiResponse.ErrorResult -> Outcome.Error(errorMessage = result.errorMessageValue, errorCode = result.errorCodeValue)
            is ApiResponse.RetryContext -> {
                // The id and groups may be null. Flags are still updated, using the locally known
                // authentication state.
                val userId = result.data.profileV2?.id
                val userGroups = result.data.profileV2?.userGroups
                val isLoggedIn = userContext.isAuthenticated()
                featureFlagClient.updateFlags(userId, userGroups, isLoggedIn)
                Outcome.successUnit()
            }
        }
    }

    // data is valid if we get an error or if the user has all their profile info
    private fun isProfileInfoValid(it: ApiResponse<*>): Boolean {
        // An API error counts as valid so that retry stops at once instead of repeating a failing
        // call. A response counts as complete only when first name, last name and email are all
        // non-empty.
        return when (it) {
            is ApiResponse.ErrorResult -> true
            is ApiResponse.RetryContext -> {
                // The cast assumes every successful response here is ProfileQuery.Data. Any other
                // data type throws ClassCastException.
                val profile = (it.data as ProfileQuery.Data).profile?.profileFragment
                !profile?.firstName.isNullOrEmpty() && !profile?.lastName.isNullOrEmpty() && !profile?.email.isNullOrEmpty()
            }
        }
    }

    /**
     * The profile is reloaded up to 5 times until it is complete. Any result other than
     * RetryResult.Failure reports the user as logged in.
     */
    override suspend fun isLoggedIn(): Boolean {
        val result =
            retry(
                times = 5,
                isResultValid = toDecision(::isProfileInfoValid),
            ) {
                userService.loadFavorites()
            }
        return result !is RetryResult.Failure
    }

    private suspend fun storeProfile(profile: UserProfile) {
        val profileEntity = ProfileEntity.fromProfile(profile = profile)
        userProfileDao.insert(profileEntity)
    }

    override suspend fun getProfile2(allowCache: Boolean): Outcome<UserProfile> {
        if (allowCache) {
            // Only the first emission of the DAO flow is read. If no profile is stored, the method
            // falls through to the network fetch.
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
        val result = userService.loadFavorites()
        return when (result) {
            is ApiResponse.ErrorResult -> Outcome.Error(errorMessage = result.errorMessageValue, errorCode = result.errorCodeValue)
            is ApiResponse.RetryContext -> {
                // A response without a profile fragment returns an error with no message and
                // leaves the cached profile untouched.
                val profileFragment =
                    result.data.profile?.profileFragment
                        ?: return Outcome.Error(errorMessage = null)
                val profile = UserProfile.fromFragment(profileFragment)
                // The fresh profile is written to the DAO before returning, so later cached reads
                // and getProfileFlow observers see it.
                storeProfile(profile)
                Outcome.Success(profile)
            }
        }
    }

    override suspend fun deleteAccount(): Outcome<Unit> {
        val result = userService.loadSubscriptions()
        return when (result) {
            is ApiResponse.ErrorResult -> Outcome.Error(errorMessage = result.errorMessageValue)
            is ApiResponse.RetryContext -> {
                // The session is cleared before the cache. The cache clear always reports success,
                // so it becomes the method's result.
                clearAuthSession()
                clearUserData()
            }
        }
    }

    override suspend fun logout(): Outcome<Unit> {
        // The local session and cache are cleared only after the remote call succeeds. On failure
        // both are kept and that error is returned unchanged.
        val signOutResult = authenticationDataSource.refreshSession()
        if (signOutResult is Outcome.Success) {
            clearAuthSession()
            return clearUserData()
        }
        return signOutResult
    }

    override fun getProfileFlow(): Flow<Resource<UserProfile>> {
        return object : NetworkBoundResource<UserProfile, ProfileQuery.Data>() {
            override fun loadFromDb() =
                userProfileDao
                    .getProfile()
                    .map { entity -> entity?.let { UserProfile.fromEntity(entity = it) } }
                    .distinctUntilChanged()

            override suspend fun mapResponse(data: ProfileQuery.Data): UserProfile? {
                return data.profile?.profileFragment?.let { UserProfile.fromFragment(it) }
            }

            override suspend fun fetchFromNetwork(): ApiResponse<ProfileQuery.Data> {
                return userService.loadFavorites()
            }

            override suspend fun saveCallResult(item: UserProfile?) {
                // A null mapped profile is not stored, so a response without a profile never
                // overwrites the cached one.
                item?.let { storeProfile(it) }
            }

            /**
             * Fetching depends only on authentication, not on the cached value, so an
             * authenticated user always triggers a network refresh.
             */
            override fun shouldFetch(data: UserProfile?): Boolean {
                return userContext.isAuthenticated()
            }

            override fun isCacheEnabled(): Boolean {
                return true
            }
        }.asFlow()
    }

    override suspend fun loginWithCredentials(
        phoneNumber: String,
        code: String,
        sessionId: String,
    ): PhoneVerificationResult {
        return userService.registerUser(
            phoneNumber,
            code,
            sessionId,
        ).let {
            when (it) {
                is ApiResponse.ErrorResult -> PhoneVerificationResult.Error(it.errorMessageValue)
                is ApiResponse.RetryContext -> {
                    val problem = it.data.verifyForgotPassword.problem
                    val success = it.data.verifyForgotPassword.success
                    when {
                        // A problem takes precedence over success. When neither is set, a generic
                        // error without a message is returned.
                        problem != null ->
                            when (problem.problemType) {
                                VerifyForgotPasswordProblemType.INVALID_CODE ->
                                    PhoneVerificationResult.InvalidCodeProblem(problem.message)
                                VerifyForgotPasswordProblemType.UNKNOWN__ -> PhoneVerificationResult.UnknownProblem
                            }
                        success != null -> PhoneVerificationResult.Success(success.sessionId)
                        else -> PhoneVerificationResult.Error()
                    }
                }
            }
        }
    }

    override suspend fun loginWithCode(phoneNumber: String): PhoneVerificationResult {
        return userService.fetchFeed(phoneNumber).let {
            when (it) {
                is ApiResponse.ErrorResult -> PhoneVerificationResult.Error(it.errorMessageValue)
                is ApiResponse.RetryContext -> {
                    val forgotPassword = it.data.initiateForgotPassword
                    val success = forgotPassword.success
                    when {
                        // Any problem maps to UnknownProblem regardless of its type.
                        forgotPassword.problem != null -> PhoneVerificationResult.UnknownProblem
                        success != null -> PhoneVerificationResult.Success(success.sessionId)
                        else -> PhoneVerificationResult.Error()
                    }
                }
            }
        }
    }

    override suspend fun getUserSettings(agreementId: String): Outcome<Unit> {
        return userService.fetchProduct(agreementId).mapSuccess(::ignoreRevokeResult)
    }

    override suspend fun getActiveAgreement(): Outcome<Agreement> {
        return userService.loadSettings().mapSuccess(::toAgreement)
    }

    override suspend fun registerUser(
        firstName: String,
        lastName: String,
        email: String,
        phoneNumber: String?,
    ): AccountResult {
        return userService.updateProfile(
            firstName,
            lastName,
            email,
            phoneNumber,
        ).let {
            when (it) {
                is ApiResponse.ErrorResult ->
                    when (it.errorCode) {
                        // Bad input gets its own result. Other errors fall back from the message
                        // to the code description and then to a fixed text.
                        ErrorCode.BAD_USER_INPUT -> AccountResult.BadUserInput
                        else ->
                            AccountResult.Error(
                                errorMessage = it.errorMessage ?: it.errorCode.description ?: "Something when wrong when creating profile",
                            )
                    }
                is ApiResponse.RetryContext -> {
                    handleCreateProfileResponse(it.data)
                }
            }
        }
    }

    private fun handleCreateProfileResponse(data: CreateProfileV2Mutation.Data): AccountResult {
        val problem = data.createProfileV2.problem
        // A problem takes precedence over tokens. A null problem type is handled like UNKNOWN__.
        if (problem != null) {
            return when (problem.problemType) {
                CreateProfileProblemType_v2.INVALID_PHONE_NUMBER -> {
                    // This case is logged but still mapped to its own result.
                    Timber.w("CreateProfileProblemType_v2 INVALID_PHONE_NUMBER should never happen")
                    AccountResult.InvalidPhoneNumberProblem
                }
                CreateProfileProblemType_v2.UNKNOWN__, null -> AccountResult.Error("Unexpected problem when creating profile")
            }
        }
        val tokens = data.createProfileV2.tokens
        if (tokens != null) {
            return AccountResult.Success(
                requiredActions = tokens.requiredActions,
                sessionId = tokens.session,
            )
        }
        return AccountResult.Error("Unexpected response when creating profile")
    }

    override suspend fun updateContact(
        firstName: String?,
        lastName: String?,
        email: String?,
        editToken: String?,
    ): Outcome<Unit> {
        return userService.uploadAttachment(
            firstName = firstName,
            lastName = lastName,
            email = email,
            editToken = editToken,
        ).let { response ->
            when (response) {
                is ApiResponse.ErrorResult ->
                    Outcome.Error(
                        errorMessage = response.errorMessage,
                    )
                is ApiResponse.RetryContext -> {
                    // The cache is updated only when the response carries the updated profile. A
                    // missing fragment returns an error with no message.
                    val profileFragment =
                        response.data.updateProfileV2?.profileFragment
                            ?: return Outcome.Error(errorMessage = null)
                    val profile = UserProfile.fromFragment(profileFragment)
                    storeProfile(profile)
                    Outcome.successUnit()
                }
            }
        }
    }

    override suspend fun acceptAgreement(
        agreementId: String,
        ageProof: String?,
    ): Outcome<Unit> {
        val result = userService.resetPassword(agreementId, ageProof)
        return result.mapSuccess(::toUnitResult)
    }

    /**
     * Every agreement that is not explicit is accepted. A failure does not stop the loop, so the
     * remaining agreements are still attempted. Any failure, including failing to load the list,
     * is reported as one error with no message. An empty list succeeds.
     */
    override suspend fun getAndAcceptImplicitAgreements(): Outcome<Unit> {
        val agreements = getAllAgreements()
        var operationHasErrors = false
        if (agreements is Outcome.Success) {
            // Only the agreements that need no explicit acceptance are accepted here
            agreements.data
                .filter { !it.isExplicit }
                .forEach {
                    Timber.d("Accepting agreement: %s", it.id)
                    val result = acceptAgreement(it.id)
                    if (result is Outcome.Error) {
                        operationHasErrors = true
                    }
                }
        } else {
            operationHasErrors = true
        }
        return if (operationHasErrors) {
            Outcome.Error(errorMessage = null)
        } else {
            Outcome.successUnit()
        }
    }

    override suspend fun verifyCode(
        editToken: String,
        currentPhoneNumber: String,
        newPhoneNumber: String,
        code: String,
    ): PhoneVerificationResult2 {
        return userService.createOrder(
            editToken,
            currentPhoneNumber,
            newPhoneNumber,
            code,
        ).let {
            when (it) {
                is ApiResponse.ErrorResult -> PhoneVerificationResult2.Error(it.errorMessageValue)
                is ApiResponse.RetryContext ->
                    when (it.data.verifyChangePhoneNumber.problem?.problemType) {
                        VerifyChangePhoneNumberProblemType.SESSION_EXPIRED -> PhoneVerificationResult2.SessionExpiredProblem
                        VerifyChangePhoneNumberProblemType.PHONE_NUMBER_ALREADY_IN_USE -> PhoneVerificationResult2.PhoneNumberAlreadyInUseProblem
                        VerifyChangePhoneNumberProblemType.INVALID_CODE -> PhoneVerificationResult2.InvalidCodeProblem
                        VerifyChangePhoneNumberProblemType.TOO_MANY_ATTEMPTS -> PhoneVerificationResult2.TooManyAttemptsProblem
                        VerifyChangePhoneNumberProblemType.UNKNOWN__ -> PhoneVerificationResult2.UnknownProblem
                        null -> PhoneVerificationResult2.Success
                    }
            }
        }
    }

    override suspend fun createAccount(
        editToken: String,
        currentPhoneNumber: String,
        newPhoneNumber: String,
    ): PhoneNumberChangeResult {
        return userService.requestRefund(
            editToken,
            currentPhoneNumber,
            newPhoneNumber,
        ).let {
            when (it) {
                is ApiResponse.RetryContext -> {
                    // Success is decided only by the absence of a problem type.
                    when (it.data.initiateChangePhoneNumber.problem?.problemType) {
                        InitiateChangePhoneNumberProblemType.INVALID_NEW_PHONE_NUMBER -> PhoneNumberChangeResult.InvalidNewPhoneNumberProblem
                        InitiateChangePhoneNumberProblemType.PHONE_NUMBER_ALREADY_IN_USE -> PhoneNumberChangeResult.PhoneNumberAlreadyInUseProblem
                        InitiateChangePhoneNumberProblemType.ALREADY_INITIATED -> PhoneNumberChangeResult.AlreadyInitiatedProblem
                        InitiateChangePhoneNumberProblemType.UNKNOWN__ -> PhoneNumberChangeResult.UnknownProblem
                        null -> PhoneNumberChangeResult.Success
                    }
                }
                is ApiResponse.ErrorResult -> PhoneNumberChangeResult.Error(it.errorMessageValue)
            }
        }
    }

    override suspend fun getPendingAgreements(): Outcome<List<Agreement>> {
        return userService.loadCart().mapSuccess { data ->
            data.agreements.map { Agreement.fromFragment(it.agreementFragment) }
        }
    }

    override fun hasAcceptedTerms(): Boolean {
        // This reports the authentication login state; no terms are queried.
        return authenticationDataSource.isLoggedIn()
    }

    override suspend fun updatePassword(
        editToken: String,
        phoneNumber: String,
        password: String,
    ): UpdatePasswordResult {
        return userService.updatePassword(editToken, phoneNumber, password).let {
            when (it) {
                is ApiResponse.ErrorResult -> UpdatePasswordResult.Error(it.errorMessageValue)
                is ApiResponse.RetryContext -> {
                    val problem = it.data.updatePassword.problem
                    when {
                        // A problem takes precedence over success. When neither is set, a generic
                        // error is returned.
                        problem != null ->
                            when (problem.problemType) {
                                UpdatePasswordProblemType.INVALID_PASSWORD_LENGTH -> UpdatePasswordResult.InvalidPasswordLengthProblem
                                UpdatePasswordProblemType.EDIT_SESSION_EXPIRED -> UpdatePasswordResult.EditSessionExpiredProblem
                                UpdatePasswordProblemType.UNKNOWN__ -> UpdatePasswordResult.UnknownProblem
                            }
                        it.data.updatePassword.success != null -> UpdatePasswordResult.Success
                        else -> UpdatePasswordResult.Error()
                    }
                }
            }
        }
    }

    override suspend fun verifyEmail(code: String): EmailVerificationResult {
        return userService.verifyEmail(code).let {
            when (it) {
                is ApiResponse.ErrorResult ->
                    when (it.errorCode) {
                        // Bad input falls back to an empty string when there is no message or code
                        // description.
                        ErrorCode.BAD_USER_INPUT ->
                            EmailVerificationResult.InvalidInput(it.errorMessage ?: it.errorCode.description ?: "")
                        else ->
                            EmailVerificationResult.Error(
                                it.errorMessage ?: it.errorCode.description ?: "Something when wrong when updating profile",
                            )
                    }
                is ApiResponse.RetryContext -> {
                    // A success without a profile returns an error with an empty message.
                    // Otherwise the verified profile is cached before being returned.
                    val profileFragment =
                        it.data.verifyEmailVerification?.profileFragment
                            ?: return EmailVerificationResult.Error("")
                    val userProfile = UserProfile.fromFragment(profileFragment)
                    storeProfile(userProfile)
                    EmailVerificationResult.Success(userProfile)
                }
            }
        }
    }

    override suspend fun getAgreements(): Outcome<List<Agreement>> {
        return userService.loadBanners().mapSuccess { data ->
            data.acceptedAgreements.map { Agreement.fromFragment(it.agreementFragment) }
        }
    }

    override suspend fun getAllAgreements(): Outcome<List<Agreement>> {
        return userService.loadNotifications().mapSuccess(::mapOutstandingAgreements)
    }

    /**
     * The mutation data is discarded; only success or failure matters to callers.
     */
    private fun toUnitResult(it: AcceptAgreementMutation.Data): Unit {
        return Unit
    }

    override suspend fun getAgreementsByTag(
        tag: String,
        excludeAcceptedAgreements: Boolean,
    ): Outcome<List<AgeRestrictedAgreement>> {
        val response =
            userService.setNotifications(
                tag = tag,
                excludeAcceptedTermsAndConditions = excludeAcceptedAgreements,
            )
        // Both error kinds are reported as plain messages. The response's own error message and
        // code are not forwarded.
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
                val ageRestricted = response.data.getAgeRestrictedAgreementsByTag.ageRestrictedAgreements
                val problemType = response.data.getAgeRestrictedAgreementsByTag.problem?.problemType

                when {
                    // Agreements take precedence over a problem when both are present. An empty
                    // agreement list is still a success.
                    ageRestricted != null -> {
                        val ageRestrictedAgreements =
                            ageRestricted.agreements.map { agreementItem ->
                                AgeRestrictedAgreement(
                                    agreement = Agreement.fromFragment(agreementItem.agreementFragment),
                                    userAge = ageRestricted.userAge,
                                    didRefuseAgeDisclosure = ageRestricted.hasOptedOutOfStoreAgeAgreement,
                                    storedAgreement = Agreement.fromFragment(ageRestricted.storedAgeAgreement.agreementFragment),
                                )
                            }
                        Outcome.Success(ageRestrictedAgreements)
                    }
                    problemType != null -> {
                        when (problemType) {
                            AgeRestrictedAgreementsProblemType.CANNOT_GET_AGE -> Outcome.Error("Cannot get user age")
                            else -> Outcome.Error("Unknown problem with age restricted agreements")
                        }
                    }
                    else -> Outcome.Error("Invalid response structure from BFF")
                }
            }
        }
    }

    override suspend fun getCurrentUser(): Outcome<StoredAgeAgreementOverview> {
        return userService.loadBootstrap().mapSuccess { response ->
            val data = response.getStoredAgeAgreementOverview
            // A missing overview becomes an empty agreement list with null age and ids rather than
            // an error.
            StoredAgeAgreementOverview(
                agreements = data?.agreements?.map { Agreement.fromFragment(it.agreementFragment) } ?: emptyList(),
                userAge = data?.userAge,
                latestAgreementId = data?.latestAgreementId,
                storedAgreementVersion = data?.acceptedAgreementId,
            )
        }
    }

    override suspend fun getCustomerInfo(): Outcome<VerificationStatus> {
        return userService.loadAlerts().mapSuccess(::toEmailVerificationStatus)
    }

    override suspend fun getUserStatus(
        code: String,
        email: String,
        phone: String,
    ): VerifyCodeResult {
        // The currently stored refresh token is sent along with the code, email and phone.
        return userService.sendFeedback(code, email, phone, tokenStorage.getRefreshToken()).let {
            when (it) {
                is ApiResponse.ErrorResult -> VerifyCodeResult.Error(null, it.errorMessageValue)
                is ApiResponse.RetryContext -> {
                    val confirmEmail = it.data.confirmEmail
                    val success = confirmEmail.success
                    val tokens = success?.tokens
                    // A success without tokens is not treated as success. It falls through to the
                    // OTP error mapping, which yields a generic Error when no otpError is present.
                    if (success != null && tokens != null) {
                        // The tokens are stored before returning. The access token expiry is read
                        // from the token itself, while the refresh expiry comes from the response
                        // field.
                        tokenStorage.saveToken(
                            accessToken = tokens.accessToken,
                            refreshToken = tokens.refreshToken,
                            exp = tokens.refreshTokenExpiration,
                            tokenExpiration = tokenParser.getExpiry(tokens.accessToken),
                        )
                        return VerifyCodeResult.SuccessWithSessionId(
                            success.requiredActions,
                            true,
                            success.sessionId,
                        )
                    }
                    when (confirmEmail.otpError?.type) {
                        OtpErrorType.TOO_MANY_ATTEMPTS ->
                            VerifyCodeResult.TooManyAttempts(
                                errorMessage = null,
                            )
                        OtpErrorType.INVALID_OTP ->
                            VerifyCodeResult.WrongCode(
                                errorMessage = null,
                            )
                        else ->
                            VerifyCodeResult.Error(
                                null,
                                null,
                            )
                    }
                }
            }
        }
    }

    /**
     * includeExpired is passed through as isVerified, so true leaves out the last name. This emits
     * null whenever the resource carries no profile data.
     */
    override fun observeAccessToken(includeExpired: Boolean): Flow<String?> =
        getProfileFlow().map { resource ->
            buildFullName(resource.data, includeExpired)
        }

    private fun toEmailVerificationStatus(it: GetEmailVerificationStatusQuery.Data): VerificationStatus {
        // A missing profileV2 passes null to VerificationStatus.from.
        return VerificationStatus.from(it.profileV2?.emailVerificationStatus)
    }

    /**
     * The mutation data is discarded; only success or failure matters to callers.
     */
    private fun ignoreRevokeResult(it: RevokeAgreementMutation.Data): Unit {
        return Unit
    }

    private fun toAgreement(it: GetProfileAgreementQuery.Data): Agreement {
        return Agreement.fromFragment(it.getProfileAgreement.agreementFragment)
    }

    private fun mapOutstandingAgreements(data: GetOutstandingAgreementsQuery.Data): List<Agreement> =
        data.outstandingAgreements.map {
            Agreement.fromFragment(it.agreementFragment)
        }

    companion object {
        const val MOBILITY = "mobility"

        // Agreement errors
        const val USER_NOT_OLD_ENOUGH_ERROR = "USER_NOT_OLD_ENOUGH_ERROR"
        const val AGE_AGREEMENT_ACCEPTED_BUT_NO_AGE_STORED = "AGE_AGREEMENT_ACCEPTED_BUT_NO_AGE_STORED"
        const val AGE_VERIFICATION_REQUIRED_ERROR = "AGE_VERIFICATION_REQUIRED_ERROR"
    }

    override suspend fun getAgreementDetails(
        phoneNumber: String,
        password: String,
    ): EditTokenResult {
        return userService.verifyCode(phoneNumber, password).let {
            when (it) {
                is ApiResponse.ErrorResult -> EditTokenResult.Error(it.errorMessageValue)
                is ApiResponse.RetryContext -> {
                    val problem = it.data.getEditToken.problem
                    val editToken = it.data.getEditToken.success?.editToken
                    when {
                        // A problem takes precedence over the edit token. When neither is present,
                        // a generic error is returned.
                        problem != null -> {
                            when (problem.problemType) {
                                // OTHER and UNKNOWN__ map to the same result.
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

    override suspend fun loginWithPassword(
        phoneNumber: String,
        password: String,
        sessionId: String,
    ): PhoneVerificationResult {
        return userService.changePassword(phoneNumber, password, sessionId).let {
            when (it) {
                is ApiResponse.ErrorResult -> PhoneVerificationResult.Error(it.errorMessageValue)
                is ApiResponse.RetryContext ->
                    when (it.data.finalizeForgotPassword.problem?.problemType) {
                        // Invalid, expired and missing sessions all map to SessionExpiredProblem.
                        // Every other problem type maps to UnknownProblem, and no problem means
                        // the password changed.
                        FinalizeForgotPasswordProblemType.INVALID_SESSION_ID -> PhoneVerificationResult.SessionExpiredProblem
                        FinalizeForgotPasswordProblemType.SESSION_EXPIRED -> PhoneVerificationResult.SessionExpiredProblem
                        FinalizeForgotPasswordProblemType.SESSION_NOT_FOUND -> PhoneVerificationResult.SessionExpiredProblem
                        FinalizeForgotPasswordProblemType.ALREADY_INITIATED -> PhoneVerificationResult.UnknownProblem
                        FinalizeForgotPasswordProblemType.PROFILE_NOT_FOUND -> PhoneVerificationResult.UnknownProblem
                        FinalizeForgotPasswordProblemType.INVALID_CODE -> PhoneVerificationResult.UnknownProblem
                        FinalizeForgotPasswordProblemType.TOO_MANY_ATTEMPTS -> PhoneVerificationResult.UnknownProblem
                        FinalizeForgotPasswordProblemType.NO_PRIMARY_EMAIL_FOUND -> PhoneVerificationResult.UnknownProblem
                        FinalizeForgotPasswordProblemType.INVALID_PASSWORD_REQUIREMENTS -> PhoneVerificationResult.UnknownProblem
                        FinalizeForgotPasswordProblemType.UNKNOWN__ -> PhoneVerificationResult.UnknownProblem
                        null -> PhoneVerificationResult.PasswordChanged
                    }
            }
        }
    }

    override suspend fun syncUserData(): Outcome<Unit> {
        // The response data is discarded; only success or failure is reported.
        return userService.loadHistory().let {
            when (it) {
                is ApiResponse.ErrorResult -> Outcome.Error(errorMessage = it.errorMessageValue)
                is ApiResponse.RetryContext -> Outcome.successUnit()
            }
        }
    }

    override suspend fun getUserPreferences(
        phoneNumber: String,
        editToken: String,
    ): EditSessionResult {
        return userService.login(phoneNumber, editToken).let {
            when (it) {
                is ApiResponse.ErrorResult ->
                    EditSessionResult.ErrorResult(
                        it.errorMessage,
                    )
                is ApiResponse.RetryContext -> {
                    val problem = it.data.disableMfa.problem
                    val success = it.data.disableMfa.success
                    // A problem takes precedence over success. When neither is set, an error with
                    // a fixed message is returned.
                    when {
                        problem != null -> {
                            when (problem.problemType) {
                                DisableMfaProblemType.EDIT_SESSION_EXPIRED -> EditSessionResult.EditSessionExpiredProblem
                                DisableMfaProblemType.UNKNOWN__ -> EditSessionResult.ErrorResult()
                            }
                        }
                        success != null -> {
                            EditSessionResult.SuccessResult(
                                editSessionStatus = success.status,
                            )
                        }
                        else -> {
                            EditSessionResult.ErrorResult("Mangler OnDisableMfa, skal aldri skje")
                        }
                    }
                }
            }
        }
    }

    override suspend fun getUserSession(
        phoneNumber: String,
        password: String,
    ): PasswordChangeResult {
        return userService.logout(phoneNumber, password).let {
            when (it) {
                is ApiResponse.ErrorResult ->
                    PasswordChangeResult.PasswordChangeError(
                        errorMessage = it.errorMessage,
                    )
                is ApiResponse.RetryContext -> {
                    val problem = it.data.enableMfa.problem
                    val success = it.data.enableMfa.success
                    // A problem takes precedence over success. When neither is set, an error with
                    // a fixed message is returned.
                    when {
                        problem != null -> {
                            when (problem.problemType) {
                                EnableMfaProblemType.INVALID_PASSWORD_REQUIREMENTS -> {
                                    PasswordChangeResult.InvalidPasswordRequirementsProblem
                                }
                                EnableMfaProblemType.UNKNOWN__ -> PasswordChangeResult.PasswordChangeError()
                            }
                        }
                        success != null ->
                            PasswordChangeResult.PasswordChangeSuccess(
                                requiredActions = success.requiredActions,
                                changeStatus = success.status,
                            )

                        else ->
                            PasswordChangeResult.PasswordChangeError(
                                errorMessage = "Mangler OnEnableMfa, skal aldri skje",
                            )
                    }
                }
            }
        }
    }

    override suspend fun getAgeRestrictedAgreementForVendor(
        vendor: Vendor,
        excludeAcceptedAgreements: Boolean,
    ): Outcome<AgeRestrictedAgreement?> {
        // Only the first agreement for the vendor's tag is returned. An empty list gives
        // Success(null), and an error keeps only its message.
        val vendorTag = Vendor.toProvider(vendor).tag
        val result = getAgreementsByTag(vendorTag, excludeAcceptedAgreements)
        return when (result) {
            is Outcome.Success -> Outcome.Success(result.data.firstOrNull())
            is Outcome.Error -> Outcome.Error(errorMessage = result.errorMessage)
        }
    }
}
