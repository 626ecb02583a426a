/*
 * Watches the response stream of Apollo operations that opted into retrying, logs each failure,
 * and turns some failures into internal exceptions that restart collection. The onEach step checks
 * each response and may throw; retryWhen then decides how to wait before collecting again, or lets
 * the exception through. Responses whose failures are only logged still pass downstream, and
 * requests that did not opt in bypass all of this.
 */
package no.calvadex.lib.api.interceptors

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.apollographql.apollo.exception.ApolloWebSocketClosedException
import com.apollographql.apollo.exception.SubscriptionConnectionException
import com.apollographql.apollo.exception.SubscriptionOperationException
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import errorcode.ApiErrorCode
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.lib.api.SubscriptionLog
import no.calvadex.lib.api.getErrorCode
import no.calvadex.lib.util.deviceinfo.DeviceInfo

/**
 * deviceInfoProvider chooses between the two network-failure paths and supplies the wait before an
 * offline retry; appLogger receives the websocket close reports.
 */
class SubscriptionRetryInterceptor(
    private val deviceInfoProvider: DeviceInfo,
    private val appLogger: AppLogger,
) : ApolloInterceptor {
    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain,
    ): Flow<ApolloResponse<D>> {
        // Requests without the flag set pass through unchanged
        if (request.retryOnError != true) {
            return chain.proceed(request)
        }

        // Shared by every log line for this request, so an operation named Foo logs as "[Foo]: ".
        val logPrefix = "[${request.operation.name()}]: "
        val responses = chain.proceed(request)

        // Wrapping in a new flow gives retryWhen something to collect again: each retry restarts
        // this block, which collects responses again, so one proceed call serves every attempt.
        return flow { emitAll(responses) }
            .onEach { response ->
                val isNotAuthorized =
                    response.errors
                        ?.map { it.getErrorCode() }
                        ?.contains(ApiErrorCode.UNAUTHENTICATED)

                // An UNAUTHENTICATED error retries after 5000 ms, and the response
                // carrying it is never emitted.
                if (isNotAuthorized == true) {
                    SubscriptionLog.logMessage("$logPrefix The user is not authenticated")
                    // Thrown inside onEach, this ends the current collection and hands the cause
                    // to retryWhen below.
                    throw InterceptorException2("Token is not authorized")
                }

                // For the branches that only log, the response is still emitted after logging;
                // only the throwing branches drop it.
                when (val exception = response.exception) {
                    null -> return@onEach
                    is ApolloHttpException -> {
                        SubscriptionLog.logError(exception, "$logPrefix Got ${exception.statusCode} from server")
                    }

                    is ApolloNetworkException -> {
                        // With connectivity reported, the failure is treated like a server fault
                        // and retried on the fixed 5000 ms timer instead of waiting for the
                        // network.
                        if (deviceInfoProvider.isAvailable()) {
                            SubscriptionLog.logError(
                                exception,
                                "$logPrefix ApolloNetworkException but we have internet.",
                            )
                            throw ChainAbortException()
                        }

                        SubscriptionLog.logError(exception, "$logPrefix Device is offline")
                        // Offline case: retryWhen waits on deviceInfoProvider.refresh() instead of
                        // a timer.
                        throw InterceptorException()
                    }

                    is ApolloWebSocketClosedException -> {
                        SubscriptionLog.logError(exception, "$logPrefix WebsocketClosed")

                        // Close codes 1000 and 1001 are ordinary closures and are not reported
                        if (1000 > exception.code ||
                            exception.code >= 1002
                        ) {
                            appLogger.log(
                                message = "Got ApolloWebSocketClosedException",
                                level = LogLevel.Warn,
                                throwable = exception,
                                attributes = mapOf("subscription" to request.operation.name(), "code" to exception.code.toString()),
                            )
                        }

                        when (exception.code) {
                            // Code 4500 takes the same 5000 ms retry as a server fault, and any
                            // other close code lets the response be emitted. For example, 4500 is
                            // reported by the check above, since it is at least 1002, and then
                            // retried, while 1000 is neither reported nor retried.
                            4500 -> {
                                throw ChainAbortException()
                            }
                        }
                    }

                    is SubscriptionConnectionException -> {
                        SubscriptionLog.logError(exception, "$logPrefix SubscriptionConnectionException")
                    }
                    is SubscriptionOperationException -> {
                        SubscriptionLog.logError(exception, "$logPrefix SubscriptionOperationException")
                    }
                    else -> {
                        SubscriptionLog.logError(exception, "$logPrefix Unknown exception in subscription")
                    }
                }
            }.retryWhen { cause, _ ->
                when (cause) {
                    is InterceptorException2 -> {
                        SubscriptionLog.logMessage("$logPrefix Not authenticated. Waiting 5000 ms")
                        delay(5000)
                        true
                    }
                    is ChainAbortException -> {
                        SubscriptionLog.logMessage("$logPrefix Got ServerException. Waiting 5000 ms")
                        delay(5000)
                        SubscriptionLog.logMessage("$logPrefix Waited 5000 ms. Retrying...")
                        true
                    }

                    is InterceptorException -> {
                        SubscriptionLog.logMessage("$logPrefix Device is offline. Waiting for network")
                        // The retry happens only once refresh() returns; the online message and
                        // the retry follow right after it, with no further check.
                        deviceInfoProvider.refresh()
                        SubscriptionLog.logMessage("$logPrefix Device is online! Retrying...")
                        // Returning true collects the wrapped flow again. The attempt count is
                        // ignored, so these three causes are retried with no upper limit, while
                        // any other exception reaches the else branch and is rethrown to the
                        // collector.
                        true
                    }

                    else -> false
                }
            }
    }
}
