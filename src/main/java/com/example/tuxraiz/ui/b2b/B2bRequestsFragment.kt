/*
 * Shows a searchable list of company purchase requests, first from a local cache and then from the
 * remote API, and lets the user reach a buyer by phone or email. onViewCreated sets up the list
 * and search box, then starts loadRequests. allRequests holds the full unfiltered set; applyFilter
 * narrows it by the search text and pushes the result to the adapter and the count label. Tapping
 * a row opens showRequestDetailDialog. The binding exists only between onCreateView and
 * onDestroyView, and the load runs in the view's lifecycle scope so it ends with the view.
 */
package com.example.tuxraiz.ui.b2b

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.tuxraiz.data.local.B2bCacheManager
import com.example.tuxraiz.data.remote.ApiClient
import com.example.tuxraiz.data.remote.B2bRequestDto
import com.example.tuxraiz.databinding.FragmentB2bRequestsBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Fragmento de Empresas Compradoras: Visualiza las demandas/requisiciones industriales de compra.
 */
class B2bRequestsFragment : Fragment() {

    private var _binding: FragmentB2bRequestsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only code that runs while the
     * view exists may use it.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: B2bRequestAdapter
    /**
     * Full request set from the cache or the server; the search box only filters it and never
     * changes it.
     */
    private var allRequests: List<B2bRequestDto> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentB2bRequestsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        setupSearch()
        loadRequests()
    }

    private fun setupRecyclerView() {
        // Starts empty; the real rows arrive through updateRequests in applyFilter.
        adapter = B2bRequestAdapter(emptyList()) { req ->
            showRequestDetailDialog(req)
        }
        binding.rvB2bRequests.layoutManager = LinearLayoutManager(requireContext())
        binding.rvB2bRequests.adapter = adapter
    }

    private fun setupSearch() {
        binding.etSearchRequests.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Filtering runs only when the keyboard's search or done key is pressed, not on
                // each keystroke; returning true marks the action as handled.
                EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_DONE -> {
                    applyFilter()
                    true
                }
                else -> false
            }
        }
    }

    fun loadRequests() {
        val prefs = requireActivity().getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE)
        val token = prefs.getString("JWT_TOKEN", null)
        // Without a stored token nothing is loaded and the screen stays as inflated, with no
        // message.
        if (token.isNullOrEmpty()) return

        val cacheManager = B2bCacheManager(requireContext())

        // Renderizar caché local de inmediato
        val cachedReqs = cacheManager.getRequests()
        // Cached rows are shown only if nothing is on screen yet, so a repeat call never swaps
        // newer server data back for the cache.
        if (cachedReqs.isNotEmpty() && allRequests.isEmpty()) {
            allRequests = cachedReqs
            applyFilter()
        }

        // Mostrar spinner si no hay caché inicial
        binding.pbLoadingRequests.visibility = if (allRequests.isNotEmpty()) View.GONE else View.VISIBLE
        binding.llEmptyRequests.visibility = View.GONE
        if (allRequests.isEmpty()) {
            binding.tvRequestsCount.text = "Consultando requisiciones de compra..."
        }

        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val response = ApiClient.instance.getB2bRequests("Bearer $token", null)

                binding.pbLoadingRequests.visibility = View.GONE
                if (response.success) {
                    allRequests = response.data
                    // Guardar en caché local para uso sin conexión
                    cacheManager.saveRequests(allRequests)
                    applyFilter()
                } else {
                    // A server-side failure keeps any rows already shown; its message replaces the
                    // label only when the list is empty.
                    if (allRequests.isEmpty()) {
                        binding.tvRequestsCount.text = response.message ?: "Error al cargar requisiciones"
                    }
                }
            } catch (e: Exception) {
                // Leaving the screen cancels the load; that is no error to show on views that are gone.
                if (e is CancellationException) throw e
                Log.e("B2bRequestsFragment", "Error al cargar requisiciones", e)
                binding.pbLoadingRequests.visibility = View.GONE
                // Runs after applyFilter has set the count, so this offline notice replaces the
                // count text while the rows stay visible.
                if (allRequests.isNotEmpty()) {
                    binding.tvRequestsCount.text = "Modo sin conexión: mostrando requisiciones sincronizadas (${allRequests.size})"
                } else {
                    // The cache is read again here, so rows saved during this screen's life can
                    // still be shown offline.
                    val cached = cacheManager.getRequests()
                    if (cached.isNotEmpty()) {
                        allRequests = cached
                        applyFilter()
                        binding.tvRequestsCount.text = "Modo sin conexión: mostrando requisiciones sincronizadas (${allRequests.size})"
                    } else {
                        // An HTTP error shows only its status code, for example "Error del
                        // servidor (HTTP 500)"; any other failure shows the exception's message.
                        val errorMsg = if (e is HttpException) {
                            "Error del servidor (HTTP ${e.code()})"
                        } else {
                            "Modo sin conexión o error de red: ${e.localizedMessage ?: e.message}"
                        }
                        binding.tvRequestsCount.text = errorMsg
                        binding.llEmptyRequests.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun applyFilter() {
        // Trimmed and lowercased, so " Maíz " matches a crop named "maíz amarillo".
        val query = binding.etSearchRequests.text?.toString()?.trim()?.lowercase() ?: ""

        val filtered = if (query.isEmpty()) {
            allRequests
        } else {
            // The crop is always checked; variety and company name may be null, and "== true"
            // makes a null field count as no match.
            allRequests.filter { r ->
                r.crop.lowercase().contains(query) ||
                (r.variety?.lowercase()?.contains(query) == true) ||
                (r.company_name?.lowercase()?.contains(query) == true)
            }
        }

        adapter.updateRequests(filtered)
        // This label is overwritten on every filter, which is why loadRequests sets its offline
        // notices afterwards.
        binding.tvRequestsCount.text = "${filtered.size} requisición(es) de compra activa(s)"
        
        if (filtered.isEmpty()) {
            binding.llEmptyRequests.visibility = View.VISIBLE
        } else {
            binding.llEmptyRequests.visibility = View.GONE
        }
    }

    /**
     * Despliega AlertDialog con opciones directas de contacto si la empresa compradora 
     * ha compartido teléfono o correo en la demanda.
     */
    private fun showRequestDetailDialog(req: B2bRequestDto) {
        val companyName = req.company_name ?: "Empresa Compradora"
        val phone = req.company_phone
        val email = req.company_email

        val options = mutableListOf<String>()
        // Kept in step with options: each entry added to options gets its action at the same
        // index, so the dialog's "which" picks the matching action.
        val actions = mutableListOf<() -> Unit>()

        // Phone comes first when present; with only an email, index 0 is the email action.
        if (!phone.isNullOrBlank()) {
            options.add("Llamar a $companyName ($phone)")
            actions.add {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
                startActivity(intent)
            }
        }

        if (!email.isNullOrBlank()) {
            options.add("Enviar correo a $email")
            actions.add {
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")).apply {
                    putExtra(Intent.EXTRA_SUBJECT, "TuxRaiz B2B: Oferta para demanda de ${req.crop}")
                    // The body names the crop and required_kg, so the buyer can see which request
                    // the offer answers.
                    putExtra(Intent.EXTRA_TEXT, "Hola, vi su requerimiento de compra de ${req.crop} (${req.required_kg} kg) en TuxRaiz B2B y tengo disponibilidad para abastecerlo.")
                }
                startActivity(intent)
            }
        }

        // With no phone or email, a plain notice with a close button is shown instead of an empty
        // list of choices.
        if (options.isEmpty()) {
            AlertDialog.Builder(requireContext())
                .setTitle(companyName)
                .setMessage("Esta empresa aún no ha publicado datos de contacto directo abiertos.")
                .setPositiveButton("Cerrar", null)
                .show()
        } else {
            AlertDialog.Builder(requireContext())
                .setTitle(companyName)
                .setItems(options.toTypedArray()) { _, which ->
                    actions[which].invoke()
                }
                .setNegativeButton("Cancelar", null)
                .show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed views. Any later use of
        // binding will then throw.
        _binding = null
    }
}
