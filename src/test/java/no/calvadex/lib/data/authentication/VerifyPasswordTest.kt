/*
 * Signs in through AuthenticationRepository2, backed by AuthenticationGraphQlService and
 * StandInGraphqlClient against AppBackendStandIn, with stores that throw on any use. It checks
 * that a wrong password at registration is refused along with the MFA session id to retry with.
 */
package no.calvadex.lib.data.authentication

import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.api.service.authentication.AuthenticationGraphQlService
import no.calvadex.lib.api.token.TokenExpiryProvider
import no.calvadex.lib.api.token.TokenStore
import org.junit.Assert.assertEquals
import org.junit.Test

class VerifyPasswordTest {
    // No tokens come back on these paths, so the stores must not be touched.
    private inline fun <reified T> untouched(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unexpected ${m.name}") } as T

    @Test
    fun aWrongPasswordIsRefusedWithASessionToRetry() = runBlocking {
        val backend = AppBackendStandIn(0).start()
        val phone = "+4741234567"
        backend.passwords[phone] = "right password"
        val repository = AuthenticationRepository2(AuthenticationGraphQlService(StandInGraphqlClient(backend.port)), untouched<TokenStore>(), untouched<TokenExpiryProvider>())

        // getUserStatus gives the session. changePassword, given the code from the backend's
        // outbox, answers with an MFA session.
        val session = (repository.getUserStatus(phone) as PhoneLoginResult.Success).session
        val mfa = repository.changePassword(phone, backend.outbox.getValue(phone), session) as VerificationResult.Success
        assertEquals(true, mfa.isMfa)

        // The refusal carries the same session id, so the user can try again within it.
        assertEquals(PasswordProblem.InvalidPassword(mfa.sessionId!!), repository.registerUser(phone, "wrong password", mfa.sessionId!!))
        backend.stop()
    }
}
