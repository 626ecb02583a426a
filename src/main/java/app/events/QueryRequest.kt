package app.events

import com.apollographql.apollo.api.G0_2
import com.apollographql.apollo.api.d_2

/**
 * Wraps a query so it can be passed as an OperationRequest.
 */
class QueryRequest<D : G0_2.a_2>(val request: d_2<D>) : OperationRequest
