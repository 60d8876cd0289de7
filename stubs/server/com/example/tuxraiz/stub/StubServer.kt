// Stand-in for the app's server (the backend behind ApiClient's BASE_URL, which can't be had here).
// It serves the calls of ApiService on 127.0.0.1 with its data kept in memory; the companies, their
// purchase requests and the starting input catalogue come from stubs/server/data.json.
package com.example.tuxraiz.stub

import com.example.tuxraiz.data.remote.AuthResponse
import com.example.tuxraiz.data.remote.B2bBaseResponse
import com.example.tuxraiz.data.remote.B2bConnectionDto
import com.example.tuxraiz.data.remote.B2bConnectionsResponse
import com.example.tuxraiz.data.remote.B2bRequestDto
import com.example.tuxraiz.data.remote.B2bRequestsResponse
import com.example.tuxraiz.data.remote.CreateInputCatalogResponse
import com.example.tuxraiz.data.remote.ForgotPasswordResponse
import com.example.tuxraiz.data.remote.InputCatalogDto
import com.example.tuxraiz.data.remote.LotDto
import com.example.tuxraiz.data.remote.LotInputDto
import com.example.tuxraiz.data.remote.LotSaleDto
import com.example.tuxraiz.data.remote.MarketplaceLotDto
import com.example.tuxraiz.data.remote.MarketplaceResponse
import com.example.tuxraiz.data.remote.MyListingLotDto
import com.example.tuxraiz.data.remote.MyListingsResponse
import com.example.tuxraiz.data.remote.NfcTagDto
import com.example.tuxraiz.data.remote.ParcelDto
import com.example.tuxraiz.data.remote.ProducerDetailDto
import com.example.tuxraiz.data.remote.ProducerDocItemDto
import com.example.tuxraiz.data.remote.ProducerDto
import com.example.tuxraiz.data.remote.ProducerProfileResponse
import com.example.tuxraiz.data.remote.ResetPasswordResponse
import com.example.tuxraiz.data.remote.SyncDataPayload
import com.example.tuxraiz.data.remote.SyncPushRequest
import com.example.tuxraiz.data.remote.SyncResponse
import com.example.tuxraiz.data.remote.UpdateProfileResponse
import com.example.tuxraiz.data.remote.UploadDocumentResponse
import com.example.tuxraiz.data.remote.UserDto
import com.example.tuxraiz.data.remote.UserProfileDto
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Each request reaches handle, which runs route under one lock and turns a Refusal into its status
 * code and any other exception into 400, both with a JSON body of success false and the message.
 * Route answers login, registration and the two password-reset calls first; every other route
 * needs an Authorization bearer token that login or registration put in sessions, or it refuses
 * with 401. Ids for accounts, producers, companies made at registration, lots, documents and
 * connections come from one counter that starts at 1000 once the data file is read. Pushed
 * parcels, tags, inputs and sales are kept by sync_id under the pushing account, a lot only under
 * the account that first pushed it, and pull returns just the caller's records.
 */
class StubServer(dataFile: File) {

    private class Refusal(val code: Int, message: String) : Exception(message)

    private class Account(
        val id: Int, val syncId: String, val firstName: String, val lastName: String,
        val email: String, var password: String, val role: String
    ) {
        val fullName get() = "$firstName $lastName"
    }

    private class Producer(val id: Int, val userId: Int, val syncId: String, val businessName: String) {
        val fields = mutableMapOf<String, String>()
        var inePath: String? = null
        var verificationStatus = "pendiente"
        val documents = mutableListOf<ProducerDocItemDto>()
        fun text(key: String) = fields[key]?.ifEmpty { null }
    }

    private class Company(
        val id: Int, var userId: Int?, val businessName: String, val industry: String?,
        val website: String?, val phone: String?, val email: String?
    )

    private class ServerLot(val id: Int, val ownerId: Int, var dto: LotDto) {
        var listed = 0
        var price: Double? = null
    }

    private class Connection(
        val id: Int, val companyUserId: Int, val producerId: Int, val lotId: Int?, val requestId: Int?,
        val message: String?, val offeredPrice: Double?, val requestedKg: Double?, val createdAt: String
    ) {
        var status = "pendiente"
        var respondedAt: String? = null
        var producerMessage: String? = null
        var rating: Double? = null
        var comment: String? = null
    }

    private data class Owned<T>(val ownerId: Int, val dto: T)

    private val gson = Gson()
    private val lock = Any()
    private var nextId = 1
    private val accounts = mutableListOf<Account>()
    private val producers = mutableListOf<Producer>()
    private val companies = mutableListOf<Company>()
    private val sessions = mutableMapOf<String, Int>()
    private val resetTokens = mutableMapOf<String, Int>()
    private val parcels = mutableMapOf<String, Owned<ParcelDto>>()
    private val lots = mutableMapOf<String, ServerLot>()
    private val nfcTags = mutableMapOf<String, Owned<NfcTagDto>>()
    private val lotInputs = mutableMapOf<String, Owned<LotInputDto>>()
    private val lotSales = mutableMapOf<String, Owned<LotSaleDto>>()
    private val catalog = mutableListOf<InputCatalogDto>()
    private val requests = mutableListOf<B2bRequestDto>()
    private val connections = mutableListOf<Connection>()
    private var server: HttpServer? = null

    init {
        val data = gson.fromJson(dataFile.readText(), JsonObject::class.java)
        data.getAsJsonArray("companies").forEach {
            val c = it.asJsonObject
            companies += Company(c.int("id")!!, null, c.str("business_name")!!, c.str("industry"), c.str("website"), c.str("phone"), c.str("email"))
        }
        data.getAsJsonArray("input_catalog").forEach { catalog += gson.fromJson(it, InputCatalogDto::class.java) }
        data.getAsJsonArray("purchase_requests").forEach { requests += gson.fromJson(it, B2bRequestDto::class.java) }
        nextId = 1000
    }

    /** Starts on 127.0.0.1 at [port] (0 = any free port) and returns the port it listens on. */
    fun start(port: Int): Int {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { exchange -> handle(exchange) }
        http.executor = Executors.newFixedThreadPool(4)
        http.start()
        server = http
        return http.address.port
    }

    fun stop() {
        server?.stop(0)
    }

    private fun handle(ex: HttpExchange) {
        val (code, body) = try {
            200 to synchronized(lock) { route(ex) }
        } catch (e: Refusal) {
            e.code to mapOf("success" to false, "message" to e.message)
        } catch (e: Exception) {
            400 to mapOf("success" to false, "message" to "Solicitud inválida: ${e.message}")
        }
        val bytes = gson.toJson(body).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun route(ex: HttpExchange): Any {
        val path = ex.requestURI.path.removePrefix("/")
        val query = parseQuery(ex.requestURI.rawQuery)
        val body = ex.requestBody.readBytes()
        when ("${ex.requestMethod} $path") {
            "POST api/sync/auth.php" -> return login(json(body))
            "POST api/sync/register.php" -> return register(json(body))
            "POST api/auth/forgot_password.php" -> return forgotPassword(json(body))
            "POST api/auth/reset_password.php" -> return resetPassword(json(body))
        }
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val me = sessions[token]?.let { id -> accounts.first { it.id == id } }
            ?: throw Refusal(401, "Sesión no válida o expirada")
        return when ("${ex.requestMethod} $path") {
            "GET api/producers/profile.php" -> profile(me)
            "POST api/producers/profile.php" -> updateProfile(me, multipart(ex, body))
            "POST api/producers/upload_document.php" -> uploadDocument(me, multipart(ex, body))
            "POST api/sync/push.php" -> push(me, gson.fromJson(String(body), SyncPushRequest::class.java).data)
            "GET api/sync/pull.php" -> pull(me)
            "POST api/inputs/create_catalog.php" -> createCatalogItem(json(body))
            "GET api/b2b/my_listings.php" -> myListings(me)
            "POST api/b2b/toggle_listing.php" -> toggleListing(me, json(body))
            "GET api/b2b/list_marketplace.php" -> marketplace(me, query)
            "POST api/b2b/send_connection.php" -> sendConnection(me, json(body))
            "GET api/b2b/list_connections.php" -> listConnections(me)
            "POST api/b2b/respond_connection.php" -> respondConnection(me, json(body))
            "POST api/b2b/complete_connection.php" -> completeConnection(me, json(body))
            "GET api/b2b/list_requests.php" -> listRequests(query)
            else -> throw Refusal(404, "Ruta no encontrada: ${ex.requestMethod} $path")
        }
    }

    // ==================== Accounts ====================

    private fun authResponse(account: Account): AuthResponse {
        val token = UUID.randomUUID().toString()
        sessions[token] = account.id
        val producer = producers.firstOrNull { it.userId == account.id }
        return AuthResponse(
            true, token, UserDto(account.id, account.syncId, account.fullName, account.email, account.role),
            producer?.let { ProducerDto(it.id, it.syncId, it.businessName) }
        )
    }

    private fun login(req: JsonObject): AuthResponse {
        val account = accounts.firstOrNull { it.email.equals(req.str("email"), ignoreCase = true) }
        if (account == null || account.password != req.str("password")) throw Refusal(401, "Correo o contraseña incorrectos")
        return authResponse(account)
    }

    private fun register(req: JsonObject): AuthResponse {
        val first = req.str("first_name")
        val last = req.str("last_name")
        val email = req.str("email")
        val password = req.str("password")
        val role = req.str("role")
        if (first.isNullOrBlank() || last.isNullOrBlank() || email.isNullOrBlank() || password.isNullOrBlank() || role.isNullOrBlank()) {
            throw Refusal(400, "Faltan datos obligatorios")
        }
        if (role != "productor" && role != "empresa") throw Refusal(400, "Rol no válido")
        if (accounts.any { it.email.equals(email, ignoreCase = true) }) throw Refusal(409, "El correo ya está registrado")
        val account = Account(nextId++, UUID.randomUUID().toString(), first, last, email, password, role)
        accounts += account
        if (role == "productor") {
            producers += Producer(nextId++, account.id, UUID.randomUUID().toString(), account.fullName)
        } else {
            // A company listed in the data file under this email becomes this account's company.
            val known = companies.firstOrNull { it.userId == null && it.email.equals(email, ignoreCase = true) }
            if (known != null) known.userId = account.id
            else companies += Company(nextId++, account.id, account.fullName, null, null, null, email)
        }
        return authResponse(account)
    }

    private fun forgotPassword(req: JsonObject): ForgotPasswordResponse {
        val account = accounts.firstOrNull { it.email.equals(req.str("email"), ignoreCase = true) }
            ?: throw Refusal(404, "No existe una cuenta con ese correo")
        val token = UUID.randomUUID().toString().replace("-", "").take(12)
        resetTokens[token] = account.id
        return ForgotPasswordResponse(true, "Se generó un token de recuperación", null, token)
    }

    private fun resetPassword(req: JsonObject): ResetPasswordResponse {
        val userId = resetTokens[req.str("token")] ?: throw Refusal(400, "Token inválido o expirado")
        val password = req.str("password") ?: ""
        if (password.length < 8) throw Refusal(400, "La contraseña debe tener al menos 8 caracteres")
        if (password != req.str("confirm_password")) throw Refusal(400, "Las contraseñas no coinciden")
        accounts.first { it.id == userId }.password = password
        resetTokens.remove(req.str("token"))
        return ResetPasswordResponse(true, "Contraseña actualizada correctamente")
    }

    // ==================== Producer profile ====================

    private fun producerOf(account: Account) = producers.firstOrNull { it.userId == account.id }

    private fun profile(me: Account): ProducerProfileResponse {
        val user = UserProfileDto(me.id, me.firstName, me.lastName, me.fullName, me.email, null, me.role, null)
        val p = producerOf(me) ?: return ProducerProfileResponse(true, user, null)
        val detail = ProducerDetailDto(
            id = p.id, sync_id = p.syncId, curp = p.text("curp"), rfc = p.text("rfc"),
            date_of_birth = p.text("date_of_birth"), phone = p.text("phone"), state = p.text("state"),
            municipality = p.text("municipality"), fiscal_regime = p.text("fiscal_regime"), address = p.text("address"),
            ine_document_path = p.inePath, ine_document_url = null, verification_status = p.verificationStatus,
            sponsor_id = null, agriculture_type = p.text("agriculture_type"),
            years_of_experience = p.text("years_of_experience")?.toIntOrNull(), experience_summary = p.text("experience_summary"),
            previous_crops = p.text("previous_crops"), specializations = p.text("specializations"),
            reputation_score = reputation(p.id), sponsor = null, documents = p.documents.toList()
        )
        return ProducerProfileResponse(true, user, detail)
    }

    private fun updateProfile(me: Account, parts: Map<String, Part>): UpdateProfileResponse {
        val p = producerOf(me) ?: throw Refusal(403, "Solo un productor tiene perfil de productor")
        parts.values.filter { it.fileName == null }.forEach { p.fields[it.name] = it.text() }
        parts["ine_document"]?.let { ine ->
            p.inePath = "uploads/ine/${p.id}_${ine.fileName}"
        }
        return UpdateProfileResponse(true, "Perfil actualizado correctamente", p.id, p.inePath)
    }

    private fun uploadDocument(me: Account, parts: Map<String, Part>): UploadDocumentResponse {
        val p = producerOf(me) ?: throw Refusal(403, "Solo un productor puede subir documentos")
        val file = parts.values.firstOrNull { it.fileName != null } ?: throw Refusal(400, "Falta el archivo del documento")
        val norm = parts["norm_code"]?.text()?.ifBlank { null } ?: throw Refusal(400, "Falta la norma del documento")
        val id = nextId++
        val path = "uploads/documents/${id}_${file.fileName}"
        p.documents += ProducerDocItemDto(
            id, UUID.randomUUID().toString(), norm, path, file.fileName!!,
            parts["valid_from"]?.text()?.ifBlank { null }, parts["valid_until"]?.text()?.ifBlank { null },
            "pendiente", null, now()
        )
        return UploadDocumentResponse(true, "Documento enviado a revisión", id, norm, file.fileName)
    }

    // ==================== Sync ====================

    private fun push(me: Account, data: SyncDataPayload): SyncResponse {
        data.parcels.forEach { parcels[it.sync_id] = Owned(me.id, it) }
        data.lots?.forEach { dto ->
            // The photo's bytes travel as Base64; the lot keeps the path it was sent with.
            val stored = dto.copy(harvest_photo_base64 = null)
            val lot = lots[dto.sync_id]
            if (lot == null) lots[dto.sync_id] = ServerLot(nextId++, me.id, stored)
            else if (lot.ownerId == me.id) lot.dto = stored
        }
        data.nfc_tags?.forEach { nfcTags[it.sync_id] = Owned(me.id, it) }
        data.lot_inputs?.forEach { lotInputs[it.sync_id] = Owned(me.id, it) }
        data.lot_sales?.forEach { lotSales[it.sync_id] = Owned(me.id, it) }
        return SyncResponse(true, now(), null)
    }

    private fun pull(me: Account) = SyncResponse(
        true, now(), SyncDataPayload(
            parcels.values.filter { it.ownerId == me.id }.map { it.dto },
            lots.values.filter { it.ownerId == me.id }.map { it.dto },
            nfcTags.values.filter { it.ownerId == me.id }.map { it.dto },
            catalog.filter { it.is_active == 1 },
            lotInputs.values.filter { it.ownerId == me.id }.map { it.dto },
            lotSales.values.filter { it.ownerId == me.id }.map { it.dto }
        )
    )

    private fun createCatalogItem(req: JsonObject): CreateInputCatalogResponse {
        val name = req.str("name")
        val type = req.str("type")
        if (name.isNullOrBlank() || type.isNullOrBlank()) throw Refusal(400, "Nombre y tipo son obligatorios")
        val item = InputCatalogDto((catalog.maxOfOrNull { it.id } ?: 0) + 1, name, type, req.str("brand"), req.str("unit"), req.str("description"), 1)
        catalog += item
        return CreateInputCatalogResponse(true, "Insumo agregado al catálogo", item)
    }

    // ==================== B2B ====================

    private fun soldKg(lot: ServerLot) = lotSales.values.filter { it.dto.lot_sync_id == lot.dto.sync_id }.sumOf { it.dto.quantity_kg }

    private fun availableKg(lot: ServerLot) = maxOf(0.0, (lot.dto.quantity_kg ?: 0.0) - soldKg(lot))

    private fun reputation(producerId: Int) =
        connections.filter { it.producerId == producerId && it.rating != null }.map { it.rating!! }.takeIf { it.isNotEmpty() }?.average()

    private fun myListings(me: Account): MyListingsResponse {
        val data = lots.values.filter { it.ownerId == me.id && it.dto.is_active == 1 }.map { lot ->
            val parcel = parcels[lot.dto.parcel_sync_id]?.dto
            MyListingLotDto(
                lot.id, lot.dto.lot_code, lot.dto.crop, lot.dto.variety, lot.dto.quantity_kg, lot.dto.status,
                lot.listed, lot.price, lot.dto.harvest_date, lot.dto.sowing_date, lot.dto.harvest_photo_path,
                lot.dto.destination, lot.dto.show_producer_name, lot.dto.created_at, null, parcel?.name, parcel?.area_hectares,
                pending_connections = connections.count { it.lotId == lot.id && it.status == "pendiente" },
                active_connections = connections.count { it.lotId == lot.id && it.status == "aceptada" },
                available_kg = availableKg(lot), sold_kg = soldKg(lot)
            )
        }
        return MyListingsResponse(true, data.size, data)
    }

    private fun toggleListing(me: Account, req: JsonObject): B2bBaseResponse {
        val lot = lots.values.firstOrNull { it.id == req.int("lot_id") } ?: throw Refusal(404, "Lote no encontrado")
        if (lot.ownerId != me.id) throw Refusal(403, "Solo el dueño del lote puede publicarlo")
        val listed = req.int("is_b2b_listed") ?: (1 - lot.listed)
        if (listed == 1) {
            val price = req.dbl("price_per_kg") ?: lot.price
            if (price == null || price <= 0) throw Refusal(400, "Indica un precio por kg válido")
            lot.price = price
        }
        lot.listed = listed
        val message = if (listed == 1) "Lote publicado en el Marketplace" else "Lote retirado del Marketplace"
        return B2bBaseResponse(true, message, lot.listed, lot.price)
    }

    private fun marketplace(me: Account, q: Map<String, String>): MarketplaceResponse {
        val data = lots.values.filter { it.listed == 1 && it.dto.is_active == 1 }.mapNotNull { lot ->
            val owner = accounts.first { it.id == lot.ownerId }
            val producer = producerOf(owner) ?: return@mapNotNull null
            val parcel = parcels[lot.dto.parcel_sync_id]?.dto
            MarketplaceLotDto(
                lot_id = lot.id, lot_code = lot.dto.lot_code, crop = lot.dto.crop, variety = lot.dto.variety,
                sowing_date = lot.dto.sowing_date, harvest_date = lot.dto.harvest_date, quantity_kg = lot.dto.quantity_kg,
                price_per_kg = lot.price, status = lot.dto.status, destination = lot.dto.destination,
                show_producer_name = lot.dto.show_producer_name, harvest_photo_path = lot.dto.harvest_photo_path,
                lot_created_at = lot.dto.created_at, parcel_name = parcel?.name, area_hectares = parcel?.area_hectares,
                soil_type = parcel?.soil_type, climate_zone = parcel?.climate_zone, parcel_lat = parcel?.latitude,
                parcel_lng = parcel?.longitude, producer_id = producer.id, producer_user_id = owner.id,
                lot_created_by = owner.id, is_own_lot = if (owner.id == me.id) 1 else 0,
                agriculture_type = producer.text("agriculture_type"), reputation_score = reputation(producer.id),
                years_of_experience = producer.text("years_of_experience")?.toIntOrNull(),
                specializations = producer.text("specializations"), verification_status = producer.verificationStatus,
                first_name = owner.firstName, last_name = owner.lastName, avatar_path = null,
                producer_state = producer.text("state"), producer_municipality = producer.text("municipality"),
                cert_count = producer.documents.size, available_kg = availableKg(lot), sold_kg = soldKg(lot)
            )
        }.filter { lot ->
            (q["crop"] == null || lot.crop.contains(q["crop"]!!, ignoreCase = true)) &&
                (q["variety"] == null || lot.variety?.contains(q["variety"]!!, ignoreCase = true) == true) &&
                (q["min_kg"] == null || (lot.available_kg ?: 0.0) >= q["min_kg"]!!.toDouble()) &&
                (q["max_price"] == null || (lot.price_per_kg ?: Double.MAX_VALUE) <= q["max_price"]!!.toDouble()) &&
                (q["agriculture_type"] == null || lot.agriculture_type.equals(q["agriculture_type"], ignoreCase = true)) &&
                (q["region"] == null || lot.producer_state?.contains(q["region"]!!, ignoreCase = true) == true) &&
                (q["min_score"] == null || (lot.reputation_score ?: 0.0) >= q["min_score"]!!.toDouble())
        }
        return MarketplaceResponse(true, data.size, data)
    }

    private fun sendConnection(me: Account, req: JsonObject): B2bBaseResponse {
        if (me.role != "empresa") throw Refusal(403, "Solo una empresa puede enviar solicitudes")
        val producer = producers.firstOrNull { it.id == req.int("producer_id") } ?: throw Refusal(404, "Productor no encontrado")
        val lot = req.int("lot_id")?.let { id -> lots.values.firstOrNull { it.id == id } ?: throw Refusal(404, "Lote no encontrado") }
        if (lot != null && lot.ownerId != producer.userId) throw Refusal(400, "El lote no pertenece a ese productor")
        if (producer.userId == me.id) throw Refusal(400, "No puedes enviar una solicitud a tu propia publicación")
        val message = req.str("message")
        if (message.isNullOrBlank()) throw Refusal(400, "El mensaje es obligatorio")
        val requestedKg = req.dbl("requested_kg")
        if (lot != null && requestedKg != null && (requestedKg <= 0 || requestedKg > availableKg(lot))) {
            throw Refusal(400, "La cantidad solicitada excede lo disponible")
        }
        connections += Connection(nextId++, me.id, producer.id, lot?.id, req.int("request_id"), message, req.dbl("offered_price_per_kg"), requestedKg, now())
        return B2bBaseResponse(true, "Solicitud enviada al productor", status = "pendiente")
    }

    private fun listConnections(me: Account): B2bConnectionsResponse {
        val mine = if (me.role == "productor") {
            val producerId = producerOf(me)?.id
            connections.filter { it.producerId == producerId }
        } else {
            connections.filter { it.companyUserId == me.id }
        }
        val data = mine.sortedByDescending { it.id }.map { c ->
            val producer = producers.first { it.id == c.producerId }
            val prodAccount = accounts.first { it.id == producer.userId }
            val compAccount = accounts.first { it.id == c.companyUserId }
            val company = companies.firstOrNull { it.userId == c.companyUserId }
            val lot = lots.values.firstOrNull { it.id == c.lotId }
            B2bConnectionDto(
                c.id, company?.id ?: 0, c.producerId, c.lotId, c.requestId, c.message, c.offeredPrice, c.status,
                c.respondedAt, c.producerMessage, c.createdAt, me.role,
                prodAccount.firstName, prodAccount.lastName, prodAccount.email, producer.text("phone"),
                producer.text("state"), producer.text("municipality"), reputation(producer.id),
                company?.businessName, company?.industry, company?.website, company?.phone,
                compAccount.firstName, compAccount.lastName, compAccount.email, null,
                lot?.dto?.lot_code, lot?.dto?.crop, lot?.dto?.variety, lot?.dto?.quantity_kg, lot?.price,
                c.requestedKg, c.rating, c.comment
            )
        }
        return B2bConnectionsResponse(true, data.size, data)
    }

    private fun connectionOf(req: JsonObject) =
        connections.firstOrNull { it.id == req.int("connection_id") } ?: throw Refusal(404, "Conexión no encontrada")

    private fun respondConnection(me: Account, req: JsonObject): B2bBaseResponse {
        val c = connectionOf(req)
        if (producerOf(me)?.id != c.producerId) throw Refusal(403, "Solo el productor puede responder esta solicitud")
        if (c.status != "pendiente") throw Refusal(400, "La solicitud ya fue respondida")
        c.status = when (req.str("action")) {
            "aceptar" -> "aceptada"
            "rechazar" -> "rechazada"
            else -> throw Refusal(400, "Acción no válida")
        }
        c.producerMessage = req.str("producer_message")
        c.respondedAt = now()
        val message = if (c.status == "aceptada") "Solicitud aceptada" else "Solicitud rechazada"
        return B2bBaseResponse(true, message, status = c.status)
    }

    private fun completeConnection(me: Account, req: JsonObject): B2bBaseResponse {
        val c = connectionOf(req)
        if (me.id != c.companyUserId && producerOf(me)?.id != c.producerId) throw Refusal(403, "No participas en esta conexión")
        if (c.status != "aceptada") throw Refusal(400, "Solo una conexión aceptada puede completarse")
        val rating = req.dbl("rating") ?: throw Refusal(400, "La calificación es obligatoria")
        if (rating < 1 || rating > 5) throw Refusal(400, "La calificación debe estar entre 1 y 5")
        c.status = "completada"
        c.rating = rating
        c.comment = req.str("comment")
        return B2bBaseResponse(true, "Conexión completada", status = c.status, rating = rating)
    }

    private fun listRequests(q: Map<String, String>): B2bRequestsResponse {
        val data = requests.filter { it.status == "abierta" && (q["crop"] == null || it.crop.contains(q["crop"]!!, ignoreCase = true)) }
            .map { r ->
                val company = companies.firstOrNull { it.id == r.company_id }
                r.copy(company_name = company?.businessName, company_industry = company?.industry, company_phone = company?.phone, company_email = company?.email)
            }
        return B2bRequestsResponse(true, data.size, data)
    }

    // ==================== Plumbing ====================

    private class Part(val name: String, val fileName: String?, val bytes: ByteArray) {
        fun text() = String(bytes, Charsets.UTF_8)
    }

    /** Splits a multipart/form-data body into its parts, by name. */
    private fun multipart(ex: HttpExchange, body: ByteArray): Map<String, Part> {
        val boundary = ex.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) throw Refusal(400, "Se esperaba multipart/form-data")
        val raw = String(body, Charsets.ISO_8859_1)
        return raw.split("--$boundary").drop(1).filter { !it.startsWith("--") }.associate { section ->
            val headerEnd = section.indexOf("\r\n\r\n")
            val headers = section.substring(0, headerEnd)
            val content = section.substring(headerEnd + 4).removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(headers)!!.groupValues[1]
            val fileName = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            name to Part(name, fileName, content.toByteArray(Charsets.ISO_8859_1))
        }
    }

    private fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.contains('=') }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun json(body: ByteArray) = gson.fromJson(String(body, Charsets.UTF_8), JsonObject::class.java)

    private fun JsonObject.str(key: String) = get(key)?.takeIf { !it.isJsonNull }?.asString

    private fun JsonObject.int(key: String) = get(key)?.takeIf { !it.isJsonNull }?.asInt

    private fun JsonObject.dbl(key: String) = get(key)?.takeIf { !it.isJsonNull }?.asDouble

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
}

/** Starts the stand-in server: `[port] [data file]`; port 0 (the default) takes any free port. */
fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toInt() ?: 0
    val server = StubServer(File(args.getOrNull(1) ?: "stubs/server/data.json"))
    println("TuxRaiz stand-in server on http://127.0.0.1:${server.start(port)}/")
}
