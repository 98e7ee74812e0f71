/*
 * Shows an urgent-message dialog after a preceding deferred completes, using Chinese or English
 * text depending on the app language. Confirming routes by the message's uri keyword. Some
 * keywords open a screen, some run an action wrapped in mustLogin, and others call a fragment
 * feature. Declining passes the message's creation time to ignoreUrgentMessage. The dialog is
 * built inside launchOnUi and only when an activity is available. A uri that matches no branch
 * makes confirming do nothing.
 */
package app.main.action

import android.view.Gravity
import app.auth.LoginChecker
import app.logging.Logger2
import intents.IntentFactory
import app.ui.ConfirmClickListener
import util.DialogUtils
import app.ui.NotRemindClickListener
import com.evnozo.core.repository.entity.UrgentMessage
import com.welbeno.plex.R
import com.welbeno.plex.ui.channel.ChannelsActivity
import com.welbeno.plex.ui.dialog.CommonDialog
import com.welbeno.plex.ui.main.MainFragment
import com.welbeno.plex.ui.setting.SettingActivity
import com.welbeno.plex.ui.web.AppWebActivity
import kotlinx.coroutines.Deferred
import com.welbeno.plex.ui.main.language
import com.welbeno.plex.ui.main.launchOnUi
import com.welbeno.plex.ui.main.messageGravity
import com.welbeno.plex.ui.main.setMessageText

suspend fun urgentMessageCoroutine(scope: Deferred<*>, message: UrgentMessage, context: MainFragment) {
    // The awaited value is ignored; this only delays the dialog until that deferred finishes.
    scope.await()

    // Only a language starting with zh-CN keeps Chinese. Every other language, including other
    // Chinese variants, maps to en; for example, zh-TW gives en.
    val lan = context.dependencyScope.language().let { if (it.startsWith("zh-CN")) "zh-CN" else "en" }
    // If the message has no content for the chosen key, the function returns without showing
    // anything.
    val t = message.content[lan] ?: return

    context.lifecycleScope.launchOnUi {
        val title = t.title
        val msg = t.content
        // A true answer follows the message's uri; a false answer records the message as not to be
        // reminded.
        val callback: (Boolean) -> Unit = {
            if (it) {
                val uri = message.uri
                val url = message.url
                when (uri) {
                    "account" -> {
                        // The account, purchase, device and password routes pass their action
                        // object to mustLogin rather than running it directly.
                        LoginChecker.Companion.mustLogin(context, OpenAccountAction(context))

                        Logger2.withTag("Route").info("uri=$uri")
                    }
                    "purchase" -> {
                        LoginChecker.Companion.mustLogin(context, RefreshOnClick(context))
                        Logger2.withTag("Route").info("uri=$uri")
                    }
                    "direct" -> {
                        // Opens the web screen in direct mode, passing the message's url as the
                        // extra-url extra.
                        val pairs = arrayOf("extra-type" to "type-direct", "extra-url" to url)
                        val activity = context.activity
                        // Screens are started only while the fragment is added and its activity
                        // exists and is not finishing, the same check used by the settings and
                        // channel routes.
                        if (context.isAdded && activity != null && !activity.isFinishing) {
                            context.startActivity(
                                IntentFactory.create(context.requireActivity(), AppWebActivity::class.java, pairs)
                            )
                        }
                        Logger2.withTag("Route").info("uri=$uri")
                    }
                    "settings" -> {
                        val activity = context.activity
                        if (context.isAdded && activity != null && !activity.isFinishing) {
                            context.startActivity(
                                IntentFactory.create(context.requireActivity(), SettingActivity::class.java, arrayOf<Pair<String, Any?>>())
                            )
                        }
                        Logger2.withTag("Route").info("uri=$uri")
                    }
                    "device" -> {
                        LoginChecker.Companion.mustLogin(context, OpenDevicesAction(context))
                        Logger2.withTag("Route").info("uri=$uri")
                    }
                    "channel" -> {
                        val activity = context.activity
                        if (context.isAdded && activity != null && !activity.isFinishing) {
                            context.startActivity(
                                IntentFactory.create(context.requireActivity(), ChannelsActivity::class.java, arrayOf<Pair<String, Any?>>())
                            )
                        }
                        Logger2.withTag("Route").info("uri=$uri")
                    }
                    "password" -> {
                        LoginChecker.Companion.mustLogin(context, OpenPasswordAction(context))
                        Logger2.withTag("Route").info("uri=$uri")
                    }
                    "feedback" -> {
                        context.openFeedback()
                        Logger2.withTag("Route").info("uri=$uri")
                    }
                    "share" -> {
                        context.showShareDialog()
                        Logger2.withTag("Route").info("uri=$uri")
                    }
                    "grade" -> {
                        context.showRenewalPrompt(context)
                        Logger2.withTag("Route").info("uri=$uri")
                    }
                }
            } else {
                // 不再提醒
                context.component.preferences().ignoreUrgentMessage(message.createdAt)
            }
        }
        // When this returns null, no dialog appears and the callback never runs.
        val activity = DialogUtils.activityOrNull(context)
        if (activity != null) {
            val dialog = CommonDialog(activity)
            dialog.setTitleText(text = title)
            dialog.setMessageText(text = msg)
            // The message text aligns to the start edge and is centred vertically.
            dialog.messageGravity = Gravity.START or Gravity.CENTER_VERTICAL
            dialog.setPositiveButton(R.string.ensure, ConfirmClickListener(callback))
            dialog.setNegativeButton(R.string.alert_not_remind, NotRemindClickListener(callback))
            dialog.show()
        }
    }
}
