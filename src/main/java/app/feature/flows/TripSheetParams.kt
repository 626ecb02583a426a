package app.feature.flows

import app.feature.travel.TravelDetailsParameters

/** The parameters of the trip details sheet; callers name them `TripSheetParams`. */
typealias TripSheetParams = TravelDetailsParameters
