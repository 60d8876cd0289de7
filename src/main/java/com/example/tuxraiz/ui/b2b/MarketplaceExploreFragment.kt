/*
 * Shows marketplace lots from a remote API in a list, first filling it from a local cache so rows
 * appear before the network answers, then replacing them with the server result and saving that
 * back to the cache. The server-side filters live in mutable fields that the filter dialog sets
 * and that every load sends. The search box narrows the loaded list locally, by crop or variety.
 * Tapping a lot opens a request dialog that checks ownership and quantity before posting a
 * connection request. Every network call needs the bearer token from shared preferences.
 */
package com.example.tuxraiz.ui.b2b

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.tuxraiz.data.local.B2bCacheManager
import com.example.tuxraiz.data.remote.ApiClient
import com.example.tuxraiz.data.remote.MarketplaceLotDto
import com.example.tuxraiz.data.remote.SendConnectionRequest
import com.example.tuxraiz.databinding.DialogB2bFilterBinding
import com.example.tuxraiz.databinding.DialogSendConnectionBinding
import com.example.tuxraiz.databinding.FragmentMarketplaceExploreBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.util.Locale
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Fragment para explorar el Marketplace abierto y enviar
 * solicitudes de conexión (Connection Requests) a productores vendedores.
 */
class MarketplaceExploreFragment : Fragment() {

    private var _binding: FragmentMarketplaceExploreBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the getter throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Set in setupRecyclerView, which has to run before anything calls applySearchFilter.
     */
    private lateinit var adapter: MarketplaceLotAdapter
    
    /**
     * Full unfiltered list from the last cache read or server answer; applySearchFilter always
     * derives the shown rows from it, so clearing the search brings every lot back.
     */
    var allLots: List<MarketplaceLotDto> = emptyList()
    // Filtros activos
    var filterMinKg: Double? = null
    var filterMaxPrice: Double? = null
    /**
     * Holds the spinner label as shown, such as "Organica"; loadMarketplaceLots lowercases it
     * before sending.
     */
    var filterAgriculture: String? = null
    /**
     * Minimum score such as 3.5, parsed from the "3.5+" spinner label.
     */
    var filterMinScore: Double? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMarketplaceExploreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        binding.btnFilterMarketplace.setOnClickListener { showFilterDialog() }
        
        // Buscador local al confirmar en el teclado (filtrado por cultivo / variedad)
        binding.etSearchCrop.setOnEditorActionListener { _, _, _ ->
            applySearchFilter()
            // Returning true consumes the editor action.
            true
        }
        
        // Runs after setupRecyclerView because a cache hit calls applySearchFilter, which uses the
        // adapter.
        loadMarketplaceLots()
    }

    private fun setupRecyclerView() {
        val prefs = requireActivity().getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE)
        // Missing ids default to 0, and the ownership check only compares ids greater than 0.
        val myProducerId = prefs.getInt("PRODUCER_ID", 0)
        val myUserId = prefs.getInt("USER_ID", 0)

        adapter = MarketplaceLotAdapter(emptyList(), myProducerId, myUserId) { lot ->
            showSendConnectionDialog(lot)
        }
        binding.rvMarketplaceLots.layoutManager = LinearLayoutManager(requireContext())
        binding.rvMarketplaceLots.adapter = adapter
    }

    fun loadMarketplaceLots() {
        val prefs = requireActivity().getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE)
        val token = prefs.getString("JWT_TOKEN", null)
        
        // Without a token nothing loads and the views keep their layout defaults.
        if (token.isNullOrEmpty()) {
            return
        }

        val cacheManager = B2bCacheManager(requireContext())
        
        // Cargar cache al instante
        val cachedLots = cacheManager.getMarketplaceLots()
        // The cache only fills an empty screen; on a reload after a filter change the current rows
        // stay until the server answers.
        if (cachedLots.isNotEmpty() && allLots.isEmpty()) {
            allLots = cachedLots
            applySearchFilter()
        }

        // The spinner only shows while there is nothing to display.
        binding.pbLoadingMarketplace.visibility = if (allLots.isNotEmpty()) View.GONE else View.VISIBLE
        binding.llEmptyMarketplace.visibility = View.GONE
        if (allLots.isEmpty()) {
            binding.tvResultsCount.text = "Consultando catálogo B2B..."
        }

        // Tied to the view lifecycle, so it is cancelled when the view is destroyed instead of
        // touching a cleared binding after the await.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // For example "Agroecologica" is sent as "agroecologica", and the "Cualquiera"
                // label is sent as no filter.
                val agricultureFilter = if (filterAgriculture == "Cualquiera") null else filterAgriculture?.lowercase()
                val response = ApiClient.instance.getMarketplaceLots(
                    "Bearer $token",
                    null,
                    null,
                    filterMinKg,
                    filterMaxPrice,
                    agricultureFilter,
                    minScore = filterMinScore
                )
                binding.pbLoadingMarketplace.visibility = View.GONE
                if (response.success) {
                    allLots = response.data
                    // The cache now holds the server's filtered result, so the next offline start
                    // shows the lots of the last filter used.
                    cacheManager.saveMarketplaceLots(allLots)
                    applySearchFilter()
                } else {
                    // A failed response keeps any rows already shown and only replaces the status
                    // text when the list is empty.
                    if (allLots.isEmpty()) {
                        binding.tvResultsCount.text = response.message ?: "Error al cargar"
                    }
                }
            } catch (e: Exception) {
                // Leaving the screen cancels the load; that is no error to show on views that are gone.
                if (e is CancellationException) throw e
                Log.e("MarketplaceExplore", "Error al cargar catálogo B2B", e)
                binding.pbLoadingMarketplace.visibility = View.GONE
                
                // Si ya teníamos datos en RAM (mostrados desde el cache), mostrar mensaje de modo offline y NO sobreescribir con error
                if (allLots.isNotEmpty()) {
                    // Replaces the count text that applySearchFilter wrote for the cached rows.
                    binding.tvResultsCount.text = "Modo sin conexión: mostrando datos sincronizados (${allLots.size} lotes)"
                } else {
                    // Si no hay datos en RAM, cargar del cache
                    val offlineLots = cacheManager.getMarketplaceLots()
                    if (offlineLots.isNotEmpty()) {
                        allLots = offlineLots
                        applySearchFilter()
                        binding.tvResultsCount.text = "Modo sin conexión: mostrando datos sincronizados (${allLots.size} lotes)"
                    } else {
                        // A 500 response, for example, reads "Error del servidor (HTTP 500)".
                        binding.tvResultsCount.text = when (e) {
                            is HttpException -> "Error del servidor (HTTP ${e.code()})"
                            else -> "Modo sin conexión o error de red: ${e.localizedMessage ?: e.message}"
                        }
                        binding.llEmptyMarketplace.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    fun applySearchFilter() {
        // A null or blank query becomes an empty string, which shows every lot.
        val q = binding.etSearchCrop.text?.toString()?.trim()?.lowercase() ?: ""
        val filtered = if (q.isEmpty()) {
            allLots
        } else {
            // Case-insensitive substring match on crop or variety, so "roj" matches variety
            // "Rojo"; a lot with a null variety can only match through its crop.
            allLots.filter { it.crop.lowercase().contains(q) || (it.variety?.lowercase()?.contains(q) == true) }
        }
        // The count text and empty state follow the filtered list, not allLots.
        adapter.updateLots(filtered)
        binding.tvResultsCount.text = "${filtered.size} lote(s) disponible(s) para negociación"
        
        if (filtered.isEmpty()) {
            binding.llEmptyMarketplace.visibility = View.VISIBLE
        } else {
            binding.llEmptyMarketplace.visibility = View.GONE
        }
    }

    private fun showFilterDialog() {
        val dialogBinding = DialogB2bFilterBinding.inflate(layoutInflater)
        
        // Adaptador de agricultura
        val agriOptions = arrayOf("Cualquiera", "Convencional", "Organica", "Agroecologica", "Mixta")
        // These labels are compared as text when applying and when restoring, so renaming one
        // breaks both matches.
        dialogBinding.spFilterAgriculture.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, agriOptions)

        // Adaptador de puntaje
        val scoreOptions = arrayOf("Sin mínimo", "3.0+", "3.5+", "4.0+", "4.5+")
        dialogBinding.spFilterScore.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, scoreOptions)

        // Inicializar valores si ya hay filtros
        filterMinKg?.let { dialogBinding.etFilterMinKg.setText(it.toString()) }
        filterMaxPrice?.let { dialogBinding.etFilterMaxPrice.setText(it.toString()) }
        // The spinners show the stored choices, so applying keeps them; none stored shows the first.
        dialogBinding.spFilterAgriculture.setSelection(maxOf(0, agriOptions.indexOf(filterAgriculture)))
        // A stored 4.0 becomes "4.0+", index 3; an unmatched value gives -1, which is clamped to
        // the first item.
        dialogBinding.spFilterScore.setSelection(maxOf(0, scoreOptions.indexOf(filterMinScore?.let { "$it+" })))

        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogBinding.root)
            .create()

        // Clears all four filters and reloads without them; the search text stays and keeps
        // applying locally.
        dialogBinding.btnResetFilter.setOnClickListener {
            filterMinKg = null
            filterMaxPrice = null
            filterAgriculture = null
            filterMinScore = null
            dialog.dismiss()
            loadMarketplaceLots()
        }

        dialogBinding.btnApplyFilter.setOnClickListener {
            val minKgStr = dialogBinding.etFilterMinKg.text?.toString()?.trim()
            val maxPriceStr = dialogBinding.etFilterMaxPrice.text?.toString()?.trim()
            
            // Empty or non-numeric input, such as "abc", becomes null, which means no filter.
            filterMinKg = minKgStr?.toDoubleOrNull()
            filterMaxPrice = maxPriceStr?.toDoubleOrNull()
            
            val ag = dialogBinding.spFilterAgriculture.selectedItem?.toString()
            filterAgriculture = if (ag == "Cualquiera") null else ag
            
            val scoreStr = dialogBinding.spFilterScore.selectedItem?.toString()
            // The reverse of the "$it+" text used to restore the spinner.
            filterMinScore = when (scoreStr) {
                "3.0+" -> 3.0
                "3.5+" -> 3.5
                "4.0+" -> 4.0
                "4.5+" -> 4.5
                else -> null
            }

            dialog.dismiss()
            // Reloads with the new filters after the dialog closes.
            loadMarketplaceLots()
        }

        dialog.show()
    }

    private fun showSendConnectionDialog(lot: MarketplaceLotDto) {
        val prefs = requireActivity().getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE)
        val myProducerId = prefs.getInt("PRODUCER_ID", 0)
        val myUserId = prefs.getInt("USER_ID", 0)

        // Verificación de propiedad a nivel de DTO:
        val isOwn = lot.is_own_lot == 1 || 
                    (myUserId > 0 && lot.lot_created_by != null && lot.lot_created_by == myUserId) ||
                    (myUserId > 0 && lot.producer_user_id != null && lot.producer_user_id == myUserId) ||
                    (myProducerId > 0 && lot.producer_id == myProducerId)
                    
        // Any one match blocks the request; with both stored ids at 0, only the is_own_lot flag
        // can block.
        if (isOwn) {
            Toast.makeText(requireContext(), "No puedes enviar una solicitud a tu propia publicación", Toast.LENGTH_SHORT).show()
            return
        }

        val dialogBinding = DialogSendConnectionBinding.inflate(layoutInflater)
        
        // Cantidad disponible del lote (o la cantidad total si no hay dato)
        val availableKg = lot.available_kg ?: lot.quantity_kg ?: 0.0

        // "%,.1f" groups thousands and keeps one decimal, so 1234.5 shows as "1,234.5" in an
        // English locale; a null first name shows as "Verificado".
        dialogBinding.tvConnDialogLotSummary.text = "Lote: ${lot.lot_code} (${lot.crop}) • Productor: ${lot.first_name ?: "Verificado"}\nStock disp: ${String.format(Locale.getDefault(), "%,.1f", availableKg)} kg"
        dialogBinding.tilConnRequestedKg.hint = "Cantidad deseada en kg (máx ${String.format(Locale.getDefault(), "%,.1f", availableKg)} kg)"

        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogBinding.root)
            .create()

        dialogBinding.btnCancelConn.setOnClickListener { dialog.dismiss() }

        // A message is required, while quantity and price are optional; any failed check leaves
        // the dialog open with a toast.
        dialogBinding.btnSubmitConn.setOnClickListener {
            val msg = dialogBinding.etConnMessage.text?.toString()?.trim()
            if (msg.isNullOrBlank()) {
                Toast.makeText(requireContext(), "Ingresa un mensaje para el productor", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Non-numeric text gives null, and the request is sent without a quantity.
            val requestedKg = dialogBinding.etConnRequestedKg.text?.toString()?.trim()?.toDoubleOrNull()
            if (requestedKg != null) {
                if (requestedKg <= 0) {
                    Toast.makeText(requireContext(), "La cantidad debe ser mayor a 0 kg", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // The upper bound only applies when stock is known; with an available amount of 0
                // any positive amount passes, while with 500 an entry of 600 is rejected.
                if (availableKg > 0 && requestedKg > availableKg) {
                    Toast.makeText(requireContext(), "No puedes solicitar más del stock disponible (${String.format(Locale.getDefault(), "%,.1f", availableKg)} kg)", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }

            // Non-numeric text gives null, so no price is offered.
            val offeredPrice = dialogBinding.etConnOfferedPrice.text?.toString()?.trim()?.toDoubleOrNull()
            // The dialog is passed along so it closes only after the server accepts the request.
            sendConnection(lot.producer_id, lot.lot_id, msg, offeredPrice, requestedKg, dialog)
        }

        dialog.show()
    }

    private fun sendConnection(producerId: Int, lotId: Int, msg: String, price: Double?, requestedKg: Double?, dialog: AlertDialog) {
        val prefs = requireActivity().getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE)
        val token = prefs.getString("JWT_TOKEN", null) ?: return

        // Uses the fragment's lifecycle scope, not the view's, and touches only the context and
        // the dialog, not the binding.
        lifecycleScope.launch {
            try {
                val body = SendConnectionRequest(
                    producer_id = producerId,
                    lot_id = lotId,
                    message = msg,
                    offered_price_per_kg = price,
                    requested_kg = requestedKg
                )
                // On a failed response the dialog stays open so the user can edit and resend.
                val resp = ApiClient.instance.sendConnection("Bearer $token", body)
                if (resp.success) {
                    Toast.makeText(requireContext(), resp.message ?: "Solicitud enviada exitosamente", Toast.LENGTH_LONG).show()
                    dialog.dismiss()
                } else {
                    Toast.makeText(requireContext(), resp.message ?: "No se pudo enviar", Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                val errorMsg = when (e) {
                    is HttpException -> {
                        try {
                            // The server's JSON "message" field is shown when present; a body that
                            // is not JSON throws and falls back to the HTTP code text.
                            val errBody = e.response()?.errorBody()?.string() ?: ""
                            val json = JSONObject(errBody)
                            json.optString("message", "Error del servidor (HTTP ${e.code()})")
                        } catch (parseE: Exception) {
                            "Error del servidor (HTTP ${e.code()})"
                        }
                    }
                    else -> e.localizedMessage ?: "Error de red o conexión"
                }
                Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold destroyed views, and any later
        // binding access throws.
        _binding = null
    }
}
