/*
 * Keeps e-vehicle zones on a Mapbox style as one GeoJSON source, read by a set of filtered layers,
 * and answers which zones a given location falls in. buildFeatureCollection turns the zones into
 * features that carry one boolean property per zone type code; every layer filters on `has(code)`
 * to pick its own features. Business zones are not drawn as they are: their outer rings become
 * holes in a single inverted polygon. addZoneLayers must run once so that the image and layers
 * exist; after that, updateZoneSource only swaps the data. findZonesNear works on the same zone
 * list without touching the map.
 */
package no.calvadex.app.feature.map.item

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.graphics.drawable.toBitmap
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.dsl.generated.has
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.turf.TurfJoins
import com.mapbox.turf.TurfMeasurement
import no.calvadex.app.R
import no.calvadex.app.common.extensions.createLinearZoomInterpolation
import no.calvadex.app.common.extensions.getDrawableCompat
import no.calvadex.app.common.extensions.setGeoJsonFeatureCollection
import no.calvadex.lib.data.evehicle.model.EVehicleZone
import no.calvadex.lib.data.evehicle.model.EVehicleZoneType
import no.calvadex.lib.data.evehicle.model.ParkingRule
import no.calvadex.lib.data.evehicle.model.Vendor
import timber.log.Timber

/**
 * Stateless singleton; all map state lives in the Style that callers pass in, keyed by the ids
 * below.
 */
object MapboxEVehicleZoneFactory {
    const val ZONE_PREFIX = "E_VEHICLE_ZONE_"
    const val SOURCE_ID = "${ZONE_PREFIX}SOURCE"

    private const val FILL_LAYER_ID = "${ZONE_PREFIX}FILL_LAYER"
    private const val LINE_LAYER_ID = "${ZONE_PREFIX}LINE_LAYER"
    /**
     * Property that holds the zone id on every feature, or a fixed marker string on the inverted
     * business polygon.
     */
    const val PROPERTY_ID_KEY = "${ZONE_PREFIX}PROPERTY_ID"
    private const val CENTER_PROPERTY_KEY = "${ZONE_PREFIX}CENTER_PROPERTY"
    private const val ICON_LAYER_ID = "${ZONE_PREFIX}ICON_LAYER"

    private const val PARKING_ZONE_IMAGE_ID = "${ZONE_PREFIX}PARKING_ZONE_IMAGE_ID"

    /**
     * Iteration order matters: addZoneLayers walks this set in order, so layers added later are
     * stacked above the earlier ones.
     */
    private val ZONE_TYPES = setOf(
        EVehicleZoneType.NoParking,
        EVehicleZoneType.SpeedReduction,
        EVehicleZoneType.NoRiding,
        EVehicleZoneType.BusinessZone,
        EVehicleZoneType.Parking,
    )

    /**
     * Holds the same members as ZONE_TYPES, so any zone with at least one listed type is marked
     * clickable.
     */
    private val CLICKABLE_TYPES = ZONE_TYPES.toSet()

    private fun EVehicleZoneType.isParking() = this == EVehicleZoneType.Parking

    // Inside the largest polygon and in none of the other polygons of the multi-polygon.
    private fun isInOutermostPolygon(userLocation: Point, polygon: MultiPolygon): Boolean =
        TurfJoins.inside(userLocation, polygon) &&
            polygon.polygons().maxByOrNull { TurfMeasurement.area(it) }.let { outer ->
                polygon.polygons()
                    .filterNot { it == outer }
                    .none { TurfJoins.inside(userLocation, it) }
            }

    /**
     * Example of an inverted polygon:
     * This covers the entire world except the bounding box specified by the coordinates.
     *
     *```
     * {
     * "type": "Feature",
     *  "geometry": {
     *  "type": "Polygon",
     *  "coordinates": [
     *      [
     *          // outer ring is excluded from the mask
     *          [-180, -90],
     *          [-180, 90],
     *          [180, 90],
     *          [180, -90],
     *          [-180, -90]  // Closing the outer world boundary
     *      ],
     *      [
     *          // inner ring is included in the mask
     *          [15.0055248, 59.9051883],
     *          [15.0055248, 59.9627767],
     *          [15.2526784, 59.9627767],
     *          [15.2526784, 59.9051883],
     *          [15.0055248, 59.9051883]
     *          ]
     *      ]
     *  }
     * }
     * ```
     *
     */
    private fun buildInvertedGeometry(zones: List<MapItem.Zone>): Geometry {
        // Fixed closed ring of nine points whose first and last points are equal; every
        // business-zone ring is cut out of it as a hole.
        val outerRing =
            listOf(
                Point.fromLngLat(0.4550820000000009, 59.87649),
                Point.fromLngLat(0.4550820000000009, 59.952717),
                Point.fromLngLat(10.455082, 69.952717),
                Point.fromLngLat(10.642735, 69.952717),
                Point.fromLngLat(20.642735000000002, 59.952717),
                Point.fromLngLat(20.642735000000002, 59.952717),
                Point.fromLngLat(10.642735, 49.87649),
                Point.fromLngLat(10.455082, 49.87649),
                Point.fromLngLat(0.4550820000000009, 59.87649),
            )
        // Collect all inner rings (holes)
        val innerRings =
            zones
                .flatMap { zone ->
                    when (val geometry = zone.geometry) {
                        is Polygon -> listOfNotNull(geometry.coordinates().firstOrNull()) // outer ring of the polygon
                        is MultiPolygon -> geometry.polygons().mapNotNull { it.coordinates().firstOrNull() }
                        else -> emptyList()
                    }
                }

        // The first list is the outer ring and the rest are holes, so the fill covers the ring's
        // area minus every business zone. With no business zones, the polygon has no holes.
        return Polygon.fromLngLats(listOf(outerRing) + innerRings)
    }

    /**
     * The source defaults to the shared zone source, so the caller only has to add a `has(code)`
     * filter.
     */
    private fun createSymbolLayer(
        id: String,
        sourceId: String = SOURCE_ID,
    ): SymbolLayer =
        symbolLayer(id, sourceId) {
            configureSymbolLayer()
        }

    private fun SymbolLayerDsl.configureSymbolLayer() {
        iconImage(PARKING_ZONE_IMAGE_ID)
        iconAllowOverlap(true)
        // Fades icons in from fully transparent at zoom 13 to opaque at 13.6, so they are hidden
        // below zoom 13.
        iconOpacity(
            createLinearZoomInterpolation(
                13.0 to 0.0,
                13.6 to 1.0,
            ),
        )
        // Scales linearly between stops: at zoom 14.5 the size is 0.5 + (1.5/3)·0.3 = 0.65, and
        // from zoom 18 on it is 1.0.
        iconSize(
            createLinearZoomInterpolation(
                13.0 to 0.5,
                16.0 to 0.8,
                18.0 to 1.0,
            ),
        )
    }

    private fun createFillLayer(
        id: String,
        color: Int,
        sourceId: String = SOURCE_ID,
    ): FillLayer =
        fillLayer(id, sourceId) {
            configureFillLayer(color)
        }

    /**
     * Emissive strength 1.0 keeps the colour unaffected by the style's lighting.
     */
    private fun FillLayerDsl.configureFillLayer(color: Int) {
        fillColor(color)
        fillEmissiveStrength(1.0)
    }

    private fun createLineLayer(
        id: String,
        color: Int,
        sourceId: String = SOURCE_ID,
    ): LineLayer =
        lineLayer(id, sourceId) {
            configureLineLayer(color)
        }

    private fun LineLayerDsl.configureLineLayer(color: Int) {
        lineColor(color)
        lineWidth(1.0)
        lineEmissiveStrength(1.0)
    }

    /**
     * BusinessZone and NoRiding share one colour. Other types, Parking included, fall back to the
     * no-parking colour, although Parking never gets a line or fill layer in addZoneLayers.
     */
    private fun getLineColor(
        context: Context,
        zoneType: EVehicleZoneType,
    ): Int =
        when (zoneType) {
            EVehicleZoneType.NoParking -> context.getColor(R.color.e_vehicle_zone_no_parking_line)
            EVehicleZoneType.SpeedReduction -> context.getColor(R.color.e_vehicle_zone_speed_reduction_line)
            EVehicleZoneType.BusinessZone, EVehicleZoneType.NoRiding ->
                context.getColor(R.color.e_vehicle_zone_no_riding_line)
            else -> context.getColor(R.color.e_vehicle_zone_no_parking_line)
        }

    private fun getFillColor(
        context: Context,
        zoneType: EVehicleZoneType,
    ): Int =
        when (zoneType) {
            EVehicleZoneType.NoParking -> context.getColor(R.color.e_vehicle_zone_no_parking_fill)
            EVehicleZoneType.SpeedReduction -> context.getColor(R.color.e_vehicle_zone_speed_reduction_fill)
            EVehicleZoneType.BusinessZone, EVehicleZoneType.NoRiding ->
                context.getColor(R.color.e_vehicle_zone_no_riding_fill)
            else -> context.getColor(R.color.e_vehicle_zone_no_parking_fill)
        }

    /**
     * One fill and one line layer per type, with an id made from the shared prefix plus the type
     * code; addZoneLayers uses these ids to check whether a layer already exists.
     */
    private fun fillLayerIdFor(type: EVehicleZoneType) = "$FILL_LAYER_ID${type.code}"

    private fun lineLayerIdFor(type: EVehicleZoneType) = "$LINE_LAYER_ID${type.code}"

    @SuppressLint("ResourceType")
    private fun buildFeatureCollection(zones: List<MapItem.Zone>): FeatureCollection {
        // A zone carrying BusinessZone plus other types goes only into the inverted polygon, so
        // its other types get no feature of their own.
        val invertZones = zones.filterNot { it.types.contains(EVehicleZoneType.BusinessZone) }
        val businessZones = zones.filter { it.types.contains(EVehicleZoneType.BusinessZone) }
        val invertedGeometry = buildInvertedGeometry(businessZones)
        val invertedPolyFeature = Feature.fromGeometry(invertedGeometry)
        invertedPolyFeature.addStringProperty(
            PROPERTY_ID_KEY,
            "business-zones-inverted-polygon",
        )
        // Flagging the inverted polygon with the BusinessZone code makes the BusinessZone fill and
        // line layers draw it, so everything outside the business zones is shaded.
        invertedPolyFeature.addBooleanProperty(EVehicleZoneType.BusinessZone.code, true)

        val allFeatures =
            invertZones
                .map { zone ->
                    val feature = Feature.fromGeometry(zone.geometry)
                    // The centre is stored as the Point's string form, and as "null" when the
                    // centre is not a Point.
                    if (hasParking(zone)) {
                        val center = TurfMeasurement.center(feature).geometry()
                        feature.addStringProperty(
                            CENTER_PROPERTY_KEY,
                            center.let { it as? Point }.toString(),
                        )
                    }
                    // One boolean per type the zone has; extractZoneTypes and the layer filters
                    // read these same keys.
                    ZONE_TYPES.forEach { type ->
                        if (zone.types.contains(type)) {
                            feature.addBooleanProperty(type.code, true)
                        }
                    }
                    // Types outside ZONE_TYPES, such as NoOperationArea, get neither type flags
                    // nor the clickable marker.
                    if (zone.types.any { it in CLICKABLE_TYPES }) {
                        feature.addBooleanProperty("clickable_feature", true)
                        feature.addStringProperty("tappable_feature_id", zone.id)
                    }
                    feature.addStringProperty(PROPERTY_ID_KEY, zone.id)
                    feature
                }
                .let { it + invertedPolyFeature }

        // The inverted polygon is always the last feature, even when the input list is empty.
        return FeatureCollection.fromFeatures(allFeatures)
    }

    /**
     * Rebuilds a feature's types from the boolean flags, so it only sees types listed in
     * ZONE_TYPES.
     */
    private fun extractZoneTypes(feature: Feature): Set<EVehicleZoneType> =
        ZONE_TYPES
            .filter { feature.hasProperty(it.code) }
            .toSet()

    private fun hasParking(zone: MapItem.Zone) = zone.types.contains(EVehicleZoneType.Parking)

    /**
     * Replaces only the source data; layers must already exist from addZoneLayers for the zones to
     * show.
     */
    fun updateZoneSource(
        style: Style,
        zones: List<MapItem.Zone>,
    ) {
        val fc = buildFeatureCollection(zones)
        style.setGeoJsonFeatureCollection(SOURCE_ID, fc)
    }

    fun addZoneLayers(
        context: Context,
        style: Style,
        zones: List<MapItem.Zone>,
    ) {
        // The icon is added only once per style. If the drawable or bitmap is missing, the parking
        // icon layer has no image and only a debug log is written.
        if (style.getStyleImage(PARKING_ZONE_IMAGE_ID) == null) {
            context.getDrawableCompat(R.drawable.ic_e_vehicle_parking_zone)?.toBitmap()?.let { bitmap ->
                style.addImage(PARKING_ZONE_IMAGE_ID, bitmap)
            } ?: Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$PARKING_ZONE_IMAGE_ID]")
        }

        // The source is set before the layers are added, so every layer's source id already
        // resolves.
        val fc = buildFeatureCollection(zones)
        style.setGeoJsonFeatureCollection(SOURCE_ID, fc)

        // Each check against existing layers makes repeated calls add nothing new; because the
        // layers are persistent, they are kept when the style reloads.
        ZONE_TYPES.forEach { type ->
            if (type.isParking()) {
                // Parking zones get only a symbol layer: an icon at each parking feature, with no
                // fill or outline.
                if (style.getLayer(ICON_LAYER_ID) == null) {
                    style.addPersistentLayer(
                        createSymbolLayer(ICON_LAYER_ID)
                            .filter(has(type.code)),
                    )
                }
            } else {
                val fillId = fillLayerIdFor(type)
                if (style.getLayer(fillId) == null) {
                    style.addPersistentLayer(
                        createFillLayer(fillId, getFillColor(context, type))
                            .filter(has(type.code)),
                    )
                }

                val lineId = lineLayerIdFor(type)
                if (style.getLayer(lineId) == null) {
                    style.addPersistentLayer(
                        createLineLayer(lineId, getLineColor(context, type))
                            .filter(has(type.code)),
                    )
                }
            }
        }
    }

    /**
     * Only the source is removed; the layers added by addZoneLayers are not removed here.
     */
    fun removeZoneSource(style: Style) {
        style.removeStyleSource(SOURCE_ID)
    }

    /**
     * Collects the zones that apply at a location, and returns one NoOperationArea entry when none
     * match.
     */
    fun findZonesNear(
        userLocation: Point,
        zones: List<MapItem.Zone>,
    ): List<EVehicleZone> {
        val matchingZones = mutableListOf<MapItem.Zone>()
        // Zones with no types are skipped before any geometry test.
        zones.filter { it.types.isNotEmpty() }.forEach { zone ->
            val outerPolyline = zone.geometry as? Polygon
            val multiPoly = zone.geometry as? MultiPolygon
            // The centre is taken from the geometry cast to Polygon; for a MultiPolygon zone the
            // cast gives null.
            val center = TurfMeasurement.center(Feature.fromGeometry(outerPolyline)).geometry()
            val centerPoint = center.let { it as? Point }
            // Turf distances default to kilometres, so a parking zone counts as near within 50 m
            // of its centre. When there is no centre Point, the zone is always near.
            val nearby = if (centerPoint != null) TurfMeasurement.distance(userLocation, centerPoint) <= 0.05 else true

            // Checked in order, with at most one add per zone: a nearby parking zone matches
            // without a containment test, a Polygon needs the point inside it, and a MultiPolygon
            // uses isInOutermostPolygon.
            when {
                hasParking(zone) && nearby -> matchingZones.add(zone)
                outerPolyline != null && TurfJoins.inside(userLocation, outerPolyline) ->
                    matchingZones.add(
                        zone,
                    )
                multiPoly != null && isInOutermostPolygon(userLocation, multiPoly) ->
                    matchingZones.add(
                        zone,
                    )
            }
        }
        // Add a synthetic "NoOperationArea" zone when the user is in none of the zones.
        if (matchingZones.isEmpty()) {
            // The empty LineString matches no geometry test and is not used when mapping to
            // EVehicleZone below.
            matchingZones.add(
                MapItem.Zone(
                    "NoOperationArea",
                    types = setOf(EVehicleZoneType.NoOperationArea),
                    geometry = LineString.fromLngLats(emptyList()),
                    parkingMode = ParkingRule.MandatoryParking,
                ),
            )
        }
        // Each zone is converted with the same fixed vendor, and its geometry is not carried over.
        return matchingZones.map {
            EVehicleZone(
                it.id,
                vendor = Vendor.Voi,
                types = it.types,
                polygon = "",
                parkingMode = it.parkingMode,
            )
        }
    }

    /**
     * Priority is SpeedReduction, then NoParking, then Parking, then the first remaining type in
     * ZONE_TYPES order; a NoRiding + BusinessZone feature yields NoRiding. A feature with none of
     * the flags throws NoSuchElementException from first().
     */
    fun getDominantType(feature: Feature): EVehicleZoneType {
        val types = extractZoneTypes(feature)
        return when {
            types.contains(EVehicleZoneType.SpeedReduction) -> EVehicleZoneType.SpeedReduction
            types.contains(EVehicleZoneType.NoParking) -> EVehicleZoneType.NoParking
            types.contains(EVehicleZoneType.Parking) -> EVehicleZoneType.Parking
            else -> types.first()
        }
    }
}
