// Stand-in for the app's REST backend: the endpoints of the Retrofit interface
// com.dradevo.webservice_api_handler.API_Service, reached at PrefManager's root URL (default
// https://api.fleetapp.example/). A small working server: trips, stops, shipments, offers (unassigned stops and
// shipments up for grabs), notes, tracking links, the user, the user's settings, team members, asset groups,
// items (stop lines), trackers, invoice services and uploaded blobs live in memory, and every call reads or
// changes that state. JSON uses the keys of the app's Gson models. Every /api/ call needs
// "Authorization: Bearer <access token issued by IdentityStandIn>", else 401. Blob uploads (the "uri" and
// "uploadUrl" values it hands out, as Azure SAS URLs would be) need the signature in their query instead.
package com.dradevo.standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLEncoder
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID
import kotlin.math.cos
import kotlin.math.sqrt

class BackendStandIn(private val identity: IdentityStandIn) : StandInServer() {

    private var lastId = 100
    private val sas = UUID.randomUUID().toString().take(8)

    /** The signed-in user as GET api/v1/users/me returns it (UserInfo_Model keys); user id = identity's sub. */
    val user = JsonObject()
    /** GET/PUT api/v1/users/me/settings (Start_Location_Responce_Model keys). */
    val settings = JsonObject()

    private val trips = LinkedHashMap<String, JsonObject>()          // yyyy-MM-dd -> trip fields
    private val stops = LinkedHashMap<Int, JsonObject>()              // stops on a trip
    private val shipments = LinkedHashMap<Int, JsonObject>()          // shipments on a trip
    private val offeredStops = LinkedHashMap<Int, JsonObject>()       // unassigned, up for grabs
    private val offeredShipments = LinkedHashMap<Int, JsonObject>()
    private val notes = LinkedHashMap<Int, JsonObject>()
    private val links = LinkedHashMap<Int, JsonObject>()
    private val teamMembers = LinkedHashMap<String, JsonObject>()
    private val assetGroups = LinkedHashMap<Int, JsonObject>()
    private val invites = LinkedHashMap<String, JsonObject>()
    private val acceptedInvites = ArrayList<JsonObject>()
    private val trackers = ArrayList<JsonObject>()
    private val services = ArrayList<JsonObject>()
    private val blobs = LinkedHashMap<String, ByteArray>()

    init {
        user.apply {
            addProperty("firstName", identity.name.substringBefore(' '))
            addProperty("lastName", identity.name.substringAfter(' ', ""))
            addProperty("email", identity.email)
            addProperty("phone", "+15550100")
            addProperty("company", "Fleet Example"); addProperty("industry", "Delivery")
            addProperty("countryCode", "US"); addProperty("regionCode", "US")
            addProperty("lang", "en-US"); addProperty("timeZone", "UTC")
            addProperty("role", "Driver"); addProperty("status", "Available")
            addProperty("vehicleType", "Van"); addProperty("teamRegionId", 1)
            addProperty("alwaysCollectLocationData", false)
            addProperty("gpsDataCollectionRule", "Always")
            addProperty("routingEngineAffinityId", "us-central")
            // The device's IoT Hub: none runs on this machine, so the device client is made but cannot open.
            addProperty("ioTHubConnectionString", "HostName=127.0.0.1;DeviceId=${identity.subject};SharedAccessKey=" +
                Base64.getEncoder().encodeToString(UUID.randomUUID().toString().toByteArray()))
            addProperty("isOnline", true); addProperty("lastModifiedDate", now())
        }
        settings.apply {
            addProperty("userId", identity.subject)
            addProperty("routingPreference", 0)
            addProperty("selfAllocationAllowed", true)
            addProperty("speedUnits", "km")
            addProperty("defaultStopDurationMinutes", 5)
            addProperty("etaTimeWindowWidthInMinutes", 30)
            addProperty("defaultTripStartTime", "08:00"); addProperty("defaultTripEndTime", "17:00")
            add("proofOfDeliveryConfiguration", JsonParser.parseString(POD_CONFIGURATION))
            add("shipmentCustomFieldDefinitions", JsonArray())
            add("stopCustomFieldDefinitions", JsonArray())
            add("vehicleCapacityUnitsConfiguration", JsonArray())
            add("questionsConfiguration", JsonParser.parseString(QUESTIONS_CONFIGURATION))
            add("permissions", JsonObject().apply {
                PERMISSIONS.forEach { addProperty(it, "true") }
                addProperty("tripListMode", "Both")
            })
        }
        routes()
    }

    override fun start(): BackendStandIn = apply { super.start() }

    override fun guard(request: Received): Reply? {
        if (!request.path.startsWith("/api/")) return null
        val auth = request.header("authorization") ?: ""
        if (!auth.startsWith("Bearer ") || !identity.isValid(auth.removePrefix("Bearer ").trim()))
            return errorReply(401, "Unauthorized")
        return null
    }

    // ---------------------------------------------------------------- routes (API_Service)

    private fun routes() {
        // trips
        route("GET", "/api/v1/trips/{tripDate}") { c -> trips[day(c.param("tripDate"))]?.let { Reply(200, tripJson(day(c.param("tripDate")))) } ?: errorReply(404, "No trip for ${c.param("tripDate")}") }
        route("PUT", "/api/v1/trips/{tripDate}") { c ->
            val trip = tripFor(c.param("tripDate"))
            val b = c.body()
            listOf("startLocation", "startAddress", "endLocation", "endAddress", "startTime", "endTime").forEach { k -> b.get(k)?.takeIf { !it.isJsonNull }?.let { trip.add(k, it) } }
            trip.addProperty("lastModifiedDate", now())
            Reply(204)
        }
        route("POST", "/api/v1/trips/{tripDate}/order-stops") { c -> orderStops(c) }
        route("POST", "/api/v1/trips/{id}/change-status") { c ->
            val trip = trips.values.firstOrNull { int(it, "tripId") == c.intParam("id") } ?: return@route errorReply(404, "Trip not found")
            val b = c.body()
            val status = str(b, "newStatus") ?: return@route errorReply(400, "newStatus is required")
            trip.addProperty("status", status)
            if (status.equals("Started", true) && str(trip, "actualStartTime") == null) trip.addProperty("actualStartTime", str(b, "actionDate") ?: now())
            trip.addProperty("lastModifiedDate", now())
            Reply(204)
        }
        // stops
        route("POST", "/api/v1/stops") { c ->
            val b = c.body()
            val date = str(b, "tripDate") ?: return@route errorReply(400, "tripDate is required")
            Reply(201, stops.getValue(addStop(date, b)).deepCopy())
        }
        route("PUT", "/api/v1/stops/{id}") { c ->
            val stop = stops[c.intParam("id")] ?: return@route errorReply(404, "Stop not found")
            c.body().entrySet().filter { it.key != "stopId" && it.key != "id" && it.key != "StopOrder" }.forEach { (k, v) -> stop.add(k, v) }   // the order stays: it changes through order-stops
            str(stop, "tripDate")?.let { tripFor(it) }
            stop.addProperty("lastModifiedDate", now())
            Reply(204)
        }
        route("DELETE", "/api/v1/stops/{id}") { c -> if ((stops.remove(c.intParam("id")) ?: offeredStops.remove(c.intParam("id"))) != null) Reply(204) else errorReply(404, "Stop not found") }
        route("POST", "/api/v1/stops/{id}/change-status") { c -> changeStopStatus(c) }
        route("POST", "/api/v1/stops/{id}/discard") { c ->
            val stop = stops.remove(c.intParam("id")) ?: return@route errorReply(404, "Stop not found")
            offer(stop, offeredStops, "stopId")
            Reply(204)
        }
        route("POST", "/api/v1/stops/{id}/accept") { c ->
            val id = c.intParam("id")
            val stop = offeredStops[id] ?: return@route errorReply(404, "Offer not found")
            val shipmentId = int(stop, "shipmentId")
            if (shipmentId != null && offeredShipments.containsKey(shipmentId)) acceptShipment(shipmentId) else assign(offeredStops.remove(id)!!)
            Reply(200)
        }
        route("GET", "/api/v1/stops/unassigned") { c ->
            val q = c.request.query
            val list = offeredStops.values.filter { offerMatches(it, q) && (q["includeShipments"] == "true" || int(it, "shipmentId") == null) }
            Reply(200, JsonArray().apply { list.forEach { add(dropView(it)) } })
        }
        route("POST", "/api/v1/stops/{stopid}/lines/{lineid}/change-status") { c ->
            val stop = stops[c.intParam("stopid")] ?: return@route errorReply(404, "Stop not found")
            val line = lines(stop).firstOrNull { str(it, "lineId") == c.param("lineid") } ?: return@route errorReply(404, "Line not found")
            setLineStatus(line, str(c.body(), "newStatus") ?: return@route errorReply(400, "newStatus is required"))
            Reply(200, line.deepCopy())
        }
        route("POST", "/api/v1/stops/{stopid}/lines") { c ->
            val stop = stops[c.intParam("stopid")] ?: return@route errorReply(404, "Stop not found")
            val b = c.body()
            val service = services.firstOrNull { int(it, "serviceId") == int(b, "serviceId") } ?: return@route errorReply(400, "Service not found")
            val quantity = str(b, "quantity")?.takeIf { it.isNotBlank() } ?: return@route errorReply(400, "quantity is required")
            val lineId = addLine(int(stop, "stopId")!!, "", str(service, "name") ?: "")
            val line = lines(stop).first { int(it, "lineId") == lineId }
            line.remove("barcode")
            line.addProperty("serviceId", int(service, "serviceId")); line.addProperty("quantity", quantity)
            line.addProperty("priceExTax", str(service, "unitPriceExTax")); line.addProperty("priceCurrency", str(service, "priceCurrency"))
            Reply(201, line.deepCopy())
        }
        // shipments
        route("DELETE", "/api/v1/shipments/{id}") { c ->
            val id = c.intParam("id")
            val s = shipments.remove(id) ?: offeredShipments.remove(id) ?: return@route errorReply(404, "Shipment not found")
            shipmentStopIds(s).forEach { stops.remove(it); offeredStops.remove(it) }
            Reply(204)
        }
        route("POST", "/api/v1/shipments/{id}/discard") { c ->
            val s = shipments.remove(c.intParam("id")) ?: return@route errorReply(404, "Shipment not found")
            offer(s, offeredShipments, "shipmentId")
            shipmentStopIds(s).forEach { sid -> stops.remove(sid)?.let { offer(it, offeredStops, "stopId") } }
            Reply(204)
        }
        route("POST", "/api/v1/shipments/{id}/accept") { c ->
            val id = c.intParam("id") ?: 0
            if (!offeredShipments.containsKey(id)) return@route errorReply(404, "Offer not found")
            acceptShipment(id)
            Reply(200)
        }
        route("POST", "/api/v1/shipments/{id}/change-status") { c ->
            val s = shipments[c.intParam("id")] ?: return@route errorReply(404, "Shipment not found")
            s.addProperty("status", str(c.body(), "newStatus") ?: return@route errorReply(400, "newStatus is required"))
            Reply(204)
        }
        route("GET", "/api/v1/shipments/unassigned") { c -> unassignedShipments(c.request.query) }
        // notes
        for (owner in listOf("stops", "shipments", "trips")) {
            route("POST", "/api/v1/$owner/{id}/notes") { c -> addNote(owner, c) }
        }
        for (owner in listOf("stops", "shipments")) {
            val key = if (owner == "stops") "stopId" else "shipmentId"
            route("GET", "/api/v1/$owner/{id}/notes") { c ->
                Reply(200, JsonArray().apply { notes.values.filter { int(it, key) == c.intParam("id") }.forEach { add(it.deepCopy()) } })
            }
        }
        // items, trackers, services
        route("POST", "/api/v1/items/scan") { c ->
            val b = c.body()
            val barcode = str(b, "barcode") ?: return@route errorReply(400, "barcode is required")
            val date = str(b, "tripDate")?.let { day(it) }
            val stop = stops.values.firstOrNull { s -> (date == null || day(str(s, "tripDate")) == date) && lines(s).any { str(it, "barcode") == barcode } }
                ?: return@route errorReply(404, "Item $barcode not found")
            str(b, "status")?.let { st -> lines(stop).filter { str(it, "barcode") == barcode }.forEach { setLineStatus(it, st) } }
            Reply(200, stop.deepCopy())
        }
        route("POST", "/api/v1/trackers/register") { c ->
            val b = c.body()
            val barcode = str(b, "barcode") ?: return@route errorReply(400, "barcode is required")
            if (trackers.any { str(it, "barcode") == barcode }) return@route errorReply(400, "Tracker $barcode is already registered")
            val tracker = JsonObject().apply { addProperty("trackerId", newId()); addProperty("barcode", barcode); addProperty("name", str(b, "name")); addProperty("registeredDate", now()) }
            trackers.add(tracker)
            Reply(200, tracker.deepCopy())
        }
        route("GET", "/api/v1/services/search") { c ->
            val name = c.request.query["ServiceName"] ?: ""
            val found = services.filter { str(it, "name")?.contains(name, true) == true }
            Reply(200, JsonObject().apply { addProperty("totalNumberOfServices", found.size); add("services", JsonArray().apply { found.forEach { add(it.deepCopy()) } }) })
        }
        // tracking links
        route("POST", "/api/v1/links") { c ->
            val link = c.body().deepCopy()
            val id = newId()
            val code = UUID.randomUUID().toString().take(6)
            link.addProperty("linkId", id); link.addProperty("code", code)
            link.addProperty("url", url() + "t/" + code); link.addProperty("isActive", true)
            link.addProperty("userId", identity.subject.toIntOrNull()); link.addProperty("createdDate", now())
            link.addProperty("lastModifiedDate", now())
            links[id] = link
            Reply(201, link.deepCopy())
        }
        route("GET", "/api/v1/links/active") { _ -> Reply(200, JsonArray().apply { links.values.filter { it.get("isActive")?.asBoolean == true }.forEach { add(it.deepCopy()) } }) }
        route("DELETE", "/api/v1/links/active") { _ -> links.values.removeIf { it.get("isActive")?.asBoolean == true }; Reply(204) }
        route("DELETE", "/api/v1/links/{id}") { c -> if (links.remove(c.intParam("id")) != null) Reply(204) else errorReply(404, "Link not found") }
        // users
        route("GET", "/api/v1/users/me") { _ -> Reply(200, user.deepCopy()) }
        route("PUT", "/api/v1/users") { c -> c.body().entrySet().forEach { (k, v) -> user.add(k, v) }; user.addProperty("lastModifiedDate", now()); Reply(204) }
        route("PUT", "/api/v1/users/me/status") { c -> user.addProperty("status", str(c.body(), "status") ?: return@route errorReply(400, "status is required")); Reply(204) }
        route("PUT", "/api/v1/users/me/online-status") { c ->
            val online = c.body().get("isOnline")?.takeIf { !it.isJsonNull } ?: return@route errorReply(400, "isOnline is required")
            user.addProperty("isOnline", online.asBoolean)
            Reply(200, JsonObject().apply { addProperty("isOnline", online.asBoolean) })
        }
        for (kind in listOf("photo", "logo")) {
            route("POST", "/api/v1/users/me/$kind") { c ->
                Reply(200, JsonObject().apply { addProperty("uri", uploadUrl("$kind-${newId()}.${c.request.query["fileType"] ?: "jpg"}")) })
            }
        }
        route("GET", "/api/v1/users/me/settings") { _ -> Reply(200, settings.deepCopy()) }
        route("PUT", "/api/v1/users/me/settings") { c -> c.body().entrySet().forEach { (k, v) -> settings.add(k, v) }; Reply(204) }
        // team
        route("POST", "/api/v1/team-members/invites/{inviteCode}") { c ->
            val invite = invites.remove(c.param("inviteCode")) ?: return@route errorReply(404, "Invite not found")
            acceptedInvites.add(invite)
            invite.get("teamRegionId")?.let { user.add("teamRegionId", it) }
            Reply(204)
        }
        route("GET", "/api/v1/team-members") { c -> Reply(200, located(teamMembers.values, c.request.query["includeCurrentLocation"] == "true")) }
        route("GET", "/api/v1/team-members/{teamMemberId}") { c -> teamMembers[c.param("teamMemberId")]?.let { Reply(200, it.deepCopy()) } ?: errorReply(404, "Team member not found") }
        route("GET", "/api/v1/asset-groups") { c -> Reply(200, located(assetGroups.values, c.request.query["includeCurrentLocation"] == "true")) }
        for (action in listOf("check-in", "check-out")) {
            route("POST", "/api/v1/asset-groups/{barcode}/$action") { c ->
                val code = c.param("barcode")
                val group = assetGroups.values.firstOrNull { str(it, "trackerReference") == code || str(it, "assetGroupId") == code }
                    ?: return@route errorReply(404, "Asset $code not found")
                group.addProperty("status", if (action == "check-in") "Checked In" else "Checked Out")
                str(c.body(), "notes")?.let { group.addProperty("notes", it) }
                Reply(200, group.deepCopy())
            }
        }
        // blob storage (upload URLs handed out above)
        route("PUT", "/blobs/{name}") { c ->
            if (c.request.query["sig"] != sas) return@route Reply(403, "signature mismatch")
            // Only the sig query value is checked, against the random per-server string sas, and
            // any headers are ignored. Azure Blob Storage instead verifies a SAS signature as an
            // HMAC over the signed fields and checks its expiry. Its Put Blob call also requires
            // an x-ms-blob-type header.
            val name = c.param("name")
            blobs[name] = c.request.raw
            if (name.startsWith("photo-")) user.addProperty("photoUrl", url() + "blobs/" + name)
            if (name.startsWith("logo-")) user.addProperty("logoUrl", url() + "blobs/" + name)
            Reply(201)
        }
        route("GET", "/blobs/{name}") { c -> blobs[c.param("name")]?.let { Reply(200, it) } ?: Reply(404) }
    }

    // ---------------------------------------------------------------- behaviour

    private fun orderStops(c: Call): Reply {
        val date = day(c.param("tripDate"))
        val trip = trips[date] ?: return errorReply(404, "No trip for $date")
        val b = c.body()
        if (int(b, "tripId") != int(trip, "tripId")) return errorReply(400, "tripId does not match the trip of $date")
        val order = b.getAsJsonArray("stops") ?: return errorReply(400, "stops is required")
        val targets = order.map { it.asJsonObject }.map { (stops[int(it, "stopId")]?.takeIf { s -> day(str(s, "tripDate")) == date } ?: return errorReply(400, "Stop ${int(it, "stopId")} is not on this trip")) to int(it, "order") }
        targets.forEach { (stop, o) -> stop.addProperty("StopOrder", o) }
        trip.addProperty("lastModifiedDate", now())
        return Reply(204)
    }

    private fun changeStopStatus(c: Call): Reply {
        val stop = stops[c.intParam("id")] ?: return errorReply(404, "Stop not found")
        val b = c.body()
        val status = str(b, "newStatus") ?: return errorReply(400, "newStatus is required")
        stop.addProperty("status", status)
        if (status.equals("Arrived", true)) stop.addProperty("arrivalDate", str(b, "actionDate") ?: now())
        b.get("location")?.takeIf { it.isJsonObject }?.let { stop.add("currentLocation", it) }
        b.getAsJsonArray("lines")?.forEach { change ->
            val o = change.asJsonObject
            val id = str(o, "stopLineId")
            lines(stop).filter { str(it, "lineStopId") == id || str(it, "lineId") == id }.forEach { l -> str(o, "newStatus")?.let { setLineStatus(l, it) } }
        }
        stop.addProperty("lastModifiedDate", now())
        return Reply(204)
    }

    private fun addNote(owner: String, c: Call): Reply {
        val id = c.intParam("id")
        val exists = when (owner) {
            "stops" -> stops.containsKey(id) || offeredStops.containsKey(id)
            "shipments" -> shipments.containsKey(id) || offeredShipments.containsKey(id)
            else -> trips.values.any { int(it, "tripId") == id }
        }
        if (!exists) return errorReply(404, "${owner.dropLast(1)} $id not found")
        val b = c.body()
        val noteId = newId()
        val uploads = JsonArray()
        val photos = JsonArray()
        b.getAsJsonArray("photoFileNames")?.forEach { f ->
            val blob = "note-$noteId-" + URLEncoder.encode(f.asString, "UTF-8")
            uploads.add(JsonObject().apply { addProperty("originalFileName", f.asString); addProperty("uploadUrl", uploadUrl(blob)) })
            photos.add(JsonObject().apply { addProperty("photoName", f.asString); addProperty("photoUrl", url() + "blobs/" + blob); addProperty("thumbnailUrl", url() + "blobs/" + blob) })
        }
        notes[noteId] = JsonObject().apply {
            addProperty("noteId", noteId)
            addProperty(mapOf("stops" to "stopId", "shipments" to "shipmentId", "trips" to "tripId").getValue(owner), id)
            addProperty("type", str(b, "type")); addProperty("note", str(b, "note"))
            // a note without barcodes carries an empty list, as the app's notes table stores it
            add("metadata", (b.get("metadata")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()).apply { if (get("barcodes")?.isJsonArray != true) add("barcodes", JsonArray()) })
            add("photoUrls", photos); add("documentUrls", JsonArray())
            addProperty("createdBy", identity.subject)
            addProperty("createdByUserFullName", "${str(user, "firstName")} ${str(user, "lastName")}".trim())
            addProperty("createdDate", nowMillis())
        }
        return Reply(201, JsonObject().apply { addProperty("noteId", noteId); addProperty("stopId", id); add("photoUploadUrls", uploads) })
    }

    private fun unassignedShipments(q: Map<String, String>): Reply {
        val range = q["pickupWithinKmDistance"]?.toDoubleOrNull() ?: 0.0
        val origin = settings.get("startLocation")?.takeIf { it.isJsonObject }?.asJsonObject
        val out = JsonArray()
        for (s in offeredShipments.values) {
            val pickup = offeredStops[int(s, "pickupStopId")]
            if (!offerMatches(s, q)) continue
            if (range > 0 && origin != null && pickup != null && distanceKm(origin, pickup.getAsJsonObject("location")) > range) continue
            out.add(s.deepCopy().apply {
                pickup?.let { add("pickupStop", dropView(it)) }
                offeredStops[int(s, "dropStopId")]?.let { add("dropStop", dropView(it)) }
            })
        }
        return Reply(200, out)
    }

    private fun acceptShipment(id: Int) {
        val s = offeredShipments.remove(id)!!
        s.addProperty("status", "Pending")
        shipments[id] = s
        shipmentStopIds(s).forEach { sid -> offeredStops.remove(sid)?.let { assign(it) } }
    }

    /** Puts an offered stop on its trip date's trip (made if missing), assigned to the user, last in order. */
    private fun assign(stop: JsonObject) {
        val date = str(stop, "tripDate") ?: today()
        tripFor(date)
        stop.addProperty("tripDate", date)
        stop.addProperty("status", "Pending")
        stop.addProperty("userId", identity.subject)
        stop.add("assignedTo", JsonObject().apply { addProperty("id", identity.subject); addProperty("name", identity.name) })
        stop.addProperty("StopOrder", nextOrder(date))
        stops[int(stop, "stopId")!!] = stop
    }

    private fun offer(item: JsonObject, pool: MutableMap<Int, JsonObject>, key: String) {
        item.addProperty("status", "Unassigned")
        item.remove("assignedTo"); item.remove("userId")
        pool[int(item, key)!!] = item
    }

    private fun offerMatches(o: JsonObject, q: Map<String, String>): Boolean {
        val date = q["tripDate"]?.takeIf { it.isNotEmpty() }
        val region = q["teamRegionId"]?.takeIf { it.isNotEmpty() }
        return (date == null || str(o, "tripDate") == null || day(str(o, "tripDate")) == day(date)) &&
            (region == null || str(o, "teamRegionId") == null || str(o, "teamRegionId") == region)
    }

    // ---------------------------------------------------------------- JSON views

    /** The trip of [date] as GET api/v1/trips/{date} returns it (ActiveStop_Main_ResponseModel keys). */
    private fun tripJson(date: String): JsonObject = trips.getValue(date).deepCopy().apply {
        add("stops", JsonArray().apply { stopsOn(date).forEach { add(it.deepCopy()) } })
        add("shipments", JsonArray().apply {
            shipments.values.filter { day(str(it, "tripDate")) == date }.forEach { s ->
                add(s.deepCopy().apply { stops[int(s, "dropStopId")]?.let { add("drop", dropView(it)) } })
            }
        })
    }

    /** A stop in the shape of mvvm Drop: startLocation is a String there, so an object one is left out. */
    private fun dropView(stop: JsonObject): JsonObject = stop.deepCopy().apply {
        if (get("startLocation")?.isJsonObject == true) remove("startLocation")
        remove("currentLocation"); remove("assignedTo")
    }

    private fun located(items: Collection<JsonObject>, withLocation: Boolean): JsonArray =
        JsonArray().apply { items.forEach { add(it.deepCopy().apply { if (!withLocation) remove("routeDetails") }) } }

    private fun stopsOn(date: String): List<JsonObject> =
        stops.values.filter { day(str(it, "tripDate")) == day(date) }.sortedWith(compareBy({ int(it, "StopOrder") ?: 0 }, { int(it, "stopId") }))

    private fun nextOrder(date: String): Int = (stopsOn(date).mapNotNull { int(it, "StopOrder") }.maxOrNull() ?: 0) + 1

    private fun tripFor(date: String): JsonObject = trips.getOrPut(day(date)) {
        JsonObject().apply {
            addProperty("tripId", newId()); addProperty("tripDate", day(date)); addProperty("status", "Pending")
            addProperty("startFromCurrentLocation", settings.get("startLocation")?.isJsonObject != true)
            listOf("startLocation", "startAddress", "endLocation", "endAddress").forEach { k -> settings.get(k)?.let { add(k, it) } }
            addProperty("startTime", str(settings, "defaultTripStartTime")); addProperty("endTime", str(settings, "defaultTripEndTime"))
            addProperty("createdDate", now()); addProperty("lastModifiedDate", now())
        }
    }

    private fun lines(stop: JsonObject): List<JsonObject> = stop.getAsJsonArray("lines")?.map { it.asJsonObject } ?: emptyList()

    /** A line's status as the app keeps it after a change: the line's status and its item's itemStatus. */
    private fun setLineStatus(line: JsonObject, status: String) { line.addProperty("status", status); line.addProperty("itemStatus", status) }

    private fun shipmentStopIds(s: JsonObject): List<Int> = listOfNotNull(int(s, "pickupStopId"), int(s, "dropStopId"))

    private fun uploadUrl(blob: String) = url() + "blobs/" + blob + "?sv=stand-in&sig=" + sas

    // ---------------------------------------------------------------- seeding (tests and the launcher)

    /** A stop body in the app's AddStop_ResponseModel shape, for the seeding calls below. */
    fun newStop(name: String, address: String, latitude: Double, longitude: Double): JsonObject = JsonObject().apply {
        addProperty("name", name); addProperty("address", address)
        add("location", JsonObject().apply { addProperty("latitude", latitude); addProperty("longitude", longitude) })
        add("contact", JsonObject().apply { addProperty("name", name); addProperty("phone", "+15550111") })
        addProperty("durationMinutes", int(settings, "defaultStopDurationMinutes") ?: 5)
    }

    /** Adds [stop] to the trip of [date] (made if missing) and returns its stopId; also what POST api/v1/stops does. */
    fun addStop(date: String, stop: JsonObject): Int = synchronized(lock) {
        val id = newId()
        val s = stop.deepCopy()
        s.addProperty("stopId", id); s.addProperty("id", id)
        if (str(s, "status") == null) s.addProperty("status", "Pending")
        s.addProperty("lastModifiedDate", now())
        s.addProperty("tripDate", date)
        assignTo(s, date)
        stops[id] = s
        id
    }

    fun addStop(date: String, name: String, address: String, latitude: Double, longitude: Double): Int =
        addStop(date, newStop(name, address, latitude, longitude))

    /** Adds a shipment with its "Pick Up" and "Drop" stops to the trip of [date]; returns the shipmentId. */
    fun addShipment(date: String, pickup: JsonObject, drop: JsonObject): Int = synchronized(lock) {
        val id = newShipment(date, pickup, drop, stops)
        shipments[id] = shipmentJson(id, date, pickup, drop)
        id
    }

    /** An unassigned stop offered to the driver (up for grabs); returns its stopId. */
    fun offerStop(date: String, stop: JsonObject, teamRegionId: Int? = null): Int = synchronized(lock) {
        val id = newId()
        offeredStops[id] = stop.deepCopy().apply {
            addProperty("stopId", id); addProperty("id", id); addProperty("tripDate", date)
            addProperty("status", "Unassigned"); addProperty("lastModifiedDate", now())
            teamRegionId?.let { addProperty("teamRegionId", it) }
        }
        id
    }

    /** An unassigned shipment offered to the driver; returns its shipmentId. */
    fun offerShipment(date: String, pickup: JsonObject, drop: JsonObject, teamRegionId: Int? = null): Int = synchronized(lock) {
        val id = newShipment(date, pickup, drop, offeredStops)
        offeredShipments[id] = shipmentJson(id, date, pickup, drop).apply {
            addProperty("status", "Unassigned"); teamRegionId?.let { addProperty("teamRegionId", it) }
        }
        id
    }

    /** Adds an item line (barcode) to a stop, as api/v1/items/scan and the line status calls find it; returns lineId. */
    fun addLine(stopId: Int, barcode: String, description: String, status: String = "Pending"): Int = synchronized(lock) {
        val stop = stops[stopId] ?: offeredStops.getValue(stopId)
        val lineId = newId()
        if (stop.getAsJsonArray("lines") == null) stop.add("lines", JsonArray())
        stop.getAsJsonArray("lines").add(JsonObject().apply {
            addProperty("lineStopId", lineId); addProperty("lineId", lineId); addProperty("itemId", newId())
            addProperty("barcode", barcode); addProperty("description", description); setLineStatus(this, status)
            addProperty("tripDate", str(stop, "tripDate")); addProperty("quantity", "1")
        })
        lineId
    }

    /** A team member at a location (TeamMember_Model keys); returns the teamMemberId. */
    fun addTeamMember(firstName: String, lastName: String, email: String, latitude: Double, longitude: Double, status: String = "Available"): String = synchronized(lock) {
        val id = "tm-" + newId()
        teamMembers[id] = JsonObject().apply {
            addProperty("teamMemberId", id); addProperty("firstName", firstName); addProperty("lastName", lastName)
            addProperty("email", email); addProperty("phone", "+15550122"); addProperty("vehicleType", "Van")
            addProperty("status", status); addProperty("role", "Driver")
            add("routeDetails", routeDetails(latitude, longitude))
        }
        id
    }

    /** An asset group tracked by [trackerReference] (the barcode check-in/out takes); returns assetGroupId. */
    fun addAssetGroup(groupName: String, trackerReference: String, latitude: Double, longitude: Double): Int = synchronized(lock) {
        val id = newId()
        assetGroups[id] = JsonObject().apply {
            addProperty("assetGroupId", id); addProperty("groupName", groupName); addProperty("status", "Checked In")
            addProperty("ownerId", identity.subject); addProperty("ownerName", identity.name); addProperty("createdByName", identity.name)
            addProperty("createdDate", now()); addProperty("trackerReference", trackerReference)
            add("routeDetails", routeDetails(latitude, longitude))
        }
        id
    }

    /** A pending team invite code that POST api/v1/team-members/invites/{code} accepts once. */
    fun addInvite(code: String, teamName: String, teamRegionId: Int? = null) = synchronized(lock) {
        invites[code] = JsonObject().apply { addProperty("inviteCode", code); addProperty("teamName", teamName); teamRegionId?.let { addProperty("teamRegionId", it) } }
    }

    /** An invoice service (InvoiceItem keys) found by GET api/v1/services/search; returns serviceId. */
    fun addService(name: String, unitPriceExTax: String, currency: String = "USD"): Int = synchronized(lock) {
        val id = newId()
        services.add(JsonObject().apply { addProperty("serviceId", id); addProperty("name", name); addProperty("unitPriceExTax", unitPriceExTax); addProperty("priceCurrency", currency) })
        id
    }

    // ---------------------------------------------------------------- inspection

    fun requests(): List<Received> = received.toList()
    fun requests(method: String, pathPart: String): List<Received> = received.filter { it.method == method && it.path.contains(pathPart) }
    /** The trip of [date] exactly as the app reads it, or null when GET would answer 404. */
    fun trip(date: String): JsonObject? = synchronized(lock) { if (trips.containsKey(day(date))) tripJson(day(date)) else null }
    fun stop(id: Int): JsonObject? = synchronized(lock) { (stops[id] ?: offeredStops[id])?.deepCopy() }
    fun stops(date: String): List<JsonObject> = synchronized(lock) { stopsOn(day(date)).map { it.deepCopy() } }
    fun shipment(id: Int): JsonObject? = synchronized(lock) { (shipments[id] ?: offeredShipments[id])?.deepCopy() }
    fun offeredStops(): List<JsonObject> = synchronized(lock) { offeredStops.values.map { it.deepCopy() } }
    fun offeredShipments(): List<JsonObject> = synchronized(lock) { offeredShipments.values.map { it.deepCopy() } }
    fun notes(): List<JsonObject> = synchronized(lock) { notes.values.map { it.deepCopy() } }
    fun links(): List<JsonObject> = synchronized(lock) { links.values.map { it.deepCopy() } }
    fun teamMembers(): List<JsonObject> = synchronized(lock) { teamMembers.values.map { it.deepCopy() } }
    fun assetGroups(): List<JsonObject> = synchronized(lock) { assetGroups.values.map { it.deepCopy() } }
    fun acceptedInvites(): List<JsonObject> = synchronized(lock) { acceptedInvites.map { it.deepCopy() } }
    fun trackers(): List<JsonObject> = synchronized(lock) { trackers.map { it.deepCopy() } }
    fun blob(name: String): ByteArray? = synchronized(lock) { blobs[name] }
    fun blobNames(): List<String> = synchronized(lock) { blobs.keys.toList() }

    // ---------------------------------------------------------------- helpers

    private fun assignTo(s: JsonObject, date: String) {
        tripFor(date)
        s.addProperty("userId", identity.subject)
        s.add("assignedTo", JsonObject().apply { addProperty("id", identity.subject); addProperty("name", identity.name) })
        if (int(s, "StopOrder")?.takeIf { it > 0 } == null) s.addProperty("StopOrder", nextOrder(date))
    }

    private fun newShipment(date: String, pickup: JsonObject, drop: JsonObject, pool: MutableMap<Int, JsonObject>): Int {
        val id = newId()
        for ((body, type) in listOf(pickup to "Pick Up", drop to "Drop")) {
            val sid = newId()
            val s = body.deepCopy().apply {
                addProperty("stopId", sid); addProperty("id", sid); addProperty("type", type); addProperty("shipmentId", id)
                addProperty("tripDate", date); addProperty("status", if (pool === stops) "Pending" else "Unassigned")
                addProperty("lastModifiedDate", now())
            }
            if (pool === stops) assignTo(s, date)
            pool[sid] = s
            if (type == "Pick Up") pickup.addProperty("stopId", sid) else drop.addProperty("stopId", sid)
        }
        return id
    }

    private fun shipmentJson(id: Int, date: String, pickup: JsonObject, drop: JsonObject) = JsonObject().apply {
        addProperty("shipmentId", id); addProperty("shipmentRef", "SH-$id"); addProperty("tripDate", date)
        addProperty("pickupStopId", int(pickup, "stopId")); addProperty("dropStopId", int(drop, "stopId"))
        drop.get("contact")?.let { add("contact", it) }
        addProperty("status", "Pending"); add("skills", JsonArray())   // the app's Shipment table stores skills non-null
    }

    private fun routeDetails(latitude: Double, longitude: Double) = JsonObject().apply {
        add("coordinates", JsonObject().apply { addProperty("latitude", latitude); addProperty("longitude", longitude) })
        addProperty("lastLocationUpdate", nowMillis()); addProperty("stopsCount", 0)
    }

    private fun newId() = ++lastId

    companion object {
        private val PERMISSIONS = listOf(
            "addStops", "updateStops", "deleteStops", "changeStopStatuses", "reorderStops", "addShipments", "updateShipments",
            "deleteShipments", "changeShipmentStatuses", "updateTrips", "createLinks", "deleteLinks", "addStopLines",
            "updateStopLines", "deleteStopLines", "viewStopNotes", "addStopNotes", "createCustomerInvoices", "acceptPayments",
            "updateUserStatus", "updateUserProfile", "changeUserPhoto", "changeLogo", "checkAssetsInAndOut",
            "registerGpsTrackingDevice", "pickupItems", "returnItems", "stopLineMode", "discardStops", "discardShipments",
            "warehouseItemsScan", "tripStartQuestionnaire"
        )

        /** The team's proof-of-delivery pages for standard, pickup and drop stops: Always, Optional or Never. */
        private const val POD_CONFIGURATION = """[
            {"type": "Signature", "standardStops": "Always", "shipmentPickupStops": "Optional", "shipmentDropStops": "Always"},
            {"type": "Photos", "standardStops": "Optional", "shipmentPickupStops": "Optional", "shipmentDropStops": "Always"},
            {"type": "Notes", "standardStops": "Optional", "shipmentPickupStops": "Optional", "shipmentDropStops": "Optional"},
            {"type": "Barcodes", "standardStops": "Optional", "shipmentPickupStops": "Always", "shipmentDropStops": "Optional"},
            {"type": "Questions", "standardStops": "Optional", "shipmentPickupStops": "Optional", "shipmentDropStops": "Optional"},
            {"type": "OneTimePin", "standardStops": "Never", "shipmentPickupStops": "Never", "shipmentDropStops": "Optional"}]"""

        /** The team's questions (QuestionConfig keys) by group: proof of delivery and failed delivery. Like the
         *  server, every question carries its options list, empty where there is no choice. */
        private const val QUESTIONS_CONFIGURATION = """{
            "proofofdelivery": [
                {"type": "Text", "name": "receivedBy", "label": "Received by", "isRequired": true, "options": []},
                {"type": "CheckBox", "name": "leftAtDoor", "label": "Left at the door", "isRequired": false, "options": []}],
            "faileddelivery": [
                {"type": "Dropdown", "name": "reason", "label": "Reason", "isRequired": true,
                 "options": [{"value": "Nobody home"}, {"value": "Address not found"}, {"value": "Refused"}]}],
            "tripstart": [], "tripend": []}"""

        private val STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
        fun now(): String = OffsetDateTime.now(ZoneOffset.UTC).format(STAMP)
        /** Last location updates and notes' dates, with milliseconds as the app reads them
         *  (Time_Utils.getLastUpdatedTimeForTeamMemberInfoWindow, convertDateFormatForNote). */
        private val MILLIS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        fun nowMillis(): String = OffsetDateTime.now(ZoneOffset.UTC).format(MILLIS)
        fun today(): String = OffsetDateTime.now(ZoneOffset.UTC).toLocalDate().toString()

        /** Trip dates key on their yyyy-MM-dd part, whether sent as a date or a date-time. */
        fun day(date: String?): String = (date ?: "").take(10)

        fun str(o: JsonObject, key: String): String? = o.get(key)?.takeIf { it.isJsonPrimitive }?.asString
        fun int(o: JsonObject, key: String): Int? = o.get(key)?.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull()?.toInt()

        private fun distanceKm(a: JsonObject, b: JsonObject?): Double {
            if (b == null) return Double.MAX_VALUE
            val lat1 = a.get("latitude").asDouble; val lat2 = b.get("latitude").asDouble
            val dLat = Math.toRadians(lat2 - lat1)
            val dLng = Math.toRadians(b.get("longitude").asDouble - a.get("longitude").asDouble) * cos(Math.toRadians((lat1 + lat2) / 2))
            return 6371.0 * sqrt(dLat * dLat + dLng * dLng)
        }
    }
}
