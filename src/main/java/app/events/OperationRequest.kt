package app.events

/**
 * A GraphQL operation wrapped for passing on; written from its implementations (QueryRequest,
 * MutationRequest), which add no members to it.
 */
interface OperationRequest
