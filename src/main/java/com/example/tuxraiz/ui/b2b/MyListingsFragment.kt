/*
 * Shows the producer's own lots and lets each one be published to or withdrawn from the B2B
 * marketplace. Loading first paints any locally cached lots, then asks the server, which replaces
 * both the screen and the cache. If the server is unreachable, whatever is already shown stays up.
 * A publish or withdraw goes through a dialog, is sent to the server, and on success triggers a
 * fresh load. The allListings field is shared by all of these paths, and the view binding is only
 * valid between onCreateView and onDestroyView.
 */
package com.example.tuxraiz.ui.b2b

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.tuxraiz.data.local.B2bCacheManager
import com.example.tuxraiz.data.remote.ApiClient
import com.example.tuxraiz.data.remote.MyListingLotDto
import com.example.tuxraiz.data.remote.ToggleListingRequest
import com.example.tuxraiz.databinding.DialogPublishLotBinding
import com.example.tuxraiz.databinding.FragmentMyListingsBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Gestión de mis publicaciones del Marketplace B2B.
 *
 * Muestra la lista completa de lotes pertenecientes al productor.
 * Permite publicar lotes (con precio por kg vía diálogo) o retirarlos del Marketplace.
 */
class MyListingsFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so between those calls any use of binding
     * throws a NullPointerException from the !! operator.
     */
    private var _binding: FragmentMyListingsBinding? = null
    private val binding get() = _binding!!

    /**
     * Built in setupRecyclerView, which must run before loadMyListings because that method calls
     * adapter.updateListings; a lateinit read before then throws.
     */
    private lateinit var adapter: MyListingAdapter
    /**
     * The list currently on screen; while it is empty, nothing has been shown yet, and that
     * condition decides whether the cache is used and whether the spinner appears.
     */
    private var allListings: List<MyListingLotDto> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyListingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter has to exist before the load starts, since both the cache path and the
        // server path push data into it.
        setupRecyclerView()
        loadMyListings()
    }

    private fun setupRecyclerView() {
        adapter = MyListingAdapter(emptyList()) { lot ->
            handleToggleListing(lot)
        }
        binding.rvMyListings.layoutManager = LinearLayoutManager(requireContext())
        binding.rvMyListings.adapter = adapter
    }

    /**
     * Without a stored token it returns without touching the views. On a reload (for example after
     * a toggle), allListings is already filled, so the cache step is skipped and the old list
     * stays visible until the server answers.
     */
    fun loadMyListings() {
        val sharedPref = requireActivity().getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE)
        val jwtToken = sharedPref.getString("JWT_TOKEN", null)
        if (jwtToken.isNullOrEmpty()) return

        val cache = B2bCacheManager(requireContext())

        // ── Carga inmediata con caché local ──
        val localMyListings = cache.getMyListings()
        // Example: on first open with 3 cached lots, one with is_b2b_listed = 1, the subtitle
        // reads "1 de 3 lotes (sincronizados localmente)" before any network call.
        if (localMyListings.isNotEmpty() && allListings.isEmpty()) {
            allListings = localMyListings
            adapter.updateListings(allListings)
            val pub = allListings.count { it.is_b2b_listed == 1 }
            binding.tvMyListingsSubtitle.text = "$pub de ${allListings.size} lotes (sincronizados localmente)"
        }

        // The spinner appears only when there is nothing to show yet, so cached content is never
        // hidden behind it.
        binding.pbLoadingMyListings.visibility = if (allListings.isEmpty()) View.VISIBLE else View.GONE
        binding.llEmptyMyListings.visibility = View.GONE

        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val response = ApiClient.instance.getMyListings("Bearer $jwtToken")
                binding.pbLoadingMyListings.visibility = View.GONE

                // An unsuccessful response leaves the current list alone; its message replaces the
                // subtitle only when the screen is still empty.
                if (!response.success) {
                    if (allListings.isEmpty()) {
                        binding.tvMyListingsSubtitle.text = response.message ?: "Error al cargar los lotes"
                    }
                    return@launch
                }

                // Server data replaces both the shown list and the cache, so the next open paints
                // this result immediately.
                allListings = response.data
                cache.saveMyListings(allListings)

                // Reemplaza la caché en vivo por la respuesta del servidor
                adapter.updateListings(allListings)

                if (allListings.isEmpty()) {
                    binding.llEmptyMyListings.visibility = View.VISIBLE
                    binding.tvMyListingsSubtitle.text = "No tienes lotes agrícolas disponibles para publicar."
                } else {
                    binding.llEmptyMyListings.visibility = View.GONE
                    val pub = allListings.count { it.is_b2b_listed == 1 }
                    binding.tvMyListingsSubtitle.text = "$pub de ${allListings.size} lotes publicados en el Marketplace B2B"
                }

            } catch (e: Exception) {
                // Leaving the screen cancels the load; that is no error to show on views that are gone.
                if (e is CancellationException) throw e
                Log.e("MyListingsFragment", "Error al cargar mis lotes", e)
                binding.pbLoadingMyListings.visibility = View.GONE

                // With lots already on screen, a failure only relabels them as offline instead of
                // clearing them.
                if (allListings.isNotEmpty()) {
                    val pub = allListings.count { it.is_b2b_listed == 1 }
                    binding.tvMyListingsSubtitle.text = "$pub de ${allListings.size} lotes (modo sin conexión)"
                } else {
                    // Nothing is shown yet, so the cache is read again as a last fallback before
                    // an error is displayed.
                    val localData = cache.getMyListings()
                    if (localData.isNotEmpty()) {
                        allListings = localData
                        adapter.updateListings(allListings)
                        binding.llEmptyMyListings.visibility = View.GONE
                        val pub = allListings.count { it.is_b2b_listed == 1 }
                        binding.tvMyListingsSubtitle.text = "$pub de ${allListings.size} lotes (modo sin conexión)"
                    } else {
                        // An HTTP error shows its status code, for example 500 gives "Error del
                        // servidor (HTTP 500)"; any other exception shows its message.
                        val errorMsg = if (e is HttpException) {
                            "Error del servidor (HTTP ${e.code()})"
                        } else {
                            "Error al conectar con el servidor: ${e.localizedMessage ?: e.message}"
                        }
                        binding.tvMyListingsSubtitle.text = errorMsg
                        binding.llEmptyMyListings.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Maneja el cambio de estado de publicación de un lote.
     */
    private fun handleToggleListing(lot: MyListingLotDto) {
        // Only the value 1 counts as listed; any other value takes the publish path with the price
        // dialog.
        if (lot.is_b2b_listed == 1) {
            // Retiro rápido sin diálogo de precio
            AlertDialog.Builder(requireContext())
                .setTitle("Retirar del Marketplace")
                .setMessage("¿Deseas retirar el lote '${lot.lot_code}' del Marketplace B2B? Las empresas compradoras ya no podrán descubrirlo.")
                .setPositiveButton("Sí, retirar") { _, _ ->
                    executeToggle(lot.lot_id, 0, null)
                }
                .setNegativeButton("Cancelar", null)
                .show()
        } else {
            // Abrir diálogo de publicación para fijar el precio
            val dialogBinding = DialogPublishLotBinding.inflate(layoutInflater)
            dialogBinding.tvPublishDialogLotSummary.text = "Lote: ${lot.lot_code} • ${lot.crop}"

            // Pre-llenar con el precio actual si existe
            if (lot.price_per_kg != null && lot.price_per_kg > 0) {
                dialogBinding.etPublishPrice.setText(lot.price_per_kg.toString())
            }

            val dialog = AlertDialog.Builder(requireContext())
                .setView(dialogBinding.root)
                .create()

            dialogBinding.btnCancelPublish.setOnClickListener { dialog.dismiss() }
            dialogBinding.btnConfirmPublish.setOnClickListener {
                val priceText = dialogBinding.etPublishPrice.text?.toString()?.trim()
                // A blank or non-numeric entry gives null, and that null is passed on as the
                // price.
                val price = priceText?.toDoubleOrNull()
                // The dialog closes before the request starts, so the result appears only as a
                // toast and a reload.
                dialog.dismiss()
                executeToggle(lot.lot_id, 1, price)
            }

            dialog.show()
        }
    }

    /**
     * Envía el cambio de estado al servidor.
     */
    private fun executeToggle(lotId: Int, newStatus: Int, price: Double?) {
        val sharedPref = requireActivity().getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE)
        // If no token is stored, the toggle is dropped without any message.
        val jwtToken = sharedPref.getString("JWT_TOKEN", null) ?: return

        // On success the list is reloaded so the lot's new status and the subtitle counts come
        // from the server.
        lifecycleScope.launch {
            try {
                val req = ToggleListingRequest(lotId, newStatus, price)
                val response = ApiClient.instance.toggleListing("Bearer $jwtToken", req)
                if (response.success) {
                    // The server's message wins; otherwise the text depends on whether the lot was
                    // being published (1) or withdrawn (0).
                    val msg = response.message ?: if (newStatus == 1) "Lote publicado exitosamente" else "Lote retirado del Marketplace"
                    Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
                    loadMyListings()
                } else {
                    Toast.makeText(requireContext(), response.message ?: "No se pudo actualizar el estado del lote", Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                // Every exception from the request or its handling ends here, with the same
                // network-error toast.
                Toast.makeText(requireContext(), "Error de red al actualizar lote", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed views; from here on the binding getter throws until
        // onCreateView runs again.
        _binding = null
    }
}
