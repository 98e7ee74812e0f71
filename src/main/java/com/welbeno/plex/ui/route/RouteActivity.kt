/*
 * Acts as a pass-through screen: it reads the route extra from the incoming intent, starts
 * MainActivity with flags chosen by that route, and finishes at once. A Service builds the
 * connection route with Launcher.createIntent, which brings MainActivity to the top with a
 * connection action. Any other or missing route relaunches MainActivity like a launcher tap.
 */
package com.welbeno.plex.ui.route

import android.app.Service
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welbeno.plex.ui.main.MainActivity
import app.logging.Logger2

class RouteActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null when started without the extra, which falls to the else branch.
        val route = intent.getStringExtra(KEY_EXTRA_ROUTE)
        Logger2.withTag(TAG).log("onCreate route=$route root=$isTaskRoot")

        // This local shadows the activity's own intent, so every read of the incoming intent must
        // stay above this line.
        val intent = Intent(this@RouteActivity, MainActivity::class.java)
        if (route == ROUTE_CONNECTION) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("extra-action", "action-connection")
        } else {
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
        finish()
    }

    companion object {
        private const val TAG = "RouteActivity"
        private const val KEY_EXTRA_ROUTE = "extra-route"
        private const val ROUTE_CONNECTION = "route-connection"
    }

    object Launcher {
        fun createIntent(context: Service): Intent {
            val intent = Intent(context, RouteActivity::class.java)
            // A Service is not an Activity context, so Android requires NEW_TASK to start an
            // activity from it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(KEY_EXTRA_ROUTE, ROUTE_CONNECTION)
            return intent
        }
    }
}
