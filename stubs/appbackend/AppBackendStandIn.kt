/*
 * Stand-in for the current app's GraphQL backend, which can't be had here: a JDK HTTP server on this machine (the
 * app's `graphql_base_url` points at http://localhost:8090/graphql) answering the operations that the app sends,
 * each from its request and from what the server holds: customers and their tokens, login sessions, devices,
 * agreements, operational flags, the remote texts, the user's tickets and notices, the weather reports. A login code is "sent" into [outbox] in place of a text
 * message. Operations it does not know get a GraphQL error naming them.
 *
 * It also stands in for the payment provider's page (/payment/ORDER), which is billing: it never takes a payment and
 * sends the web view back to the app's return address with the provider's "payment cancelled" message.
 */
package appbackend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.Base64
import java.util.UUID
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
    )

    private class LoginSession(val phoneNumber: String, val code: String, var attempts: Int = 0)

    /** The last login code sent to each phone number. */
    val outbox = mutableMapOf<String, String>()
    val operationalFlags = linkedMapOf<String, Boolean>()
    val agreements = mutableListOf<Agreement>()

    /** The remote texts by key, with the version they were published under. */
    val texts = linkedMapOf<String, String>()
    var textsVersion = 0

    /** A ticket the user holds; its state (pending, valid, expired) follows the clock at each request. */
    class HeldTicket(
        val id: String,
        val productName: String,
        val zones: List<String>,
        val activation: OffsetDateTime,
        val expiration: OffsetDateTime,
        val ticketType: String = "SINGLE",
        val adults: Int = 1,
        val price: Double = 0.0,
        var activeOnThisDevice: Boolean = true,
        var remainingDeviceChanges: Int = 1,
    )

    val tickets = mutableListOf<HeldTicket>()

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
    private val previewed = mutableMapOf<Pair<String?, String>, OffsetDateTime>()
    private val dismissed = mutableSetOf<Pair<String?, String>>()

    /** A weather report at a place; the weather query is answered with the report nearest the asked point. */
    class WeatherReport(val latitude: Double, val longitude: Double, val temperature: Double, val symbol: String, val text: String)

    val weather = mutableListOf<WeatherReport>()

    /** Devices by id, with the fields they were created with. */
    val devices = linkedMapOf<String, JSONObject>()

    private val accepted = mutableMapOf<String, MutableSet<String>>()
    private val customerByPhone = mutableMapOf<String, String>()
    private val phoneByCustomer = mutableMapOf<String, String>()
    private val sessions = mutableMapOf<String, LoginSession>()
    private val customerByRefreshToken = mutableMapOf<String, String>()
    private val customerByAccessToken = mutableMapOf<String, String>()
    private val random = SecureRandom()
    private val server = HttpServer.create(InetSocketAddress("localhost", port), 0)

    val port: Int get() = server.address.port

    fun start(): AppBackendStandIn {
        server.createContext("/graphql") { exchange -> synchronized(this) { answer(exchange) } }
        server.createContext("/payment/") { exchange ->
            exchange.responseHeaders.add("Location", "http://localhost/aera?message=ID_OUT_CANCEL_PAYMENT")
            exchange.sendResponseHeaders(302, -1)
            exchange.close()
        }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val request = JSONObject(exchange.requestBody.reader().readText())
        val variables = request.optJSONObject("variables") ?: JSONObject()
        val customer = exchange.requestHeaders.getFirst("Authorization")
            ?.removePrefix("Bearer ")?.let { customerByAccessToken[it] }
        val response = JSONObject()
        try {
            response.put("data", data(request.optString("operationName"), variables, customer))
        } catch (e: IllegalArgumentException) {
            response.put("errors", JSONArray().put(JSONObject().put("message", e.message)))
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
        "getOperationalFlags" -> JSONObject().put(
            "operationalFlags",
            JSONArray(operationalFlags.map { (name, enabled) -> JSONObject().put("name", name).put("enabled", enabled) }),
        )
        "getOutstandingAgreements" -> {
            val done = customer?.let { accepted[it] }.orEmpty()
            JSONObject().put(
                "getOutstandingAgreements_v2",
                JSONArray(agreements.filter { it.id !in done }.map { it.toJson() }),
            )
        }
        "acceptAgreement" -> {
            val id = variables.getString("agreementId")
            require(customer != null) { "Not signed in" }
            require(agreements.any { it.id == id }) { "Unknown agreement $id" }
            accepted.getOrPut(customer) { mutableSetOf() } += id
            JSONObject().put("acceptAgreement_v2", id)
        }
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
                JSONObject().put("__typename", "TicketControl_v2").put("id", ticket.id)
                    .put("qrCode", Base64.getEncoder().encodeToString(code.toByteArray()))
                    .put("animation", Base64.getEncoder().encodeToString(ticket.id.toByteArray()))
                    .put("controlCode", (code.hashCode() and 0xffff).toString().padStart(5, '0'))
            } else JSONObject.NULL
            JSONObject().put("ticket_v4", JSONObject().put("ticket", JSONObject().put("__typename", "Ticket_v3").put("control", control)))
        }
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
        "tripV3" -> JSONObject().put("planTrip_v3", tripPlan(variables))
        "weather" -> JSONObject().put("weather", nearestWeather(variables.getDouble("lat"), variables.getDouble("lon")))
        else -> throw IllegalArgumentException("Operation $operation is not served by the stand-in")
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
        val customer = customerByPhone.getOrPut(phoneNumber) { UUID.randomUUID().toString() }
        phoneByCustomer[customer] = phoneNumber
        val refreshToken = UUID.randomUUID().toString()
        customerByRefreshToken[refreshToken] = customer
        val tokens = JSONObject()
            .put("accessToken", accessToken(customer, phoneNumber))
            .put("refreshToken", refreshToken)
            .put("refreshTokenExpiration", OffsetDateTime.now(ZoneOffset.UTC).plusDays(30).toString())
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

    private fun Agreement.toJson(): JSONObject {
        val summary = JSONObject().put("__typename", "AgreementSummary").put("title", textFragment("$id.title", name))
            .put("body", textFragment("$id.body", legalText)).put("link", textFragment("$id.link", name))
        return JSONObject().put("__typename", "ClientAgreement_v2").put("agreementSummary", summary).put("id", id)
            .put("name", name).put("legalText", legalText).put("version", version)
            .put("needsExplicitConsent", needsExplicitConsent).put("privacyStatementUrl", JSONObject.NULL)
            .put("minimumAge", minimumAge ?: JSONObject.NULL)
    }

    private fun heldTicket(id: String) = tickets.firstOrNull { it.id == id } ?: throw IllegalArgumentException("Unknown ticket $id")

    /** A notice as userNotices selects it, each text with its textFragment. */
    private fun Notice.toJson(firstPreviewed: OffsetDateTime?): JSONObject {
        fun text(key: String, value: String?) = value?.let { textFragment("$id.$key", it) } ?: JSONObject.NULL
        return JSONObject().put("id", id).put("dismissible", dismissible).put("firstPreviewed", firstPreviewed?.toString() ?: JSONObject.NULL)
            .put("actionUrl", actionUrl ?: JSONObject.NULL).put("clientContext", clientContext)
            .put("actionText", text("action", actionText)).put("titleText", text("title", title))
            .put("bodyText", text("body", body)).put("footerText", text("footer", footer))
            .put("ingressText", text("ingress", ingress)).put("previewActionText", text("previewAction", previewAction))
            .put("previewTitleText", text("previewTitle", previewTitle))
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
            .put("expirationDate", expiration.toString()).put("extraFields", JSONArray()).put("passengers", JSONArray().put(passenger))
            .put("tags", JSONArray()).put("price", price(price)).put("readableId", id.takeLast(8).uppercase())
            .put("readableTicketType", JSONObject().put("description", JSONObject.NULL).put("productName", productName))
            .put("refundable", JSONObject().put("feeAmount", 0.0).put("isRefundable", false).put("refundableAmount", 0.0).put("restAmount", 0.0))
            .put("activationDate", activation.toString()).put("zoneFrom", zone(zones.first()))
            .put("zoneTo", if (zones.size > 1) zone(zones.last()) else JSONObject.NULL)
            .put("completedActivationTimeChanges", 0).put("completedDeviceChanges", 0).put("extendsTicket", JSONObject.NULL)
            .put("extraDeviceChanges", 0).put("isActiveOnThisDevice", activeOnThisDevice).put("excludedTransportModes", JSONArray())
            .put("isExpired", state == "EXPIRED").put("lastDeviceChange", JSONObject.NULL).put("lastTimeChange", JSONObject.NULL)
            .put("lastPossibleStartTime", JSONObject.NULL).put("numberOfZones", zones.size).put("isReceiptAvailable", false)
            .put("remainingActivationTimeChanges", 0).put("remainingDeviceChanges", remainingDeviceChanges).put("state", state)
            .put("canBuyDrabeNex", false).put("supplementaryTickets", JSONArray()).put("zoneTicketType", ticketType)
            .put("canStartAlroTix", false).put("showCopyTicketNumber", false)
            .put("icon", JSONObject().put("__typename", "IconReference").put("key", "ticket")).put("alroTix", JSONObject.NULL)
        return JSONObject().put("__typename", "TicketDelivery_v2").put("status", "RECEIVED_TICKET").put("ticket", ticket)
    }

    /** The report nearest the point (longitude degrees scaled by the latitude), or null when none is held. */
    private fun nearestWeather(latitude: Double, longitude: Double): Any {
        val report = weather.minByOrNull { Math.hypot(it.latitude - latitude, (it.longitude - longitude) * Math.cos(Math.toRadians(latitude))) }
            ?: return JSONObject.NULL
        return JSONObject().put("temperature", report.temperature).put("symbol", report.symbol)
            .put("text", textFragment("weather.${report.symbol.lowercase()}", report.text))
    }

    /** A trip search is answered with one walk from `from` to `to`, timed from the request (arrive-by counts back). */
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
        val rad = Math::toRadians
        val a = Math.pow(Math.sin(rad(to.second - from.second) / 2), 2.0) +
            Math.cos(rad(from.second)) * Math.cos(rad(to.second)) * Math.pow(Math.sin(rad(to.third - from.third) / 2), 2.0)
        val distance = Math.round(2 * 6_371_000 * Math.asin(Math.sqrt(a))).toInt()
        val duration = Math.round(distance / adjustments.optDouble("walkSpeed", 1.3)).toInt()
        val date = OffsetDateTime.parse(adjustments.getString("date"))
        val start = if (adjustments.optBoolean("arriveBy")) date.minusSeconds(duration.toLong()) else date
        fun time(at: OffsetDateTime) = JSONObject().put("__typename", "TransitTime").put("aimed", at.toInstant().toString()).put("expected", JSONObject.NULL)
        fun stop(place: Triple<String, Double, Double>, position: Int, at: OffsetDateTime) = JSONObject()
            .put("__typename", "JourneyStop_v2").put("id", place.first).put("name", place.first).put("description", JSONObject.NULL)
            .put("publicCode", JSONObject.NULL).put("arrivalTime", time(at)).put("departureTime", time(at))
            .put("location", JSONObject().put("latitude", place.second).put("longitude", place.third)).put("boarding", "All")
            .put("zone_v2", JSONObject.NULL).put("quayId", JSONObject.NULL).put("state", "None").put("stopPositionInJourney", position)
        val color = JSONObject().put("__typename", "Color").put("dark", "#ffffff").put("default", "#000000")
        val leg = JSONObject().put("__typename", "WalkingLeg_v2").put("duration", duration).put("distance", distance)
            .put("transportMode_v2", JSONObject().put("transportMode", "Foot").put("colors", JSONObject().put("color", color).put("textColor", color)))
            .put("encodedPolyLine", JSONObject.NULL).put("realtime", false)
            .put("fromStop", stop(from, 0, start)).put("toStop", stop(to, 1, start.plusSeconds(duration.toLong())))
            .put("intermediateStops", JSONArray()).put("situations", JSONArray()).put("stepEstimate", Math.round(distance / 0.75).toInt())
        val trip = JSONObject().put("__typename", "Trip_v2").put("id", "${from.first}-${to.first}-${start.toEpochSecond()}")
            .put("departureTime", time(start)).put("arrivalTime", time(start.plusSeconds(duration.toLong())))
            .put("duration", duration).put("distance", distance).put("tripState", "None").put("tags", JSONArray())
            .put("legs", JSONArray().put(leg)).put("encodedTrip", encodedRequest)
        return JSONObject().put("__typename", "TripPlanResult_v2").put("nextCursor", JSONObject.NULL).put("previousCursor", JSONObject.NULL)
            .put("trips", JSONArray().put(trip)).put("encodedSearchArguments", encodedRequest)
            .put("hasMultipleCancellations", false)
    }
}
