/*
 * Shows the user's B2B connections in a list filtered by status chips, and lets them accept,
 * reject, or finish and rate a connection. On view creation, the adapter and chips are wired up
 * first, then loadConnections shows any cached rows at once and fetches fresh data with the stored
 * JWT, saving it back to the cache. allConnections holds the full list and currentFilter the
 * selected status, and applyFilter derives the visible rows from both. The adapter's buttons open
 * dialogs whose confirmed actions call the server and, on success, call loadConnections again to
 * refresh statuses.
 */
package com.example.tuxraiz.ui.b2b

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.tuxraiz.R
import com.example.tuxraiz.data.local.B2bCacheManager
import com.example.tuxraiz.data.remote.ApiClient
import com.example.tuxraiz.data.remote.B2bConnectionDto
import com.example.tuxraiz.data.remote.CompleteConnectionRequest
import com.example.tuxraiz.data.remote.RespondConnectionRequest
import com.example.tuxraiz.databinding.DialogCompleteReviewBinding
import com.example.tuxraiz.databinding.FragmentB2bConnectionsBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import retrofit2.HttpException

class B2bConnectionsFragment : Fragment() {
    private var _binding: FragmentB2bConnectionsBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView, while _binding is non-null.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: B2bConnectionAdapter
    /**
     * Full unfiltered list from the last successful fetch or from the cache; applyFilter never
     * changes it, only narrows what the adapter shows.
     */
    private var allConnections: List<B2bConnectionDto> = emptyList()
    private var currentFilter = "todas" // "todas", "pendiente", "aceptada", "completada"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentB2bConnectionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before loadConnections, because applyFilter uses the lateinit adapter.
        setupRecyclerView()
        setupChips()

        loadConnections()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    private fun setupRecyclerView() {
        // The action strings "aceptar" and "rechazar" are sent to the server unchanged as the
        // request's action.
        adapter = B2bConnectionAdapter(
            connections = emptyList(),
            onAcceptClick = { conn -> showRespondDialog(conn, "aceptar") },
            onRejectClick = { conn -> showRespondDialog(conn, "rechazar") },
            onCompleteClick = { conn -> showCompleteDialog(conn) }
        )
        binding.rvB2bConnections.layoutManager = LinearLayoutManager(requireContext())
        binding.rvB2bConnections.adapter = adapter
    }

    private fun setupChips() {
        binding.chipGroupConn.setOnCheckedStateChangeListener { _, checkedIds ->
            if (checkedIds.isEmpty()) return@setOnCheckedStateChangeListener
            // Only the first checked id counts, and any unknown id falls back to "todas".
            currentFilter = when (checkedIds.first()) {
                R.id.chipPendingConn -> "pendiente"
                R.id.chipAcceptedConn -> "aceptada"
                R.id.chipCompletedConn -> "completada"
                else -> "todas"
            }
            applyFilter()
        }
    }

    fun loadConnections() {
        // Without a stored token the method returns silently, with no spinner, request or message.
        val token = requireActivity().getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE).getString("JWT_TOKEN", null) ?: return

        val b2bCache = B2bCacheManager(requireContext())

        // Obtener y cargar de la caché local de forma inmediata si es posible
        val cachedData = b2bCache.getConnections()
        // The cache is applied only when nothing is in memory, so a reload after an action keeps
        // the current rows instead of swapping in possibly older cached ones.
        if (cachedData.isNotEmpty() && allConnections.isEmpty()) {
            allConnections = cachedData
            applyFilter()
        }

        // The spinner shows only when there is nothing to display; with cached rows the refresh
        // runs in the background.
        binding.pbLoadingConnections.visibility = if (allConnections.isEmpty()) View.VISIBLE else View.GONE
        binding.llEmptyConnections.visibility = View.GONE

        // Scoped to the view's lifecycle, so destroying the view cancels the request before
        // binding becomes null.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val response = ApiClient.instance.getB2bConnections("Bearer $token")
                binding.pbLoadingConnections.visibility = View.GONE
                if (response.success) {
                    allConnections = response.data
                    // Guardar de manera local en el caché
                    b2bCache.saveConnections(allConnections)
                    applyFilter()
                } else {
                    // Si falla y no tenemos nada en pantalla (y tampoco en caché local previa carga exitosa)
                    if (allConnections.isEmpty()) {
                        Toast.makeText(requireContext(), response.message ?: "Error al cargar", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                // Leaving the screen cancels the load; that is no error to show on views that are gone.
                if (e is CancellationException) throw e
                Log.e("B2bConnectionsFragment", "Error al cargar conexiones B2B", e)
                binding.pbLoadingConnections.visibility = View.GONE
                
                // Fallback to local offline cache completo si el servidor falla
                if (allConnections.isEmpty()) {
                    // The cache is read again rather than reusing cachedData from the start of the
                    // method.
                    val fallbackData = b2bCache.getConnections()
                    if (fallbackData.isNotEmpty()) {
                        allConnections = fallbackData
                        applyFilter()
                    } else {
                        // An HttpException yields its status code, for example "Error del servidor
                        // (HTTP 500)". Other errors use the localized message.
                        val errorMsg = if (e is HttpException) {
                            "Error del servidor (HTTP ${e.code()})"
                        } else {
                            "Error de conexión: ${e.localizedMessage ?: e.message}"
                        }
                        Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_SHORT).show()
                        binding.llEmptyConnections.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun applyFilter() {
        val filtered = if (currentFilter == "todas") {
            allConnections
        } else {
            // Trimming and ignoring case let a status such as " Aceptada " match the filter
            // "aceptada".
            allConnections.filter { it.status.trim().equals(currentFilter, ignoreCase = true) }
        }

        adapter.updateConnections(filtered)
        // The empty state also appears when connections exist but none match the selected status.
        binding.llEmptyConnections.visibility = if (filtered.isEmpty()) View.VISIBLE else View.GONE
    }

    // 🤝 Diálogo de Aceptar / Rechazar
    private fun showRespondDialog(conn: B2bConnectionDto, action: String) {
        // Any action other than "aceptar" gets the reject labels.
        val title = if (action == "aceptar") "Aceptar Solicitud B2B" else "Rechazar Solicitud B2B"
        val hint = if (action == "aceptar") "Mensaje de respuesta o confirmación..." else "Motivo del rechazo (opcional)..."

        val input = EditText(requireContext()).apply {
            setHint(hint)
            setPadding(40, 30, 40, 30)
        }

        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage("¿Deseas $action la solicitud comercial de ${conn.comp_business_name ?: "la empresa"}?")
            .setView(input)
            .setNegativeButton("Cancelar", null)
            .setPositiveButton(if (action == "aceptar") "Aceptar" else "Rechazar") { _, _ ->
                val message = input.text.toString().trim()
                sendResponse(conn.connection_id, action, message)
            }
            .show()
    }

    private fun sendResponse(connectionId: Int, action: String, message: String) {
        val token = requireActivity().getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE).getString("JWT_TOKEN", null) ?: return

        // Runs in the fragment's lifecycleScope, not the view's. On failure, only a toast appears
        // and the list is left unchanged.
        lifecycleScope.launch {
            try {
                val req = RespondConnectionRequest(connection_id = connectionId, action = action, producer_message = message)
                val resp = ApiClient.instance.respondConnection("Bearer $token", req)
                if (resp.success) {
                    Toast.makeText(requireContext(), resp.message ?: "Respuesta enviada", Toast.LENGTH_SHORT).show()
                    // Reloads so the list shows the status the server assigned after the response.
                    loadConnections()
                } else {
                    Toast.makeText(requireContext(), resp.message ?: "Error al responder", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(requireContext(), "Error de conexión: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // 🏁 Diálogo de Finalizar Acuerdo y Calificar Contraparte
    private fun showCompleteDialog(conn: B2bConnectionDto) {
        // The dialog is dismissed only on success, so a failed submit leaves it open with the
        // rating and comment intact for another try.
        val dialogBinding = DialogCompleteReviewBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogBinding.root)
            .create()

        dialogBinding.btnCancelReview.setOnClickListener { dialog.dismiss() }

        dialogBinding.btnSubmitReview.setOnClickListener {
            // The RatingBar gives a float, such as 4.5 when half steps are allowed.
            val rating = dialogBinding.ratingBarConn.rating
            // Becomes null only if the field's text is null. An empty field gives "".
            val comment = dialogBinding.etReviewComment.text?.toString()?.trim()

            // Without a token the click does nothing and the dialog stays open.
            val token = requireActivity().getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE).getString("JWT_TOKEN", null) ?: return@setOnClickListener

            lifecycleScope.launch {
                try {
                    val req = CompleteConnectionRequest(connection_id = conn.connection_id, rating = rating, comment = comment)
                    val resp = ApiClient.instance.completeConnection("Bearer $token", req)
                    if (resp.success) {
                        Toast.makeText(requireContext(), resp.message ?: "Transacción finalizada", Toast.LENGTH_SHORT).show()
                        dialog.dismiss()
                        // Reloading fetches the connection's new server status, so it can move
                        // under the "completada" chip.
                        loadConnections()
                    } else {
                        Toast.makeText(requireContext(), resp.message ?: "No se pudo calificar", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    Toast.makeText(requireContext(), "Error de red: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }
        dialog.show()
    }
}
