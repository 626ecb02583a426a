/*
 * Turns the authentication service's phone, OTP, password and MFA responses into this module's
 * result types, and stores any tokens that come back. Each suspend method calls one service
 * operation, asserts the response is non-null with !!, then branches on ApiResponse: ErrorResult
 * becomes an error carrying its message, and RetryContext is inspected for a login payload or a
 * problem payload. When a login payload includes tokens, they are saved together with the access
 * token's expiry read by the parser. getUserStatus and loginWithPin share toInitResult, while
 * isLoggedIn and clearSession work only on the token store.
 */
package no.calvadex.lib.data.authentication

import no.calvadex.lib.api.operations.type.InitiateAuthPhoneProblemType2
import no.calvadex.lib.api.operations.type.OtpError
import no.calvadex.lib.api.operations.type.PasswordProblemType
import no.calvadex.lib.api.operations.type.SkipMfaProblemType
import no.calvadex.lib.api.service.authentication.AuthenticationService
import no.calvadex.lib.api.token.TokenExpiryProvider
import no.calvadex.lib.api.token.TokenStore
import no.calvadex.lib.data.authentication.PhoneLoginResult.CountryCodeNotAccepted
import no.calvadex.lib.data.authentication.PhoneLoginResult.InvalidPhoneNumber
import no.calvadex.lib.data.authentication.PhoneLoginResult.MigrationNeeded
import no.calvadex.lib.data.authentication.PhoneLoginResult.Error as PhoneLoginError
import no.calvadex.lib.data.authentication.PhoneLoginResult.Success as PhoneLoginSuccess
import no.calvadex.lib.data.common.Outcome
import app.api.models.ApiResponse

/**
 * Implements AuthenticationRepository by wrapping the service calls, with the token store as the
 * only state kept between calls.
 */
class AuthenticationRepository2(
    private val authenticationService: AuthenticationService,
    private val tokenStorage: TokenStore,
    private val tokenParser: TokenExpiryProvider,
) : AuthenticationRepository {
    /**
     * Calls revertToAnonymous and treats its access token as the new id token; nothing else in the
     * store is changed here.
     */
    override suspend fun logout(): Outcome<Unit> {
        authenticationService.revertToAnonymous()!!.let { result ->
            when (result) {
                is ApiResponse.RetryContext -> {
                    // Only the id token is written, so any refresh token already saved remains in
                    // the store.
                    tokenStorage.setIdToken(result.data.revertToAnonymousV2.accessToken)
                    return Outcome.successUnit()
                }

                is ApiResponse.ErrorResult -> {
                    // The error message passes through unchanged, and no token is written on this
                    // path.
                    return Outcome.Error(result.errorMessageValue)
                }
            }
        }
    }

    /**
     * Verifies an OTP for the phone number and session via verifyOtpPhone. The name aside, no
     * password is sent in this method.
     */
    override suspend fun changePassword(
        phoneNumber: String,
        otp: String,
        sessionId: String,
    ): VerificationResult {
        authenticationService.verifyOtpPhone(
            phoneNumber,
            otp,
            sessionId,
        )!!.let { response ->
            return when (response) {
                is ApiResponse.ErrorResult -> {
                    // A transport-level error has no session, so the caller cannot resume from it.
                    VerificationResult.Error(sessionId = null, errorMessage = response.errorMessageValue)
                }

                is ApiResponse.RetryContext -> {
                    with(response.data.otpVerifyPhone) {
                        // The login payload is checked before the problem payload, so it wins if
                        // both are present. Success is returned even when tokens are null; tokens
                        // are saved only when present.
                        this.onLogin?.let { result ->
                            result.tokens?.let { tokens ->
                                tokenStorage.saveToken(
                                    tokens.accessToken,
                                    tokens.refreshToken,
                                    tokens.refreshTokenExpiration,
                                    tokenParser.getExpiry(tokens.accessToken),
                                )
                            }

                            // isMfa is true only for an explicit true, so a null mfa gives false.
                            VerificationResult.Success(
                                requiredActions = result.requiredActions,
                                isMfa = result.mfa == true,
                                sessionId = result.session,
                            )
                        } ?: this.onOtpVerifyPhoneProblem?.let { otpError ->
                            otpError.otpError?.let { type ->
                                val session = otpError.session
                                // If the problem has no otpError, or neither payload is present,
                                // the chain falls through to an Error with a null session and null
                                // message.
                                when (type) {
                                    // Keeps the problem's session so the caller can still refer to
                                    // it after too many attempts.
                                    OtpError.TOO_MANY_ATTEMPTS -> VerificationResult.TooManyAttempts(
                                        sessionId = session,
                                    )

                                    OtpError.INVALID_OTP -> VerificationResult.WrongCode(
                                        sessionId = session,
                                    )

                                    OtpError.UNKNOWN__,
                                    OtpError.OTHER,
                                    -> {
                                        // The error session is passed on so the caller can
                                        // retry.
                                        VerificationResult.Error(sessionId = session, errorMessage = null)
                                    }
                                }
                            }
                        } ?: VerificationResult.Error(sessionId = null, errorMessage = null)
                    }
                }
            }
        }
    }

    /**
     * Starts phone authentication and maps the reply through toInitResult.
     */
    override suspend fun getUserStatus(phoneNumber: String): PhoneLoginResult {
        authenticationService.initAuthPhone(phoneNumber)!!.let { response ->
            when (response) {
                is ApiResponse.ErrorResult -> {
                    // Unlike the password and OTP paths, this error also carries the error code.
                    return PhoneLoginError(response.errorMessageValue, response.errorCodeValue)
                }

                is ApiResponse.RetryContext -> {
                    return with(response.data.initiateAuthPhone) {
                        toInitResult(
                            session = onInitiateAuthPhone?.session,
                            problemType = onInitiateAuthPhoneProblem?.problemType,
                        )
                    }
                }
            }
        }
    }

    /**
     * Checks the password for phone and session via verifyPassword and saves tokens on success.
     */
    override suspend fun registerUser(
        phoneNumber: String,
        password: String,
        sessionId: String,
    ): LoginResult {
        authenticationService.verifyPassword(
            phoneNumber,
            password,
            sessionId,
        )!!.let { response ->
            when (response) {
                is ApiResponse.ErrorResult -> {
                    return LoginResult.Error(errorMessage = response.errorMessageValue)
                }

                is ApiResponse.RetryContext -> {
                    with(response.data.verifyPassword) {
                        this.onLogin?.let { result ->
                            result.tokens?.let { tokens ->
                                tokenStorage.saveToken(
                                    tokens.accessToken,
                                    tokens.refreshToken,
                                    tokens.refreshTokenExpiration,
                                    tokenParser.getExpiry(tokens.accessToken),
                                )
                                // Success is returned only when tokens exist. A login payload
                                // without tokens falls through to the problem check and then to
                                // the generic error.
                                return LoginResult.Success(requiredActions = result.requiredActions)
                            }
                        }

                        this.onVerifyPasswordProblem?.let { problem ->
                            return when (problem.problemType) {
                                PasswordProblemType.TOO_MANY_ATTEMPTS -> {
                                    // PasswordProblem values are returned as LoginResult, so the
                                    // caller must handle them alongside Success and Error.
                                    PasswordProblem.TooManyAttempts
                                }

                                PasswordProblemType.INVALID_PASSWORD -> {
                                    // INVALID_PASSWORD carries the session to retry with. Without one it
                                    // degrades to PasswordProblem.Other.
                                    problem.session?.let {
                                        PasswordProblem.InvalidPassword(
                                            sessionId = it,
                                        )
                                    }
                                        ?: PasswordProblem.Other
                                }

                                // Both unrecognised types collapse into the same Other result.
                                PasswordProblemType.OTHER,
                                PasswordProblemType.UNKNOWN__,
                                -> {
                                    PasswordProblem.Other
                                }
                            }
                        }

                        // Reached when there is no usable login and no problem payload.
                        return LoginResult.Error(errorMessage = null)
                    }
                }
            }
        }
    }

    /**
     * Calls skipMfa for the phone and session. In this method the problem payload is checked
     * before the login payload.
     */
    override suspend fun sendVerificationCode(
        phoneNumber: String,
        sessionId: String,
    ): LoginResult2 {
        authenticationService.skipMfa(
            phoneNumber,
            sessionId,
        )!!.let { outcome ->
            when (outcome) {
                is ApiResponse.ErrorResult -> {
                    return LoginResult2.Error(errorMessage = outcome.errorMessageValue)
                }

                is ApiResponse.RetryContext -> {
                    with(outcome.data.skipMfa) {
                        this.onSkipMfaProblem?.let { problem ->
                            return when (problem.type) {
                                // The only specific skip-MFA problem; it is reported as a Problem
                                // carrying MfaState rather than as an error.
                                SkipMfaProblemType.MFA_IS_ACTIVE_FOR_USER -> {
                                    LoginResult2.Problem(
                                        type = MfaState.MFA_IS_ACTIVE_FOR_USER,
                                    )
                                }

                                // Error with its default arguments, so no message reaches the
                                // caller.
                                SkipMfaProblemType.UNKNOWN__ -> {
                                    LoginResult2.Error()
                                }
                            }
                        }

                        // As in registerUser, a login without tokens is treated as an error rather
                        // than a success.
                        this.onLogin?.let { skipMfa ->
                            skipMfa.tokens?.let { result ->
                                tokenStorage.saveToken(
                                    result.accessToken,
                                    result.refreshToken,
                                    result.refreshTokenExpiration,
                                    tokenParser.getExpiry(result.accessToken),
                                )
                                // The session id is taken from the login payload so later steps
                                // can continue the flow.
                                return LoginResult2.Success(
                                    sessionId = skipMfa.session,
                                    requiredActions = skipMfa.requiredActions,
                                    isMfa = skipMfa.mfa == true,
                                )
                            }
                        }

                        // Covers a missing login payload and a login without tokens.
                        return LoginResult2.Error()
                    }
                }
            }
        }
    }

    /**
     * Clears the whole token store synchronously, with no service call.
     */
    override fun clearSession() {
        tokenStorage.clear()
    }

    /**
     * Calls setupPassword and saves tokens on success, following the same token rule as
     * registerUser.
     */
    override suspend fun updateProfile(
        phoneNumber: String,
        password: String,
        sessionId: String,
    ): LoginResult {
        authenticationService.setupPassword(
            phoneNumber,
            password,
            sessionId,
        )!!.let { response ->
            when (response) {
                is ApiResponse.ErrorResult -> {
                    return LoginResult.Error(errorMessage = response.errorMessageValue)
                }

                is ApiResponse.RetryContext -> {
                    with(response.data.setupPassword) {
                        this.onLogin?.let { result ->
                            result.tokens?.let { tokens ->
                                tokenStorage.saveToken(
                                    tokens.accessToken,
                                    tokens.refreshToken,
                                    tokens.refreshTokenExpiration,
                                    tokenParser.getExpiry(tokens.accessToken),
                                )
                                return LoginResult.Success(requiredActions = result.requiredActions)
                            }
                        }

                        // Any setup-password problem maps to PasswordProblem.Other; its contents
                        // are not inspected.
                        return if (onSetupPasswordProblem != null) {
                            PasswordProblem.Other
                        } else {
                            LoginResult.Error(errorMessage = null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads only local token state; it makes no network call.
     */
    override fun isLoggedIn(): Boolean {
        // True when an id token exists and the store reports expiry, or when hasToken is true. For
        // example, an expired store holding an id token gives true, while no id token together
        // with hasToken false gives false.
        return (tokenStorage.isExpired() && tokenStorage.getIdToken() != null) ||
            tokenStorage.hasToken()
    }

    /**
     * Same flow as getUserStatus, but it calls initAuthPhoneMerge; both replies expose
     * initiateAuthPhone, so they map the same way.
     */
    override suspend fun loginWithPin(phoneNumber: String): PhoneLoginResult {
        authenticationService.initAuthPhoneMerge(phoneNumber)!!
            .let { outcome ->
                when (outcome) {
                    is ApiResponse.ErrorResult -> {
                        return PhoneLoginError(outcome.errorMessageValue, outcome.errorCodeValue)
                    }

                    is ApiResponse.RetryContext -> {
                        with(outcome.data.initiateAuthPhone) {
                            return toInitResult(
                                session = onInitiateAuthPhone?.session,
                                problemType = onInitiateAuthPhoneProblem?.problemType,
                            )
                        }
                    }
                }
            }
    }

    override suspend fun refreshSession(): Outcome<Unit> {
        // With no refresh token stored, the method returns success without calling validate.
        tokenStorage.getRefreshToken()?.let { refreshToken ->
            if (authenticationService.validate(refreshToken) != true) {
                // Both false and null from validate count as failure, and the error has no
                // message.
                return Outcome.Error(null)
            }
        }
        return Outcome.successUnit()
    }

    // A session means the phone login was accepted; otherwise the problem type decides the result.
    private fun toInitResult(
        session: String?,
        problemType: InitiateAuthPhoneProblemType2?,
    ): PhoneLoginResult {
        // A session wins over any problem type. For example, session "abc" with SHOULD_MERGE still
        // gives Success with session "abc".
        return session?.let {
            PhoneLoginSuccess(session = it)
        } ?: (
            problemType?.let {
                // Each known problem type maps to its own PhoneLoginResult variant.
                when (problemType) {
                    InitiateAuthPhoneProblemType2.SHOULD_MERGE -> MigrationNeeded
                    InitiateAuthPhoneProblemType2.INVALID_PHONE_NUMBER -> InvalidPhoneNumber
                    InitiateAuthPhoneProblemType2.COUNTRY_CODE_NOT_ACCEPTED -> CountryCodeNotAccepted
                    // An unknown problem type and a missing problem payload both produce an error
                    // with an empty message and no code.
                    InitiateAuthPhoneProblemType2.UNKNOWN__ -> PhoneLoginError("", null)
                }
            } ?: PhoneLoginError("", null)
            )
    }
}
