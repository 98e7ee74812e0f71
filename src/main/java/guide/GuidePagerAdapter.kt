/*
 * Binds a fixed list of three drawable and string pairs to pages, so the item count never changes.
 */
package guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.welbeno.plex.R

/** The guide's pages: one picture (loaded with [glide]) and one line of text each. */
class GuidePagerAdapter(private val glide: RequestManager) : RecyclerView.Adapter<GuidePagerAdapter.Page>() {

    private val pages = listOf(
        R.drawable.ic_guide_1 to R.string.guide_page_1,
        R.drawable.ic_guide_2 to R.string.guide_page_2,
        R.drawable.ic_guide_3 to R.string.guide_page_3,
    )

    class Page(view: View) : RecyclerView.ViewHolder(view) {
        // The item layout must contain ivGuide and tvGuide; a missing view fails here, when the
        // holder is created.
        val image: ImageView = view.findViewById<ImageView>(R.id.ivGuide)!!
        val text: TextView = view.findViewById<TextView>(R.id.tvGuide)!!
    }

    /**
     * Inflated without attaching, as RecyclerView attaches the item itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Page(LayoutInflater.from(parent.context).inflate(R.layout.item_guide, parent, false))

    override fun onBindViewHolder(holder: Page, position: Int) {
        // On a reused holder, Glide replaces any earlier request for the same image view.
        glide.load(pages[position].first).into(holder.image)
        holder.text.setText(pages[position].second)
    }

    override fun getItemCount() = pages.size
}
