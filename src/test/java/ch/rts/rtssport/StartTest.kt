package ch.rts.rtssport

import android.content.Context
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The start as the device does it: the application from the manifest, then the launcher activity,
 * against the content stand-in on this machine.
 */
class StartTest : AppRun() {

    private fun bottomItems(activity: MainActivity): List<String> {
        val menu = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu
        return (0 until menu.size()).map { menu.getItem(it).title.toString() }
    }

    @Test
    fun firstScreenShowsTheServersTabsAndFeedRows() {
        serve()
        val activity = start()
        val shown = texts(activity.window.decorView)

        assertTrue(bottomItems(activity).containsAll(listOf("Actualité", "Live", "Médias", "Euro", "Résultats")))
        assertTrue(shown.containsAll(listOf("À la une", "Football", "Hockey")))
        assertTrue(shown.contains("Sion s'impose à Genève"))
    }

    @Test
    fun serverDownGivesTheAppsErrorStateNotACrash() {
        // A new process, with a cached config that has no event: earlier tests of this JVM fetched another.
        app.getSharedPreferences(RTSSportApp.PREFS_PREF, Context.MODE_PRIVATE).edit()
            .putString("app_config_json", """{"articleTemplate":null}""").commit()
        restartProcess()
        val activity = start()

        assertFalse(activity.isFinishing)
        // No active event: no event tab.
        assertFalse(bottomItems(activity).contains("Euro"))
    }

    @Test
    fun cachedConfigIsUsedBeforeTheServerAnswers() {
        val now = System.currentTimeMillis()
        app.getSharedPreferences(RTSSportApp.PREFS_PREF, Context.MODE_PRIVATE).edit()
            .putString("app_config_json", """{"articleTemplate":null,"events":[{"eventKey":"ski","name":"Ski",
                "tabTitle":"Ski","tabindex":2,"selectedTabIndex":1,"tabIcon":"","startTimestamp":${now - 60_000},
                "endTimestamp":${now + 3_600_000},"mainTagId":null,"toolbarConfig":null}]}""").commit()
        restartProcess()
        val activity = start()

        assertTrue(bottomItems(activity).contains("Ski"))
    }
}
