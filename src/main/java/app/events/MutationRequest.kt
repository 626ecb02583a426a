/*
 * Wraps a typed Apollo request as an OperationRequest for a mutation.
 */
package app.events

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.Operation

class MutationRequest<D : Operation.Data>(val request: ApolloRequest<D>) : OperationRequest
