/*
 * Checks the app's launch path and its layouts. SplashActivity sends a visitor with no session to
 * LoginActivity and a signed-up user to MainActivity, which then shows the dashboard greeting. The
 * last test inflates every generated view binding under the app theme.
 */
package com.example.tuxraiz

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.example.tuxraiz.ui.auth.LoginActivity
import com.example.tuxraiz.ui.auth.SplashActivity
import com.example.tuxraiz.ui.dashboard.DashboardFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LauncherTest : AppTest() {

    @Test
    fun launcherGoesToLoginWithoutSession() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // nextStartedActivity takes the intent the splash launched off the shadow's queue.
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun launcherGoesToDashboardWithSession() {
        signUp("productor", firstName = "Lucía")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)

        // MainActivity is built from the very intent the splash started, so whatever it carried
        // reaches the activity.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        waitUntil { main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) is DashboardFragment }
        assertEquals("¡Hola, Lucía López!", main.text(R.id.tv_greeting))
    }

    @Test
    fun everyBindingFindsItsViewsUnderTheAppTheme() {
        // Wrapping the context in the app theme lets theme attributes in the layouts resolve while
        // they inflate.
        val inflater = LayoutInflater.from(ContextThemeWrapper(context, R.style.Theme_TuxRaiz))
        // The path is relative, so the test must run from the module directory. The !! fails if
        // the folder is absent.
        val bindings = File("src/main/java/com/example/tuxraiz/databinding").list()!!.map { it.removeSuffix(".java") }
        // The expected number of binding classes is fixed here, so adding or removing a layout
        // binding means updating it.
        assertEquals(35, bindings.size)
        bindings.forEach { name ->
            val cls = Class.forName("com.example.tuxraiz.databinding.$name")
            // The static inflate(LayoutInflater) is called with a null receiver. Any inflation
            // error surfaces from invoke and fails the test.
            cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
        }
    }
}
