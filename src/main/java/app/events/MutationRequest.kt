package app.events

import com.apollographql.apollo.api.G0_2
import com.apollographql.apollo.api.d_2

/**
 * Same shape as QueryRequest, but marks the wrapped request as a mutation.
 */
class MutationRequest<D : G0_2.a_2>(val request: d_2<D>) : OperationRequest
