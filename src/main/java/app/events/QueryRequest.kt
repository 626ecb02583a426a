/*
 * Wraps a typed Apollo request as an OperationRequest for a query.
 */
package app.events

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.Operation

class QueryRequest<D : Operation.Data>(val request: ApolloRequest<D>) : OperationRequest
