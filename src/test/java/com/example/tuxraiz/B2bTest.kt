/*
 * Drives the B2B tab of MainActivity against the local server. Helpers build server state first: a
 * producer whose harvested lots were synced, listings published at a price, and company accounts.
 * A test then signs in by writing the session, opens one of the four ViewPager pages through tab()
 * and reads the rows of its RecyclerView through item bindings. main keeps one activity controller
 * that tab() reuses until it is finishing, so a test that changes account finishes it first.
 * Assertions check both what a page shows and, through ApiClient, what the server stored; the last
 * test stops the server and checks each page's offline text.
 */
package com.example.tuxraiz

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.example.tuxraiz.data.local.AppDatabase
import com.example.tuxraiz.data.remote.ApiClient
import com.example.tuxraiz.data.remote.AuthResponse
import com.example.tuxraiz.data.remote.SendConnectionRequest
import com.example.tuxraiz.data.remote.SyncManager
import com.example.tuxraiz.data.remote.ToggleListingRequest
import com.example.tuxraiz.data.sync.SyncPreferences
import com.example.tuxraiz.databinding.DialogB2bFilterBinding
import com.example.tuxraiz.databinding.DialogCompleteReviewBinding
import com.example.tuxraiz.databinding.DialogPublishLotBinding
import com.example.tuxraiz.databinding.DialogSendConnectionBinding
import com.example.tuxraiz.databinding.FragmentB2bBinding
import com.example.tuxraiz.databinding.FragmentB2bConnectionsBinding
import com.example.tuxraiz.databinding.FragmentB2bRequestsBinding
import com.example.tuxraiz.databinding.FragmentMarketplaceExploreBinding
import com.example.tuxraiz.databinding.FragmentMyListingsBinding
import com.example.tuxraiz.databinding.ItemB2bConnectionBinding
import com.example.tuxraiz.databinding.ItemB2bRequestBinding
import com.example.tuxraiz.databinding.ItemMarketplaceLotBinding
import com.example.tuxraiz.databinding.ItemMyListingBinding
import com.example.tuxraiz.ui.auth.LoginActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

class B2bTest : AppTest() {

    /**
     * Built on the first tab() call and rebuilt only once the activity is finishing.
     */
    private lateinit var main: ActivityController<MainActivity>

    /** A productor whose harvested lots (crop to kg) were synced; returns the account. */
    private fun producerWithLots(vararg lots: Pair<String, Double>): AuthResponse {
        val account = signUp("productor", firstName = "Tomás")
        // Set before any screen opens; the sync is instead run directly below, where its result
        // can be asserted.
        SyncPreferences(context).syncOnOpen = false
        val parcel = savedParcel()
        // savedLot always writes Maíz, so the crop of each lot is changed afterwards with copy and
        // update; status cosechado and the kg come from the argument.
        lots.forEach { (crop, kg) -> runBlocking { AppDatabase.getDatabase(context).lotDao().update(savedLot(parcel, "cosechado", kg).copy(crop = crop)) } }
        // The sync must succeed, so the server holds the lots that getMyListings returns later.
        assertTrue(runBlocking { SyncManager(context, ApiClient.instance).sync() })
        return account
    }

    /**
     * Publishes every listing of the account at one price, straight on the server, without the UI.
     */
    private fun listAll(account: AuthResponse, price: Double) = runBlocking {
        ApiClient.instance.getMyListings("Bearer ${account.token}").data.forEach {
            ApiClient.instance.toggleListing("Bearer ${account.token}", ToggleListingRequest(it.lot_id, 1, price))
        }
    }

    /**
     * Clears the old session first so keys of the previous account, such as PRODUCER_ID, don't
     * stay under the new one.
     */
    private fun signInAs(account: AuthResponse) {
        session.edit().clear().commit()
        LoginActivity.saveSession(context, account)
        SyncPreferences(context).syncOnOpen = false
    }

    /**
     * Selects the B2B bottom tab, then the pager page; ViewPager2's FragmentStateAdapter tags each
     * page "f" plus its item id, which here equals the position, and that tag finds the page in
     * the host's child fragment manager.
     */
    private fun tab(position: Int): Fragment {
        if (!::main.isInitialized || main.get().isFinishing) {
            main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup()
        }
        main.get().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_b2b
        settle(100)
        val b2b = b2b()
        b2b.viewPagerB2b.setCurrentItem(position, false)
        val host = main.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        var page: Fragment? = null
        waitUntil {
            // Measuring and laying out the window on each pass is what lets the pager attach the
            // page, so the loop can see its view.
            main.get().window.decorView.let { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }
            page = host.childFragmentManager.findFragmentByTag("f$position")
            page?.view != null
        }
        // Gives the page time to start and finish its loads before the caller reads it.
        settle(300)
        return page!!
    }

    private fun b2b() = FragmentB2bBinding.bind(main.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.requireView())

    /**
     * Lays the list out 6000 px tall so that every row of these short lists is attached; only
     * attached children are bound and returned.
     */
    private fun <B : ViewBinding> rows(list: RecyclerView, bind: (View) -> B): List<B> {
        list.measure(0, 0); list.layout(0, 0, 1080, 6000)
        return (0 until list.childCount).map { bind(list.getChildAt(it)) }
    }

    private fun myListings() = FragmentMyListingsBinding.bind(tab(2).requireView())

    @Test
    fun leavingTheB2bTabWhileItsListsLoadCrashesNothing() {
        signUp("productor")
        SyncPreferences(context).syncOnOpen = false
        // Each page is opened while the port accepts and never answers, then the dashboard tab is
        // selected, so the page is gone while its request is still pending; any exception that
        // reaches the uncaught handler fails the test.
        val crashes = crashesDuring {
            whileServerHangs {
                for (position in 0..3) {
                    tab(position)
                    main.get().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_dashboard
                    settle(100)
                }
            }
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun publishAndWithdrawALot() {
        producerWithLots("Maíz" to 500.0)
        val page = myListings()
        // "0 de 1": the synced lot is listed but not yet published.
        waitUntil { page.tvMyListingsSubtitle.text.toString() == "0 de 1 lotes publicados en el Marketplace B2B" }
        rows(page.rvMyListings, ItemMyListingBinding::bind).single().btnToggleListing.performClick()
        // The publish form is a custom dialog view, found through one of its views with
        // dialogContent.
        val publish = DialogPublishLotBinding.bind(dialogContent(R.id.etPublishPrice))
        publish.etPublishPrice.setText("32.5")
        publish.btnConfirmPublish.performClick()
        waitForToast("Lote publicado en el Marketplace")
        waitUntil { page.tvMyListingsSubtitle.text.startsWith("1 de 1") }
        // The typed price, 32.5, must come back as the lot's price_per_kg in the server's
        // marketplace.
        assertEquals(32.5, runBlocking { ApiClient.instance.getMarketplaceLots("Bearer ${session.getString("JWT_TOKEN", "")}") }.data.single().price_per_kg!!, 0.0)

        rows(page.rvMyListings, ItemMyListingBinding::bind).single().btnToggleListing.performClick()
        // Withdrawing only asks for a yes in an AlertDialog, while publishing needs the price
        // form.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitForToast("Lote retirado del Marketplace")
        waitUntil { page.tvMyListingsSubtitle.text.startsWith("0 de 1") }
        assertTrue(runBlocking { ApiClient.instance.getMarketplaceLots("Bearer ${session.getString("JWT_TOKEN", "")}") }.data.isEmpty())
    }

    private fun explore() = FragmentMarketplaceExploreBinding.bind(tab(0).requireView())

    @Test
    fun exploreSearchAndFilterTheMarketplace() {
        val producer = producerWithLots("Maíz" to 500.0, "Café" to 80.0)
        listAll(producer, 9.0)
        signInAs(signUp("empresa"))
        val page = explore()
        // Both published lots of the producer appear to the company.
        waitUntil { page.tvResultsCount.text.toString() == "2 lote(s) disponible(s) para negociación" }
        val maiz = rows(page.rvMarketplaceLots, ItemMarketplaceLotBinding::bind).single { it.tvLotCrop.text.contains("Maíz") }
        assertTrue(maiz.tvProducerName.text.contains("Tomás"))
        assertTrue(maiz.tvQuantityKg.text.contains("500"))
        assertTrue(maiz.tvPricePerKg.text.contains("9"))

        // The search runs on the IME search action and the count is read without waiting, so it
        // filters the loaded list locally; "caf" leaves only the Café lot, and an empty search
        // brings both back.
        page.etSearchCrop.setText("caf")
        page.etSearchCrop.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("1 lote(s) disponible(s) para negociación", page.tvResultsCount.text.toString())
        page.etSearchCrop.setText("")
        page.etSearchCrop.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        page.btnFilterMarketplace.performClick()
        var filter = DialogB2bFilterBinding.bind(dialogContent(R.id.etFilterMinKg))
        // A 100 kg minimum keeps the 500 kg Maíz lot and drops the 80 kg Café lot, leaving one.
        filter.etFilterMinKg.setText("100")
        filter.btnApplyFilter.performClick()
        waitUntil { page.tvResultsCount.text.toString() == "1 lote(s) disponible(s) para negociación" }
        page.btnFilterMarketplace.performClick()
        filter = DialogB2bFilterBinding.bind(dialogContent(R.id.etFilterMinKg))
        // Reopening shows the active minimum formatted from a Double, so 100 becomes "100.0".
        assertEquals("100.0", filter.etFilterMinKg.text.toString())
        // Adding score and agriculture choices to the kg minimum leaves no lot; the chosen labels
        // must still be selected after reopening.
        filter.spFilterScore.setSelection(1)
        filter.spFilterAgriculture.setSelection(2)
        filter.btnApplyFilter.performClick()
        waitUntil { page.tvResultsCount.text.toString() == "0 lote(s) disponible(s) para negociación" }
        page.btnFilterMarketplace.performClick()
        filter = DialogB2bFilterBinding.bind(dialogContent(R.id.etFilterMinKg))
        assertEquals("3.0+" to "Organica", filter.spFilterScore.selectedItem to filter.spFilterAgriculture.selectedItem)
        // Reset clears every filter, so both lots come back.
        filter.btnResetFilter.performClick()
        waitUntil { page.tvResultsCount.text.toString() == "2 lote(s) disponible(s) para negociación" }
    }

    /**
     * Clicks the connect button of the only row and returns the request form.
     */
    private fun sendDialog(page: FragmentMarketplaceExploreBinding): DialogSendConnectionBinding {
        rows(page.rvMarketplaceLots, ItemMarketplaceLotBinding::bind).single().btnConnectLot.performClick()
        return DialogSendConnectionBinding.bind(dialogContent(R.id.etConnMessage))
    }

    @Test
    fun sendAConnectionRequestAndRefuseBadOnes() {
        val producer = producerWithLots("Frijol" to 200.0)
        listAll(producer, 20.0)
        var page = explore()
        waitUntil { page.tvResultsCount.text.startsWith("1 lote") }
        val own = rows(page.rvMarketplaceLots, ItemMarketplaceLotBinding::bind).single().btnConnectLot
        // The producer sees its own lot with the connect button disabled and relabelled.
        assertEquals("Tu publicación" to false, own.text.toString() to own.isEnabled)

        signInAs(signUp("empresa"))
        // Finishing makes the next tab() build a new MainActivity under the company's session.
        main.get().finish()
        page = explore()
        waitUntil { page.tvResultsCount.text.startsWith("1 lote") }
        val send = sendDialog(page)
        // Refused in turn: an empty message, 0 kg, and 250 kg against the 200 kg lot; 150 kg is
        // within stock and is sent.
        send.btnSubmitConn.performClick()
        waitForToast("Ingresa un mensaje para el productor")
        send.etConnMessage.setText("Nos interesa su frijol")
        send.etConnRequestedKg.setText("0")
        send.btnSubmitConn.performClick()
        waitForToast("La cantidad debe ser mayor a 0 kg")
        send.etConnRequestedKg.setText("250")
        send.btnSubmitConn.performClick()
        waitForToast("No puedes solicitar más del stock disponible")
        send.etConnRequestedKg.setText("150")
        send.btnSubmitConn.performClick()
        waitForToast("Solicitud enviada al productor")

        val received = runBlocking { ApiClient.instance.getB2bConnections("Bearer ${producer.token}") }.data.single()
        // No price was entered, so offered_price_per_kg reaches the producer as null.
        assertEquals(listOf("pendiente", "Nos interesa su frijol", 150.0, null), listOf(received.status, received.message, received.requested_kg, received.offered_price_per_kg))
    }

    private fun connections() = FragmentB2bConnectionsBinding.bind(tab(1).requireView())

    @Test
    fun answerFilterAndCompleteConnections() {
        val producer = producerWithLots("Maíz" to 500.0)
        listAll(producer, 8.0)
        val lotId = runBlocking { ApiClient.instance.getMyListings("Bearer ${producer.token}") }.data.single().lot_id
        val company = signUp("empresa")
        // Two requests from the company for the same lot, sent without the UI, give the producer
        // two pending rows.
        runBlocking {
            repeat(2) { n ->
                ApiClient.instance.sendConnection("Bearer ${company.token}",
                    SendConnectionRequest(producer.producer!!.id, lotId, "Pedido $n", 7.5, 50.0))
            }
        }
        signInAs(producer)
        val page = connections()
        waitUntil { rows(page.rvB2bConnections, ItemB2bConnectionBinding::bind).size == 2 }
        var shown = rows(page.rvB2bConnections, ItemB2bConnectionBinding::bind)
        shown[0].btnAcceptConn.performClick()
        val accept = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(accept).view as EditText).setText("Con gusto")
        accept.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitForToast("Solicitud aceptada")
        // After the acceptance, exactly one row still shows the accept button, the other pending
        // request, which is rejected next.
        waitUntil { rows(page.rvB2bConnections, ItemB2bConnectionBinding::bind).count { it.btnAcceptConn.isShown } == 1 }
        rows(page.rvB2bConnections, ItemB2bConnectionBinding::bind).single { it.btnAcceptConn.isShown }.btnRejectConn.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitForToast("Solicitud rechazada")
        waitUntil { rows(page.rvB2bConnections, ItemB2bConnectionBinding::bind).none { it.btnAcceptConn.isShown } }

        // The chips filter the loaded list: pending is now empty, and accepted holds the one
        // accepted connection, which offers completion with a rating.
        page.chipPendingConn.performClick()
        assertEquals(View.VISIBLE, page.llEmptyConnections.visibility)
        page.chipAcceptedConn.performClick()
        shown = rows(page.rvB2bConnections, ItemB2bConnectionBinding::bind)
        assertEquals(1, shown.size)
        shown.single().btnCompleteAndRate.performClick()
        val review = DialogCompleteReviewBinding.bind(dialogContent(R.id.etReviewComment))
        // The 4-star rating must show as "4.0" under the completed chip and reach the company's
        // side as reputation_score 4.0.
        review.ratingBarConn.rating = 4f
        review.etReviewComment.setText("Entrega puntual")
        review.btnSubmitReview.performClick()
        waitForToast("Conexión completada")
        page.chipCompletedConn.performClick()
        waitUntil { rows(page.rvB2bConnections, ItemB2bConnectionBinding::bind).size == 1 }
        assertTrue(rows(page.rvB2bConnections, ItemB2bConnectionBinding::bind).single().tvReviewStars.text.contains("4.0"))

        val companySide = runBlocking { ApiClient.instance.getB2bConnections("Bearer ${company.token}") }.data
        // The company sees one completed and one rejected connection, the two answers given above.
        assertEquals(setOf("completada", "rechazada"), companySide.map { it.status }.toSet())
        assertEquals(4.0, companySide.first { it.status == "completada" }.reputation_score!!, 0.0)
    }

    @Test
    fun browsePurchaseRequestsAndContactTheCompany() {
        signUp("productor")
        SyncPreferences(context).syncOnOpen = false
        val page = FragmentB2bRequestsBinding.bind(tab(3).requireView())
        // Nothing in this test creates purchase requests, so the two counted come from the
        // server's starting data.
        waitUntil { page.tvRequestsCount.text.toString() == "2 requisición(es) de compra activa(s)" }
        page.etSearchRequests.setText("café")
        page.etSearchRequests.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("1 requisición(es) de compra activa(s)", page.tvRequestsCount.text.toString())
        val row = rows(page.rvB2bRequests, ItemB2bRequestBinding::bind).single()
        assertTrue(row.tvReqCompanyName.text.contains("Café Altos de Chiapas"))
        row.root.performClick()
        val contact = ShadowAlertDialog.getLatestAlertDialog()
        // Item 0 of the contact dialog starts ACTION_DIAL with a tel: URI and item 1 starts
        // ACTION_SENDTO with a mailto: URI, both taken from the row's company.
        shadowOf(contact).clickOnItem(0)
        assertEquals(Intent.ACTION_DIAL to "tel:9677654321", shadowOf(main.get()).nextStartedActivity.let { it.action to it.data.toString() })
        row.root.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        assertEquals(Intent.ACTION_SENDTO to "mailto:abasto@cafealtos.example", shadowOf(main.get()).nextStartedActivity.let { it.action to it.data.toString() })
    }

    @Test
    fun refreshReloadsTheTabAndEachTabFallsBackToItsCacheOffline() {
        val producer = producerWithLots("Maíz" to 500.0)
        var page = myListings()
        waitUntil { page.tvMyListingsSubtitle.text.toString() == "0 de 1 lotes publicados en el Marketplace B2B" }
        listAll(producer, 10.0)
        // The listings were published behind the open page, so only the refresh button can move it
        // from 0 to 1 of 1.
        b2b().btnRefreshB2b.performClick()
        waitUntil { page.tvMyListingsSubtitle.text.startsWith("1 de 1") }
        // Synced after publishing, so the local data matches the server before it goes down.
        assertTrue(runBlocking { SyncManager(context, ApiClient.instance).sync() })

        main.get().finish()
        // With the server stopped, each page must show its offline text with counts from local
        // data: 1 of 1 published, 1 marketplace lot and 2 purchase requests.
        whileServerIsDown {
            page = myListings()
            waitUntil { page.tvMyListingsSubtitle.text.toString() == "1 de 1 lotes (modo sin conexión)" }
            val explore = explore()
            waitUntil { explore.tvResultsCount.text.toString() == "Modo sin conexión: mostrando datos sincronizados (1 lotes)" }
            val requests = FragmentB2bRequestsBinding.bind(tab(3).requireView())
            waitUntil { requests.tvRequestsCount.text.toString() == "Modo sin conexión: mostrando requisiciones sincronizadas (2)" }
        }
    }
}
