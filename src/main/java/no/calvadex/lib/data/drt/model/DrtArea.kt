package no.calvadex.lib.data.drt.model

import app.graphql.DemandResponsiveTransportServiceArea

/** An on-demand service area; callers name it `DrtArea`. */
typealias DrtArea = DemandResponsiveTransportServiceArea
