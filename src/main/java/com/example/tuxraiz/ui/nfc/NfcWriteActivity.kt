/*
 * Links a lot to a physical NFC tag. While the screen is in front, foreground dispatch routes
 * every discovered tag to onNewIntent, which writes a tuxraiz URI holding the lot's sync id and
 * then stores an NfcTag row marked pending. The lot's id, code and sync id come from the launching
 * intent. A tag whose UID is already stored, a tag without NDEF support, or a failed write leaves
 * no new row.
 */
package com.example.tuxraiz.ui.nfc

import android.app.PendingIntent
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.example.tuxraiz.data.local.AppDatabase
import com.example.tuxraiz.data.local.entities.NfcTag
import com.example.tuxraiz.databinding.ActivityNfcWriteBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Writes the lot's identity to an NFC tag held to the device and records the link for sync.
 */
class NfcWriteActivity : AppCompatActivity() {

    private lateinit var binding: ActivityNfcWriteBinding
    private var nfcAdapter: NfcAdapter? = null
    private var lotId = 0
    private var lotCode = ""
    private var lotSyncId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNfcWriteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Missing extras become 0 and empty strings; nothing here rejects them.
        lotId = intent.getIntExtra("LOT_ID", 0)
        lotCode = intent.getStringExtra("LOT_CODE") ?: ""
        lotSyncId = intent.getStringExtra("LOT_SYNC_ID") ?: ""
        binding.tvLotInfo.text = "Lote: $lotCode"

        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        binding.tvNfcInstruction.text = if (nfcAdapter == null) {
            "Este dispositivo no cuenta con NFC"
        } else {
            "Acerca una etiqueta NFC a la parte trasera del dispositivo"
        }
    }

    override fun onResume() {
        super.onResume()
        // Tags are delivered to this screen only while it is in front.
        nfcAdapter?.let { adapter ->
            val intent = Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // SINGLE_TOP delivers tag intents to this running instance through onNewIntent instead
            // of starting a new one. The PendingIntent is mutable because the system adds the tag
            // extras to it.
            val pending = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE)
            // Null filters and tech lists mean tags of every type are dispatched here.
            adapter.enableForegroundDispatch(this, pending, null, null)
        }
    }

    override fun onPause() {
        super.onPause()
        // Foreground dispatch must be turned off before the activity leaves the foreground;
        // onResume turns it on again.
        nfcAdapter?.disableForegroundDispatch(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        @Suppress("DEPRECATION")
        val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG) ?: return
        writeTag(tag)
    }

    private fun writeTag(tag: Tag) {
        // Each UID byte becomes two uppercase hex digits; for example, bytes 0x04 and 0xA1 give
        // 04A1. This string is the lookup key for duplicates.
        val tagUid = tag.id.joinToString("") { "%02X".format(it) }
        val tagUrl = "tuxraiz://lote/$lotSyncId"
        val db = AppDatabase.getDatabase(this)

        lifecycleScope.launch {
            if (db.nfcTagDao().getTagByUid(tagUid) != null) {
                Toast.makeText(this@NfcWriteActivity, "Esta etiqueta ya está vinculada a un lote", Toast.LENGTH_LONG).show()
                return@launch
            }
            // Tag I/O blocks, so it runs off the main thread; every failure, including a tag
            // without NDEF, becomes false.
            val written = withContext(Dispatchers.IO) {
                val ndef = Ndef.get(tag) ?: return@withContext false
                try {
                    ndef.connect()
                    ndef.writeNdefMessage(NdefMessage(arrayOf(NdefRecord.createUri(tagUrl))))
                    true
                } catch (e: Exception) {
                    false
                } finally {
                    try { ndef.close() } catch (_: Exception) {}
                }
            }
            if (!written) {
                Toast.makeText(this@NfcWriteActivity, "No se pudo escribir la etiqueta", Toast.LENGTH_LONG).show()
                return@launch
            }

            // Local time in the device's locale, used for the link, creation and update fields
            // alike.
            val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
            val userId = getSharedPreferences("TuxRaizPrefs", MODE_PRIVATE).getInt("USER_ID", 0)
            db.nfcTagDao().insert(
                NfcTag(
                    lotId = lotId, lotSyncId = lotSyncId, syncId = UUID.randomUUID().toString(),
                    tagUid = tagUid, tagUrl = tagUrl, isActive = true, linkedAt = now, linkedBy = userId,
                    syncStatus = "pending", createdAt = now, updatedAt = now
                )
            )
            binding.tvNfcInstruction.text = "Etiqueta vinculada al lote $lotCode"
            Toast.makeText(this@NfcWriteActivity, "Etiqueta NFC vinculada", Toast.LENGTH_LONG).show()
        }
    }
}
