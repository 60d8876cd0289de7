/*
 * Declares the HTTP endpoints the app calls as Retrofit suspend functions; ApiClient builds the
 * implementation, and each relative path resolves against its base URL. Login, registration and
 * the two password-reset calls send only a JSON body, while every other endpoint takes an
 * Authorization header value from the caller and sends it as given. Sync works as a pair: pushData
 * posts a SyncPushRequest body, pullData fetches with a since query value, and both decode into
 * SyncResponse.
 */
package com.example.tuxraiz.data.remote

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ApiService {

    /**
     * Needs no token; the AuthResponse it returns carries a token string along with the user and
     * an optional producer.
     */
    @POST("api/sync/auth.php")
    suspend fun login(@Body request: AuthRequest): AuthResponse

    @POST("api/sync/register.php")
    suspend fun register(@Body request: RegisterRequest): AuthResponse

    /**
     * Shares its path with updateProducerProfile below; only the HTTP method tells reading the
     * profile apart from writing it.
     */
    @GET("api/producers/profile.php")
    suspend fun getProducerProfile(
        @Header("Authorization") token: String
    ): ProducerProfileResponse

    @Multipart
    @POST("api/producers/profile.php")
    suspend fun updateProducerProfile(
        @Header("Authorization") token: String,
        @Part("curp") curp: RequestBody,
        @Part("rfc") rfc: RequestBody,
        @Part("date_of_birth") dateOfBirth: RequestBody,
        @Part("phone") phone: RequestBody,
        @Part("state") state: RequestBody,
        @Part("municipality") municipality: RequestBody,
        @Part("address") address: RequestBody,
        @Part("fiscal_regime") fiscalRegime: RequestBody,
        @Part("agriculture_type") agricultureType: RequestBody,
        @Part("years_of_experience") yearsOfExperience: RequestBody,
        @Part("experience_summary") experienceSummary: RequestBody,
        @Part("previous_crops") previousCrops: RequestBody,
        @Part("specializations") specializations: RequestBody,
        @Part ineDocument: MultipartBody.Part?
    ): UpdateProfileResponse

    @POST("api/sync/push.php")
    suspend fun pushData(
        @Header("Authorization") token: String,
        @Body request: SyncPushRequest
    ): SyncResponse

    /**
     * since is non-null, so every call sends a since query parameter.
     */
    @GET("api/sync/pull.php")
    suspend fun pullData(
        @Header("Authorization") token: String,
        @Query("since") since: String
    ): SyncResponse

    /**
     * Like completePasswordReset below, this call sends no Authorization header.
     */
    @POST("api/auth/forgot_password.php")
    suspend fun requestPasswordReset(@Body request: ForgotPasswordRequest): ForgotPasswordResponse

    @POST("api/auth/reset_password.php")
    suspend fun completePasswordReset(@Body request: ResetPasswordRequest): ResetPasswordResponse

    // ==================== B2B ====================

    @GET("api/b2b/list_connections.php")
    suspend fun getB2bConnections(
        @Header("Authorization") token: String
    ): B2bConnectionsResponse

    /**
     * Like respondConnection, toggleListing and completeConnection, this decodes into the shared
     * B2bBaseResponse, so callers must treat its nullable extra fields as possibly absent.
     */
    @POST("api/b2b/send_connection.php")
    suspend fun sendConnection(
        @Header("Authorization") token: String,
        @Body request: SendConnectionRequest
    ): B2bBaseResponse

    @POST("api/b2b/respond_connection.php")
    suspend fun respondConnection(
        @Header("Authorization") token: String,
        @Body request: RespondConnectionRequest
    ): B2bBaseResponse

    @GET("api/b2b/list_marketplace.php")
    suspend fun getMarketplaceLots(
        @Header("Authorization") token: String,
        @Query("crop") crop: String? = null,
        @Query("variety") variety: String? = null,
        @Query("min_kg") minKg: Double? = null,
        @Query("max_price") maxPrice: Double? = null,
        @Query("agriculture_type") agricultureType: String? = null,
        @Query("region") region: String? = null,
        @Query("min_score") minScore: Double? = null
    ): MarketplaceResponse

    @GET("api/b2b/my_listings.php")
    suspend fun getMyListings(
        @Header("Authorization") token: String
    ): MyListingsResponse

    @POST("api/b2b/toggle_listing.php")
    suspend fun toggleListing(
        @Header("Authorization") token: String,
        @Body request: ToggleListingRequest
    ): B2bBaseResponse

    @POST("api/b2b/complete_connection.php")
    suspend fun completeConnection(
        @Header("Authorization") token: String,
        @Body request: CompleteConnectionRequest
    ): B2bBaseResponse

    /**
     * A null crop leaves the crop parameter out of the URL.
     */
    @GET("api/b2b/list_requests.php")
    suspend fun getB2bRequests(
        @Header("Authorization") token: String,
        @Query("crop") crop: String? = null
    ): B2bRequestsResponse

    // ==================== INPUTS — CATALOG ====================

    @POST("api/inputs/create_catalog.php")
    suspend fun createCatalogInput(
        @Header("Authorization") token: String,
        @Body request: CreateInputCatalogRequest
    ): CreateInputCatalogResponse

    // ==================== LOTES ====================

    @POST("api/lots/save_sale.php")
    suspend fun saveLotSale(
        @Header("Authorization") token: String,
        @Body request: SaveLotSaleRequest
    ): SaveLotSaleResponse

    /**
     * Unlike ineDocument, the file part is required here; a null date is left out of the request.
     */
    @Multipart
    @POST("api/producers/upload_document.php")
    suspend fun uploadProducerDocument(
        @Header("Authorization") token: String,
        @Part("norm_code") normCode: RequestBody,
        @Part("valid_from") validFrom: RequestBody?,
        @Part("valid_until") validUntil: RequestBody?,
        @Part documentFile: MultipartBody.Part
    ): UploadDocumentResponse
}
