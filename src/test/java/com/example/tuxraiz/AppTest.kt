package com.example.tuxraiz

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.example.tuxraiz.data.local.AppDatabase
import com.example.tuxraiz.data.remote.ApiClient
import com.example.tuxraiz.data.remote.AuthResponse
import com.example.tuxraiz.data.remote.RegisterRequest
import com.example.tuxraiz.stub.StubServer
import com.example.tuxraiz.ui.auth.LoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
        val server = StubServer(File("stubs/server/data.json"))
        val serverUrl: String by lazy {
            "http://127.0.0.1:${server.start(0)}/".also { System.setProperty("tuxraiz.api.url", it) }
        }
    }

    val context: Context get() = RuntimeEnvironment.getApplication()
    val session: SharedPreferences get() = context.getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE)

    @Before
    fun startServerAndWorkManager() {
        serverUrl
        // Robolectric starts no content provider, so WorkManager's start-up initializer does not
        // run: the tests initialize it as that provider would.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, Configuration.Builder().build())
    }

    @After
    fun closeDatabase() {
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

    fun waitForToast(text: String) = waitUntil { ShadowToast.getTextOfLatestToast()?.toString()?.contains(text) == true }

    fun uniqueEmail(prefix: String) = "$prefix-${UUID.randomUUID().toString().take(8)}@correo.example"

    /** A new account on the server, signed in as the app stores a session. */
    fun signUp(role: String, firstName: String = "Ana", password: String = "secreto123"): AuthResponse {
        val response = runBlocking {
            ApiClient.instance.register(RegisterRequest(firstName, "López", uniqueEmail(role), password, role))
        }
        LoginActivity.saveSession(context, response)
        return response
    }

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()
}

/** The activity's view binding, bound to the view it set as content. */
inline fun <reified B> Activity.binding(): B {
    val root = findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
    return B::class.java.getMethod("bind", android.view.View::class.java).invoke(null, root) as B
}
