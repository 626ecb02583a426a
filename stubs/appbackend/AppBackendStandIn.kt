/*
 * Stand-in for the current app's GraphQL backend, which can't be had here: a JDK HTTP server on this machine (the
 * app's `graphql_base_url` points at http://localhost:8090/graphql) answering the operations that the app sends,
 * each from its request and from what the server holds: customers and their tokens, login sessions, devices,
 * agreements, operational flags, the remote texts, the user's tickets (and their history, their plans, the loyalty statistics from them) and notices, the notification topics and their subscribers, the places searches find, the customers' favourite places, the fare zones, the stop places and their lines, the fleet of rentable vehicles and the parking pictures uploaded for their rentals, the weather reports. A login code is "sent" into [outbox] in place of a text
 * message. The age check's identity page is not served; the login codes it would hand back, with the age each proves,
 * are in [identityAges]. A running ticket's control comes as the images the app shows, each a Base64 PNG: the QR code of
 * its control code (made with ZXing) and, for the animation, a small image in a colour taken from that code.
 * Operations it does not know get a GraphQL error naming them. Subscriptions come over a WebSocket on the same address
 * (graphql-transport-ws, as the app's Apollo client speaks it): each is answered once from its request, then completed.
 *
 * It also stands in for the payment provider's page (/payment/ORDER), which is billing: it never takes a payment and
 * sends the web view back to the app's return address with the provider's "payment cancelled" message.
 */
package appbackend

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfJoins
import com.mapbox.turf.TurfTransformation
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.IOException
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID
import javax.imageio.ImageIO
import kotlin.concurrent.thread
import org.json.JSONArray
import org.json.JSONObject

class AppBackendStandIn(port: Int = 8090) {
    class Agreement(
        val id: String,
        val name: String,
        val legalText: String,
        val version: Int = 1,
        val needsExplicitConsent: Boolean = true,
        val minimumAge: Int? = null,
        val privacyStatementUrl: String? = null,
        /** The tag the app asks a vendor's age-restricted agreements by (the vendor's API name, e.g. "VOI"). */
        val tag: String? = null,
    )

    /** A refusal the backend marks with an error code (the GraphQL error's `extensions.code`). */
    private class CodedRefusal(message: String, val code: String) : IllegalArgumentException(message)

    private class LoginSession(val phoneNumber: String, val code: String, var attempts: Int = 0)

    /** The last login code sent to each phone number. */
    val outbox = mutableMapOf<String, String>()

    /** The orders whose receipt was "sent" by e-mail, in the order asked. */
    val sentReceipts = mutableListOf<String>()

    /** Passwords by phone number: a customer with one signs in with code and password (MFA). */
    val passwords = mutableMapOf<String, String>()
    private val passwordSessions = mutableMapOf<String, String>()
    val operationalFlags = linkedMapOf<String, Boolean>()
    val agreements = mutableListOf<Agreement>()

    /** The options of the deviation feedback asked for now (type to label); none: no feedback is asked for. */
    val deviationFeedbackOptions = linkedMapOf<String, String>()

    /** The on-demand feedback asked for: per sentiment its text and categories, each category's options (key to text). */
    val drtFeedback = mutableListOf<DrtFeedback>()
    data class DrtFeedback(val sentiment: String, val text: String, val categories: List<DrtFeedbackCategory>)
    data class DrtFeedbackCategory(val key: String, val text: String, val options: Map<String, String>)

    /** The feedback given on an ended rental, by rental id. */
    val rentalFeedback = mutableMapOf<String, String>()

    /** The situations published, as situationFragment selects them; one whose validTo has passed is no longer answered. */
    val situations = mutableListOf<JSONObject>()

    /** The remote texts by key, with the version they were published under. */
    val texts = linkedMapOf<String, String>()

    /** The oldest client version served (null: any): an older client's request (its `client-version` header) is refused with HTTP 400 and UPGRADE_CLIENT. */
    var minimumClientVersion: String? = null
    var textsVersion = 0

    /** The maintenance window (unset: none): while it lasts every request is answered with HTTP 503 and the window's start and end times. */
    var maintenanceFrom: OffsetDateTime? = null
    var maintenanceUntil: OffsetDateTime? = null

    /** The oldest client version each vendor rents to (by vendor, e.g. "VOI"): an older client's createRental gets CLIENT_VERSION_NOT_SUPPORTED_ERROR. */
    val minimumClientVersionByVendor = mutableMapOf<String, String>()

    /** The client version of the request answered now (its `client-version` header). */
    private var requestClientVersion: List<Int>? = null

    /** A ticket the user holds; its state (pending, valid, expired) follows the clock at each request. */
    class HeldTicket(
        val id: String,
        val productName: String,
        val zones: List<String>,
        var activation: OffsetDateTime,
        var expiration: OffsetDateTime,
        val ticketType: String = "SINGLE",
        val adults: Int = 1,
        val price: Double = 0.0,
        var activeOnThisDevice: Boolean = true,
        var remainingDeviceChanges: Int = 1,
    )

    val tickets = mutableListOf<HeldTicket>()

    /** A ticket plan (auto-renewing period ticket) on a held ticket, charging its card each period until suspended. */
    class TicketPlan(val id: String, val ticketId: String, var cardId: String, val startDate: OffsetDateTime, var state: String = "ACTIVE")

    val ticketPlans = mutableListOf<TicketPlan>()

    /** The loyalty discount's steps: from this many tickets used, this percent off (none: no discount). */
    val reisDiscountSteps = sortedMapOf<Int, Int>()

    /** A product on sale: its price for one traveller and one zone, and how long its ticket lasts. */
    /** A product for one [userType], sold in [category] with the others of that category (its product group); an [area] product is valid in those zones; its tickets are of [ticketType]. */
    class Product(val id: String, val name: String, val pricePerZone: Double, val minutes: Int = 60, val userType: String = "ADULT", val category: String = id, val area: List<String>? = null, val ticketType: String = "SINGLE")

    val products = mutableListOf<Product>()

    /** An offer made for a request: [travellers] on a product over [zones] at [price], valid for [minutes]. */
    private class Offer(val id: String, val productName: String, val zones: List<String>, val travellers: Int, val price: Double, val minutes: Int)

    private val offers = mutableListOf<Offer>()

    /** Tickets sent to the user by someone else, by pickup code: claiming the code moves the ticket into [tickets]. */
    val sentTickets = mutableMapOf<String, HeldTicket>()

    /** Tickets made from an offer, by id: each is issued into [tickets] only once an order pays for it. */
    private val ticketsAwaitingPayment = mutableMapOf<String, Offer>()

    /** An order over tickets awaiting payment; the payment page (billing) never pays one. */
    private class Order(val id: String, val ticketIds: List<String>, val paid: Boolean = false)

    private val orders = mutableMapOf<String, Order>()

    /** A payment card the user has saved: listed, renamed and deleted by the card operations. */
    class PaymentCard(val id: String, val maskedNumber: String, val cardType: String, val expiryDate: String, var name: String? = null) {
        fun toJson(): JSONObject = JSONObject().put("__typename", "PaymentCard_v2").put("id", id).put("type", "PaymentCard")
            .put("maskedNumber", maskedNumber).put("cardType", cardType).put("expiryDate", expiryDate).put("name", name ?: JSONObject.NULL)
    }

    val paymentCards = mutableListOf<PaymentCard>()

    /** Card registrations sent to the payment page, by transaction id; the page (billing) completes none. */
    private val cardRegistrations = mutableSetOf<String>()

    /** A notice shown to every customer until they dismiss it; the first preview is kept per customer. */
    class Notice(
        val id: String,
        val title: String,
        val ingress: String,
        val previewTitle: String,
        val previewAction: String,
        val dismissible: Boolean = true,
        val clientContext: String = "TICKET",
        val body: String? = null,
        val footer: String? = null,
        val actionUrl: String? = null,
        val actionText: String? = null,
    )

    val notices = mutableListOf<Notice>()

    /** A notice shown along the purchase on the step named by [screen] (as the app names it, e.g. "TRAVELLER_SELECTION"); its message opens a dialog with [title] and [description]. */
    class PurchaseNotice(val screen: String, val message: String, val title: String, val description: String, val style: String = "INFO", val url: String? = null)

    val purchaseNotices = mutableListOf<PurchaseNotice>()

    /** Whether the purchase's zone screen lists the zones; the app lists them until told otherwise. */
    var showZoneListOnZoneScreen = true

    /** A notification topic, subscribed to by id; one without a description has a single space for it. */
    class NotificationTopic(val id: String, val key: String, val name: String, val description: String = " ")

    /** A category of notification topics, as the notification settings list them. */
    class NotificationCategory(val id: String, val key: String, val name: String, val description: String, val topics: List<NotificationTopic>)

    val notificationCategories = mutableListOf<NotificationCategory>()

    /** The topics each customer is subscribed to. */
    private val subscriptions = mutableSetOf<Pair<String?, String>>()

    /** A place the searches answer from: a stop place (with its fare zone and modes), a point of interest ("POI") or an address. */
    class KnownPlace(
        val id: String,
        val name: String,
        val kind: String,
        val latitude: Double,
        val longitude: Double,
        val description: String = "",
        val zone: String? = null,
        val modes: List<String> = emptyList(),
    )

    val places = mutableListOf(
        KnownPlace("NSR:StopPlace:1", "Central Station", "StopPlace", 59.9111, 10.7503, "City centre", "RUT:FareZone:4", listOf("Train", "Bus")),
        KnownPlace("NSR:StopPlace:2", "Harbour Square", "StopPlace", 59.9100, 10.7300, "Waterfront", "RUT:FareZone:4", listOf("Tram", "Boat")),
        KnownPlace("POI:1", "City Museum", "POI", 59.9160, 10.7350, "Museum"),
        KnownPlace("ADDR:1", "Station Road 1", "Address", 59.9200, 10.7600, "Town"),
    )
    /** A fare zone; the zones between two zones are those from one to the other in [fareZones]' order. */
    class FareZone(val id: String, val name: String, val description: String? = null, val discoverable: Boolean = true)

    val fareZones = mutableListOf(FareZone("RUT:FareZone:4", "1", "City centre"), FareZone("RUT:FareZone:10", "2S"), FareZone("RUT:FareZone:2", "3S"))

    /** A line calling at a quay every [headwayMinutes] minutes, round the clock. */
    class StopLine(val id: String, val publicCode: String, val destination: String, val headwayMinutes: Int)

    class StopQuay(val id: String, val publicCode: String, val transportMode: String, val lines: List<StopLine>)

    class StopPlace(val id: String, val name: String, val latitude: Double, val longitude: Double, val quays: List<StopQuay>)

    val stopPlaces = mutableListOf<StopPlace>()
    /** An accessibility assessment of a quay, in a category, collected on a date; the filter values are the categories' assessments. */
    class QuayAssessment(val quayId: String, val categoryId: String, val categoryTitle: String, val id: String, val title: String, val details: List<String>, val dataCollectedDate: LocalDate)

    val quayAssessments = mutableListOf<QuayAssessment>()
    /** A rentable vehicle: its QR code (and the code printed on it) leads to it; a rental on it makes it unavailable. Its range is 0.3 km per percent of battery. */
    class Vehicle(
        val id: String,
        val code: String,
        val vendor: String,
        val type: String = "ESCOOTER",
        val latitude: Double = 59.91,
        val longitude: Double = 10.75,
        val batteryLevel: Double = 80.0,
        val unlockPrice: Double = 10.0,
        val pricePerMinute: Double = 3.0,
    ) {
        val qrCode get() = "https://qr.example/$vendor/$code"
    }

    val fleet = mutableListOf<Vehicle>()

    /** A city-bike station: the nearby search lists those of the asked vendors within the asked radius, nearest first. */
    class Station(
        val id: String,
        val name: String,
        val vendor: String,
        val latitude: Double,
        val longitude: Double,
        val capacity: Int,
        var bikesAvailable: Int,
        val maxRentalTime: Int = 60,
        val overtimePrice: Int = 15,
        val overtimeChargeInterval: Int = 15,
    )

    val stations = mutableListOf<Station>()

    /** A rental of a fleet vehicle: active from its start until it is ended. */
    class Rental(val id: String, val vehicle: Vehicle, var startedAt: OffsetDateTime, var endedAt: OffsetDateTime? = null, var running: Boolean = true)

    val rentals = mutableListOf<Rental>()

    /** The parking pictures uploaded to the address `parkingPictureUrl` hands out, by rental id (the last one kept). */
    val parkingPictures = mutableMapOf<String, ByteArray>()

    /** A city-bike rental at a station: a bike is unlocked (its lock number the next free dock) when the rental starts. */
    private class StationRental(val id: String, val station: Station, var lockNumber: Int? = null, var startedAt: OffsetDateTime? = null, var endedAt: OffsetDateTime? = null)

    private val stationRentals = mutableListOf<StationRental>()

    /**
     * An on-demand service area: trips between two points within [radius] metres of its centre, priced per traveller plus per km.
     * The service areas' list shows those whose opening hours ("HH:mm" from and to, on weekdays and at the weekend) are given.
     */
    class DrtArea(val name: String, val latitude: Double, val longitude: Double, val radius: Long, val pricePerTraveller: Double = 40.0, val pricePerKm: Double = 5.0,
                  val weekdays: Pair<String, String>? = null, val weekend: Pair<String, String>? = null)

    val drtAreas = mutableListOf<DrtArea>()

    /** An area e-vehicles operate in: a request for zones at a location gets the zones of the areas within [radius] metres of their centre. */
    class MobilityArea(val name: String, val latitude: Double, val longitude: Double, val radius: Long)

    val mobilityAreas = mutableListOf<MobilityArea>()

    /**
     * An e-vehicle zone of a vendor for a product type, in the mobility area named [area]: a circle of [radius] metres, of a
     * [type] (PARKING, BUSINESS, CONSTRAINED) with [constraints] (NO_PARKING, NO_RIDING, SPEED_REDUCTION) and a [parkingMode].
     * Ending a scooter rental inside a no-parking zone of its vendor and type is refused.
     */
    class MobilityZone(val id: String, val vendor: String, val area: String, val latitude: Double, val longitude: Double, val radius: Long,
                       val type: String = "CONSTRAINED", val constraints: List<String> = emptyList(), val parkingMode: String? = null, val rentalProductType: String = "ESCOOTER") {
        val outline: List<Point> get() = TurfTransformation.circle(Point.fromLngLat(longitude, latitude), radius.toDouble(), TurfConstants.UNIT_METERS).outer()!!.coordinates()
    }

    val mobilityZones = mutableListOf<MobilityZone>()

    /** An on-demand trip: offered for a request (its time and price from the places and travellers asked), then booked or cancelled. */
    private class DrtTrip(
        val id: String, val customer: String?, val from: JSONObject, val to: JSONObject, val pickUp: OffsetDateTime, val seconds: Int,
        val travellers: JSONArray, val additions: JSONArray, val price: Double, val expires: OffsetDateTime, var status: String = "OFFERED",
    )

    private val drtTrips = mutableListOf<DrtTrip>()
    private val previewed = mutableMapOf<Pair<String?, String>, OffsetDateTime>()
    private val dismissed = mutableSetOf<Pair<String?, String>>()

    /** A weather report at a place; the weather query is answered with the report nearest the asked point. */
    class WeatherReport(val latitude: Double, val longitude: Double, val temperature: Double, val symbol: String, val text: String)

    val weather = mutableListOf<WeatherReport>()

    /** Devices by id, with the fields they were created with. */
    val devices = linkedMapOf<String, JSONObject>()

    /** Each customer's device data (OS version, push key, public key) as last sent. */
    val deviceData = mutableMapOf<String, JSONObject>()

    private val accepted = mutableMapOf<String, MutableSet<String>>()
    /** The early-access features each customer ("" without a token) has joined. */
    private val earlyAccess = mutableMapOf<String, MutableSet<String>>()

    /** An early-access feature as listed to users: joined while spots remain ([spots] null: no limit). */
    class EarlyAccessOffer(val id: String, val name: String, val startDate: String, val spots: Int? = null)

    val earlyAccessOffers = mutableListOf<EarlyAccessOffer>()

    /** The identity page's answers: each login code it hands back, with the age of the person who logged in. */
    val identityAges = mutableMapOf<String, Int>()
    private val identityStates = mutableSetOf<String>()
    private val ageProofs = mutableMapOf<String, Int>()
    /** The agreement that keeps a customer's proven age for later age checks (the age check's "store my age"). */
    var storeAgeAgreementId: String? = null
    /** The age each customer last proved when accepting an agreement. */
    private val provenAges = mutableMapOf<String, Int>()
    private val customerByPhone = mutableMapOf<String, String>()
    private val phoneByCustomer = mutableMapOf<String, String>()
    private val sessions = mutableMapOf<String, LoginSession>()
    private val customerByRefreshToken = mutableMapOf<String, String>()
    private val customerByAccessToken = mutableMapOf<String, String>()
    private val names = mutableMapOf<String, JSONObject>()
    /** Each customer's stored trips (storeTrip, getVelleVo, getStoredTrip, deleteStoredTrip), by trip id. */
    private val storedTrips = mutableMapOf<String?, MutableMap<String, JSONObject>>()

    /** Each customer's favourite places, as favoritePlaceFragment selects them, in the order they were saved. */
    private val favouritePlaces = mutableMapOf<String?, MutableList<JSONObject>>()
    /** Each customer's favourite lines (LineFavoriteInput: quayId, lineId, direction, frontText), by favourite place id. */
    private val favouriteLines = mutableMapOf<String?, MutableMap<String, MutableList<JSONObject>>>()
    private val random = SecureRandom()
    // The JDK server cannot switch a connection to WebSocket, so it listens on a port of its own behind [front].
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    private val front = ServerSocket(port, 50, InetAddress.getByName("localhost"))

    val port: Int get() = front.localPort
    private var acceptor: Thread? = null

    fun start(): AppBackendStandIn {
        acceptor = thread(isDaemon = true) {
            while (true) {
                val client = try { front.accept() } catch (e: IOException) { break }
                thread(isDaemon = true) { client.use { connect(it) } }
            }
        }
        server.createContext("/graphql") { exchange -> synchronized(this) { answer(exchange) } }
        // A parking picture's upload: a readable image is approved unless it is too dark to show the vehicle (mean
        // brightness under 40 of 255), which is a bad photo; anything else is no photo.
        server.createContext("/parking/") { exchange ->
            val answer = synchronized(this) {
                val rental = rental(exchange.requestURI.path.removePrefix("/parking/"))
                val bytes = exchange.requestBody.readBytes().also { parkingPictures[rental.id] = it }
                val image = javax.imageio.ImageIO.read(bytes.inputStream())
                val status = when {
                    image == null -> "NO_PHOTO"
                    (0 until image.width).sumOf { x -> (0 until image.height).sumOf { y -> image.getRGB(x, y).let { ((it shr 16 and 255) + (it shr 8 and 255) + (it and 255)) / 3L } } } /
                        (image.width.toLong() * image.height) < 40 -> "BAD_PHOTO"
                    else -> "APPROVED"
                }
                JSONObject().put("status", status).toString().toByteArray()
            }
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.createContext("/payment/") { exchange ->
            exchange.responseHeaders.add("Location", "http://localhost/aera?message=ID_OUT_CANCEL_PAYMENT")
            exchange.sendResponseHeaders(302, -1)
            exchange.close()
        }
        server.start()
        return this
    }

    fun stop() {
        front.close()
        // the port is free only once the thread blocked in accept has left it
        acceptor?.join()
        server.stop(0)
    }

    /** A WebSocket upgrade is served here; any other request goes, with the rest of its connection, to [server]. */
    private fun connect(client: Socket) {
        val input = DataInputStream(client.getInputStream())
        val head = ByteArrayOutputStream()
        var last = 0
        while (last != 0x0d0a0d0a) input.read().also { if (it < 0) return }.let { head.write(it); last = (last shl 8) or it }
        val headers = head.toString(Charsets.ISO_8859_1).split("\r\n").drop(1).filter { ':' in it }
            .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        if (headers["upgrade"].equals("websocket", true)) return webSocket(input, client.getOutputStream(), headers)
        Socket(server.address.address, server.address.port).use { backend ->
            backend.getOutputStream().write(head.toByteArray())
            thread(isDaemon = true) { runCatching { input.transferTo(backend.getOutputStream()); backend.shutdownOutput() } }
            runCatching { backend.getInputStream().transferTo(client.getOutputStream()) }
        }
    }

    /** graphql-transport-ws: acknowledges the connection, answers pings, and answers each subscribe with next, then complete. */
    private fun webSocket(input: DataInputStream, output: OutputStream, headers: Map<String, String>) {
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((headers["sec-websocket-key"] + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()),
        )
        val protocol = headers["sec-websocket-protocol"]?.let { "Sec-WebSocket-Protocol: $it\r\n" } ?: ""
        output.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n$protocol\r\n".toByteArray())
        fun send(opcode: Int, payload: ByteArray) {
            val length = when {
                payload.size < 126 -> byteArrayOf(payload.size.toByte())
                payload.size < 65536 -> byteArrayOf(126, (payload.size shr 8).toByte(), payload.size.toByte())
                else -> byteArrayOf(127, 0, 0, 0, 0) + (24 downTo 0 step 8).map { (payload.size shr it).toByte() }
            }
            output.write(byteArrayOf((0x80 or opcode).toByte()) + length + payload)
            output.flush()
        }
        fun send(message: JSONObject) = send(1, message.toString().toByteArray())
        var customer: String? = null
        while (true) {
            // a client's frame: opcode, masked length, mask, payload (the app's client sends no fragments)
            val opcode = try { input.readUnsignedByte() and 0x0f } catch (e: IOException) { return }
            val length = (input.readUnsignedByte() and 0x7f).let { if (it == 126) input.readUnsignedShort().toLong() else if (it == 127) input.readLong() else it.toLong() }
            val mask = ByteArray(4).also { input.readFully(it) }
            val payload = ByteArray(length.toInt()).also { input.readFully(it) }.mapIndexed { i, b -> (b.toInt() xor mask[i % 4].toInt()).toByte() }.toByteArray()
            when (opcode) {
                8 -> return send(8, payload)
                9 -> send(10, payload)
                1 -> {
                    val message = JSONObject(String(payload))
                    when (message.getString("type")) {
                        "connection_init" -> {
                            customer = message.optJSONObject("payload")?.optString("authorization")?.removePrefix("Bearer ")
                                ?.let { synchronized(this) { customerByAccessToken[it] } }
                            send(JSONObject().put("type", "connection_ack"))
                        }
                        "ping" -> send(JSONObject().put("type", "pong"))
                        "subscribe" -> {
                            val id = message.getString("id")
                            val request = message.getJSONObject("payload")
                            try {
                                val data = synchronized(this) { data(request.optString("operationName"), request.optJSONObject("variables") ?: JSONObject(), customer) }
                                send(JSONObject().put("id", id).put("type", "next").put("payload", JSONObject().put("data", data)))
                                send(JSONObject().put("id", id).put("type", "complete"))
                            } catch (e: IllegalArgumentException) {
                                send(JSONObject().put("id", id).put("type", "error").put("payload", JSONArray().put(JSONObject().put("message", e.message))))
                            }
                        }
                    }
                }
            }
        }
    }

    private fun answer(exchange: HttpExchange) {
        val request = JSONObject(exchange.requestBody.reader().readText())
        val version = exchange.requestHeaders.getFirst("client-version")?.split('.')?.map { it.toIntOrNull() ?: 0 }
        val minimum = minimumClientVersion?.split('.')?.map { it.toIntOrNull() ?: 0 }
        requestClientVersion = version
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        if (maintenanceFrom?.isAfter(now) == false && maintenanceUntil?.isAfter(now) == true) {
            fun local(at: OffsetDateTime) = at.atZoneSameInstant(ZoneId.systemDefault()).toOffsetDateTime().toString()
            val notice = JSONObject().put("maintenanceStartTime", local(maintenanceFrom!!)).put("maintenanceEndTime", local(maintenanceUntil!!)).toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(503, notice.size.toLong())
            exchange.responseBody.use { it.write(notice) }
            return
        }
        if (version != null && minimum != null && (0 until maxOf(version.size, minimum.size)).map { (version.getOrElse(it) { 0 }).compareTo(minimum.getOrElse(it) { 0 }) }.firstOrNull { it != 0 } == -1) {
            val refusal = JSONObject().put("errors", JSONArray().put(JSONObject().put("message", "Upgrade required").put("extensions", JSONObject().put("code", "UPGRADE_CLIENT")))).toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(400, refusal.size.toLong())
            exchange.responseBody.use { it.write(refusal) }
            return
        }
        val variables = request.optJSONObject("variables") ?: JSONObject()
        val customer = exchange.requestHeaders.getFirst("Authorization")
            ?.removePrefix("Bearer ")?.let { customerByAccessToken[it] }
        val response = JSONObject()
        try {
            response.put("data", data(request.optString("operationName"), variables, customer))
        } catch (e: IllegalArgumentException) {
            response.put("errors", JSONArray().put(JSONObject().put("message", e.message)
                .apply { if (e is CodedRefusal) put("extensions", JSONObject().put("code", e.code)) }))
        }
        val body = response.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun data(operation: String, variables: JSONObject, customer: String?): JSONObject = when (operation) {
        "getAnonymousToken" -> JSONObject().put(
            "getAnonymousCustomerToken_v2",
            JSONObject().put("accessToken", accessToken(UUID.randomUUID().toString(), null)),
        )
        "refreshAccessToken" -> {
            val owner = customerByRefreshToken[variables.getString("refreshToken")]
                ?: throw IllegalArgumentException("Unknown refresh token")
            JSONObject().put("refreshToken_v2", JSONObject().put("accessToken", accessToken(owner, phoneByCustomer[owner])))
        }
        "createDevice" -> {
            val input = variables.getJSONObject("createDevice")
            val id = input.optString("deviceId").ifEmpty { UUID.randomUUID().toString() }
            devices[id] = input
            JSONObject().put("createDevice", JSONObject().put("id", id))
        }
        "updateDevice" -> {
            val owner = customer ?: throw IllegalArgumentException("Not signed in")
            deviceData[owner] = variables.getJSONObject("updateDevice")
            JSONObject().put("updateDeviceCustomerData", owner)
        }
        "getOperationalFlags" -> JSONObject().put(
            "operationalFlags",
            JSONArray(operationalFlags.map { (name, enabled) -> JSONObject().put("name", name).put("enabled", enabled) }),
        )
        "situations" -> JSONObject().put("situations", JSONArray(situations.filter { situation ->
            (situation.opt("validTo") as? String)?.let { OffsetDateTime.parse(it).isAfter(OffsetDateTime.now(ZoneOffset.UTC)) } ?: true
        }))
        "deviationFeedback" -> JSONObject().put(
            "getDeviationsFeedbackConfiguration",
            if (deviationFeedbackOptions.isEmpty()) JSONObject.NULL
            else JSONObject().put("dismissible", true).put(
                "feedbackOptions",
                JSONArray(deviationFeedbackOptions.map { (type, text) ->
                    JSONObject().put("feedbackOptionType", type).put("feedbackOptionText", JSONObject().put("text", text))
                }),
            ),
        )
        "getOutstandingAgreements" -> {
            val done = customer?.let { accepted[it] }.orEmpty()
            JSONObject().put(
                "getOutstandingAgreements_v2",
                JSONArray(agreements.filter { it.id !in done }.map { it.toJson() }),
            )
        }
        "getAcceptedAgreements" -> {
            val done = customer?.let { accepted[it] }.orEmpty()
            JSONObject().put(
                "getAcceptedAgreements_v2",
                JSONArray(agreements.filter { it.id in done }.map { it.toJson() }),
            )
        }
        "initAuthCyrazo" -> {
            val state = UUID.randomUUID().toString()
            identityStates += state
            JSONObject().put("initAuthCyrazo", "http://localhost:$port/identity?state=$state")
        }
        "confirmAuthCyrazo" -> {
            require(identityStates.remove(variables.getString("state"))) { "Unknown state" }
            val age = identityAges[variables.getString("code")] ?: throw IllegalArgumentException("Unknown code")
            val proof = UUID.randomUUID().toString()
            ageProofs[proof] = age
            JSONObject().put("confirmAuthCyrazo", proof)
        }
        "acceptAgreement" -> {
            val id = variables.getString("agreementId")
            require(customer != null) { "Not signed in" }
            require(agreements.any { it.id == id }) { "Unknown agreement $id" }
            // An age-restricted agreement needs an age proof; one below the agreement's minimum age is refused.
            val proofAge = variables.optString("ageProof").takeIf { it.isNotEmpty() && it != "null" }?.let { ageProofs[it] ?: throw IllegalArgumentException("Unknown age proof") }
                ?: storedAge(customer)
            val minimumAge = agreements.first { it.id == id }.minimumAge
            require(minimumAge == null || proofAge != null) { "AGE_VERIFICATION_REQUIRED_ERROR" }
            require(proofAge == null || minimumAge == null || proofAge >= minimumAge) { "USER_NOT_OLD_ENOUGH_ERROR" }
            accepted.getOrPut(customer) { mutableSetOf() } += id
            proofAge?.let { provenAges[customer] = it }
            JSONObject().put("acceptAgreement_v2", id)
        }
        // A vendor's agreements by their tag, with the customer's age as far as it is stored (a proven age kept by the
        // store-age agreement); opted out: an age proven without accepting that agreement.
        "getAgeRestrictedAgreementsByTag" -> {
            require(customer != null) { "Not signed in" }
            val done = accepted[customer].orEmpty()
            val storeAge = agreements.firstOrNull { it.id == storeAgeAgreementId } ?: throw IllegalArgumentException("No store-age agreement")
            JSONObject().put("getAgeRestrictedAgreementsByTag", JSONObject().put("__typename", "AgeRestrictedAgreements")
                .put("agreements", JSONArray(agreements.filter { it.tag == variables.getString("tag") && !(variables.getBoolean("excludeAcceptedAgreements") && it.id in done) }.map { it.toJson() }))
                .put("storedAgeAgreement", storeAge.toJson())
                .put("hasOptedOutOfStoreAgeAgreement", customer in provenAges && storeAge.id !in done)
                .put("userAge", storedAge(customer) ?: JSONObject.NULL))
        }
        // The on-demand transport agreement (named "DRT RuterApp…", as the app tells it) stays while an on-demand trip is
        // booked or its booking awaits payment: then its revocation is refused with the error code the app knows.
        "canRevokeDemandResponsiveTransportAgreement" -> JSONObject().put("canRevokeDemandResponsiveTransportAgreement", !hasOpenDrtBooking(customer))
        "revokeAgreement" -> {
            val id = variables.getString("agreementId")
            require(customer != null && accepted[customer].orEmpty().contains(id)) { "Agreement $id is not accepted" }
            if (agreements.first { it.id == id }.name.startsWith("DRT RuterApp", true) && hasOpenDrtBooking(customer)) {
                throw CodedRefusal("An on-demand trip is booked", "SPECIFIC_ERROR_CODE")
            }
            accepted.getValue(customer) -= id
            JSONObject().put("revokeAgreement", id)
        }
        "earlyAccessFeatures" -> JSONObject().put("earlyAccessFeatures", JSONArray(earlyAccessOffers.map { offer ->
            JSONObject().put("id", offer.id).put("name", offer.name).put("startDate", offer.startDate).put("endDate", JSONObject.NULL)
                .put("spots", offer.spots ?: JSONObject.NULL).put("spotsRemaining", offer.spots?.minus(earlyAccess.values.count { offer.id in it }) ?: JSONObject.NULL)
                .put("isEnabledForUser", earlyAccess[customer.orEmpty()]?.contains(offer.id) == true)
        }))
        "addEarlyAccessUser" -> {
            val id = variables.getString("featureId")
            // A listed feature with a limit takes no one once its spots are taken.
            require(earlyAccessOffers.none { it.id == id && it.spots != null && earlyAccess.values.count { id in it } >= it.spots }) { "No spots left" }
            JSONObject().put("addEarlyAccessUser", earlyAccess.getOrPut(customer.orEmpty()) { mutableSetOf() }.add(id))
        }
        "removeEarlyAccessUser" -> JSONObject().put(
            "removeEarlyAccessUser", earlyAccess[customer.orEmpty()]?.remove(variables.getString("featureId")) == true,
        )
        "sendTestPush" -> JSONObject().put(
            "sendTestNotification",
            "Sent ${variables.optString("titleKey", "no title")} to ${variables.getString("notificationTopicId")}",
        )
        "getStrings" -> JSONObject().put(
            "translations",
            JSONObject().put("version", textsVersion).put(
                "strings",
                JSONArray(
                    if (variables.getInt("version") >= textsVersion) emptyList()
                    else texts.map { (key, text) -> JSONObject().put("key", key).put("text", localized(text)) },
                ),
            ),
        )
        "initAuthPhone" -> JSONObject().put("initiateAuthPhone", initiateLogin(variables.getString("phoneNumber")))
        "initAuthPhoneMerge" -> JSONObject().put("initiateAuthPhone", initiateLogin(variables.getString("phoneNumber")))
        "verifyPassword" -> {
            val phoneNumber = passwordSession(variables)
            JSONObject().put(
                "verifyPassword",
                if (passwords[phoneNumber] == variables.getString("password")) login(phoneNumber).also { passwordSessions.remove(variables.getString("sessionId")) }
                else JSONObject().put("__typename", "VerifyPasswordProblem").put("problemType", "INVALID_PASSWORD").put("session", variables.getString("sessionId")),
            )
        }
        "setupPassword" -> {
            val phoneNumber = passwordSession(variables)
            passwords[phoneNumber] = variables.getString("password")
            passwordSessions.remove(variables.getString("sessionId"))
            JSONObject().put("setupPassword", login(phoneNumber))
        }
        "skipMfa" -> {
            val phoneNumber = passwordSession(variables)
            JSONObject().put(
                "skipMfa",
                if (phoneNumber in passwords) JSONObject().put("__typename", "SkipMfaProblem").put("type", "MFA_IS_ACTIVE_FOR_USER")
                else login(phoneNumber).also { passwordSessions.remove(variables.getString("sessionId")) },
            )
        }
        "revertToAnonymous" -> JSONObject().put(
            "revertToAnonymous_v2",
            JSONObject().put("accessToken", accessToken(UUID.randomUUID().toString(), null)),
        )
        "signOut" -> JSONObject().put("signOut_v2", customerByRefreshToken.remove(variables.getString("refreshToken")) != null)
        "verifyOtpPhone" -> JSONObject().put(
            "otpVerifyPhone",
            verifyLogin(variables.getString("phoneNumber"), variables.getString("code"), variables.getString("sessionId")),
        )
        "getTicketsV4" -> JSONObject().put("tickets_v4", JSONArray(tickets.map { it.toDeliveryJson(OffsetDateTime.now(ZoneOffset.UTC)) }))
        "getTicketV4" -> JSONObject().put("ticket_v4", heldTicket(variables.getString("ticketId")).toDeliveryJson(OffsetDateTime.now(ZoneOffset.UTC)))
        "cancelTicket" -> {
            val ticket = heldTicket(variables.getString("ticketId"))
            require(OffsetDateTime.now(ZoneOffset.UTC).isBefore(ticket.activation)) { "Only a ticket not yet started can be cancelled" }
            tickets.remove(ticket)
            JSONObject().put("cancelTicket_v3", JSONObject().put("id", ticket.id))
        }
        "activateTicket" -> {
            val ticket = heldTicket(variables.getString("ticketId"))
            val now = OffsetDateTime.now(ZoneOffset.UTC)
            require(now.isBefore(ticket.activation)) { "Only a ticket not yet started can be started" }
            // started at the asked time, or now; it keeps its length
            val start = variables.optString("activationDate").ifEmpty { null }?.let(OffsetDateTime::parse) ?: now
            ticket.expiration = start.plus(java.time.Duration.between(ticket.activation, ticket.expiration))
            ticket.activation = start
            JSONObject().put("changeTicketActivationDate_v2", JSONObject().put("id", ticket.id).put("activationDate", start.iso()))
        }
        "changeTicketDevice" -> {
            val ticket = heldTicket(variables.getString("ticketId"))
            require(ticket.activeOnThisDevice || ticket.remainingDeviceChanges > 0) { "No device changes left" }
            if (!ticket.activeOnThisDevice) ticket.remainingDeviceChanges--
            ticket.activeOnThisDevice = true
            JSONObject().put("changeTicketDevice_v3", JSONObject().put("id", ticket.id))
        }
        "getTicketControlV3" -> {
            val ticket = heldTicket(variables.getString("ticketId"))
            val now = OffsetDateTime.now(ZoneOffset.UTC)
            // control codes are only handed out for a running ticket on this device
            val control = if (ticket.activeOnThisDevice && !now.isBefore(ticket.activation) && now.isBefore(ticket.expiration)) {
                val code = "${ticket.id}:${now.toEpochSecond() / 30}"
                // the QR code of the code as a PNG; the animation a small image in a colour of the code, so it changes with it
                val qr = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 256, 256)
                JSONObject().put("__typename", "TicketControl_v2").put("id", ticket.id)
                    .put("qrCode", png(qr.width, qr.height) { x, y -> if (qr[x, y]) 0x000000 else 0xffffff })
                    .put("animation", png(48, 48) { _, _ -> code.hashCode() and 0xffffff })
                    .put("controlCode", (code.hashCode() and 0xffff).toString().padStart(5, '0'))
            } else JSONObject.NULL
            JSONObject().put("ticket_v4", JSONObject().put("ticket", JSONObject().put("__typename", "Ticket_v3").put("control", control)))
        }
        // The ticket types on sale: each product as its ticket type for its user type, up to the group limit its details give.
        "products" -> {
            // each product is sold in its category; a category in the request keeps only that one
            val category = variables.opt("category") as? String
            val sold = products.filter { category == null || category == "category:${it.category}" }
            JSONObject().put("products", JSONArray(sold.map { it.toJson() })).put(
                "productCategoryGroups",
                JSONArray().put(JSONObject().put("label", "Tickets").put("categories", JSONArray(sold.groupBy { it.category }.map { (id, inCategory) ->
                    JSONObject().put("__typename", "ProductCategory").put("id", "category:$id").put("title", inCategory.first().name)
                        .put("description", JSONObject.NULL).put("icon", JSONObject.NULL).put("productIds", JSONArray(inCategory.map { it.id })).put("isPickup", false)
                }))),
            )
        }
        "getTicketProducts" -> JSONObject().put("ticketProducts", JSONArray(products.map {
            // a product as TicketProductFragment selects it: its ticket type for one user type, named by the product
            JSONObject().put("__typename", "TicketProduct").put("ticketType", it.ticketType).put("ticketTypeText", textFragment("${it.id}.ticketType", it.name))
                .put("passengerType", it.userType).put("passengerTypeText", JSONObject.NULL).put("originalPassengerType", JSONObject.NULL)
                .put("originalPassengerTypeText", JSONObject.NULL).put("maxNumberOfPassengers", 10).put("zoneDetails", JSONArray())
        }))
        "ticketOfferV3" -> {
            val input = variables.getJSONObject("offerInput")
            val zones = input.getJSONArray("zoneIdList").let { ids -> List(ids.length()) { ids.getString(it) } }
            val lines = input.getJSONArray("products").let { lines -> List(lines.length()) { lines.getJSONObject(it) } }
            val chosen = lines.map { line ->
                val product = products.firstOrNull { it.id == line.getString("productId") } ?: throw IllegalArgumentException("Unknown product ${line.getString("productId")}")
                product to line.getInt("quantity")
            }
            require(chosen.isNotEmpty() && zones.isNotEmpty()) { "No products or zones" }
            // each traveller pays the product's price for every zone the ticket covers
            val price = chosen.sumOf { (product, count) -> product.pricePerZone * count * zones.size }
            val offer = Offer(UUID.randomUUID().toString(), chosen.first().first.name, zones, chosen.sumOf { it.second }, price, chosen.maxOf { it.first.minutes })
            offers += offer
            JSONObject().put(
                "ticketOffer_v3",
                JSONObject().put("__typename", "TicketOffer").put("id", offer.id).put("duration", offer.minutes).put("validAllZones", false)
                    .put("totalPrice", JSONObject().put("__typename", "PriceWithVatPercentage").put("amount", price).put("vatAmount", price - price / 1.12).put("vatPercentage", 12.0))
                    .put("originalPrice", JSONObject.NULL)
                    .put("zoneIdList", JSONArray(zones.map { JSONObject().put("id", it).put("name", it.substringAfterLast(':')) }))
                    .put("isPickup", input.optBoolean("isPickup")).put("activationDate", input.opt("activationDate") ?: JSONObject.NULL)
                    .put("notice", JSONObject.NULL).put("shouldShowAnonymousPurchaseWarning", customer == null || customer !in phoneByCustomer),
            )
        }
        // A supplement to a held ticket covers its zones and the ones asked for beyond them; each added zone costs, for
        // each traveller, what one zone cost on the held ticket for one traveller. It lasts as long as the held ticket.
        // Without a ticket to extend, the offer is for a new ticket over the zones asked, priced as createTicket prices it:
        // each traveller at the price per zone of its type's product of the asked ticket type; it lasts as long as the product.
        "getTicketOffersV2" -> {
            val input = variables.getJSONObject("ticketOfferInput")
            val held = if (input.isNull("extendsTicketId")) null else heldTicket(input.getString("extendsTicketId"))
            val listed = input.optJSONArray("zoneList")?.let { ids -> List(ids.length()) { ids.getString(it) } }.orEmpty()
            // the older offer names fare zones by their legacy ids (the request may use either)
            val asked = (listOf(input.getString("zoneFrom"), input.getString("zoneTo")) + listed).map { fareZoneByLegacyId[it] ?: it }
            val added = asked.distinct() - held?.zones.orEmpty().toSet()
            val travellers = input.getJSONArray("passengers").let { lines -> List(lines.length()) { lines.getJSONObject(it) } }
            fun product(line: JSONObject) = productFor(line.getString("passengerType"), input.getString("ticketType"))
            fun perZone(line: JSONObject) = held?.let { it.price / (it.zones.size * it.adults) } ?: product(line).pricePerZone
            fun price(amount: Double) = JSONObject().put("__typename", "Price_v2").put("amount", amount).put("vatAmount", amount - amount / 1.12)
            val total = travellers.sumOf { perZone(it) * added.size * it.getInt("numberOfPassengers") }
            val seconds = if (held == null) travellers.maxOf { product(it).minutes } * 60L
                else java.time.Duration.between(OffsetDateTime.now(ZoneOffset.UTC), held.expiration).seconds.coerceAtLeast(0)
            JSONObject().put(
                "ticketOffers_v2",
                JSONArray().put(
                    JSONObject().put("__typename", "TicketOffer_v2").put("ticketType", input.getString("ticketType"))
                        .put("ticketTypeText", if (held == null) product(travellers.first()).let { textFragment("${it.id}.ticketType", it.name) } else JSONObject.NULL)
                        .put("totalPrice", price(total)).put("passengers", JSONArray(travellers.map { line ->
                            JSONObject().put("__typename", "PassengerOffer_v2").put("passengerType", line.getString("passengerType"))
                                .put("passengerTypeText", JSONObject.NULL).put("numberOfPassengers", line.getInt("numberOfPassengers"))
                                .put("price", price(perZone(line) * added.size * line.getInt("numberOfPassengers")))
                                .put("originalPassengerType", JSONObject.NULL).put("originalPassengerTypeText", JSONObject.NULL)
                        }))
                        .put("validAllZones", false).put("numberOfZones", held?.zones.orEmpty().size + added.size)
                        .put("zoneFrom", legacyZone(asked[0])).put("zoneTo", legacyZone(asked[1])).put("zoneList", JSONArray((held?.zones.orEmpty() + added).map(::legacyZone)))
                        .put("duration", seconds).put("isDiscounted", false).put("originalPrice", price(total)).put("notice", JSONObject.NULL)
                        .put("tags", JSONArray()),
                ),
            )
        }
        // The tickets the user holds suggest buying the same again: each one's product (by name) for its travellers and zones.
        "suggestedTicketProducts" -> JSONObject().put("suggestedTicketProducts", JSONArray(tickets.mapNotNull { ticket ->
            val product = products.firstOrNull { it.name == ticket.productName } ?: return@mapNotNull null
            fun zone(id: String) = JSONObject().put("__typename", "Zone_v2").put("id", id).put("name", id.substringAfterLast(':'))
            JSONObject().put("zones", JSONArray(ticket.zones.map(::zone))).put("isValidAllZones", false).put("fromZone", zone(ticket.zones.first()))
                .put("tags", JSONArray()).put("toZone", if (ticket.zones.size > 1) zone(ticket.zones.last()) else JSONObject.NULL)
                .put("products", JSONArray().put(JSONObject().put("product", product.toJson()).put("count", ticket.adults)))
        }))
        // The older quick purchase: each held ticket's product again (of the preferred traveller type where one is asked and sold), for its travellers and zones.
        "getSuggestedTicketOffers" -> JSONObject().put("suggestedTicketOffers", JSONArray(tickets.mapNotNull { ticket ->
            val product = products.firstOrNull { it.name == ticket.productName && it.userType == variables.opt("preferredPassengerType") }
                ?: products.firstOrNull { it.name == ticket.productName } ?: return@mapNotNull null
            fun price(amount: Double) = JSONObject().put("__typename", "Price_v2").put("amount", amount).put("vatAmount", amount - amount / 1.12)
            val total = product.pricePerZone * ticket.adults * ticket.zones.size
            JSONObject().put("__typename", "TicketOffer_v2").put("ticketType", product.ticketType).put("ticketTypeText", textFragment("${product.id}.ticketType", product.name))
                .put("totalPrice", price(total)).put("passengers", JSONArray().put(JSONObject().put("__typename", "PassengerOffer_v2").put("passengerType", product.userType)
                    .put("passengerTypeText", JSONObject.NULL).put("numberOfPassengers", ticket.adults).put("price", price(total))
                    .put("originalPassengerType", JSONObject.NULL).put("originalPassengerTypeText", JSONObject.NULL)))
                .put("validAllZones", false).put("numberOfZones", ticket.zones.size).put("zoneFrom", legacyZone(ticket.zones.first()))
                .put("zoneTo", legacyZone(ticket.zones.last())).put("zoneList", JSONArray(ticket.zones.map(::legacyZone)))
                .put("duration", product.minutes * 60).put("isDiscounted", false).put("originalPrice", price(total)).put("notice", JSONObject.NULL).put("tags", JSONArray())
        }))
        // The ticket a trip's legs (its public ones, as the app sends them) need: a held ticket active from the first departure to the last
        // arrival whose zones cover the legs' zones, else a new one over those zones from then (the products on sale there); no legs need none.
        "getTicketsForTrip_v2" -> {
            val legs = variables.getJSONArray("legs").let { all -> List(all.length()) { all.getJSONObject(it) } }
            val zones = legs.flatMap { leg -> leg.getJSONArray("zones").let { ids -> List(ids.length()) { ids.getString(it) } } }.distinct()
            val start = legs.minOfOrNull { OffsetDateTime.parse(it.getString("departureTime")) }
            val end = legs.maxOfOrNull { OffsetDateTime.parse(it.getString("arrivalTime")) }
            val valid = tickets.firstOrNull { start != null && !it.activation.isAfter(start) && !it.expiration.isBefore(end) && it.zones.containsAll(zones) }
            // held tickets on this device, active all along, that cover part of the zones: each may take the zones it lacks
            val partial = tickets.filter { start != null && it.activeOnThisDevice && !it.activation.isAfter(start) && !it.expiration.isBefore(end) && it.zones.any(zones::contains) }
            JSONObject().put("ticketsForTrip_v2", when {
                start == null -> JSONObject().put("__typename", "NoTicketNeeded").put("type", "NoTicketNeeded")
                valid != null -> JSONObject().put("__typename", "ValidTicket").put("ticketId", valid.id)
                partial.isNotEmpty() -> JSONObject().put("__typename", "AdditionalZonesNeeded").put("activationDate", start.iso())
                    .put("extendedTicketsAndProducts", JSONArray(partial.map { held ->
                        val needed = zones - held.zones.toSet()
                        JSONObject().put("__typename", "ExtendedTicketWithProducts").put("extendedTicketId", held.id)
                            .put("zones", JSONArray(needed.map { JSONObject().put("__typename", "Zone_v2").put("id", it).put("name", it.substringAfterLast(':')) }))
                            .put("products", JSONArray(products.filter { it.area == null || it.area.containsAll(needed) }.map { it.toJson() }))
                    }))
                else -> JSONObject().put("__typename", "TicketNeeded").put("activationDate", start.iso())
                    .put("zones", JSONArray(zones.map { JSONObject().put("__typename", "Zone_v2").put("id", it).put("name", it.substringAfterLast(':')) }))
                    .put("products", JSONArray(products.filter { it.area == null || it.area.containsAll(zones) }.map { it.toJson() }))
            })
        }
        // The older query on the same legs, naming fare zones by their legacy ids: answered as ticketsForTrip_v2 answers them, the held
        // ticket that covers the trip, or each held ticket that covers part of it with the supplement it needs (priced by getTicketOffersV2).
        "getTicketsForTrip" -> {
            val legs = variables.getJSONArray("legs").let { all -> List(all.length()) { all.getJSONObject(it) } }
            legs.forEach { leg -> leg.put("zones", leg.getJSONArray("zones").let { ids -> JSONArray(List(ids.length()) { fareZoneByLegacyId[ids.getString(it)] ?: ids.getString(it) }) }) }
            val answer = data("getTicketsForTrip_v2", variables, customer).getJSONObject("ticketsForTrip_v2")
            val now = OffsetDateTime.now(ZoneOffset.UTC)
            val result = when (answer.getString("__typename")) {
                "ValidTicket" -> JSONObject().put("__typename", "ValidTicketsForTripResult_v2")
                    .put("validTickets", JSONArray().put(heldTicket(answer.getString("ticketId")).toTicketV2Json(now)))
                "AdditionalZonesNeeded" -> answer.getJSONArray("extendedTicketsAndProducts").let { all -> List(all.length()) { all.getJSONObject(it) } }.map { extended ->
                    val held = heldTicket(extended.getString("extendedTicketId"))
                    val needed = extended.getJSONArray("zones").let { all -> List(all.length()) { all.getJSONObject(it).getString("id") } }
                    val offer = data("getTicketOffersV2", JSONObject().put("ticketOfferInput", JSONObject().put("extendsTicketId", held.id)
                        .put("zoneFrom", needed.first()).put("zoneTo", needed.last()).put("zoneList", JSONArray(needed)).put("ticketType", "SUPPLEMENTARY")
                        .put("passengers", JSONArray().put(JSONObject().put("passengerType", "ADULT").put("numberOfPassengers", held.adults)))), customer)
                    JSONObject().put("ticket", held.toTicketV2Json(now)).put("ticketOffer", offer.getJSONArray("ticketOffers_v2").getJSONObject(0))
                        // the zones needed are read as they come (fare zone ids), the ticket's zones from their legacy ids
                        .put("zonesNeeded", JSONArray(needed.map { JSONObject().put("__typename", "Zone").put("id", it).put("name", it.substringAfterLast(':')) }))
                }.let { JSONObject().put("__typename", "AdditionalZonesNeededForTripResult_v2").put("ticketsWithOffers", JSONArray(it)) }
                else -> null
            }
            JSONObject().put("ticketsForTrip", JSONObject().put("status", answer.getString("__typename")).put("results", JSONArray(listOfNotNull(result))))
        }
        "pickupTicket" -> {
            val ticket = sentTickets.remove(variables.getString("pickupCode")) ?: throw CodedRefusal("No ticket for this pickup code", "NO_PICKUP_CODE")
            tickets += ticket
            JSONObject().put("pickupDelivery", ticket.id)
        }
        // the sent ticket behind a pickup code, as PickupDeliveryInfoFragment selects it; it stays unclaimed
        "pickupDeliveryInfo" -> {
            val ticket = sentTickets[variables.getString("code")] ?: throw CodedRefusal("No ticket for this pickup code", "NO_PICKUP_CODE")
            val passenger = JSONObject().put("__typename", "Passenger_v2").put("numberOfPassengers", ticket.adults).put("passengerType", "ADULT")
                .put("readablePassengerTypeText", JSONObject().put("__typename", "PassengerText").put("description", JSONObject.NULL).put("name", "Adult").put("namePlural", "Adults"))
            JSONObject().put("pickupDeliveryInfo", JSONObject().put("__typename", "PickupDeliveryInfo").put("id", ticket.id).put("pickupExpirationDate", JSONObject.NULL)
                .put("ticketInformation", JSONObject().put("__typename", "TicketProductInformation").put("ticketType", ticket.ticketType)
                    .put("readableTicketType", JSONObject().put("description", JSONObject.NULL).put("productName", ticket.productName))
                    .put("passengers", JSONArray().put(passenger)).put("validAllZones", false)
                    .put("zoneList", JSONArray(ticket.zones.map { JSONObject().put("__typename", "Zone_v2").put("id", it).put("name", it.substringAfterLast(':')) }))
                    .put("startDate", ticket.activation.iso()).put("changeStartDateAllowed", false)))
        }
        "createTicketFromOffer" -> {
            val offer = offers.firstOrNull { it.id == variables.getString("offerId") }
            JSONObject().put(
                "createTicketFromOffer",
                if (offer == null) JSONObject().put("__typename", "CreateTicketFromOfferProblem").put("type", "NO_OFFER_WITH_GIVEN_OFEER_ID_FOUND")
                else JSONObject().put("__typename", "Ticket_v3").put("id", UUID.randomUUID().toString().also { ticketsAwaitingPayment[it] = offer }),
            )
        }
        // A ticket ordered by its choices awaits payment: each traveller pays its traveller type's product price for every zone.
        "createTicket" -> {
            val asked = variables.getJSONArray("createTicketInput").let { list -> List(list.length()) { list.getJSONObject(it) } }
            val made = asked.map { ticket ->
                val zones = (listOf(ticket.getString("zoneFrom"), ticket.optString("zoneTo")) + ticket.optJSONArray("viaZones").let { ids -> List(ids?.length() ?: 0) { ids!!.getString(it) } })
                    .filter { it.isNotEmpty() }.distinct()
                val lines = ticket.getJSONArray("passengers").let { lines -> List(lines.length()) { lines.getJSONObject(it) } }
                val chosen = lines.map { line -> productFor(line.getString("passengerType"), ticket.getString("ticketType")) to line.getInt("numberOfPassengers") }
                Offer(UUID.randomUUID().toString(), chosen.first().first.name, zones, chosen.sumOf { it.second }, chosen.sumOf { (product, count) -> product.pricePerZone * count * zones.size }, chosen.maxOf { it.first.minutes })
                    .also { ticketsAwaitingPayment[it.id] = it }
            }
            val price = made.sumOf { it.price }
            JSONObject().put(
                "createTicket",
                JSONObject().put("type", asked.first().getString("ticketType")).put("price", JSONObject().put("__typename", "Price_v2").put("amount", price).put("vatAmount", price - price / 1.12))
                    .put("deliveries", JSONArray(made.zip(asked).map { (offer, ticket) -> JSONObject().put("id", offer.id).put("isPickup", ticket.optBoolean("isPickup")) })),
            )
        }
        "createOrderV3" -> {
            val ids = variables.getJSONArray("deliveryIds").let { ids -> List(ids.length()) { ids.getString(it) } }
            require(ids.isNotEmpty() && ids.all { it in ticketsAwaitingPayment }) { "Unknown tickets $ids" }
            val card = variables.optJSONObject("cardPaymentInput")
            require(card != null || variables.has("cyrazoPaymentInput")) { "No payment method" }
            val order = Order(UUID.randomUUID().toString(), ids).also { orders[it.id] = it }
            // Every order goes to the payment page: by card the provider's page, else the wallet app's.
            JSONObject().put(
                "createOrder_v3",
                JSONObject().put("__typename", if (card != null) "PaymentRequiredInformationAera" else "PaymentRequiredInformationCyrazo_v2")
                    .put("orderId", order.id).put("paymentUrl", "http://localhost:$port/payment/${order.id}"),
            )
        }
        "completeOrderV3" -> {
            val order = orders[variables.getString("orderId")] ?: throw IllegalArgumentException("Unknown order")
            require(order.paid) { "Order ${order.id} is not paid" }
            JSONObject().put("confirmCompleteOrder_v3", JSONObject().put("orderId", order.id).put("status", "COMPLETED"))
        }
        // A ticket plan charges its card for each period; the billing stand-in takes no payment, so no plan starts.
        "startAlroTix" -> {
            heldTicket(variables.getString("ticketId"))
            val card = paymentCards.firstOrNull { it.id == variables.getString("paymentId") } ?: throw IllegalArgumentException("Unknown payment method")
            throw IllegalArgumentException("Card ${card.id} was not charged")
        }
        "suspendAlroTix" -> {
            val plan = ticketPlans.firstOrNull { it.id == variables.getString("alroTixId") } ?: throw IllegalArgumentException("Unknown ticket plan")
            plan.state = "SUSPENDED"
            JSONObject().put("suspendAlroTix", plan.toJson())
        }
        "changeTicketPaymentMethodPlan" -> {
            val plan = ticketPlans.firstOrNull { it.id == variables.getString("ticketPlanId") } ?: throw IllegalArgumentException("Unknown ticket plan")
            plan.cardId = paymentCards.firstOrNull { it.id == variables.getString("paymentCardId") }?.id ?: throw IllegalArgumentException("Unknown payment method")
            JSONObject().put("changeAlroTixPaymentMethod", plan.toJson())
        }
        "recurringSales" -> JSONObject().put("recurringSales", JSONArray(ticketPlans.filter { plan -> tickets.any { it.id == plan.ticketId } }.map { it.toJson() }))
        // The tickets used (started) and what they cost; the discount is the highest step those tickets reach.
        "getReisStatistics" -> {
            val used = tickets.filter { !it.activation.isAfter(OffsetDateTime.now(ZoneOffset.UTC)) }
            val amount = used.sumOf { it.price }
            JSONObject().put("reisStatistics", JSONObject().put("numberOfTickets", used.size)
                .put("amountUsed", JSONObject().put("__typename", "PriceWithVatPercentage").put("amount", amount).put("vatAmount", amount - amount / 1.12).put("vatPercentage", 12.0))
                .put("currentDiscountPercentage", reisDiscountSteps.headMap(used.size + 1).values.lastOrNull() ?: 0))
        }
        "getCards" -> JSONObject().put("paymentMethods_v2", JSONArray(paymentCards.map { it.toJson() }))
        "setPaymentMethodName" -> {
            val card = paymentCards.firstOrNull { it.id == variables.getString("cardId") } ?: throw IllegalArgumentException("Unknown payment method")
            card.name = variables.getString("name")
            JSONObject().put("setPaymentMethodName", card.toJson())
        }
        "deleteCard" -> {
            require(paymentCards.removeIf { it.id == variables.getString("cardId") }) { "Unknown payment method" }
            JSONObject().put("deletePaymentMethod_v2", variables.getString("cardId"))
        }
        "createPaymentMethod" -> {
            val transactionId = UUID.randomUUID().toString().also { cardRegistrations += it }
            JSONObject().put(
                "createPaymentMethod_v2",
                JSONObject().put("merchantId", "merchant-" + variables.getString("provider").lowercase()).put("transactionId", transactionId)
                    .put("registrationUrl", "http://localhost:$port/payment/$transactionId").put("redirectUrl", "http://localhost/aera"),
            )
        }
        // The payment page never verifies a card, so a registration is never complete and no card is saved.
        "savePaymentMethod" -> throw IllegalArgumentException(
            variables.getString("transactionId").let { if (it in cardRegistrations) "Card registration $it is not completed" else "Unknown transaction $it" },
        )
        "userNotices" -> JSONObject().put(
            "customerNotices",
            JSONArray(notices.filter { customer to it.id !in dismissed }.map { it.toJson(previewed[customer to it.id]) }),
        )
        "previewedNotice" -> {
            val id = variables.getString("id")
            require(notices.any { it.id == id }) { "Unknown notice $id" }
            previewed.getOrPut(customer to id) { OffsetDateTime.now(ZoneOffset.UTC) }
            JSONObject().put("previewNotice", id)
        }
        "dismissNotice" -> {
            val id = variables.getString("id")
            require(notices.any { it.id == id && it.dismissible }) { "Notice $id can't be dismissed" }
            dismissed += customer to id
            JSONObject().put("dismissNotice", id)
        }
        "purchaseFlowConfiguration" -> JSONObject().put("purchaseFlowConfiguration", JSONObject()
            .put("notices", JSONArray(purchaseNotices.mapIndexed { index, notice -> notice.toJson("purchaseNotice.$index") }))
            .put("shouldShowZoneListOnZoneScreen", showZoneListOnZoneScreen))
        "notificationCategories" -> JSONObject().put("notificationCategories", JSONArray(notificationCategories.map { it.toJson(customer) }))
        "subscribeToTopic" -> JSONObject().put("subscribeToNotificationTopic", subscription(customer, variables, subscribe = true))
        "unsubscribeFromTopic" -> JSONObject().put("unsubscribeFromNotificationTopic", subscription(customer, variables, subscribe = false))
        "tripV3", "mapTripV3" -> JSONObject().put("planTrip_v3", tripPlan(variables))
        "updateTrip" -> {
            val id = variables.getJSONObject("trip").getString("id")
            val planned = tripPlan(variables).getJSONArray("trips").getJSONObject(0).takeIf { it.getString("id") == id }
            JSONObject().put("updateTrip", JSONObject().put("__typename", "UpdateTripResult").put("id", id)
                .put("status", if (planned != null) "OK" else "NOT_AVAILABLE").put("trip", planned ?: JSONObject.NULL))
        }
        "storeTrip" -> {
            val stored = storedTrip(variables)
            storedTrips.getOrPut(customer) { mutableMapOf() }[stored.getString("id")] = stored
            JSONObject().put("storeTrip", stored)
        }
        "favoritePlaces" -> JSONObject().put("favoritePlaces_v2", JSONArray(favouritePlaces[customer].orEmpty().map { withLines(customer, it) }))
        "saveFavoritePlace" -> {
            val input = variables.getJSONObject("favoritePlace")
            val place = places.firstOrNull { it.id == input.getString("placeId") || it.id == input.optString("geoPlaceId") }
                ?: throw IllegalArgumentException("Unknown place ${input.getString("placeId")}")
            val favourite = JSONObject().put("__typename", "FavoritePlace_v2").put("id", UUID.randomUUID().toString())
                .put("description", input.opt("description") ?: JSONObject.NULL).put("geoPlaceId", input.optString("geoPlaceId", place.id))
                .put("favoriteLines", JSONArray()).put("quays", JSONArray()).put("place", place.toFavouritePlaceJson()).put("type", input.getString("type"))
            favouritePlaces.getOrPut(customer) { mutableListOf() } += favourite
            addLines(customer, favourite, input)
            JSONObject().put("createFavoritePlace_v2", withLines(customer, favourite))
        }
        "updateFavorite" -> {
            val favourite = favouritePlaces[customer].orEmpty().firstOrNull { it.getString("id") == variables.getString("id") }
                ?: throw IllegalArgumentException("No favourite place ${variables.getString("id")}")
            val input = variables.getJSONObject("favoritePlace")
            listOf("type", "description").filter { input.has(it) }.forEach { favourite.put(it, input.get(it)) }
            addLines(customer, favourite, input)
            JSONObject().put("updateFavoritePlace_v2", withLines(customer, favourite))
        }
        "deleteLineFavourite" -> {
            val favourite = favouritePlaces[customer].orEmpty().firstOrNull { it.getString("id") == variables.getString("favouritePlaceId") }
                ?: throw IllegalArgumentException("No favourite place ${variables.getString("favouritePlaceId")}")
            val lines = variables.getJSONArray("lines").let { array -> (0 until array.length()).map { array.getJSONObject(it) } }
            favouriteLines[customer]?.get(favourite.getString("id"))?.removeIf { held -> lines.any { sameLine(it, held) } }
            JSONObject().put("deleteLineFavorites", withLines(customer, favourite))
        }
        "deleteFavoritePlace" -> {
            val id = variables.getString("id")
            require(favouritePlaces[customer]?.removeIf { it.getString("id") == id } == true) { "No favourite place $id" }
            JSONObject().put("deleteFavoritePlace_v2", id)
        }
        "getVelleVo" -> JSONObject().put("getVelleVo", JSONArray(storedTrips[customer].orEmpty().values
            .sortedByDescending { it.getJSONObject("tripSummary").getString("aimedDepartureTime") }
            .let { trips -> if (variables.has("limit") && !variables.isNull("limit")) trips.take(variables.getInt("limit")) else trips }))
        "getStoredTrip" -> JSONObject().put("getStoredTrip", storedTrips[customer]?.get(variables.getString("id"))
            ?: throw IllegalArgumentException("No stored trip ${variables.getString("id")}"))
        "deleteStoredTrip" -> JSONObject().put("deleteStoredTrip", storedTrips[customer]?.remove(variables.getString("id"))?.getString("id")
            ?: throw IllegalArgumentException("No stored trip ${variables.getString("id")}"))
        "journey" -> JSONObject().put("journey_v2", journey(variables.getString("id"), variables.optString("operatingDate")) ?: JSONObject.NULL)
        "weather" -> JSONObject().put("weather", nearestWeather(variables.getDouble("lat"), variables.getDouble("lon")))
        "getPointsOfInterest" -> JSONObject().put("pointsOfInterest", JSONArray(places.filter { it.kind == "POI" }.map { poi ->
            JSONObject().put("__typename", "PointOfInterest").put("id", poi.id)
                .put("name", textFragment("poi.${poi.id}.name", poi.name)).put("description", textFragment("poi.${poi.id}.description", poi.description))
                .put("location", JSONObject().put("latitude", poi.latitude).put("longitude", poi.longitude))
        }))
        "search" -> {
            val text = variables.getString("query").trim()
            val stopsOnly = variables.optBoolean("filterStopPlaceOnly")
            val matches = places.filter { text.isNotEmpty() && it.name.contains(text, ignoreCase = true) && (!stopsOnly || it.kind == "StopPlace") }
            JSONObject().put("search_v3", JSONArray(matches.map { it to distance(variables, it) }.sortedBy { it.second }.map { (place, metres) -> place.toSearchJson(metres) }))
        }
        "reverseSearch" -> {
            val addressesOnly = variables.optBoolean("onlyAddresses")
            val nearest = places.filter { !addressesOnly || it.kind == "Address" }.map { it to distance(variables, it) }.sortedBy { it.second }.take(3)
            JSONObject().put("reverseSearch_v3", JSONArray(nearest.map { (place, metres) -> place.toSearchJson(metres) }))
        }
        "stopPlace", "stopPlaceDeparturesForWidget" -> JSONObject().put("stopPlace_v2", stopPlaces.firstOrNull { it.id == variables.getString("id") }
            ?.toJson(variables.optInt("departuresPerLine", 3), OffsetDateTime.now(ZoneOffset.UTC)) ?: JSONObject.NULL)
        "stopPlaceFavourite", "stopPlaceLines" -> JSONObject().put("stopPlace_v2", stopPlaces.firstOrNull { it.id == variables.getString("id") }
            ?.toJson(0, OffsetDateTime.now(ZoneOffset.UTC))?.withModesAndLines() ?: JSONObject.NULL)
        "getQuayAccessibilityFilterValues" -> JSONObject().put("quayAccessibilityFilterValues", JSONArray(quayAssessments.groupBy { it.categoryId }.map { (id, assessments) ->
            JSONObject().put("__typename", "QuayAccessibilityFilterValues").put("id", id).put("title", assessments.first().categoryTitle)
                .put("platformAssessments", JSONArray(assessments.distinctBy { it.id }.map {
                    JSONObject().put("__typename", "FilterItem").put("id", it.id).put("title", it.title).put("description", it.title)
                }))
        }))
        // the quay's assessments among the asked ones (all when none are asked), by category
        "getQuayAccessibilityV2" -> {
            val filter = variables.getJSONArray("filter").let { array -> (0 until array.length()).map(array::getString) }
            val assessments = quayAssessments.filter { it.quayId == variables.getString("quayId") && (filter.isEmpty() || it.id in filter) }
            JSONObject().put("quayAccessibility_v2", JSONArray(assessments.groupBy { it.categoryId }.map { (id, inCategory) ->
                JSONObject().put("__typename", "AccessibilitySection").put("id", id).put("title", inCategory.first().categoryTitle)
                    .put("dataCollectedDate", inCategory.maxOf { it.dataCollectedDate }.toString())
                    .put("platformAssessments", JSONArray(inCategory.map {
                        JSONObject().put("__typename", "PlatformAssessment").put("id", it.id).put("title", it.title).put("description", JSONObject.NULL)
                            .put("additionalInfo", JSONObject().put("__typename", "AdditionalInfo").put("accessibilityDetails", JSONArray(it.details)).put("notice", JSONObject.NULL))
                    }))
            }))
        }
        "currentZone" -> JSONObject().put("currentZone", places.filter { it.zone != null }
            .minByOrNull { metres(variables.getDouble("latitude"), variables.getDouble("longitude"), it.latitude, it.longitude) }
            ?.let { zoneJson(it.zone!!) } ?: JSONObject.NULL)
        "nearby" -> JSONObject().put("nearestStopPlaces_v3", JSONArray(places.filter { it.kind == "StopPlace" }
            .sortedBy { metres(variables.getDouble("lat"), variables.getDouble("lon"), it.latitude, it.longitude) }.map { it.toStopPlaceJson() }))
        "stopPlacesInArea" -> JSONObject().put("stopPlacesInArea_v3", JSONArray(places.filter {
            it.kind == "StopPlace" && it.latitude in variables.getDouble("minimumLatitude")..variables.getDouble("maximumLatitude") &&
                it.longitude in variables.getDouble("minimumLongitude")..variables.getDouble("maximumLongitude")
        }.map { it.toStopPlaceJson() }))
        "getZonesV2" -> JSONObject().put("zones_v2", JSONArray(fareZones.map {
            JSONObject().put("description_v2", it.description ?: JSONObject.NULL).put("isDiscoverable", it.discoverable).put("message", JSONObject.NULL)
                .put("zone", JSONObject().put("id", it.id).put("name", it.name).put("legacyId", JSONObject.NULL))
        }))
        "zonesBetween" -> {
            val (from, to) = listOf("fromZone", "toZones").map { name -> fareZones.indexOfFirst { it.id == variables.getString(name) } }
            require(from >= 0 && to >= 0) { "Unknown zone" }
            val covered = variables.optJSONArray("alreadyCoveredZones")?.let { list -> List(list.length()) { list.getString(it) } }.orEmpty()
            val route = (if (from <= to) fareZones.subList(from, to + 1) else fareZones.subList(to, from + 1).reversed()).map { it.id }
            val alternative = JSONObject().put("route", JSONArray(route.map { zoneJson(it) })).put("payableDistance", route.count { it !in covered })
            JSONObject().put("zonesBetween", JSONObject().put("__typename", "ZonesBetweenResponse").put("fromZone", zoneJson(route.first()))
                .put("toZone", zoneJson(route.last())).put("alternatives", JSONArray().put(alternative)))
        }
        // One service for each vendor and vehicle type in the fleet, and one for each city-bike vendor, in the asked zone (Oslo when none is asked); it is
        // temporarily unavailable while every vehicle of it is rented.
        "mobilityServices" -> JSONObject().put("mobilityServices_v2", JSONArray().put(JSONObject()
            .put("zone", if (variables.isNull("zone")) "OSLO" else variables.getString("zone"))
            .put("services", JSONArray(fleet.groupBy { it.vendor to it.type }.map { (service, vehicles) ->
                val free = vehicles.any { vehicle -> rentals.none { it.vehicle == vehicle && it.endedAt == null } }
                JSONObject().put("vendor", service.first).put("type", service.second).put("integrationType", "FULL_INTEGRATION")
                    .put("openingHours", JSONObject.NULL).put("vehicleCodeRegExp", JSONObject.NULL)
                    .put("status", if (free) "NORMAL_SERVICE" else "TEMPORARILY_UNAVAILABLE")
                    .put("statusMessage", if (free) JSONObject.NULL else "Every vehicle is rented")
            } + stations.groupBy { it.vendor }.map { (vendor, docks) ->
                // A city-bike vendor's stations are one service, unavailable while no station has a bike.
                val free = docks.any { it.bikesAvailable > 0 }
                JSONObject().put("vendor", vendor).put("type", "PELBETEC").put("integrationType", "FULL_INTEGRATION")
                    .put("openingHours", JSONObject.NULL).put("vehicleCodeRegExp", JSONObject.NULL)
                    .put("status", if (free) "NORMAL_SERVICE" else "TEMPORARILY_UNAVAILABLE")
                    .put("statusMessage", if (free) JSONObject.NULL else "No station has a bike")
            }))))
        // The zones of the asked vendor and product type (in the areas around the asked location, when one is asked); each outline is its circle as a polyline encoded with precision 5.
        "mobilityZones" -> JSONObject().put("mobilityZones_v3", JSONArray(mobilityZones.filter { zone ->
            zone.vendor == variables.getString("vendor") && zone.rentalProductType == variables.getString("rentalProductType") &&
                (variables.optJSONObject("location")?.let { at -> mobilityAreas.any { it.name == zone.area && metres(at.getDouble("latitude"), at.getDouble("longitude"), it.latitude, it.longitude) <= it.radius } } ?: true)
        }.map { zone ->
            JSONObject().put("id", zone.id).put("vendor", zone.vendor).put("type", zone.type).put("constraints", JSONArray(zone.constraints))
                .put("parkingMode", zone.parkingMode ?: JSONObject.NULL).put("geometry", PolylineUtils.encode(zone.outline, 5))
        }))
        // Feedback is taken on an ended scooter or bike rental only.
        "vehicleRentalFeedback" -> {
            val id = variables.getString("rentalId")
            require(rentals.any { it.id == id && it.endedAt != null } || stationRentals.any { it.id == id && it.endedAt != null }) { "No ended rental $id" }
            rentalFeedback[id] = variables.getString("userFeedback")
            JSONObject().put("vehicleRentalFeedback", true)
        }
        "getReceipts" -> JSONObject().put("receipts", receipts(variables))
        "getProductHistory" -> JSONObject().put("productHistory", productHistory(variables))
        // Only an order held has a receipt to send; it is "sent" into [sentReceipts] in place of an e-mail.
        "sendReceipt" -> {
            val orderId = variables.getString("orderId")
            val all = receipts(JSONObject())
            require((0 until all.length()).any { all.getJSONObject(it).getString("id") == orderId }) { "No receipt for order $orderId" }
            sentReceipts += orderId
            JSONObject().put("sendReceiptEmail", orderId)
        }
        "getReceipt" -> JSONObject().put("receipt", receipts(JSONObject()).let { all -> (0 until all.length()).map(all::getJSONObject) }
            .firstOrNull { it.getString("id") == variables.getString("orderId") } ?: throw IllegalArgumentException("No receipt for order ${variables.getString("orderId")}"))
        "downloadReceipt" -> throw IllegalArgumentException("No receipt for order ${variables.getString("orderId")}")
        // the id is a departures-by-line id as stopPlace gives it (quay|line): that line's next calls at that quay
        "departureTimeByLineForWidget" -> JSONObject().put(
            "departuresByLine",
            stopPlaces.map { it.toJson(variables.optInt("departuresPerLine", 3), OffsetDateTime.now(ZoneOffset.UTC)).getJSONArray("quays") }
                .flatMap { quays -> (0 until quays.length()).map { quays.getJSONObject(it).getJSONArray("departures") } }
                .flatMap { departures -> (0 until departures.length()).map { departures.getJSONObject(it) } }
                .firstOrNull { it.getString("id") == variables.getString("id") } ?: throw IllegalArgumentException("No departures ${variables.getString("id")}"),
        )
        "parseVehicleQRCode" -> JSONObject().put("parseVehicleQRCode", vehicle { it.qrCode == variables.getString("qrCode") }.toIdJson())
        "parseVehicleCode_v2" -> JSONObject().put(
            "parseVehicleCode_v2",
            vehicle { it.code.equals(variables.getString("vehicleCode"), true) && it.vendor == variables.getString("vendor") }.toIdJson(),
        )
        "createVehicleRental" -> {
            val asked = variables.getJSONObject("vehicleToOrder")
            val vehicle = vehicle { it.id == asked.getString("id") && it.vendor == asked.getString("vendor") }
            require(rentals.none { it.vehicle == vehicle && it.endedAt == null }) { "The vehicle is already rented" }
            val rental = Rental("rental-${rentals.size + 1}", vehicle, OffsetDateTime.now(ZoneOffset.UTC))
            rentals += rental
            JSONObject().put("createVehicleRental", rental.toJson())
        }
        "endVehicleRental" -> {
            val rental = rental(variables.getString("rentalId"))
            require(rental.endedAt == null) { "The rental has already ended" }
            rental.endedAt = OffsetDateTime.now(ZoneOffset.UTC)
            JSONObject().put("endVehicleRental", rental.toJson())
        }
        "vehicleRental" -> JSONObject().put("vehicleRental_v2", rental(variables.getString("rentalId")).toJson())
        // Where a rental's parking picture goes: an address of this server's, open for 15 minutes.
        "parkingPictureUrl" -> JSONObject().put(
            "parkingPictureUrl",
            JSONObject().put("url", "http://localhost:$port/parking/${rental(variables.getString("rentalId")).id}")
                .put("expires", OffsetDateTime.now(ZoneOffset.UTC).plusMinutes(15).iso()),
        )
        // An ended rental is owed until its order is paid, and the payment page (billing) pays none.
        "outstandingOrders" -> JSONObject().put("outstandingOrders", JSONArray(rentals.filter { it.endedAt != null && orders["order-${it.id}"]?.paid != true }
            .map { it.toOutstandingJson() }))
        "outstandingOrder" -> JSONObject().put("outstandingOrder", rentals.firstOrNull { "order-${it.id}" == variables.getString("orderId") && it.endedAt != null }
            ?.takeIf { orders["order-${it.id}"]?.paid != true }?.toOutstandingJson() ?: JSONObject.NULL)
        "settleOutstandingOrder" -> {
            val rental = rentals.firstOrNull { "order-${it.id}" == variables.getString("orderId") && it.endedAt != null } ?: throw IllegalArgumentException("Unknown order")
            val card = variables.optJSONObject("cardPaymentInput")
            require(card == null || paymentCards.any { it.id == card.getString("paymentCardId") }) { "Unknown payment method" }
            require(card != null || variables.has("cyrazoPaymentInput")) { "No payment method" }
            val order = orders.getOrPut("order-${rental.id}") { Order("order-${rental.id}", emptyList()) }
            JSONObject().put(
                "settleOutstandingOrder",
                JSONObject().put("__typename", if (card != null) "PaymentRequiredInformationAera" else "PaymentRequiredInformationCyrazo_v2")
                    .put("orderId", order.id).put("paymentUrl", "http://localhost:$port/payment/${order.id}"),
            )
        }
        "confirmCompleteSettlement" -> {
            val order = orders[variables.getString("orderId")] ?: throw IllegalArgumentException("Unknown order")
            require(order.paid) { "Order ${order.id} is not paid" }
            JSONObject().put("confirmCompleteSettlement", JSONObject().put("orderId", order.id).put("status", "COMPLETED"))
        }
        "createRental" -> clientVersionProblem(variables.getString("vendor")) ?: stations.firstOrNull { it.id == variables.getString("vehicleOrStationId") && it.vendor == variables.getString("vendor") }?.let { station ->
            JSONObject().put("createRental", if (station.bikesAvailable == 0 || stationRentals.any { it.station == station && it.startedAt == null }) {
                JSONObject().put("__typename", "CreateRentalV3Problem").put("type", "VEHICLE_NOT_AVAILABLE_ERROR")
            } else {
                // A bike is paid for before it is unlocked: the order over the rental's delivery goes to the payment page.
                StationRental("bike-rental-${stationRentals.size + 1}", station).also { stationRentals += it }.let { rental ->
                    ticketsAwaitingPayment["delivery-${rental.id}"] = Offer(rental.id, station.name, emptyList(), 1, 0.0, station.maxRentalTime)
                    JSONObject().put("__typename", "RentalCreateOrderRequired").put("id", rental.id).put("deliveryRef", "delivery-${rental.id}")
                }
            })
        } ?: run {
            val vehicle = vehicle { it.id == variables.getString("vehicleOrStationId") && it.vendor == variables.getString("vendor") }
            if (rentals.any { it.vehicle == vehicle && it.endedAt == null }) {
                JSONObject().put("createRental", JSONObject().put("__typename", "CreateRentalV3Problem").put("type", "VEHICLE_NOT_AVAILABLE_ERROR"))
            } else {
                val rental = Rental("rental-${rentals.size + 1}", vehicle, OffsetDateTime.now(ZoneOffset.UTC), running = false)
                rentals += rental
                JSONObject().put("createRental", rental.toV3Json())
            }
        }
        "startRental" -> stationRentals.firstOrNull { it.id == variables.getString("id") }?.let { rental ->
            require(rental.startedAt == null && rental.station.bikesAvailable > 0) { "The rental has already started" }
            rental.station.bikesAvailable -= 1
            rental.lockNumber = rental.station.capacity - rental.station.bikesAvailable
            rental.startedAt = OffsetDateTime.now(ZoneOffset.UTC)
            JSONObject().put("startRental", rental.toJson())
        } ?: run {
            val rental = rental(variables.getString("id"))
            require(!rental.running && rental.endedAt == null) { "The rental has already started" }
            rental.running = true
            rental.startedAt = OffsetDateTime.now(ZoneOffset.UTC)
            JSONObject().put("startRental", rental.toV3Json())
        }
        "endRental" -> stationRentals.firstOrNull { it.id == variables.getString("rentalId") }?.let { rental ->
            require(rental.startedAt != null && rental.endedAt == null) { "The rental is not running" }
            rental.station.bikesAvailable += 1
            rental.endedAt = OffsetDateTime.now(ZoneOffset.UTC)
            JSONObject().put("endRental", rental.toJson())
        } ?: run {
            val rental = rental(variables.getString("rentalId"))
            require(rental.running && rental.endedAt == null) { "The rental is not running" }
            variables.optJSONObject("endLocation")?.let { end -> Point.fromLngLat(end.getDouble("longitude"), end.getDouble("latitude")) }?.takeIf { end ->
                mobilityZones.any { it.vendor == rental.vehicle.vendor && it.rentalProductType == rental.vehicle.type && "NO_PARKING" in it.constraints && TurfJoins.inside(end, Polygon.fromLngLats(listOf(it.outline))) }
            }?.let { return@run JSONObject().put("endRental", JSONObject().put("__typename", "EndRentalV3Problem").put("type", "INSIDE_NO_PARKING_ZONE_ERROR")) }
            rental.endedAt = OffsetDateTime.now(ZoneOffset.UTC)
            JSONObject().put("endRental", rental.toV3Json())
        }
        "rental" -> JSONObject().put("rental", stationRentals.firstOrNull { it.id == variables.getString("rentalId") }?.toJson()
            ?: rental(variables.getString("rentalId")).toV3Json())
        "rentalStatusUpdates" -> variables.getString("id").let { id ->
            val rental = stationRentals.firstOrNull { it.id == id }?.toJson() ?: rental(id).toV3Json()
            JSONObject().put("rentalStatusUpdates", JSONObject().put("id", id).put("status", rental.getString("status")))
        }
        "activeRental" -> JSONObject().put("activeRental", rentals.firstOrNull { it.running && it.endedAt == null }?.toV3Json() ?: JSONObject.NULL)
        "nearbyPelbeTecStations" -> {
            val vendors = variables.getJSONArray("vendors").let { list -> List(list.length()) { list.getString(it) } }
            val at = variables.optJSONObject("location")
            val radius = if (variables.isNull("radius")) null else variables.getInt("radius")
            val found = stations.filter { it.vendor in vendors }
                .map { it to (at?.let { point -> metres(point.getDouble("latitude"), point.getDouble("longitude"), it.latitude, it.longitude) } ?: 0L) }
                .filter { (_, metres) -> radius == null || metres <= radius }.sortedBy { it.second }
            JSONObject().put("nearbyPelbeTecStations", JSONArray(found.map { it.first.toJson() }))
        }
        // The fleet's vehicles of the asked vendors and types within the asked radius, nearest first; rented ones are left out.
        "nearbyEVehicles" -> {
            val vendors = variables.getJSONArray("vendors").let { list -> List(list.length()) { list.getString(it) } }
            val types = variables.getJSONArray("rentalProductTypes").let { list -> List(list.length()) { list.getString(it) } }
            val at = variables.optJSONObject("location")
            val radius = if (variables.isNull("radius")) null else variables.getInt("radius")
            val found = fleet.filter { vehicle -> vehicle.vendor in vendors && vehicle.type in types && rentals.none { it.vehicle == vehicle && it.endedAt == null } }
                .map { it to (at?.let { point -> metres(point.getDouble("latitude"), point.getDouble("longitude"), it.latitude, it.longitude) } ?: 0L) }
                .filter { (_, metres) -> radius == null || metres <= radius }.sortedBy { it.second }
            JSONObject().put("nearbyVehicles_v3", JSONArray(found.map { (vehicle, _) ->
                JSONObject().put("__typename", "VehicleDetailsLite").put("id", vehicle.id).put("vendor", vehicle.vendor)
                    .put("lat", vehicle.latitude).put("lon", vehicle.longitude).put("type", vehicle.type)
            }))
        }
        // The support chat of a city-bike rental: a page of this server's per station and rental.
        "pelbeTecSupportChatURL" -> {
            val rental = stationRentals.firstOrNull { it.id == variables.getString("rentalId") }
                ?: throw IllegalArgumentException("Unknown rental ${variables.getString("rentalId")}")
            JSONObject().put("rentalSupportUrl", JSONObject().put("url", "http://localhost:$port/support/${rental.station.id}/${rental.id}"))
        }
        "pelbeTecStationDetails" -> JSONObject().put(
            "pelbeTecStationDetails",
            stations.firstOrNull { it.id == variables.getString("stationId") && it.vendor == variables.getString("vendor") }?.toJson() ?: JSONObject.NULL,
        )
        "getEVehicle" -> {
            val asked = variables.getJSONObject("vehicle")
            JSONObject().put("vehicleDetails_v2", vehicle { it.id == asked.getString("id") && it.vendor == asked.getString("vendor") }.toDetailsJson())
        }
        "getProfile" -> JSONObject().put("profile_v2", profile(customer))
        // A saved e-mail counts as verified (this server sends no verification mail); without one it is unverified.
        "getEmailVerificationStatus" -> JSONObject().put("profile_v2", customer?.takeIf { it in phoneByCustomer }?.let {
            JSONObject().put("emailVerificationStatus", if ((names[it]?.opt("email") as? String).isNullOrEmpty()) "UNVERIFIED" else "VERIFIED")
        } ?: JSONObject.NULL)
        "deleteUser" -> {
            val deleted = requireNotNull(customer?.takeIf { it in phoneByCustomer }) { "Not signed in" }
            phoneByCustomer.remove(deleted)?.let(customerByPhone::remove); names.remove(deleted)
            JSONObject().put("deleteCustomer_v2", deleted)
        }
        "getFeatureFlagData" -> JSONObject().put(
            "profile_v2",
            if (customer in phoneByCustomer) JSONObject().put("id", customer).put("userGroups", JSONArray()) else JSONObject.NULL,
        )
        "updateUserProfile" -> {
            val names = names.getOrPut(requireNotNull(customer) { "Not signed in" }) { JSONObject() }
            listOf("firstName", "lastName", "email").filter { variables.has(it) }.forEach { names.put(it, variables.get(it)) }
            JSONObject().put("updateProfile_v2", profile(customer))
        }
        "isEligibleForDemandResponsiveTransport" -> {
            val inArea = drtArea(variables.getJSONObject("from"), variables.getJSONObject("to"))?.also { drtAreaAsked[customer] = it } != null
            JSONObject().put("isEligibleForDemandResponsiveTransport", JSONObject().put("isEligible", inArea && customer in phoneByCustomer)
                .put("wouldHaveBeenEligibleIfLoggedIn", inArea && customer !in phoneByCustomer).put("agreement", JSONObject.NULL))
        }
        "getDemandResponsiveTransportOffer" -> JSONObject().put("demandResponsiveTransportOffer", drtOffer(
            customer, variables.getJSONObject("from"), variables.getJSONObject("to"), OffsetDateTime.parse(variables.getString("date")),
            variables.getBoolean("arriveBy"), variables.getJSONArray("travellers"), variables.optJSONArray("additions") ?: JSONArray(),
        )?.toJson() ?: JSONObject.NULL)
        "refreshDemandResponsiveTransportOffer" -> {
            val old = drtTrip(variables.getString("id"))
            JSONObject().put("refreshDemandResponsiveTransportOffer", drtOffer(
                customer, variables.optJSONObject("from") ?: old.from, variables.optJSONObject("to") ?: old.to,
                maxOf(old.pickUp, OffsetDateTime.now(ZoneOffset.UTC)), false, old.travellers, old.additions,
            )?.toJson() ?: JSONObject.NULL)
        }
        // each area's outline: its circle, as a polyline encoded with precision 5
        "getDemandResponsiveTransportServiceAreas" -> JSONObject().put("demandResponsiveTransportServiceAreas", JSONArray(drtAreas.filter { it.weekdays != null && it.weekend != null }.map { area ->
            val outline = TurfTransformation.circle(Point.fromLngLat(area.longitude, area.latitude), area.radius.toDouble(), TurfConstants.UNIT_METERS).outer()!!.coordinates()
            JSONObject().put("__typename", "DemandResponsiveTransport_ServiceArea").put("id", area.name).put("name", area.name).put("area", PolylineUtils.encode(outline, 5))
                .put("openingHours", JSONObject().put("weekdays", JSONObject().put("from", area.weekdays!!.first).put("to", area.weekdays.second))
                    .put("weekend", JSONObject().put("from", area.weekend!!.first).put("to", area.weekend.second)))
        }))
        "calculateDrtPriceForTravellers" -> JSONObject().put("calculatePriceForDemandResponsiveTransportOffer",
            JSONObject().put("amount", ((drtAreaAsked[customer] ?: drtAreas.firstOrNull())?.pricePerTraveller ?: 0.0) * travellerCount(variables.getJSONArray("travellers"))))
        "getDemandResponsiveTransportOfferOptions" -> JSONObject().put("demandResponsiveTransportOfferOptions", JSONObject()
            .put("maxTravellerCount", 8).put("defaultOffer", JSONObject()
                .put("travellers", JSONArray().put(drtTraveller("ADULT", 1))).put("additions", JSONArray())
                .put("price", drtPrice((drtAreaAsked[customer] ?: drtAreas.firstOrNull())?.pricePerTraveller ?: 0.0))))
        "initiateDrtBooking" -> {
            val trip = drtTrip(variables.getString("id"))
            require(trip.status == "OFFERED" && OffsetDateTime.now(ZoneOffset.UTC).isBefore(trip.expires)) { "The offer is no longer open" }
            // The booking is paid for through an order over its delivery, which goes to the payment page.
            ticketsAwaitingPayment["drt-booking-${trip.id}"] = Offer(trip.id, "On-demand trip", emptyList(), trip.travellers.length(), trip.price, trip.seconds / 60)
            JSONObject().put("initiateDemandResponsiveTransportBooking", "drt-booking-${trip.id}")
        }
        "cancelDrtBooking" -> {
            val trip = drtTrip(variables.getString("id"))
            require(trip.status == "OFFERED" || trip.status == "BOOKED") { "The trip cannot be cancelled" }
            trip.status = "CANCELLED_BY_CUSTOMER"
            JSONObject().put("cancelDemandResponsiveTransportTrip", trip.id)
        }
        "getDemandResponsiveTransportFeedbackOptions" -> JSONObject().put("demandResponsiveTransportFeedbackOptions", JSONArray(drtFeedback.map { feedback ->
            JSONObject().put("__typename", "DemandResponsiveTransport_Feedback").put("sentiment", feedback.sentiment).put("text", feedback.text)
                .put("categories", JSONArray(feedback.categories.map { category ->
                    JSONObject().put("key", category.key).put("text", category.text).put("options", JSONArray(category.options.map { (key, text) ->
                        JSONObject().put("key", key).put("text", text).put("sentiment", feedback.sentiment).put("category", category.key)
                    }))
                }))
        }))
        "activeDrtTrip" -> {
            // The trip as it stands now, with its pick-up and drop-off times from its transit leg.
            val trip = drtTrip(variables.getString("deliveryId")).toJson()
            val leg = trip.getJSONObject("transitLeg")
            JSONObject().put("trip", trip.put("pickUpTime", leg.get("pickUpTime")).put("dropOffTime", leg.get("dropOffTime")))
        }
        "getActiveTrip" -> JSONObject().put("activeDemandResponsiveTransportTrip",
            drtTrips.lastOrNull { it.customer == customer && it.status == "BOOKED" }?.toJson() ?: JSONObject.NULL)
        else -> throw IllegalArgumentException("Operation $operation is not served by the stand-in")
    }

    /** The customer's proven age, kept only while they have accepted the store-age agreement. */
    private fun storedAge(customer: String?): Int? =
        customer?.takeIf { storeAgeAgreementId != null && storeAgeAgreementId in accepted[it].orEmpty() }?.let { provenAges[it] }

    /** The signed-in customer's profile: the phone number they logged in with and the names they saved. */
    private fun profile(customer: String?): JSONObject {
        val phoneNumber = customer?.let { phoneByCustomer[it] } ?: throw IllegalArgumentException("Not signed in")
        val saved = names[customer] ?: JSONObject()
        return JSONObject().put("__typename", "Profile_v2").put("id", customer).put("phone", phoneNumber)
            .put("firstName", saved.opt("firstName") ?: JSONObject.NULL).put("lastName", saved.opt("lastName") ?: JSONObject.NULL)
            .put("email", saved.opt("email") ?: JSONObject.NULL).put("emailVerificationStatus", JSONObject.NULL)
            .put("mfa", phoneNumber in passwords).put("needsToAcceptTerms", agreements.any { it.id !in accepted[customer].orEmpty() })
            .put("trackingId", JSONObject.NULL).put("userGroups", JSONArray())
    }

    /** Norwegian numbers (+47 and eight digits) are accepted; another country code is refused. */
    private fun initiateLogin(phoneNumber: String): JSONObject {
        val problem = when {
            !phoneNumber.matches(Regex("\\+\\d{6,15}")) -> "INVALID_PHONE_NUMBER"
            !phoneNumber.startsWith("+47") -> "COUNTRY_CODE_NOT_ACCEPTED"
            !phoneNumber.matches(Regex("\\+47\\d{8}")) -> "INVALID_PHONE_NUMBER"
            else -> null
        }
        if (problem != null) {
            return JSONObject().put("__typename", "InitiateAuthPhoneProblem").put("problemType", problem).put("shouldMerge", false)
        }
        val code = (0 until 6).joinToString("") { random.nextInt(10).toString() }
        val session = UUID.randomUUID().toString()
        sessions[session] = LoginSession(phoneNumber, code)
        outbox[phoneNumber] = code
        return JSONObject().put("__typename", "InitiateAuthPhone").put("session", session)
    }

    /** A wrong code may be retried twice; the third wrong code ends the session. */
    private fun verifyLogin(phoneNumber: String, code: String, sessionId: String): JSONObject {
        val session = sessions[sessionId]?.takeIf { it.phoneNumber == phoneNumber }
            ?: return problem("OTHER", sessionId)
        if (session.code != code) {
            session.attempts++
            if (session.attempts >= 3) sessions.remove(sessionId)
            return problem(if (session.attempts >= 3) "TOO_MANY_ATTEMPTS" else "INVALID_OTP", sessionId)
        }
        sessions.remove(sessionId)
        if (phoneNumber in passwords) {
            val passwordSession = UUID.randomUUID().toString()
            passwordSessions[passwordSession] = phoneNumber
            return JSONObject().put("__typename", "Login").put("mfa", true).put("session", passwordSession)
                .put("requiredActions", JSONArray().put("MFA_CHALLENGE_PASSWORD")).put("tokens", JSONObject.NULL)
        }
        return login(phoneNumber)
    }

    /** The phone number of the password step's session; the session must belong to the number sent. */
    private fun passwordSession(variables: JSONObject): String {
        val phoneNumber = variables.getString("phoneNumber")
        require(passwordSessions[variables.getString("sessionId")] == phoneNumber) { "Unknown session" }
        return phoneNumber
    }

    private fun login(phoneNumber: String): JSONObject {
        val customer = customerByPhone.getOrPut(phoneNumber) { UUID.randomUUID().toString() }
        phoneByCustomer[customer] = phoneNumber
        val refreshToken = UUID.randomUUID().toString()
        customerByRefreshToken[refreshToken] = customer
        val tokens = JSONObject()
            .put("accessToken", accessToken(customer, phoneNumber))
            .put("refreshToken", refreshToken)
            .put("refreshTokenExpiration", OffsetDateTime.now(ZoneOffset.UTC).plusDays(30).iso())
        return JSONObject().put("__typename", "Login").put("mfa", false).put("session", JSONObject.NULL)
            .put("requiredActions", JSONArray()).put("tokens", tokens)
    }

    private fun problem(error: String, session: String) =
        JSONObject().put("__typename", "OtpVerifyPhoneProblem").put("otpError", error).put("session", session)

    /** An unsigned JWT carrying the claims the app reads: the anonymous customer's, or the signed-in one's. */
    private fun accessToken(customer: String, phoneNumber: String?): String {
        val now = System.currentTimeMillis() / 1000
        val claims = JSONObject().put("iat", now).put("exp", now + 3600)
        if (phoneNumber == null) {
            claims.put("customerId", customer)
        } else {
            claims.put("sub", customer).put("iss", "http://localhost").put("phone_number_verified", true)
                .put("cognito:username", customer).put("origin_jti", UUID.randomUUID().toString()).put("aud", "app")
                .put("custom:customerId", customer).put("event_id", UUID.randomUUID().toString())
                .put("token_use", "access").put("auth_time", now).put("phone_number", phoneNumber)
                .put("jti", UUID.randomUUID().toString())
        }
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val token = listOf("""{"alg":"none"}""", claims.toString(), "")
            .joinToString(".") { encoder.encodeToString(it.toByteArray()) }
        customerByAccessToken[token] = customer
        return token
    }

    private fun localized(text: String) =
        JSONObject().put("__typename", "LocalizedText").put("nb", text).put("nn", text).put("en", text)

    /** A text as the textFragment selects it. */
    private fun textFragment(key: String, value: String) =
        JSONObject().put("__typename", "Text").put("key", key).put("text", value).put("pluralText", JSONObject.NULL)

    private fun PurchaseNotice.toJson(key: String) = JSONObject()
        .put("message", JSONObject().put("__typename", "Message").put("style", style).put("text", textFragment("$key.message", message)).put("url", JSONObject.NULL))
        .put("title", textFragment("$key.title", title)).put("description", textFragment("$key.description", description))
        .put("url", url ?: JSONObject.NULL).put("screen", screen).put("illustration", JSONObject.NULL)

    private fun Agreement.toJson(): JSONObject {
        val summary = JSONObject().put("__typename", "AgreementSummary").put("title", textFragment("$id.title", name))
            .put("body", textFragment("$id.body", legalText)).put("link", textFragment("$id.link", name))
        return JSONObject().put("__typename", "ClientAgreement_v2").put("agreementSummary", summary).put("id", id)
            .put("name", name).put("legalText", legalText).put("version", version)
            .put("needsExplicitConsent", needsExplicitConsent).put("privacyStatementUrl", privacyStatementUrl ?: JSONObject.NULL)
            .put("minimumAge", minimumAge ?: JSONObject.NULL)
    }

    /** The service area of the trip each customer asked for last (its eligibility or its offer): the travellers are priced there. */
    private val drtAreaAsked = mutableMapOf<String?, DrtArea>()

    /** The service area holding both places ({location: {latitude, longitude}} or {latitude, longitude}), if any. */
    private fun drtArea(from: JSONObject, to: JSONObject): DrtArea? {
        val a = from.optJSONObject("location") ?: from
        val b = to.optJSONObject("location") ?: to
        return drtAreas.firstOrNull { area ->
            listOf(a, b).all { metres(area.latitude, area.longitude, it.getDouble("latitude"), it.getDouble("longitude")) <= area.radius }
        }
    }

    private fun hasOpenDrtBooking(customer: String?) = drtTrips.any {
        it.customer == customer && (it.status == "BOOKED" || it.status == "OFFERED" && "drt-booking-${it.id}" in ticketsAwaitingPayment)
    }

    private fun drtTrip(id: String) = drtTrips.firstOrNull { it.id == id } ?: throw IllegalArgumentException("Unknown trip $id")

    private fun travellerCount(travellers: JSONArray) = (0 until travellers.length()).sumOf { travellers.getJSONObject(it).getInt("count") }

    /** An offer within a service area: the vehicle drives at 30 km/h; the price is per traveller plus per km. */
    private fun drtOffer(customer: String?, from: JSONObject, to: JSONObject, date: OffsetDateTime, arriveBy: Boolean, travellers: JSONArray, additions: JSONArray): DrtTrip? {
        val area = drtArea(from, to) ?: return null
        drtAreaAsked[customer] = area
        val a = from.getJSONObject("location")
        val b = to.getJSONObject("location")
        val distance = metres(a.getDouble("latitude"), a.getDouble("longitude"), b.getDouble("latitude"), b.getDouble("longitude"))
        val seconds = (distance * 3600 / 30000).toInt()
        val pickUp = if (arriveBy) date.minusSeconds(seconds.toLong()) else date
        val price = area.pricePerTraveller * travellerCount(travellers) + area.pricePerKm * distance / 1000.0
        val trip = DrtTrip("drt-${drtTrips.size + 1}", customer, from, to, pickUp, seconds, travellers, additions, price, OffsetDateTime.now(ZoneOffset.UTC).plusMinutes(10))
        drtTrips += trip
        return trip
    }

    private fun drtPrice(amount: Double) = JSONObject().put("__typename", "Price_v2").put("amount", amount).put("vatAmount", amount * 0.12 / 1.12)

    private fun drtTraveller(type: String, count: Int) = JSONObject().put("__typename", "DemandResponsiveTransport_Traveller")
        .put("travellerType", type).put("travellerTypeText", textFragment("drt.$type", type.lowercase().replaceFirstChar { it.uppercase() }))
        .put("travellerTypeDescription", JSONObject.NULL).put("count", count)

    /** A trip as the demandResponsiveTransportTrip fragment selects it: no walks, one transit leg from the pick-up to the drop-off. */
    private fun DrtTrip.toJson(): JSONObject {
        fun place(place: JSONObject) = JSONObject().put("__typename", "DemandResponsiveTransport_Place")
            .put("location", place.getJSONObject("location")).put("name", place.optString("name", ""))
        fun time(at: OffsetDateTime) = JSONObject().put("__typename", "DemandResponsiveTransport_Time")
            .put("earliest", at.minusMinutes(5).iso()).put("estimated", at.iso()).put("latest", at.plusMinutes(5).iso())
        val a = from.getJSONObject("location")
        val b = to.getJSONObject("location")
        val leg = JSONObject().put("__typename", "DemandResponsiveTransport_TransitLeg").put("duration", seconds)
            .put("from", place(from)).put("to", place(to)).put("pickUpTime", time(pickUp)).put("dropOffTime", time(pickUp.plusSeconds(seconds.toLong())))
            .put("path", polyline(listOf(a.getDouble("latitude") to a.getDouble("longitude"), b.getDouble("latitude") to b.getDouble("longitude"))))
        val travellerList = (0 until travellers.length()).map { travellers.getJSONObject(it) }
        val additionList = (0 until additions.length()).map { additions.getJSONObject(it) }
        return JSONObject().put("__typename", "DemandResponsiveTransport_Trip").put("id", id).put("status", status)
            .put("pickUpWalkLeg", JSONObject.NULL).put("transitLeg", leg).put("dropOffWalkLeg", JSONObject.NULL)
            .put("travellers", JSONArray(travellerList.map { drtTraveller(it.getString("travellerType"), it.getInt("count")) }))
            .put("additions", JSONArray(additionList.map {
                val type = it.getString("travellerAdditionType")
                JSONObject().put("__typename", "DemandResponsiveTransport_TravellerAddition").put("travellerAdditionType", type)
                    .put("travellerAdditionTypeText", textFragment("drt.$type", type.lowercase())).put("travellerAdditionTypeDescription", JSONObject.NULL)
                    .put("maxCount", JSONObject.NULL).put("count", it.getInt("count"))
            }))
            .put("price", drtPrice(price)).put("queue", JSONObject.NULL).put("vehicleIdentifier", JSONObject.NULL)
            .put("isCancellable", status == "OFFERED" || status == "BOOKED").put("offerExpiration", expires.iso())
    }

    /** The encoded polyline (precision 5) through the given points. */
    private fun polyline(points: List<Pair<Double, Double>>): String {
        val out = StringBuilder()
        var last = 0L to 0L
        for ((lat, lon) in points) {
            val next = Math.round(lat * 1e5) to Math.round(lon * 1e5)
            for (delta in listOf(next.first - last.first, next.second - last.second)) {
                var value = if (delta < 0) (delta shl 1).inv() else delta shl 1
                while (value >= 0x20) {
                    out.append(((0x20 or (value and 0x1f).toInt()) + 63).toChar())
                    value = value shr 5
                }
                out.append((value + 63).toInt().toChar())
            }
            last = next
        }
        return out.toString()
    }

    /** createRental's refusal of a client older than the vendor's [minimumClientVersionByVendor]; null: the client is served. */
    private fun clientVersionProblem(vendor: String): JSONObject? {
        val version = requestClientVersion ?: return null
        val minimum = minimumClientVersionByVendor[vendor]?.split('.')?.map { it.toIntOrNull() ?: 0 } ?: return null
        val older = (0 until maxOf(version.size, minimum.size)).map { version.getOrElse(it) { 0 }.compareTo(minimum.getOrElse(it) { 0 }) }.firstOrNull { it != 0 } == -1
        return if (older) JSONObject().put("createRental", JSONObject().put("__typename", "CreateRentalV3Problem").put("type", "CLIENT_VERSION_NOT_SUPPORTED_ERROR")) else null
    }

    private fun vehicle(match: (Vehicle) -> Boolean) = fleet.firstOrNull(match) ?: throw IllegalArgumentException("No vehicle has this code")

    private fun rental(id: String) = rentals.firstOrNull { it.id == id } ?: throw IllegalArgumentException("Unknown rental $id")

    private fun Rental.toJson(): JSONObject {
        val end = endedAt
        return JSONObject().put("__typename", "VehicleRental").put("id", id).put("displayId", id.uppercase()).put("externalId", JSONObject.NULL)
            .put("vendor", vehicle.vendor).put("vehicleId", vehicle.id).put("vehicleCode", vehicle.code)
            .put("deliveryRef", JSONObject.NULL).put("vendorRentalRef", JSONObject.NULL).put("rentalProductType", vehicle.type)
            .put("state", if (end == null) "ACTIVE" else "ENDED").put("orderId", JSONObject.NULL)
            .put("endedAt", end?.iso() ?: JSONObject.NULL)
            .put("duration", java.time.Duration.between(startedAt, end ?: OffsetDateTime.now(ZoneOffset.UTC)).seconds.toInt())
            .put("distanceTraveledMeters", JSONObject.NULL).put("startedAt", startedAt.iso())
            .put("automaticEndAt", startedAt.plusHours(12).iso()).put("reservedAmount", vehicle.unlockPrice)
            .put("pauseable", false).put("errorCode", JSONObject.NULL)
    }

    /** An ended rental's price: unlock + each started minute, 25 % VAT included; null while it has not ended. */
    private fun Rental.grossPrice(): Double? =
        endedAt?.let { vehicle.unlockPrice + vehicle.pricePerMinute * (java.time.Duration.between(startedAt, it).seconds / 60 + 1) }

    /** An ended rental as the order owed for it: the price the rental's V3 shape carries. */
    private fun Rental.toOutstandingJson(): JSONObject {
        val gross = grossPrice()!!
        return JSONObject().put("__typename", "OutstandingOrderMobility").put("orderId", "order-$id")
            .put("price", JSONObject().put("__typename", "Price_v2").put("amount", gross).put("vatAmount", gross * 0.2))
            .put("sortableDate", endedAt!!.iso()).put("startedAt", startedAt.iso()).put("vendor", vehicle.vendor)
    }

    /** The newer rental shape: created, then running from its start; an ended rental carries its price. */
    private fun Rental.toV3Json(): JSONObject {
        val end = endedAt
        val gross = grossPrice()
        return JSONObject().put("__typename", "VehicleRentalV3").put("id", id).put("vehicleId", vehicle.id).put("vehicleCode", vehicle.code)
            .put("vehicleType", vehicle.type).put("endedAt", end?.iso() ?: JSONObject.NULL)
            .put("startedAt", if (running) startedAt.iso() else JSONObject.NULL).put("overtimeAt", JSONObject.NULL)
            .put("reservedAmount", vehicle.unlockPrice).put("supplier", vehicle.vendor)
            .put("status", if (end != null) "ENDED" else if (running) "RUNNING" else "CREATED")
            // An ended rental is billed as order-<id> and awaits settlement until that order is paid.
            .put("paymentStatus", if (end == null) JSONObject.NULL else if (orders["order-$id"]?.paid == true) "PAID" else "PENDING_SETTLEMENT")
            .put("orderRef", if (end != null) "order-$id" else JSONObject.NULL).put("totalPrice", gross?.let {
                JSONObject().put("grossAmount", it).put("vatAmount", it * 0.2).put("vatPercentage", 25.0).put("discounts", JSONArray())
            } ?: JSONObject.NULL)
    }

    /** The CityBikeRentalV3 shape: created, then running from its start; an ended rental is priced by the station's overtime after its maximum time. */
    private fun StationRental.toJson(): JSONObject {
        val start = startedAt
        val end = endedAt
        val overtime = start?.plusMinutes(station.maxRentalTime.toLong())
        val gross = end?.let {
            val over = java.time.Duration.between(overtime, it).toMinutes()
            if (over <= 0) 0.0 else ((over - 1) / station.overtimeChargeInterval + 1) * station.overtimePrice.toDouble()
        }
        // The rental operations' adapters read this type under its backend name.
        return JSONObject().put("__typename", "CityBikeRentalV3").put("id", id).put("endedAt", end?.iso() ?: JSONObject.NULL)
            .put("overtimeAt", overtime?.iso() ?: JSONObject.NULL).put("reservedAmount", 0.0)
            .put("startedAt", start?.iso() ?: JSONObject.NULL)
            .put("status", if (end != null) "ENDED" else if (start != null) "RUNNING" else "CREATED")
            .put("startStation", JSONObject().put("id", station.id).put("lockNumber", lockNumber?.toString() ?: JSONObject.NULL))
            .put("supplier", station.vendor).put("vehicleType", "BICYCLE").put("paymentStatus", JSONObject.NULL)
            .put("totalPrice", gross?.let {
                JSONObject().put("grossAmount", it).put("vatAmount", it * 0.2).put("vatPercentage", 25.0)
                    .put("grossAmountBeforeDiscounts", JSONObject.NULL).put("discounts", JSONArray())
            } ?: JSONObject.NULL)
    }

    private fun Station.toJson(): JSONObject = JSONObject().put("__typename", "StationDetails").put("id", id).put("vendor", vendor)
        .put("name", name).put("location", JSONObject().put("latitude", latitude).put("longitude", longitude))
        .put("capacity", capacity).put("bikesAvailable", bikesAvailable).put("docksAvailable", capacity - bikesAvailable)
        .put("deepLinkUrl", "$vendor://station/$id")
        .put("price", JSONObject().put("maxRentalTime", maxRentalTime).put("overtimePrice", overtimePrice)
            .put("overtimeChargeInterval", overtimeChargeInterval).put("overtimeAfterMinutes", maxRentalTime).put("unlockPrice", 0.0))

    private fun Vehicle.toIdJson() = JSONObject().put("id", id).put("vendor", vendor)

    private fun Vehicle.toDetailsJson(): JSONObject = JSONObject().put("__typename", "VehicleDetails_v2").put("id", id).put("code", code)
        .put("location", JSONObject().put("latitude", latitude).put("longitude", longitude))
        .put("isRentable", rentals.none { it.vehicle == this && it.endedAt == null }).put("batteryLevel", batteryLevel).put("range", batteryLevel * 0.3)
        .put("deepLinkUris", JSONObject().put("rentalUris", JSONObject().put("android", "$vendor://rent/$id")).put("storeUris", JSONObject.NULL))
        .put("vendor", vendor).put("rentalProductType", type)
        .put("price", JSONObject().put("__typename", "VehiclePricingPerMinute").put("unlockPrice", unlockPrice)
            .put("pricePerMinute", pricePerMinute).put("pricePausedPerMinute", pricePerMinute / 2))

    /** A product as ProductFragment selects it: one traveller of its user type, priced per zone, valid from one zone up to the group limit, or in its area. */
    private fun Product.toJson(): JSONObject {
        val vat = JSONObject().put("__typename", "ProductPriceVatInformation").put("name", "VAT").put("description", JSONObject.NULL).put("vatPercentage", 12.0)
        return JSONObject().put("__typename", "Product").put("id", id).put("productType", "ZoneToZone").put("title", name).put("productGroupKey", category)
            .put("filter", JSONObject().put("__typename", "ProductExtraFilter").put("zone", JSONArray()).put("line", JSONArray()).put("stop", JSONArray()).put("transportMode", JSONArray()))
            .put("description", JSONObject.NULL)
            .put("price", JSONObject().put("__typename", "ProductPriceFixed").put("vat", vat).put("grossAmount", pricePerZone).put("vatAmount", pricePerZone - pricePerZone / 1.12))
            .put("userType", userType)
            .put("userText", JSONObject().put("__typename", "ProductUserProfileText").put("name", userType.lowercase().replaceFirstChar { it.uppercase() })
                .put("namePlural", userType.lowercase().replaceFirstChar { it.uppercase() } + "s").put("description", JSONObject.NULL))
            .put("productDetails", if (area != null) JSONObject().put("__typename", "ProductAreaTicketProductDetails").put("drabeNexAllowed", false).put("duration", minutes)
                .put("groupTicketAllowed", true).put("maxNumberOfTravellers", 10).put("requiresOtherTicket", false).put("area", JSONArray(area))
                else JSONObject().put("__typename", "ProductZoneToZoneProductDetails").put("drabeNexAllowed", false).put("duration", minutes)
                .put("numberOfZones", 1).put("isValidAllZones", true).put("groupTicketAllowed", true).put("maxNumberOfTravellers", 10).put("requiresOtherTicket", false))
            .put("icon", JSONObject.NULL).put("addonProduct", JSONArray())
    }

    /** The fare zones by the legacy ids the older offer request may name them by. */
    private val fareZoneByLegacyId = mapOf(
        "ZONE4N" to "RUT:FareZone:1", "ZONE3S" to "RUT:FareZone:2", "ZONE2V" to "RUT:FareZone:3", "ZONE1" to "RUT:FareZone:4",
        "ZONE2OE" to "RUT:FareZone:5", "ZONE3OE" to "RUT:FareZone:6", "ZONE4OE" to "RUT:FareZone:7", "ZONE3V" to "RUT:FareZone:8",
        "ZONE4SOE" to "RUT:FareZone:9", "ZONE2S" to "RUT:FareZone:10", "ZONE4V" to "RUT:FareZone:11", "ZONE4NV" to "RUT:FareZone:12",
        "ZONE5V" to "RUT:FareZone:13", "ZONE4S" to "RUT:FareZone:21",
    )

    /** A plan as AlroTixFragment selects it: it renews at its ticket's expiry while active, else ends then. */
    private fun TicketPlan.toJson(): JSONObject {
        val until = heldTicket(ticketId).expiration.iso()
        return JSONObject().put("__typename", "AlroTix").put("id", id).put("startDate", startDate.iso()).put("state", state)
            .put("currentlyValidUntil", until).put("nextPaymentDate", if (state == "ACTIVE") until else JSONObject.NULL)
            .put("paymentCardId", cardId).put("notice", JSONObject.NULL)
    }

    /** A date-time in the one form the app's OffsetDateTimeAdapter reads (ISO_INSTANT: UTC, the seconds always written). */
    private fun OffsetDateTime.iso(): String = DateTimeFormatter.ISO_INSTANT.format(this)

    /** A PNG of [width] by [height] pixels, each of the colour [rgb] gives it, in Base64 as the app decodes images. */
    private fun png(width: Int, height: Int, rgb: (Int, Int) -> Int): String {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until width) for (y in 0 until height) image.setRGB(x, y, rgb(x, y))
        return Base64.getEncoder().encodeToString(ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray())
    }

    /** The product a traveller of [userType] buys for [ticketType]: the one of that type, else any of the traveller's. */
    private fun productFor(userType: String, ticketType: String) = products.firstOrNull { it.userType == userType && it.ticketType == ticketType }
        ?: products.firstOrNull { it.userType == userType } ?: throw IllegalArgumentException("No product for $userType")

    private fun heldTicket(id: String) = tickets.firstOrNull { it.id == id } ?: throw IllegalArgumentException("Unknown ticket $id")

    /** Subscribes the customer to a known topic, or ends the subscription; answers with the topic's id. */
    private fun subscription(customer: String?, variables: JSONObject, subscribe: Boolean): String {
        val id = variables.getString("notificationTopicId")
        require(notificationCategories.any { category -> category.topics.any { it.id == id } }) { "Unknown notification topic $id" }
        if (subscribe) subscriptions += customer to id else subscriptions -= customer to id
        return id
    }

    /** A category as notificationCategories selects it, each topic marked subscribed or not for the customer. */
    private fun NotificationCategory.toJson(customer: String?): JSONObject = JSONObject().put("id", id).put("key", key)
        .put("name", JSONObject().put("text", name)).put("description", JSONObject().put("text", description))
        .put("topics", JSONArray(topics.map { topic ->
            JSONObject().put("id", topic.id).put("key", topic.key).put("name", JSONObject().put("text", topic.name))
                .put("description", JSONObject().put("text", topic.description)).put("subscribed", customer to topic.id in subscriptions)
        }))

    /** A notice as userNotices selects it, each text with its textFragment. */
    private fun Notice.toJson(firstPreviewed: OffsetDateTime?): JSONObject {
        fun text(key: String, value: String?) = value?.let { textFragment("$id.$key", it) } ?: JSONObject.NULL
        return JSONObject().put("id", id).put("dismissible", dismissible).put("firstPreviewed", firstPreviewed?.iso() ?: JSONObject.NULL)
            .put("actionUrl", actionUrl ?: JSONObject.NULL).put("clientContext", clientContext)
            .put("actionText", text("action", actionText)).put("titleText", text("title", title))
            .put("bodyText", text("body", body)).put("footerText", text("footer", footer))
            .put("ingressText", text("ingress", ingress)).put("previewActionText", text("previewAction", previewAction))
            .put("previewTitleText", text("previewTitle", previewTitle))
    }

    /**
     * The product history of the types asked for (the tickets held, the ended rentals), latest end first, each entry's
     * cursor its id: the [limit] entries after the one whose id is the request's cursor (from the start without one).
     */
    private fun productHistory(variables: JSONObject): JSONArray {
        val types = variables.getJSONArray("productTypes").let { list -> (0 until list.length()).map { list.getString(it) } }
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        val entries = (if ("TICKET_RUTER" in types) tickets.map { it.expiration to it.toHistoryJson(now) } else emptyList()) +
            (if ("MOBILITY_RENTAL" in types) rentals.mapNotNull { rental -> rental.endedAt?.let { end -> end to JSONObject()
                .put("__typename", "ProductHistoryMobility").put("id", rental.id).put("cursor", rental.id).put("endDate", end.iso()) } } else emptyList())
        return latestFirstPage(entries, variables, "cursor")
    }

    /**
     * One page of [entries], latest date first: the [limit] entries after the one whose [cursorField] is the request's
     * cursor (from the start without one; none after an unknown cursor).
     */
    private fun latestFirstPage(entries: List<Pair<OffsetDateTime, JSONObject>>, variables: JSONObject, cursorField: String): JSONArray {
        val sorted = entries.sortedByDescending { it.first }.map { it.second }
        val cursor = variables.optString("cursor").takeIf { variables.has("cursor") && !variables.isNull("cursor") }
        val from = cursor?.let { id -> sorted.indexOfFirst { it.getString(cursorField) == id }.let { if (it < 0) sorted.size else it + 1 } } ?: 0
        return JSONArray(sorted.drop(from).take(if (variables.has("limit") && !variables.isNull("limit")) variables.getInt("limit") else sorted.size))
    }

    /**
     * The receipts of the ended rentals (unpaid) and of the held tickets (bought, so paid from their start), latest first,
     * as receiptFragment selects them; an order that the payment page (billing) leaves unpaid issues no ticket and has
     * none. Each receipt's cursor is its id: the
     * [limit] receipts after the one whose id is the request's cursor (from the start without one).
     */
    private fun receipts(variables: JSONObject): JSONArray {
        fun delivery(id: String, description: String, type: String, gross: Double, vatPercentage: Double, rentalId: String?) =
            JSONObject().put("__typename", "ReceiptDelivery").put("id", id).put("status", "UNPAID").put("displayId", id.takeLast(8).uppercase())
                .put("description", description).put("type", type).put("vehicleRentalDisplayId", rentalId ?: JSONObject.NULL)
                .put("paymentDetails", JSONObject().put("grossAmount", gross).put("vatAmount", gross * vatPercentage / (100 + vatPercentage))
                    .put("vatPercentage", vatPercentage).put("discounts", JSONArray()))
        fun receipt(orderId: String, date: OffsetDateTime, description: String, deliveries: List<JSONObject>, paidDate: OffsetDateTime? = null): Pair<OffsetDateTime, JSONObject> {
            val gross = deliveries.sumOf { it.getJSONObject("paymentDetails").getDouble("grossAmount") }
            val vat = deliveries.sumOf { it.getJSONObject("paymentDetails").getDouble("vatAmount") }
            return date to JSONObject().put("__typename", "Receipt").put("id", orderId).put("type", "PURCHASE").put("status", if (paidDate == null) "UNPAID" else "READY")
                .put("displayId", orderId.takeLast(8).uppercase()).put("orderDate", date.iso()).put("paidDate", paidDate?.iso() ?: JSONObject.NULL)
                .put("description", description).put("deliveries", JSONArray(deliveries))
                .put("paymentDetails", JSONObject().put("__typename", "PriceWithVatInfoAndNet").put("grossAmount", gross).put("netAmount", gross - vat).put("vatAmount", vat))
                .put("paymentMethod", "").put("paymentCard", JSONObject.NULL).put("returnOrders", JSONObject.NULL).put("nextCursor", orderId)
        }
        val entries = rentals.mapNotNull { rental ->
            rental.endedAt?.let { end ->
                val description = "${rental.vehicle.vendor} ${rental.vehicle.type.lowercase()} rental"
                receipt("order-${rental.id}", end, description, listOf(delivery(rental.id, description, "MOBILITY_RENTAL", rental.grossPrice()!!, 25.0, rental.id.uppercase())))
            }
        } + tickets.map { ticket ->
            receipt("order-${ticket.id}", ticket.activation, ticket.productName, listOf(delivery(ticket.id, ticket.productName, "TICKET_RUTER", ticket.price, 12.0, null)), ticket.activation)
        }
        return latestFirstPage(entries, variables, "id")
    }

    /** A held ticket as the history's ProductHistoryTicketFragmentV2 selects it. */
    private fun HeldTicket.toHistoryJson(now: OffsetDateTime): JSONObject {
        val passenger = JSONObject().put("__typename", "Passenger_v2").put("numberOfPassengers", adults).put("passengerType", "ADULT")
            .put("readablePassengerTypeText", JSONObject().put("__typename", "PassengerText")
                .put("description", JSONObject.NULL).put("name", "Adult").put("namePlural", "Adults"))
        return JSONObject().put("__typename", "ProductHistoryTicket_v2").put("id", id).put("cursor", id).put("endDate", expiration.iso())
            .put("isExpired", !now.isBefore(expiration)).put("tags", JSONArray()).put("passengers", JSONArray().put(passenger))
            .put("zoneList", JSONArray(zones.map { JSONObject().put("__typename", "Zone_v2").put("id", it).put("name", it.substringAfterLast(':')) }))
            .put("validAllZones", false).put("ticketType", ticketType)
            .put("readableTicketType", JSONObject().put("productName", productName).put("description", JSONObject.NULL))
    }

    /** A ticket delivery as getTicketsV4's and getTicketV4's TicketDeliveryFragmentV2 selects it. */
    private fun HeldTicket.toDeliveryJson(now: OffsetDateTime): JSONObject {
        fun zone(id: String) = JSONObject().put("__typename", "Zone_v2").put("id", id).put("name", id.substringAfterLast(':'))
        fun price(amount: Double) = JSONObject().put("__typename", "PriceWithVatPercentage")
            .put("amount", amount).put("vatAmount", amount * 0.12 / 1.12).put("vatPercentage", 12.0)
        val state = when {
            now.isBefore(activation) -> "PENDING"
            now.isBefore(expiration) -> "VALID"
            else -> "EXPIRED"
        }
        val passenger = JSONObject().put("__typename", "Passenger_v2").put("numberOfPassengers", adults).put("passengerType", "ADULT")
            .put("readablePassengerTypeText", JSONObject().put("__typename", "PassengerText")
                .put("description", JSONObject.NULL).put("name", "Adult").put("namePlural", "Adults"))
        val ticket = JSONObject().put("__typename", "Ticket_v3").put("id", id).put("ticketType", ticketType).put("orderId", "order-$id")
            .put("validAllZones", false).put("zoneList", JSONArray(zones.map(::zone))).put("basePrice", price(price))
            .put("expirationDate", expiration.iso()).put("extraFields", JSONArray()).put("passengers", JSONArray().put(passenger))
            .put("tags", JSONArray()).put("price", price(price)).put("readableId", id.takeLast(8).uppercase())
            .put("readableTicketType", JSONObject().put("description", JSONObject.NULL).put("productName", productName))
            // a ticket not yet started may be cancelled for its whole price (cancelTicket) and its start changed (activateTicket)
            .put("refundable", JSONObject().put("feeAmount", 0.0).put("isRefundable", state == "PENDING").put("refundableAmount", if (state == "PENDING") price else 0.0)
                .put("restAmount", if (state == "PENDING") price else 0.0))
            .put("activationDate", activation.iso()).put("zoneFrom", zone(zones.first()))
            .put("zoneTo", if (zones.size > 1) zone(zones.last()) else JSONObject.NULL)
            .put("completedActivationTimeChanges", 0).put("completedDeviceChanges", 0).put("extendsTicket", JSONObject.NULL)
            .put("extraDeviceChanges", 0).put("isActiveOnThisDevice", activeOnThisDevice).put("excludedTransportModes", JSONArray())
            .put("isExpired", state == "EXPIRED").put("lastDeviceChange", JSONObject.NULL).put("lastTimeChange", JSONObject.NULL)
            .put("lastPossibleStartTime", JSONObject.NULL).put("numberOfZones", zones.size).put("isReceiptAvailable", true)
            .put("remainingActivationTimeChanges", if (state == "PENDING") 1 else 0).put("remainingDeviceChanges", remainingDeviceChanges).put("state", state)
            // a ticket on this device that has not expired may take more zones (getTicketOffersV2)
            .put("canBuyDrabeNex", activeOnThisDevice && state != "EXPIRED").put("supplementaryTickets", JSONArray()).put("zoneTicketType", ticketType)
            .put("canStartAlroTix", ticketType in setOf("WEEK", "MONTH", "YEAR")).put("showCopyTicketNumber", false)
            .put("icon", JSONObject().put("__typename", "IconReference").put("key", "ticket"))
            .put("alroTix", ticketPlans.lastOrNull { it.ticketId == id }?.toJson() ?: JSONObject.NULL)
        return JSONObject().put("__typename", "TicketDelivery_v2").put("status", "RECEIVED_TICKET").put("ticket", ticket)
    }

    /** A held ticket as the older query's ticketFragmentV2 selects it: its delivery's ticket under the older names, zones by legacy id. */
    private fun HeldTicket.toTicketV2Json(now: OffsetDateTime): JSONObject {
        val ticket = toDeliveryJson(now).getJSONObject("ticket")
        return ticket.put("__typename", "Ticket_v2").put("hasReceipt", ticket.getBoolean("isReceiptAvailable")).put("isReceiptReady", ticket.getBoolean("isReceiptAvailable"))
            .put("ticketTypeText", textFragment("$id.ticketType", productName)).put("zoneFrom", legacyZone(zones.first()))
            .put("zoneTo", if (zones.size > 1) legacyZone(zones.last()) else JSONObject.NULL).put("zoneList", JSONArray(zones.map(::legacyZone)))
            .put("passengers", JSONArray().put(JSONObject().put("__typename", "Passenger").put("passengerType", "ADULT")
                .put("passengerTypeText", textFragment("$id.passenger", "Adult")).put("numberOfPassengers", adults)))
    }

    /** A fare zone as the older offer and ticket models read it: under its legacy id. */
    private fun legacyZone(id: String) = JSONObject().put("__typename", "Zone").put("id", fareZoneByLegacyId.entries.firstOrNull { it.value == id }?.key ?: id)
        .put("name", id.substringAfterLast(':'))

    /** Metres from the request's position to [place]; 0 when the request has none. */
    private fun distance(variables: JSONObject, place: KnownPlace): Double {
        if (!variables.has("latitude") || variables.isNull("latitude")) return 0.0
        return metres(variables.getDouble("latitude"), variables.getDouble("longitude"), place.latitude, place.longitude).toDouble()
    }

    private fun metres(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Long {
        val rad = Math::toRadians
        val a = Math.pow(Math.sin(rad(lat2 - lat1) / 2), 2.0) +
            Math.cos(rad(lat1)) * Math.cos(rad(lat2)) * Math.pow(Math.sin(rad(lon2 - lon1) / 2), 2.0)
        return Math.round(2 * 6_371_000 * Math.asin(Math.sqrt(a)))
    }

    /** One entry of search_v3 / reverseSearch_v3, typed by the place's kind. */
    private fun KnownPlace.toSearchJson(distance: Double): JSONObject {
        val location = JSONObject().put("__typename", "Location").put("latitude", latitude).put("longitude", longitude)
        return when (kind) {
            "StopPlace" -> {
                fun color(value: String) = JSONObject().put("__typename", "Color").put("dark", value).put("default", value)
                val modes = modes.map { JSONObject().put("transportMode", it).put("colors", JSONObject().put("color", color("#e60000")).put("textColor", color("#ffffff"))) }
                JSONObject().put("__typename", "SearchStopPlace").put("distance", distance).put("description", description)
                    .put("zone_v2", zone?.let { JSONObject().put("__typename", "Zone_v2").put("id", it).put("name", it.substringAfterLast(':')) } ?: JSONObject.NULL)
                    .put("id", id).put("location", location).put("name", name).put("transportModes_v2", JSONArray(modes))
            }
            "POI" -> JSONObject().put("__typename", "PointOfInterest_v2").put("distance", distance).put("geoId", id).put("description", description)
                .put("id", id).put("location", JSONObject().put("longitude", longitude).put("latitude", latitude)).put("name", name)
            else -> JSONObject().put("__typename", "Place").put("distance", distance).put("geoId", id).put("description", description)
                .put("id", id).put("location", location).put("name", name).put("placeType", JSONObject().put("type", kind))
        }
    }

    /** A place as favoritePlaceFragment selects it: placeInterfaceFragment_V2, and stopPlaceFragment_v2 for a stop place. */
    private fun KnownPlace.toFavouritePlaceJson(): JSONObject {
        val place = JSONObject().put("__typename", if (kind == "StopPlace") "StopPlace_v2" else "Place_v2").put("id", id).put("geoId", id)
            .put("name", name).put("description", description).put("detailedDescription", JSONObject.NULL).put("type", kind)
            .put("location", JSONObject().put("latitude", latitude).put("longitude", longitude)).put("tags", JSONArray())
        if (kind != "StopPlace") return place
        val modes = modes.map(::modeJson)
        return place.put("transportModes_v2", JSONArray(modes)).put("situationsByTransportMode", JSONArray())
            .put("zone", zone?.let { JSONObject().put("__typename", "Zone").put("id", it).put("name", it.substringAfterLast(':')) } ?: JSONObject.NULL)
            .put("zone_v2", zone?.let { zoneJson(it) } ?: JSONObject.NULL)
    }

    /** Keeps the lines of a favourite place's create or update input (its optional `lines`) that it does not hold yet. */
    private fun addLines(customer: String?, favourite: JSONObject, input: JSONObject) {
        val lines = input.optJSONArray("lines") ?: return
        val held = favouriteLines.getOrPut(customer) { mutableMapOf() }.getOrPut(favourite.getString("id")) { mutableListOf() }
        (0 until lines.length()).map { lines.getJSONObject(it) }.filter { line -> held.none { sameLine(it, line) } }.forEach { held += it }
    }

    private fun sameLine(a: JSONObject, b: JSONObject) = listOf("quayId", "lineId", "direction", "frontText").all { a.getString(it) == b.getString(it) }

    /** A favourite place with its stop place's quays, each line marked when it is a favourite line, and its favourite lines with their next calls. */
    private fun withLines(customer: String?, favourite: JSONObject): JSONObject {
        val stopPlace = stopPlaces.firstOrNull { it.id == favourite.getJSONObject("place").getString("id") } ?: return favourite
        val held = favouriteLines[customer]?.get(favourite.getString("id")).orEmpty()
        val favouriteJson = mutableListOf<JSONObject>()
        val quays = stopPlace.toJson(1, OffsetDateTime.now(ZoneOffset.UTC)).getJSONArray("quays").let { array -> (0 until array.length()).map { array.getJSONObject(it) } }
        quays.forEach { quay ->
            val departures = quay.getJSONArray("departures").let { array -> (0 until array.length()).map { array.getJSONObject(it) } }
            quay.put("lines", JSONArray(departures.map { departure ->
                val line = departure.getJSONObject("line")
                val isFavourite = held.any {
                    it.getString("quayId") == quay.getString("id") && it.getString("lineId") == line.getString("id") &&
                        it.getString("direction") == line.getString("direction") && it.getString("frontText") == line.getString("destinationDisplay")
                }
                if (isFavourite) favouriteJson += JSONObject().put("__typename", "LineFavorite").put("departures", departure.getJSONArray("estimatedCalls"))
                    .put("line", line).put("stopPlaceId", stopPlace.id).put("quayId", quay.getString("id")).put("isActive", true)
                JSONObject().put("isFavoriteLine", isFavourite).put("line", line)
            }))
        }
        return favourite.put("quays", JSONArray(quays)).put("favoriteLines", JSONArray(favouriteJson))
    }

    private fun zoneJson(id: String) = JSONObject().put("__typename", "Zone_v2").put("id", id)
        .put("name", fareZones.firstOrNull { it.id == id }?.name ?: id.substringAfterLast(':'))

    /** A stop place as stopPlaceFragment_v3 selects it. */
    private fun KnownPlace.toStopPlaceJson(): JSONObject {
        fun color(value: String) = JSONObject().put("__typename", "Color").put("dark", value).put("default", value)
        val modes = modes.map {
            JSONObject().put("__typename", "TransportModeDetails").put("transportMode", it)
                .put("colors", JSONObject().put("color", color("#e60000")).put("textColor", color("#ffffff")))
        }
        return JSONObject().put("__typename", "StopPlace_v3").put("description", description).put("id", id).put("name", name)
            .put("transportModes_v2", JSONArray(modes)).put("location", JSONObject().put("latitude", latitude).put("longitude", longitude))
    }

    /** The report nearest the point, or null when none is held. */
    private fun nearestWeather(latitude: Double, longitude: Double): Any {
        val report = weather.minByOrNull { metres(latitude, longitude, it.latitude, it.longitude) }
            ?: return JSONObject.NULL
        return JSONObject().put("temperature", report.temperature).put("symbol", report.symbol)
            .put("text", textFragment("weather.${report.symbol.lowercase()}", report.text))
    }

    /**
     * A stored trip as storedTripFragment selects it, from storeTrip's variables: the search arguments as sent, a summary
     * of the trip input (each leg lasts until the next one leaves, the last until the arrival), and the planned trip of
     * the same search when it is the one stored.
     */
    private fun storedTrip(variables: JSONObject): JSONObject {
        val trip = variables.getJSONObject("trip")
        val departure = trip.getJSONObject("departureTime").getString("aimed")
        val arrival = trip.getJSONObject("arrivalTime").getString("aimed")
        val destinations = variables.getJSONObject("destinations")
        fun name(place: String) = destinations.getJSONObject(place).let { it.optString("ownName").ifEmpty { it.optString("placeId") } }
        val color = JSONObject().put("__typename", "Color").put("dark", "#ffffff").put("default", "#000000")
        val inputLegs = trip.getJSONArray("legs").let { array -> (0 until array.length()).map { array.getJSONObject(it) } }
        val legs = inputLegs.mapIndexed { index, leg ->
            val until = inputLegs.getOrNull(index + 1)?.getString("aimedDepartureTime") ?: arrival
            val summary = JSONObject().put("duration", java.time.Duration.between(OffsetDateTime.parse(leg.getString("aimedDepartureTime")), OffsetDateTime.parse(until)).seconds.toInt())
                .put("transportMode_v2", JSONObject().put("transportMode", leg.getString("transportMode")).put("colors", JSONObject().put("color", color).put("textColor", color)))
            if (leg.isNull("lineId") || !leg.has("lineId")) summary.put("__typename", "WalkingLegSummary")
            else summary.put("__typename", "TransitLegSummary").put("line", JSONObject().put("color", "#000000").put("publicCode", leg.getString("lineId").substringAfterLast(':')).put("textColor", "#ffffff"))
        }
        val planned = tripPlan(variables).getJSONArray("trips").getJSONObject(0)
        val arguments = JSONObject().put("destinations", destinations).put("includeDirectModes", variables.opt("includeDirectModes") ?: JSONObject.NULL)
            .put("publicTransport", variables.opt("publicTransport") ?: JSONObject.NULL).put("timeAdjustments", variables.getJSONObject("timeAdjustments"))
        return JSONObject().put("__typename", "StoredTripResult").put("id", trip.getString("id")).put("status", "OK").put("arguments", arguments)
            .put("tripSummary", JSONObject().put("aimedDepartureTime", departure)
                .put("duration", java.time.Duration.between(OffsetDateTime.parse(departure), OffsetDateTime.parse(arrival)).seconds.toInt())
                .put("fromName", name("from")).put("toName", name("to")).put("legs", JSONArray(legs)))
            .put("trip", if (planned.getString("id") == trip.getString("id")) planned else JSONObject.NULL)
    }
    /**
     * A trip search is answered with one trip from `from` to `to`, timed from the request (arrive-by counts back): the ride
     * of [transitLeg] when there is one, else one walk.
     */
    private fun tripPlan(variables: JSONObject): JSONObject {
        fun place(name: String): Triple<String, Double, Double> {
            val input = variables.getJSONObject("destinations").getJSONObject(name)
            require(input.has("latitude") && input.has("longitude")) { "The $name place needs coordinates" }
            val label = input.optString("ownName").ifEmpty { input.optString("placeId").ifEmpty { name } }
            return Triple(label, input.getDouble("latitude"), input.getDouble("longitude"))
        }
        val (from, to) = place("from") to place("to")
        val encodedRequest = Base64.getEncoder().encodeToString(variables.toString().toByteArray())
        val adjustments = variables.getJSONObject("timeAdjustments")
        val distance = metres(from.second, from.third, to.second, to.third).toInt()
        val duration = Math.round(distance / adjustments.optDouble("walkSpeed", 1.3)).toInt()
        val date = OffsetDateTime.parse(adjustments.getString("date"))
        val start = if (adjustments.optBoolean("arriveBy")) date.minusSeconds(duration.toLong()) else date
        fun time(at: OffsetDateTime) = JSONObject().put("__typename", "TransitTime").put("aimed", at.iso()).put("expected", JSONObject.NULL)
        fun stop(place: Triple<String, Double, Double>, position: Int, at: OffsetDateTime) = JSONObject()
            .put("__typename", "JourneyStop_v2").put("id", place.first).put("name", place.first).put("description", JSONObject.NULL)
            .put("publicCode", JSONObject.NULL).put("arrivalTime", time(at)).put("departureTime", time(at))
            .put("location", JSONObject().put("latitude", place.second).put("longitude", place.third)).put("boarding", "All")
            .put("zone_v2", JSONObject.NULL).put("quayId", JSONObject.NULL).put("state", "None").put("stopPositionInJourney", position)
        val color = JSONObject().put("__typename", "Color").put("dark", "#ffffff").put("default", "#000000")
        val leg = transitLeg(from, to, date, adjustments.optBoolean("arriveBy"), variables.optJSONObject("publicTransport")) ?: JSONObject().put("__typename", "WalkingLeg_v2").put("duration", duration).put("distance", distance)
            .put("transportMode_v2", JSONObject().put("transportMode", "Foot").put("colors", JSONObject().put("color", color).put("textColor", color)))
            .put("encodedPolyLine", JSONObject.NULL).put("realtime", false)
            .put("fromStop", stop(from, 0, start)).put("toStop", stop(to, 1, start.plusSeconds(duration.toLong())))
            .put("intermediateStops", JSONArray()).put("situations", JSONArray()).put("stepEstimate", Math.round(distance / 0.75).toInt())
        val trip = JSONObject().put("__typename", "Trip_v2").put("id", "${from.first}-${to.first}-${start.toEpochSecond()}")
            .put("departureTime", leg.getJSONObject("fromStop").get("departureTime")).put("arrivalTime", leg.getJSONObject("toStop").get("arrivalTime"))
            .put("duration", leg.getInt("duration")).put("distance", leg.getInt("distance")).put("tripState", "None").put("tags", JSONArray())
            .put("legs", JSONArray().put(leg)).put("encodedTrip", encodedRequest)
        return JSONObject().put("__typename", "TripPlanResult_v2").put("nextCursor", JSONObject.NULL).put("previousCursor", JSONObject.NULL)
            .put("trips", JSONArray().put(trip)).put("encodedSearchArguments", encodedRequest)
            .put("hasMultipleCancellations", false)
    }
    /**
     * The one-leg ride between stop places within 500 m of the two ends that a held line calls at, the boarding quay's mode
     * among the search's `transportModes` (all when none are sent): the line's next departure after the asked time by its
     * headway (as stopPlace's departures give it), or for arrive-by the last one that arrives by then, riding at 10 m/s as
     * [journey] does. Of several, the earliest arrival (arrive-by: the latest departure); null when there is none.
     */
    private fun transitLeg(from: Triple<String, Double, Double>, to: Triple<String, Double, Double>, date: OffsetDateTime, arriveBy: Boolean, publicTransport: JSONObject?): JSONObject? {
        val modes = publicTransport?.optJSONArray("transportModes")?.let { array -> List(array.length()) { array.getString(it) } }
        fun near(end: Triple<String, Double, Double>) = stopPlaces.filter { metres(end.second, end.third, it.latitude, it.longitude) <= 500 }
        class Ride(val board: StopPlace, val quay: StopQuay, val line: StopLine, val alight: StopPlace, val alightQuay: StopQuay, val departure: OffsetDateTime, val seconds: Long)
        val rides = near(from).flatMap { board -> near(to).filter { it.id != board.id }.flatMap { alight ->
            val seconds = metres(board.latitude, board.longitude, alight.latitude, alight.longitude) / 10
            board.quays.filter { modes == null || it.transportMode in modes }.flatMap { quay -> quay.lines.mapNotNull { line ->
                val alightQuay = alight.quays.firstOrNull { it.lines.any { other -> other.id == line.id } } ?: return@mapNotNull null
                val at = (if (arriveBy) date.minusSeconds(seconds) else date).withOffsetSameInstant(ZoneOffset.UTC).withSecond(0).withNano(0)
                val minutesIntoDay = at.hour * 60 + at.minute
                val departure = if (arriveBy) at.minusMinutes((minutesIntoDay % line.headwayMinutes).toLong())
                    else at.plusMinutes((line.headwayMinutes - minutesIntoDay % line.headwayMinutes).toLong())
                Ride(board, quay, line, alight, alightQuay, departure, seconds)
            } }
        } }
        val ride = rides.minByOrNull { if (arriveBy) -it.departure.toEpochSecond() else it.departure.toEpochSecond() + it.seconds } ?: return null
        val color = JSONObject().put("__typename", "Color").put("dark", "#ffffff").put("default", "#000000")
        fun time(at: OffsetDateTime) = JSONObject().put("__typename", "TransitTime").put("aimed", at.iso()).put("expected", JSONObject.NULL)
        fun stop(place: StopPlace, quay: StopQuay, position: Int, at: OffsetDateTime) = JSONObject()
            .put("__typename", "JourneyStop_v2").put("id", place.id).put("name", place.name).put("description", JSONObject.NULL)
            .put("publicCode", quay.publicCode).put("arrivalTime", time(at)).put("departureTime", time(at))
            .put("location", JSONObject().put("latitude", place.latitude).put("longitude", place.longitude)).put("boarding", "All")
            .put("zone_v2", places.firstOrNull { it.id == place.id }?.zone?.let { zoneJson(it) } ?: JSONObject.NULL)
            .put("quayId", quay.id).put("state", "None").put("stopPositionInJourney", position)
        val line = JSONObject().put("__typename", "Line").put("id", ride.line.id).put("publicCode", ride.line.publicCode)
            .put("destinationDisplay", ride.line.destination).put("direction", "outbound").put("defaultTransportMode_v2", modeJson(ride.quay.transportMode))
            .put("lineColor", JSONObject().put("color", color).put("textColor", color))
            .put("authority", JSONObject().put("id", "authority").put("name", "Authority"))
        return JSONObject().put("__typename", "TransitLeg_v2").put("duration", ride.seconds.toInt())
            .put("distance", metres(ride.board.latitude, ride.board.longitude, ride.alight.latitude, ride.alight.longitude).toInt())
            .put("transportMode_v2", modeJson(ride.quay.transportMode)).put("encodedPolyLine", JSONObject.NULL).put("realtime", false)
            .put("fromStop", stop(ride.board, ride.quay, 0, ride.departure)).put("toStop", stop(ride.alight, ride.alightQuay, 1, ride.departure.plusSeconds(ride.seconds)))
            .put("intermediateStops", JSONArray()).put("situations", JSONArray()).put("line", line)
            .put("ticketPurchaseIsSupported", true).put("isWithinOwnerZones", true).put("transportSubMode", JSONObject.NULL)
            .put("serviceJourneyId", "${ride.line.id}:${ride.departure.toEpochSecond()}").put("operatingDate", ride.departure.toLocalDate().toString())
            .put("state", "None").put("serviceJourneyPolyLine", JSONObject.NULL).put("transferDetails", JSONObject.NULL)
    }
    /**
     * A journey `lineId:departureEpochSecond` (the serviceJourneyId stopPlace gives) calls at each stop place one of
     * whose quays carries the line, in turn, at 10 m/s; unknown when no quay carries it or the operating date differs.
     */
    private fun journey(id: String, operatingDate: String): JSONObject? {
        val lineId = id.substringBeforeLast(':')
        val departure = OffsetDateTime.ofInstant(java.time.Instant.ofEpochSecond(id.substringAfterLast(':').toLongOrNull() ?: return null), ZoneOffset.UTC)
        if (operatingDate.isNotEmpty() && operatingDate != departure.toLocalDate().toString()) return null
        val calls = stopPlaces.mapNotNull { place -> place.quays.firstOrNull { quay -> quay.lines.any { it.id == lineId } }?.let { place to it } }
        if (calls.isEmpty()) return null
        var at = departure
        val stops = calls.mapIndexed { index, (place, quay) ->
            if (index > 0) calls[index - 1].first.let { at = at.plusSeconds(metres(it.latitude, it.longitude, place.latitude, place.longitude) / 10) }
            val time = JSONObject().put("__typename", "TransitTime").put("aimed", at.iso()).put("expected", JSONObject.NULL)
            JSONObject().put("__typename", "JourneyStop_v2").put("id", place.id).put("name", place.name).put("description", JSONObject.NULL)
                .put("publicCode", quay.publicCode).put("arrivalTime", time).put("departureTime", time)
                .put("location", JSONObject().put("latitude", place.latitude).put("longitude", place.longitude)).put("boarding", "All")
                .put("zone_v2", JSONObject.NULL).put("quayId", quay.id).put("state", "None").put("stopPositionInJourney", index)
        }
        val color = JSONObject().put("__typename", "Color").put("dark", "#ffffff").put("default", "#000000")
        return JSONObject().put("id", id).put("encodedPolyline", JSONObject.NULL).put("stops", JSONArray(stops))
            .put("line", JSONObject().put("lineColor", JSONObject().put("color", color).put("textColor", color)))
    }
    /** A stop place as [toJson] gives it, with its quays' modes and no zone, and each quay's lines (stopPlaceFavourite, stopPlaceLines). */
    private fun JSONObject.withModesAndLines(): JSONObject {
        val quays = getJSONArray("quays").let { array -> (0 until array.length()).map { array.getJSONObject(it) } }
        quays.forEach { quay ->
            val departures = quay.getJSONArray("departures")
            quay.put("lines", JSONArray((0 until departures.length()).map { departures.getJSONObject(it).getJSONObject("line") }))
        }
        val modes = quays.map { it.getJSONObject("transportMode_v2") }.distinctBy { it.getString("transportMode") }
        return put("transportModes_v2", JSONArray(modes)).put("zone", JSONObject.NULL).put("zone_v2", JSONObject.NULL)
    }
    /** A transport mode with its colours, the same on a stop place and on a favourite stop place. */
    private fun modeJson(transportMode: String): JSONObject {
        fun color(value: String) = JSONObject().put("__typename", "Color").put("dark", value).put("default", value)
        return JSONObject().put("transportMode", transportMode).put("colors", JSONObject().put("color", color("#e60000")).put("textColor", color("#ffffff")))
    }

    /** A stop place as stopPlace's stopPlaceWithQuaysFragment_v2 selects it: each line's next calls after [now], by its headway. */
    private fun StopPlace.toJson(departuresPerLine: Int, now: OffsetDateTime): JSONObject {
        val color = JSONObject().put("__typename", "Color").put("dark", "#ffffff").put("default", "#000000")
        fun location(latitude: Double, longitude: Double) = JSONObject().put("latitude", latitude).put("longitude", longitude)
        fun departures(quay: StopQuay, line: StopLine): JSONObject {
            val minutesIntoDay = now.hour * 60 + now.minute
            val first = now.withSecond(0).withNano(0).plusMinutes((line.headwayMinutes - minutesIntoDay % line.headwayMinutes).toLong())
            val calls = (0 until departuresPerLine).map { index ->
                val aimed = first.plusMinutes((index * line.headwayMinutes).toLong())
                JSONObject().put("__typename", "EstimatedCall").put("serviceJourneyId", "${line.id}:${aimed.toEpochSecond()}")
                    .put("operatingDate", aimed.toLocalDate().toString())
                    .put("departureTime", JSONObject().put("__typename", "TransitTime").put("aimed", aimed.iso()).put("expected", JSONObject.NULL))
                    .put("situations", JSONArray()).put("state", "None").put("transportSubMode", JSONObject.NULL)
            }
            val lineJson = JSONObject().put("__typename", "Line").put("id", line.id).put("publicCode", line.publicCode)
                .put("destinationDisplay", line.destination).put("direction", "outbound")
                .put("defaultTransportMode_v2", modeJson(quay.transportMode))
                .put("lineColor", JSONObject().put("color", color).put("textColor", color))
                .put("authority", JSONObject().put("id", "authority").put("name", "Authority"))
            return JSONObject().put("__typename", "DeparturesByLine").put("id", "${quay.id}|${line.id}").put("line", lineJson)
                .put("estimatedCalls", JSONArray(calls)).put("situations", JSONArray())
        }
        val quaysJson = quays.map { quay ->
            JSONObject().put("__typename", "Quay").put("id", quay.id).put("location", location(latitude, longitude))
                .put("description", JSONObject.NULL).put("transportMode_v2", modeJson(quay.transportMode))
                .put("publicCode", quay.publicCode).put("situations", JSONArray())
                .put("departures", JSONArray(quay.lines.map { departures(quay, it) }))
        }
        return JSONObject().put("__typename", "StopPlace_v2").put("id", id).put("geoId", JSONObject.NULL).put("name", name)
            .put("description", JSONObject.NULL).put("detailedDescription", JSONObject.NULL).put("type", "StopPlace")
            .put("location", location(latitude, longitude)).put("tags", JSONArray()).put("situations", JSONArray())
            .put("situationsByTransportMode", JSONArray()).put("quays", JSONArray(quaysJson))
    }
}
