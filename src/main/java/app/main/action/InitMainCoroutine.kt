/*
 * Builds the first screens of MainActivity one after another, suspending at each step until that
 * screen reports done. Every transaction uses commitNow, so each fragment is attached before the
 * next await or tag lookup. The "main" tag links the launch and restore paths.
 */
package app.main.action

import androidx.core.os.bundleOf
import app.logging.Logger2
import com.welbeno.plex.R
import com.welbeno.plex.ui.guide.GuideFragment
import com.welbeno.plex.ui.main.MainActivity
import com.welbeno.plex.ui.main.MainFragment
import com.welbeno.plex.ui.main.SplashFragment

/**
 * The launch sequence: the splash, then the guide when it has not been shown for this version,
 * then the main screen, added hidden and then shown (its onHiddenChanged(false) runs the
 * auto-connect, the appraise check and releases the version/urgent-message dialogs), then the
 * splash removed. A connect request (the "action-connection" intent) is handled once the main
 * screen is up.
 */
object InitMainCoroutine {
    /** The guide version SettingsStore.setLatestGuideVersion records. */
    const val GUIDE_VERSION = 190

    suspend fun init(firstInit: Boolean, connect: Boolean, mainActivity: MainActivity) {
        val fm = mainActivity.supportFragmentManager
        val settings = mainActivity.component.preferences()
        // Recreated from saved state: the fragment manager has brought the main screen back.
        val restored = fm.findFragmentByTag("main") as? MainFragment
        // Only a restore with a main screen present skips the sequence; a first init, or a restore
        // without one, runs it from the splash.
        if (!firstInit && restored != null) {
            if (connect) connectionCheckCoroutine(restored)
            return
        }
        Logger2.withTag("InitMainCoroutine").info("splash")
        val splash = SplashFragment().apply { arguments = bundleOf("animation-args" to settings.splashAnimation) }
        fm.beginTransaction().add(R.id.container, splash, "splash").commitNow()
        splash.splashFinished.await()

        // Example: a stored lastGuideVersion of 189 shows the guide, while 190 or more skips it.
        if (settings.lastGuideVersion < GUIDE_VERSION) {
            val guide = GuideFragment()
            fm.beginTransaction().add(R.id.container, guide, "guide").commitNow()
            guide.awaitConfirm()
            // The version is recorded only after confirmation, so a launch cancelled inside the
            // guide shows the guide again next time.
            settings.setLatestGuideVersion()
            fm.beginTransaction().remove(guide).commitNow()
        }

        val main = MainFragment()
        fm.beginTransaction().add(R.id.container, main, "main").hide(main).commitNow()
        fm.beginTransaction().show(main).commitNow()
        // The splash is removed last, so the container is never left empty between screens.
        fm.beginTransaction().remove(splash).commitNow()
        if (connect) connectionCheckCoroutine(main)
    }
}

/** The connect request of a running main screen (MainActivity.onNewIntent). */
object ConnectionCheckCoroutine {
    suspend fun flow(context: MainFragment?) = connectionCheckCoroutine(context)
}
