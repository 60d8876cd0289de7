package com.example.tuxraiz

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.example.tuxraiz.data.local.AppDatabase
import com.example.tuxraiz.data.local.entities.Lot
import com.example.tuxraiz.data.local.entities.Parcel
import com.example.tuxraiz.data.remote.ApiClient
import com.example.tuxraiz.data.remote.AuthResponse
import com.example.tuxraiz.data.remote.RegisterRequest
import com.example.tuxraiz.data.sync.SyncWorker
import com.example.tuxraiz.stub.StubServer
import com.example.tuxraiz.ui.auth.LoginActivity
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.UUID

/**
 * Base of the job tests: the stand-in server runs on a free local port and ApiClient points at it;
 * each test starts with an empty local database.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        private val background = Executors.newSingleThreadExecutor()
        private var server = StubServer(File("stubs/server/data.json"))
        private val port: Int by lazy { server.start(0) }
        val serverUrl: String by lazy { "http://127.0.0.1:$port/".also { System.setProperty("tuxraiz.api.url", it) } }

        /** An empty server on the same port, so each test starts from the data file alone. */
        fun restartServer() {
            server.stop()
            server = StubServer(File("stubs/server/data.json")).also { it.start(port) }
        }

        /** Runs [block] with the server unreachable; a new, empty server then takes its port. */
        fun whileServerIsDown(block: () -> Unit) {
            server.stop()
            try {
                block()
            } finally {
                restartServer()
            }
        }

        /** Runs [block] while the server's port takes requests and answers none of them. */
        fun whileServerHangs(block: () -> Unit) =
            whileServerIsDown { ServerSocket(port, 50, InetAddress.getLoopbackAddress()).use { block() } }
    }

    val context: Context get() = RuntimeEnvironment.getApplication()
    val session: SharedPreferences get() = context.getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE)

    @Before
    fun startServerAndWorkManager() {
        serverUrl
        restartServer()
        // Robolectric starts no content provider, so WorkManager's start-up initializer does not
        // run: the tests initialize it as that provider would.
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManager.initialize(context, Configuration.Builder().build())
    }

    @After
    fun closeDatabaseAndCancelWork() {
        // Work left running would finish inside the next test.
        val workManager = WorkManager.getInstance(context)
        workManager.cancelAllWork().result.get()
        waitUntil { !WorkManagerImpl.getInstance(context).processor.hasWork() }
        val field = AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
    }

    /** Runs the main looper until [condition] holds; network and Room answers arrive on other threads. */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("Condition not met in $timeoutMs ms; last toast: ${ShadowToast.getTextOfLatestToast()}")
            Thread.sleep(10)
        }
    }

    /** Lets the main looper and the app's background work run for [ms]. */
    fun settle(ms: Long = 1_000) {
        val end = System.currentTimeMillis() + ms
        waitUntil { System.currentTimeMillis() > end }
    }

    /** Whether the periodic sync was scheduled and all of it is cancelled now. */
    fun syncWorkIsCancelled() = WorkManager.getInstance(context).getWorkInfosForUniqueWork(SyncWorker.WORK_NAME).get()
        .let { work -> work.isNotEmpty() && work.all { it.state == WorkInfo.State.CANCELLED } }

    /** The exceptions that reached the main thread's uncaught handler while [block] ran. */
    fun crashesDuring(block: () -> Unit): List<Throwable> {
        val crashes = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            block()
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = null
        }
        return crashes
    }

    /** Runs [block] off the main thread, where Room allows blocking calls. */
    fun <T> offMain(block: () -> T): T = background.submit(block).get()

    /** Waits for a toast with [text], then forgets the toasts shown so far. */
    fun waitForToast(text: String) {
        waitUntil { ShadowToast.getTextOfLatestToast()?.toString()?.contains(text) == true }
        ShadowToast.reset()
    }

    fun uniqueEmail(prefix: String) = "$prefix-${UUID.randomUUID().toString().take(8)}@correo.example"

    /** A new account on the server, signed in as the app stores a session. */
    fun signUp(role: String, firstName: String = "Ana", password: String = "secreto123"): AuthResponse {
        val response = runBlocking {
            ApiClient.instance.register(RegisterRequest(firstName, "López", uniqueEmail(role), password, role))
        }
        LoginActivity.saveSession(context, response)
        return response
    }

    /** A parcel saved locally as the form saves it, for the signed-in producer. */
    fun savedParcel(gps: Boolean = true): Parcel = runBlocking {
        val db = AppDatabase.getDatabase(context)
        val now = "2026-12-01 10:00:00"
        val producerId = session.getInt("PRODUCER_ID", 0).takeIf { it > 0 } ?: session.getInt("USER_ID", 0)
        val id = db.parcelDao().insert(Parcel(producerId = producerId, name = "Parcela ${UUID.randomUUID().toString().take(4)}",
            areaHectares = 3.5, latitude = if (gps) 16.75 else null, longitude = if (gps) -93.11 else null, altitudeMeters = null,
            soilType = "arcilloso", waterSource = null, climateZone = null, address = null, referenceText = null,
            createdAt = now, updatedAt = now)).toInt()
        db.parcelDao().getById(id)!!
    }

    /** A lot saved locally as the lot form saves it, on [parcel], created by the signed-in user. */
    fun savedLot(parcel: Parcel, status: String = "borrador", quantityKg: Double? = null): Lot = runBlocking {
        val db = AppDatabase.getDatabase(context)
        val now = "2026-12-01 10:00:00"
        val id = db.lotDao().insert(Lot(lotCode = "TXR-${UUID.randomUUID().toString().take(6)}", parcelId = parcel.id,
            parcelSyncId = parcel.syncId, createdBy = session.getInt("USER_ID", 0), syncId = UUID.randomUUID().toString(),
            crop = "Maíz", variety = "Blanco", sowingDate = "2026-06-01", harvestDate = null, quantityKg = quantityKg, status = status,
            climateConditions = null, destination = "venta_local", showProducerName = true, createdAt = now, updatedAt = now)).toInt()
        db.lotDao().getById(id)!!
    }

    fun savedParcelAndLot(status: String = "borrador", quantityKg: Double? = null, gps: Boolean = true): Pair<Parcel, Lot> =
        savedParcel(gps).let { it to savedLot(it, status, quantityKg) }

    /** The root of the layout set as the latest dialog's view, found from one of its views. */
    fun dialogContent(anyViewId: Int): View {
        var view = ShadowDialog.getLatestDialog().findViewById<View>(anyViewId)!!
        while ((view.parent as View).id != androidx.appcompat.R.id.custom && (view.parent as View).id != android.R.id.custom) {
            view = view.parent as View
        }
        return view
    }

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()
}

/** The activity's view binding, bound to the view it set as content. */
inline fun <reified B> Activity.binding(): B {
    val root = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
    return B::class.java.getMethod("bind", View::class.java).invoke(null, root) as B
}
