/*
 * Holds the Subscription object type and a set of argument definitions, each created once when the
 * companion initializes. The companion also acts as the builder factory for SubscriptionBuilder.
 * Definitions are read through getter functions, except deliveryIdField, which is public and has
 * no getter. Three of the definitions share the argument name "id" under different property names.
 */
package no.calvadex.lib.api.operations.type

class SubscriptionTypes {
  companion object : com.apollographql.apollo.api.BuilderFactory<SubscriptionBuilder>  {
    /**
     * Returns a new builder on each call, bound to the caller's scalar adapters; nothing is cached
     * here.
     */
    override fun newBuilder(customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): SubscriptionBuilder {
      return SubscriptionBuilder(customScalarAdapters)
    }

    /**
     * Each definition records only an argument name; the builder gets no other settings before
     * build.
     */
    private val idVariable: com.apollographql.apollo.api.CompiledArgumentDefinition =
        com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("id").build()

    private val departuresPerLineVariable: com.apollographql.apollo.api.CompiledArgumentDefinition =
        com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("departuresPerLine").build()

    private val includeCancelledTripsVariable: com.apollographql.apollo.api.CompiledArgumentDefinition =
        com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("includeCancelledTrips").build()

    /**
     * Same argument name "id" as idVariable and quayIdVariable; the three are distinct instances
     * with equal names, told apart only by property and getter.
     */
    private val stopIdVariable: com.apollographql.apollo.api.CompiledArgumentDefinition =
        com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("id").build()

    private val rentalIdVariable: com.apollographql.apollo.api.CompiledArgumentDefinition =
        com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("rentalId").build()

    private val serviceJourneyIdVariable: com.apollographql.apollo.api.CompiledArgumentDefinition =
        com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("serviceJourneyId").build()

    private val operatingDateVariable: com.apollographql.apollo.api.CompiledArgumentDefinition =
        com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("operatingDate").build()

    private val quayIdVariable: com.apollographql.apollo.api.CompiledArgumentDefinition =
        com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("id").build()

    private val tripIdVariable: com.apollographql.apollo.api.CompiledArgumentDefinition =
        com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("tripId").build()

    /**
     * Public and without a getter, unlike the other definitions, so callers read this property
     * directly.
     */
    val deliveryIdField: com.apollographql.apollo.api.CompiledArgumentDefinition =
        com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("deliveryId").build()

    /**
     * Object type named "Subscription", built with no further settings.
     */
    private val subscriptionType: com.apollographql.apollo.api.ObjectType =
        com.apollographql.apollo.api.ObjectType.Builder("Subscription").build()

    /**
     * Repeated calls return the identical stored object rather than building a new definition.
     */
    fun getSubscriptionTypeValue(): com.apollographql.apollo.api.ObjectType = subscriptionType

    fun getIdVariableValue(): com.apollographql.apollo.api.CompiledArgumentDefinition = idVariable

    fun getDeparturesPerLineVariableValue(): com.apollographql.apollo.api.CompiledArgumentDefinition = departuresPerLineVariable

    fun getIncludeCancelledTripsVariableValue(): com.apollographql.apollo.api.CompiledArgumentDefinition = includeCancelledTripsVariable

    fun getRentalIdVariableValue(): com.apollographql.apollo.api.CompiledArgumentDefinition = rentalIdVariable

    fun getStopIdVariableValue(): com.apollographql.apollo.api.CompiledArgumentDefinition = stopIdVariable

    fun getServiceJourneyIdVariableValue(): com.apollographql.apollo.api.CompiledArgumentDefinition = serviceJourneyIdVariable

    fun getOperatingDateVariableValue(): com.apollographql.apollo.api.CompiledArgumentDefinition = operatingDateVariable

    fun getQuayIdVariableValue(): com.apollographql.apollo.api.CompiledArgumentDefinition = quayIdVariable

    fun getTripIdVariableValue(): com.apollographql.apollo.api.CompiledArgumentDefinition = tripIdVariable
  }
}
