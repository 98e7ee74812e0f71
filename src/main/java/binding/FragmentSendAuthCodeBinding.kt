/*
 * Wraps the inflated send-code layout and looks up its input, send button and switch link once,
 * when inflate builds it.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.welbeno.plex.R
import databinding.SendAuthCodeBinding

/** The send-code form of the reset, by e-mail or phone (fragment_send_auth_code); the field's hint stands for its input layout's. */
class FragmentSendAuthCodeBinding private constructor(rootView: View) : SendAuthCodeBinding(rootView) {
    @JvmField val editText: EditText = rootView.need(R.id.edit_text)
    /**
     * Same object as editText, so a hint or text set through inputLayout lands on the EditText
     * itself.
     */
    @JvmField val inputLayout: TextView = editText
    @JvmField val btnSend: Button = rootView.need(R.id.btn_send)
    @JvmField val tvSwitch: TextView = rootView.need(R.id.tv_switch)
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentSendAuthCodeBinding(inflater.inflate(R.layout.fragment_send_auth_code, parent, attach))
    }
}

/**
 * Throws NullPointerException when an id is missing, so inflate fails rather than a later click.
 */
private fun <T : View> View.need(id: Int): T = findViewById<T>(id)!!
