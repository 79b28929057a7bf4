/*
 * Hosts the Tabby checkout page in a WebView and returns the authorized payment id to the caller.
 * onCreate reads the url, type and lang extras, applies the language and starts the WebView, or
 * finishes at once if url or type is missing. After every page load, a script is injected that
 * launches Tabby for the given product type and forwards the authorized payment id to the
 * TabbyAppListener bridge. The bridge then sets RESULT_OK with an "id" extra and finishes. The
 * close button finishes without setting a result.
 */
package sa.eldarel.matajer.fragments.CartTabFragments

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale
import sa.eldarel.matajer.BuildConfig
import sa.eldarel.matajer.R

class TabbyWebViewActivity : AppCompatActivity() {

    /**
     * bindViews assigns this, so it must run before initWebView.
     */
    private lateinit var webView: WebView
    private var url: String? = null
    private var type: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tabby_web_view)
        bindViews()
        url = intent.getStringExtra("url")
        type = intent.getStringExtra("type")

        // lang is a required extra, and !! throws if it is absent.
        val lang =  intent.getStringExtra("lang")!!
        setLang(lang)

        Log.e("****", " url =  " + this.url);
        if (url != null && type != null) {
            initWebView()
        } else {
            finish()
        }
    }
    fun setLang(language: String) {

        try {
            // Both branches apply the same locale: N and later use setLocale, while older versions
            // assign the locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val locale = Locale(language)
                Locale.setDefault(locale)
                val config = resources.configuration
                config.setLocale(locale)
                config.setLayoutDirection(locale)
                resources.updateConfiguration(config, resources.displayMetrics)
            } else {

                val locale = Locale(language)
                Locale.setDefault(locale)
                val config = resources.configuration
                config.locale = locale
                config.setLayoutDirection(locale)
                resources.updateConfiguration(config, resources.displayMetrics)
            }
        } catch (e: Exception) {
            // If this fails, the error is printed and the current locale stays in place.
            e.printStackTrace()
        }
    }
    private fun initWebView() {

        // Remote inspection of web contents is on only in debug builds.
        WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG)
        webView.settings.javaScriptEnabled = true
        webView.settings.allowFileAccess = true
        webView.settings.domStorageEnabled = true
        // The script in getJS calls this object by the name "tabbyAppListener", so the two names
        // must match.
        webView.addJavascriptInterface(TabbyAppListener(), "tabbyAppListener")

        webView.loadUrl(url!!)

        webView.webViewClient = object : WebViewClient() {
            // This runs after every page load, so the script is injected again on each navigation,
            // and that also resets launchTabby to true.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                Log.e("onPageFinished  ", url)
                view.evaluateJavascript(getJS(), {})
            }
        }

        webView.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                // Returning true consumes the key, and false lets the activity handle it.
                var exit = false

                // With no WebView history, back is not consumed, so the activity's own back
                // handling runs. With history, only the key-up goes back and is consumed.
                if (event.keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
                    exit = false
                } else if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    webView.goBack()
                    exit = true
                }

                return exit
            }
        })
    }

    /**
     * The page must define a global Tabby. The type extra is inserted as the product, launch
     * happens at most once per page load, and an authorized status sends the payment id to the
     * bridge.
     */
    private fun getJS(): String {
        val js = """
                var launchTabby = true;
                Tabby.onChange = function(data) {
                    if (data.status === 'created' && launchTabby) {
                        Tabby.launch({product: '$type'});
                        launchTabby = false;
                    }
                    if (data.payment.status === 'authorized') {
                          tabbyAppListener.postMessage(data.payment.id);
                    }
                };
                Tabby.onClose = function() {
                };
                """
        Log.e(">>>javascript \n", js)
        return js
    }

    private fun bindViews() {
        webView = findViewById(R.id.webViewLinkContent)
        findViewById<ImageView>(R.id.close).setOnClickListener { finish() }
    }

    inner class TabbyAppListener {

        @JavascriptInterface
        fun postMessage(id: String?) {
            Log.e("***** ==> ", "getPaymentID = " + id);
            // A null or empty id is ignored, and the checkout stays open.
            if (id != null && id.isNotEmpty()) {
                val intent = Intent()
                intent.putExtra("id", id)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    inner class ObjectExtension

}
