/*
 * Shows the current producer's parcels in a list and lets the user add, edit or soft-delete them.
 * The list is read from the local database when the view is created, on every resume and after
 * each delete, keyed by producer and user ids taken from shared preferences. Adding and editing
 * both open ParcelFormActivity. Deleting asks for confirmation and then updates the row inside the
 * fragment's lifecycle coroutine scope.
 */
package com.example.tuxraiz.ui.parcels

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
import com.example.tuxraiz.databinding.FragmentParcelsBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class ParcelsFragment : Fragment() {

    private var _binding: FragmentParcelsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: ParcelAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentParcelsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = ParcelAdapter(
            onEditClick = { parcel ->
                val intent = Intent(requireContext(), ParcelFormActivity::class.java).apply {
                    // Only the edit path sets this extra; the add button starts the same activity
                    // without it.
                    putExtra("EDIT_PARCEL_ID", parcel.id)
                }
                startActivity(intent)
            },
            onDeleteClick = { parcel ->
                AlertDialog.Builder(requireContext())
                    .setTitle("Eliminar Parcela")
                    .setMessage("¿Estás seguro de eliminar la parcela \"${parcel.name}\"? Los lotes asociados podrían verse afectados.")
                    .setPositiveButton("Eliminar") { _, _ ->
                        val db = AppDatabase.getDatabase(requireContext())
                        lifecycleScope.launch {
                            try {
                                // The row is deactivated, not removed, and marked pending so the next sync carries the deletion
                                val currentDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
                                db.parcelDao().update(parcel.copy(isActive = false, syncStatus = "pending", updatedAt = currentDate))
                                Toast.makeText(requireContext(), "Parcela eliminada", Toast.LENGTH_SHORT).show()
                                // Re-queries instead of editing the list in place, so the screen
                                // shows whatever the query returns after the update.
                                loadParcels()
                            } catch (e: Exception) {
                                // Any failure from the update ends here, and the list is not
                                // reloaded.
                                Toast.makeText(requireContext(), "No se pudo eliminar la parcela: ${e.message}", Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                    .setNegativeButton("Cancelar", null)
                    .show()
            }
        )

        binding.rvParcels.layoutManager = LinearLayoutManager(requireContext())
        binding.rvParcels.adapter = adapter

        binding.fabAddParcel.setOnClickListener {
            val intent = Intent(requireContext(), ParcelFormActivity::class.java)
            startActivity(intent)
        }

        // onResume also calls loadParcels, so the query runs twice when the fragment first
        // appears.
        loadParcels()
    }

    override fun onResume() {
        super.onResume()
        loadParcels()

    }

    private fun loadParcels() {
        val userPreferences = requireActivity().getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE)
        // If a key is missing, 0 is used and passed to the query unchanged.
        val producerId = userPreferences.getInt("PRODUCER_ID", 0)
        val currentUserId = userPreferences.getInt("USER_ID", 0)

        val db = AppDatabase.getDatabase(requireContext())
        lifecycleScope.launch {
            val parcelsFromDb = db.parcelDao().getParcelsByProducer(producerId, currentUserId)
            adapter.submitList(parcelsFromDb)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not keep a destroyed view alive.
        _binding = null
    }
}
