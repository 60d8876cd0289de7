/*
 * Drives the NFC write screen under Robolectric with the ShadowNdef and ShadowBasicTagTechnology
 * shadows installed. The first test opens the screen for a lot and hands it a tag through a
 * tag-discovered intent. It then checks the record written to the tag and the stored link, and
 * that a sync puts the link on the server. Finally the same tag is held to a second lot's screen
 * and must be refused. The second test removes NFC hardware before the screen is built and checks
 * the message it shows.
 */
package com.example.tuxraiz

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.os.Bundle
import com.example.tuxraiz.data.local.AppDatabase
import com.example.tuxraiz.data.remote.ApiClient
import com.example.tuxraiz.data.remote.SyncManager
import com.example.tuxraiz.databinding.ActivityNfcWriteBinding
import com.example.tuxraiz.stub.ShadowBasicTagTechnology
import com.example.tuxraiz.stub.ShadowNdef
import com.example.tuxraiz.ui.nfc.NfcWriteActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNfcAdapter

@Config(shadows = [ShadowNdef::class, ShadowBasicTagTechnology::class])
class NfcTest : AppTest() {

    /** A writable NDEF tag with this id, as the NFC service hands it to the app. */
    private fun tag(vararg id: Byte): Tag {
        // createMockTag takes one extras bundle per technology entry, in the same order, so this
        // bundle goes with the single technology id passed below.
        val ndefExtras = Bundle().apply {
            putInt("ndefmaxlength", 504)
            putInt("ndefcardstate", 2)
            putInt("ndeftype", 2)
        }
        return Tag.createMockTag(id, intArrayOf(6), arrayOf(ndefExtras), 0L)
    }

    private fun holdTag(controller: ActivityController<NfcWriteActivity>, tag: Tag) {
        // newIntent delivers the tag the way a tag touched while the screen is already in front
        // arrives, through the activity's onNewIntent.
        controller.newIntent(Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag))
    }

    @Test
    fun linkATagToALotAndRefuseATagAlreadyLinked() {
        signUp("productor")
        val (parcel, lot) = savedParcelAndLot()
        val intent = Intent(context, NfcWriteActivity::class.java)
            .putExtra("LOT_ID", lot.id).putExtra("LOT_CODE", lot.lotCode).putExtra("LOT_SYNC_ID", lot.syncId)
        val controller = Robolectric.buildActivity(NfcWriteActivity::class.java, intent).setup()
        val b = controller.get().binding<ActivityNfcWriteBinding>()
        assertEquals("Lote: ${lot.lotCode}", b.tvLotInfo.text.toString())

        val tag = tag(0x04, 0x5A, 0x1F, 0x7C)
        holdTag(controller, tag)
        // The toast is the only outward sign that writing and saving have finished, so the checks
        // below wait for it.
        waitForToast("Etiqueta NFC vinculada")
        assertEquals("tuxraiz://lote/${lot.syncId}", ShadowNdef.messageOn(tag)!!.records.single().toUri().toString())
        val link = runBlocking { AppDatabase.getDatabase(context).nfcTagDao().getTagByLot(lot.id) }!!
        // The UID bytes 0x04 0x5A 0x1F 0x7C are stored as upper-case hex with no separators,
        // giving 045A1F7C, and the link stays pending until a sync.
        assertEquals(listOf("045A1F7C", "tuxraiz://lote/${lot.syncId}", lot.syncId, "pending"), listOf(link.tagUid, link.tagUrl, link.lotSyncId, link.syncStatus))
        assertEquals(session.getInt("USER_ID", 0), link.linkedBy)

        assertTrue(runBlocking { SyncManager(context, ApiClient.instance).sync() })
        val onServer = runBlocking { ApiClient.instance.pullData("Bearer ${session.getString("JWT_TOKEN", "")}", "") }.data!!.nfc_tags!!
        assertEquals(listOf("045A1F7C"), onServer.map { it.tag_uid })

        val other = savedLot(parcel)
        val second = Robolectric.buildActivity(NfcWriteActivity::class.java, Intent(context, NfcWriteActivity::class.java)
            .putExtra("LOT_ID", other.id).putExtra("LOT_CODE", other.lotCode).putExtra("LOT_SYNC_ID", other.syncId)).setup()
        // The same tag object, already linked, is held to the second lot's screen, and the refusal
        // must leave that lot with no link.
        holdTag(second, tag)
        waitForToast("ya está vinculada")
        assertEquals(null, runBlocking { AppDatabase.getDatabase(context).nfcTagDao().getTagByLot(other.id) })
    }

    @Test
    fun aDeviceWithoutNfcIsToldSo() {
        // This is set before the activity is built, so setup already finds no NFC hardware.
        ShadowNfcAdapter.setNfcHardwareExists(false)
        val activity = Robolectric.buildActivity(NfcWriteActivity::class.java).setup().get()
        assertEquals("Este dispositivo no cuenta con NFC", activity.binding<ActivityNfcWriteBinding>().tvNfcInstruction.text.toString())
    }
}
