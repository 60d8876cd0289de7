/*
 * Lists the signed-in user's lots in a RecyclerView and routes each row action: harvest, NFC
 * write, input, edit and sale screens, plus a confirmed soft delete. onViewCreated wires the
 * adapter callbacks, and loadLots fills the adapter with the lots and the kilograms sold per lot.
 * loadLots runs on every onResume, so changes made in the launched screens show up on return. The
 * add button checks a three-lot limit first, and the view binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.example.tuxraiz.ui.lots

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.tuxraiz.data.local.AppDatabase
import com.example.tuxraiz.databinding.FragmentLotsBinding
import com.example.tuxraiz.ui.nfc.NfcWriteActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class LotsFragment : Fragment() {

    /**
     * Holds the view binding, which is set in onCreateView and cleared in onDestroyView. Reading
     * binding outside that window throws.
     */
    private var _binding: FragmentLotsBinding? = null
    private val binding get() = _binding!!
    private lateinit var adapter: LotAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLotsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = LotAdapter(
            onHarvestClick = { selectedLot ->
                val intent = Intent(requireContext(), HarvestActivity::class.java)
                intent.putExtra("LOT_ID", selectedLot.id)
                startActivity(intent)
            },
            onNfcClick = { selectedLot ->
                val intent = Intent(requireContext(), NfcWriteActivity::class.java)
                intent.putExtra("LOT_ID", selectedLot.id)
                intent.putExtra("LOT_CODE", selectedLot.lotCode)
                intent.putExtra("LOT_SYNC_ID", selectedLot.syncId)
                startActivity(intent)
            },
            onInputClick = { selectedLot ->
                if (selectedLot.status.lowercase() == "cosechado") {
                    // The status is compared in lower case, so a harvested lot blocks new inputs
                    // whatever its letter case.
                    Toast.makeText(requireContext(), "No se pueden registrar insumos en un lote cosechado", Toast.LENGTH_SHORT).show()
                } else {
                    // Passes the same three lot extras as the NFC action.
                    val intent = Intent(requireContext(), LotInputFormActivity::class.java)
                    intent.putExtra("LOT_ID", selectedLot.id)
                    intent.putExtra("LOT_CODE", selectedLot.lotCode)
                    intent.putExtra("LOT_SYNC_ID", selectedLot.syncId)
                    startActivity(intent)
                }
            },
            onEditClick = { selectedLot ->
                val intent = Intent(requireContext(), LotFormActivity::class.java)
                intent.putExtra("EDIT_LOT_ID", selectedLot.id)
                startActivity(intent)
            },
            onDeleteClick = { selectedLot ->
                AlertDialog.Builder(requireContext())
                    .setTitle("Eliminar Lote")
                    .setMessage("¿Estás seguro de eliminar el lote ${selectedLot.lotCode}? Esta acción no se puede deshacer.")
                    .setPositiveButton("Eliminar") { _, _ ->
                        val db = AppDatabase.getDatabase(requireContext())
                        // Runs the update on the fragment's lifecycle scope, not the view's.
                        lifecycleScope.launch {
                            // Builds a local-time timestamp string in the pattern shown, using the
                            // device's default locale.
                            val formatNow = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
                            // Soft delete: the lot is deactivated and marked for sync
                            db.lotDao().update(selectedLot.copy(isActive = false, syncStatus = "pending", updatedAt = formatNow))
                            Toast.makeText(requireContext(), "Lote eliminado", Toast.LENGTH_SHORT).show()
                            // Reloads the list so it reflects the updated row.
                            loadLots()
                        }
                    }
                    .setNegativeButton("Cancelar", null)
                    .show()
            },
            onSellClick = { selectedLot ->
                SaleDialogHelper.showSaleDialog(
                    requireContext(),
                    selectedLot,
                    lifecycleScope
                ) {
                    // Refresh the lot list after the sale dialog
                    loadLots()
                }
            }
        )

        // Sets a vertical list layout, then attaches the adapter built above.
        binding.rvLots.layoutManager = LinearLayoutManager(requireContext())
        binding.rvLots.adapter = adapter

        binding.fabAddLot.setOnClickListener {
            checkFreemiumAndAdd()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here also covers returns from every activity launched by the row actions and
        // the add button.
        loadLots()
    }

    private fun loadLots() {
        val prefs = requireActivity().getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE)
        // If no user id is stored, the query runs for id 0.
        val currentUserId = prefs.getInt("USER_ID", 0)

        val db = AppDatabase.getDatabase(requireContext())
        // Uses the view lifecycle scope, so the coroutine is cancelled when the view is destroyed
        // and binding is not read after it is cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            val lots = db.lotDao().getLotsByUser(currentUserId)
            if (lots.isEmpty()) {
                // For an empty result the adapter is not updated, because the list is hidden.
                binding.tvEmptyLots.visibility = View.VISIBLE
                binding.rvLots.visibility = View.GONE
            } else {
                binding.tvEmptyLots.visibility = View.GONE
                binding.rvLots.visibility = View.VISIBLE
                // Maps each lot id to its total kilograms sold, with one query per lot. For
                // example, three lots make three getTotalSoldKg calls before the adapter receives
                // the lots and the map together.
                val salesMap = mutableMapOf<Int, Double>()
                lots.forEach { lot ->
                    val totalSold = db.lotSaleDao().getTotalSoldKg(lot.id)
                    salesMap[lot.id] = totalSold
                }
                adapter.updateLotsWithSales(lots, salesMap)
            }
        }
    }

    private fun checkFreemiumAndAdd() {
        val prefs = requireActivity().getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE)
        val currentUserId = prefs.getInt("USER_ID", 0)

        val db = AppDatabase.getDatabase(requireContext())
        lifecycleScope.launch {
            // The count query uses the same user id rule as loadLots.
            val count = db.lotDao().getLotCount(currentUserId)
            // The limit is inclusive. A count of 2 opens the form, and a count of 3 or more shows
            // the limit dialog.
            if (count >= 3) {
                // Freemium limits exceeded
                showFreemiumBanner()
            } else {
                // Unlike the edit action, no EDIT_LOT_ID extra is sent here.
                val intent = Intent(requireContext(), LotFormActivity::class.java)
                startActivity(intent)
            }
        }
    }

    private fun showFreemiumBanner() {
        // The dialog is informational only: the positive button has no listener, and nothing is
        // launched.
        AlertDialog.Builder(requireContext())
            .setTitle("Límite Alcanzado")
            .setMessage("Tu plan actual (Freemium) te permite registrar un máximo de 3 lotes. Actualiza tu plan para crear más lotes.")
            .setPositiveButton("Entendido", null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not hold the destroyed view.
        _binding = null
    }
}
