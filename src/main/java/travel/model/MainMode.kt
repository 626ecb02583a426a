/*
 * Declares three main modes, Walk, BicycleRide and PublicTransport, with no behaviour.
 */
package travel.model

enum class MainMode { Walk, BicycleRide, PublicTransport }
