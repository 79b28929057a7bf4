/*
 * Requests the store's pages once the view exists and fills the title and body from the reply. The
 * progress view is hidden whether the request succeeds or fails. The listener may run after the
 * view is gone, so it looks each view up through getView at that moment and keeps no view
 * references.
 */
package sa.eldarel.matajer.fragments.AccountTabFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import org.json.JSONObject
import sa.eldarel.matajer.R
import sa.eldarel.matajer.utility.Utility
import sa.eldarel.matajer.utility.gone
import sa.eldarel.matajer.webConnection.WebServiceFunctions
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener
import timber.log.Timber

/**
 * The store's terms page: the page of type "terms" from the store's pages (the first page when
 * none has that type), its title and its HTML content.
 */
class PageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WebServiceFunctions.getPages(activity, object : OnFetchDataListener {
            override fun onSuccess(response: String) {
                // No view means the user left before the reply came; nothing is drawn then.
                val root = getView() ?: return
                root.findViewById<View>(R.id.page_progress).gone()
                try {
                    val json = JSONObject(response)
                    val pages = json.optJSONArray("items")
                    // A false status, a missing items array or an empty one shows the server's
                    // message instead of a page.
                    if (!json.getBoolean("status") || pages == null || pages.length() == 0) {
                        Utility.showAlertDialog(activity, json.optString("message"))
                        return
                    }
                    var page = pages.getJSONObject(0)
                    for (i in 0 until pages.length())
                        // Every page is checked and the last one of type terms wins; with none,
                        // page stays at index 0.
                        if (pages.getJSONObject(i).optString("type") == "terms") page = pages.getJSONObject(i)
                    root.findViewById<TextView>(R.id.page_title).text = page.optString("title")
                    root.findViewById<TextView>(R.id.page_body).text =
                        HtmlCompat.fromHtml(page.optString("content"), HtmlCompat.FROM_HTML_MODE_LEGACY)
                } catch (e: Exception) {
                    // A reply that is not JSON or has no status is only logged, and the title and
                    // body stay as the layout has them.
                    Timber.e(e, "pages")
                }
            }

            override fun onFail(error: String) {
                getView()?.findViewById<View>(R.id.page_progress)?.gone()
                Utility.showAlertDialog(activity, error)
            }
        })
    }
}
