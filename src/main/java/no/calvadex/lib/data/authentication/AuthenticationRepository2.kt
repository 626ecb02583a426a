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
import no.calvadex.lib.data.authentication.PhoneLoginResult.PhoneLoginError
import no.calvadex.lib.data.authentication.PhoneLoginResult.PhoneLoginSuccess
import no.calvadex.lib.data.common.Outcome
import app.api.models.ApiResponse

class AuthenticationRepository2(
    private val authenticationService: AuthenticationService,
    private val tokenStorage: TokenStore,
    private val tokenParser: TokenExpiryProvider,
) : AuthenticationRepository {
    override suspend fun revertToAnonymousUser(): Outcome<Unit> {
        authenticationService.getCurrentUser().let { result ->
            when (result) {
                is ApiResponse.RetryContext -> {
                    // Only the id token is replaced; stored access and refresh tokens are left as
                    // they were.
                    tokenStorage.setIdToken(result.data.revertToAnonymousV2Value.idToken)
                    return Outcome.successUnit()
                }

                is ApiResponse.ErrorResult -> {
                    return Outcome.Error(result.error)
                }
            }
        }
    }

    override suspend fun verifyOtpPhone(
        phoneNumber: String,
        otp: String,
        sessionId: String,
    ): VerificationResult {
        authenticationService.authenticate(
            phoneNumber = phoneNumber,
            otp = otp,
            sessionId = sessionId,
        ).let { response ->
            return when (response) {
                is ApiResponse.ErrorResult -> {
                    VerificationResult.Error(errorMessage = null, error = response.error)
                }

                is ApiResponse.RetryContext -> {
                    with(response.data.otpVerifyPhoneValue) {
                        // Success is returned even when tokens are null. Tokens are stored only if
                        // present, and otpError is read only when otpVerifyPhone is null.
                        this.otpVerifyPhone?.let { result ->
                            result.tokens?.let { tokens ->
                                tokenStorage.saveToken(
                                    accessToken = tokens.accessToken,
                                    refreshToken = tokens.refreshToken,
                                    refreshTokenExp = tokens.refreshTokenExpiration,
                                    expires =
                                        tokenParser.getExpiry(token = tokens.accessToken),
                                )
                            }

                            VerificationResult.Success(
                                requiredActions = result.requiredActions,
                                mfa = result.mfa == true,
                                session = result.session,
                            )
                        } ?: this.otpError?.let { otpError ->
                            otpError.type?.let { type ->
                                val session = otpError.session
                                when (type) {
                                    OtpError.TOO_MANY_ATTEMPTS -> VerificationResult.TooManyAttempts(
                                        session = session,
                                    )

                                    OtpError.INVALID_OTP -> VerificationResult.WrongCode(
                                        session = session,
                                    )

                                    OtpError.UNKNOWN__,
                                    OtpError.OTHER,
                                    -> {
                                        // The error session value is passed on as the error
                                        // message.
                                        VerificationResult.Error(errorMessage = session)
                                    }
                                }
                            }
                        } ?: VerificationResult.Error(errorMessage = null)
                    }
                }
            }
        }
    }

    /**
     * Shares toInitResult with initAuthPhoneMerge, so both map sessions and problems the same way.
     */
    override suspend fun initAuthPhone(phoneNumber: String): PhoneLoginResult {
        authenticationService.refreshToken(phoneNumber = phoneNumber).let { response ->
            when (response) {
                is ApiResponse.ErrorResult -> {
                    // Both the error and the error list are passed on so callers can inspect them.
                    return PhoneLoginError(response.error, response.errors)
                }

                is ApiResponse.RetryContext -> {
                    return with(response.data.initAuthPhoneValue) {
                        toInitResult(
                            session = initAuthPhone?.session,
                            problemType = problem?.type,
                        )
                    }
                }
            }
        }
    }

    override suspend fun verifyPassword(
        phoneNumber: String,
        password: String,
        sessionId: String,
    ): LoginResult {
        authenticationService.registerDevice(
            phoneNumber = phoneNumber,
            password = password,
            sessionId = sessionId,
        ).let { response ->
            when (response) {
                is ApiResponse.ErrorResult -> {
                    return LoginResult.Error(errorMessage = response.error)
                }

                is ApiResponse.RetryContext -> {
                    with(response.data.verifyPasswordValue) {
                        // A verifyPassword result without tokens is not a success; it falls
                        // through to the problem check and then to the generic error.
                        this.verifyPassword?.let { result ->
                            result.tokens?.let { tokens ->
                                tokenStorage.saveToken(
                                    accessToken = tokens.accessToken,
                                    refreshToken = tokens.refreshToken,
                                    refreshTokenExp =
                                        tokens.refreshTokenExpiration,
                                    expires = tokenParser.getExpiry(
                                        token = tokens.accessToken,
                                    ),
                                )
                                return LoginResult.LoginSuccess(session = result.session)
                            }
                        }

                        // Reached only when no tokens were saved, so a problem never overrides a
                        // completed login.
                        this.problem?.let { problem ->
                            return when (problem.type) {
                                PasswordProblemType.TOO_MANY_ATTEMPTS -> {
                                    PasswordProblem.TooManyAttempts
                                }

                                PasswordProblemType.INVALID_PASSWORD -> {
                                    // INVALID_PASSWORD needs a message to be shown. Without one it
                                    // degrades to PasswordProblem.Other.
                                    problem.message?.let {
                                        PasswordProblem.InvalidPassword(
                                            error = it,
                                        )
                                    }
                                        ?: PasswordProblem.Other
                                }

                                PasswordProblemType.OTHER,
                                PasswordProblemType.UNKNOWN__,
                                -> {
                                    PasswordProblem.Other
                                }
                            }
                        }

                        // Reached when neither tokens nor a problem came back.
                        return LoginResult.Error(errorMessage = null)
                    }
                }
            }
        }
    }

    override suspend fun skipMfa(
        phoneNumber: String,
        sessionId: String,
    ): LoginResult2 {
        authenticationService.submitPin(
            phoneNumber = phoneNumber,
            sessionId = sessionId,
        ).let { outcome ->
            when (outcome) {
                is ApiResponse.ErrorResult -> {
                    return LoginResult2.Error(throwable = outcome.error)
                }

                is ApiResponse.RetryContext -> {
                    with(outcome.data.skipMfaValue) {
                        // The problem is checked before the tokens, so a response carrying both
                        // never saves tokens and always returns a problem result.
                        this.skipMfaProblem?.let { problem ->
                            return when (problem.type) {
                                SkipMfaProblemType.MFA_IS_ACTIVE_FOR_USER -> {
                                    LoginResult2.Problem(
                                        type = LoginProblemType.MFA_IS_ACTIVE_FOR_USER,
                                    )
                                }

                                SkipMfaProblemType.UNKNOWN__ -> {
                                    LoginResult2.Error()
                                }
                            }
                        }

                        // Tokens are saved and success returned only when both skipMfa and its
                        // tokens are present. Any other shape falls through to the generic error
                        // below.
                        this.skipMfa?.let { skipMfa ->
                            skipMfa.tokens?.let { result ->
                                tokenStorage.saveToken(
                                    accessToken = result.accessToken,
                                    refreshToken = result.refreshToken,
                                    refreshTokenExp = result.refreshTokenExpiration,
                                    expires = tokenParser.getExpiry(
                                        token = result.accessToken,
                                    ),
                                )
                                return LoginResult2.Success(
                                    session = skipMfa.session,
                                    requiredActions = skipMfa.requiredActions,
                                    mfa = skipMfa.mfa == true,
                                )
                            }
                        }

                        // Reached when skipMfa, its tokens and skipMfaProblem are all absent.
                        return LoginResult2.Error()
                    }
                }
            }
        }
    }

    override fun clearSession() {
        // Clears only local token storage; the server is not called.
        tokenStorage.clear()
    }

    override suspend fun setupPassword(
        phoneNumber: String,
        password: String,
        sessionId: String,
    ): LoginResult {
        authenticationService.updatePassword(
            phoneNumber = phoneNumber,
            password = password,
            sessionId = sessionId,
        ).let { response ->
            when (response) {
                is ApiResponse.ErrorResult -> {
                    return LoginResult.Error(errorMessage = response.error)
                }

                is ApiResponse.RetryContext -> {
                    with(response.data.setupPasswordValue) {
                        this.setupPassword?.let { result ->
                            result.tokens?.let { tokens ->
                                tokenStorage.saveToken(
                                    accessToken = tokens.accessToken,
                                    refreshToken = tokens.refreshToken,
                                    refreshTokenExp = tokens.refreshTokenExpiration,
                                    expires = tokenParser.getExpiry(
                                        token = tokens.accessToken,
                                    ),
                                )
                                return LoginResult.LoginSuccess(session = result.session)
                            }
                        }

                        // Every problem type maps to PasswordProblem.Other here, unlike
                        // verifyPassword, which tells the types apart.
                        return if (problem != null) {
                            PasswordProblem.Other
                        } else {
                            LoginResult.Error(errorMessage = null)
                        }
                    }
                }
            }
        }
    }

    override fun isLoggedIn(): Boolean {
        // True when the store holds a token, or when it reports expired but still keeps an id
        // token. An expired session with an id token therefore still counts as logged in.
        return (tokenStorage.isExpired() && tokenStorage.getIdToken() != null) ||
            tokenStorage.hasToken()
    }

    override suspend fun initAuthPhoneMerge(phoneNumber: String): PhoneLoginResult {
        authenticationService.getSession(phoneNumber = phoneNumber)
            .let { outcome ->
                when (outcome) {
                    is ApiResponse.ErrorResult -> {
                        return PhoneLoginError(outcome.error, outcome.errors)
                    }

                    is ApiResponse.RetryContext -> {
                        with(outcome.data.initAuthPhoneMergeValue) {
                            return toInitResult(
                                session = initAuthPhoneMerge?.session,
                                problemType = problem?.type,
                            )
                        }
                    }
                }
            }
    }

    override suspend fun invalidateToken(): Outcome<Unit> {
        // With no stored refresh token this always succeeds. A rejected token returns Error(null)
        // and leaves the token store untouched.
        tokenStorage.getRefreshToken()?.let { refreshToken ->
            if (!authenticationService.isSessionValid(refreshToken)) {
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
        // A session wins over any problem type. Both UNKNOWN__ and a missing problem give
        // PhoneLoginError with an empty message and null errors.
        return session?.let {
            PhoneLoginSuccess(session = it)
        } ?: (
            problemType?.let {
                when (problemType) {
                    InitiateAuthPhoneProblemType2.SHOULD_MERGE -> MigrationNeeded
                    InitiateAuthPhoneProblemType2.INVALID_PHONE_NUMBER -> InvalidPhoneNumber
                    InitiateAuthPhoneProblemType2.COUNTRY_CODE_NOT_ACCEPTED -> CountryCodeNotAccepted
                    InitiateAuthPhoneProblemType2.UNKNOWN__ -> PhoneLoginError("", null)
                }
            } ?: PhoneLoginError("", null)
            )
    }
}
