/*
 * Android extension helpers for text input, views, resources, the keyboard, the clipboard,
 * vibration, delayed calls and server error replies. The functions keep no shared state and can be
 * called in any order. A few build on each other: showViews, hideViews and reverseVisibility use
 * visible and gone, and every withDelay form ends in the function-type extension that posts to the
 * main looper. The top-level keyboard functions forward to their Context versions, and both log
 * forms write at error level under the tag ">> ".
 */
package sa.eldarel.matajer.utility

import android.animation.LayoutTransition
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.InputFilter
import android.text.Layout
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.textfield.TextInputLayout
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import org.json.JSONObject

fun EditText.setMaxLength(max : Int){
    // This replaces the whole filter array, so any filters set earlier, such as from XML, are
    // dropped.
    filters = arrayOf(InputFilter.LengthFilter(max))
}

/**
 * Any space counts, even a trailing one: "Ann " gives true, "Ann" gives false.
 */
fun String.isFullName():Boolean = lastIndexOf(' ') !=-1

fun String.fromHTML():String{
    // The receiver is non-null, so only the empty case applies here. toString then drops all spans
    // and keeps only the plain text.
    return if (isNullOrEmpty()) {
        ""
    } else {
        HtmlCompat.fromHtml(
            this,
            HtmlCompat.FROM_HTML_MODE_COMPACT
        ).toString()
    }
}

fun String.isEmailValid(): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

fun TextInputLayout.isBlank():Boolean{
    // With no edit text, the safe call yields null, whose toString is the text "null". That is not
    // blank, so the result is false.
    return editText?.text.toString().isBlank()
}

fun TextInputLayout.getText():String{
    // With no edit text this returns the text "null", not an empty string.
    return editText?.text.toString()
}

fun EditText.setTextWatcher(newText:(String)->Unit){
    // Each call adds another watcher and none is ever removed, so calling this twice reports every
    // change twice.
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // This runs on every change, before afterTextChanged, with the full current text
            // rather than the changed part.
            newText.invoke(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {
        }
    })
}

fun  Uri.getSize(context: Context):String{
    // A null result throws at the next line.
    val assetFileDescriptor = context.contentResolver.openAssetFileDescriptor(this, "r")
    val fileSize = assetFileDescriptor!!.length
    assetFileDescriptor.close()
    // Locale.US fixes the decimal separator as a dot whatever the device language is.
    val df = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
    var size = ""
    // The bands are binary. For example, 1,572,864 bytes is 1,572,864 / 1,048,576 = 1.5, giving
    // "1.50 Mb". A size of 1,099,511,627,776 bytes or more matches no band and returns "".
    when {
        fileSize < 1048576F -> {
            size = "${df.format(fileSize / 1024F)} Kb"
        }
        fileSize < 1073741824F -> {
            size = "${df.format(fileSize / 1048576F)} Mb"
        }
        fileSize < 1099511627776F -> {
            size = "${df.format(fileSize / 1073741824F)} Gb"
        }
    }
    return size
}

/*
* Share Menu */
fun Activity.shareVia(text: String) {
    val sendIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, text)
        type = "text/plain"
    }

    // A null title lets the system use its default chooser title.
    val shareIntent = Intent.createChooser(sendIntent, null)
    startActivity(shareIntent)
}

/*
* Make EditText enable or disable*/
fun AppCompatEditText.isEditable(editable : Boolean){
    isEnabled = editable
    isFocusable = editable
    isFocusableInTouchMode = editable
    setSelectAllOnFocus(editable)
}

/*
* Copy Text to Clipboard*/
fun AppCompatTextView.copyText(){
    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clipData = ClipData.newPlainText("text" ,text.toString())
        clipboardManager.setPrimaryClip(clipData)
}

/*
* Animate viewsGroup when change layout*/
fun ViewGroup.allowToAnimate() {
    val animator = LayoutTransition()
    // This keeps the transition from also animating the layouts of parent views.
    animator.setAnimateParentHierarchy(false)
    layoutTransition = animator
}

/*
* Flg of dark them*/
fun Context.isDarkTheme(): Boolean {
    // Masking keeps only the night bits of uiMode. Only UI_MODE_NIGHT_YES gives true.
    return when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
        Configuration.UI_MODE_NIGHT_YES -> {
            return true
        }
        Configuration.UI_MODE_NIGHT_NO -> {
            return false
        }
        Configuration.UI_MODE_NIGHT_UNDEFINED -> {
            return false
        }
        else -> false
    }
}

/*
* Vibrate Phone*/
fun Activity.vibratePhone() {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    // API 26 and later take a 10 ms one-shot effect at default amplitude. Older versions use the
    // plain duration overload.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        vibrator.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE))
    else
        vibrator.vibrate(10)
}

/*
* Appearance TextView*/
fun AppCompatTextView.setAutoSize(enable : Boolean){
    if (enable){
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        // This must come after the defaults call. It overrides them with uniform steps of 1 sp
        // from 8 sp to 40 sp.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this,8,40,1, TypedValue.COMPLEX_UNIT_SP)
    }else{
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
    }
}

/*
* convert Float to px*/
fun Float.forText(res: Resources): Float{
    // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so 12f gives 12f. The same
    // holds for asSize below.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, this, res.displayMetrics)
}

fun Int.asSize(res: Resources): Float{
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, this.toFloat(), res.displayMetrics)
}

fun Any.log() = Log.e(">> ", " $this")

@JvmName("logMessage")
fun log(msg: Any?) = Log.e(">> ", " $msg")

/*
* Let the window extend outside the screen*/
fun Window.setNoLimit() =
    setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)


/*
* Functions with delay*/
fun <R> (() -> R).withDelay(delay: Long = 150) {
    // The block always runs on the main thread, even when this is called from another thread. Its
    // result R is discarded, and the posted call cannot be cancelled because the Handler is not
    // kept.
    Handler(Looper.getMainLooper()).postDelayed({
        invoke()
    }, delay)
}

@JvmName("withDelayBlock")
fun withDelay(block: () -> Unit, delay: Long = 150) = block.withDelay(delay)

/**
 * This differs from the form above only in parameter order, which allows trailing-lambda syntax.
 */
fun withDelay(delayTime: Long = 150, block: () -> Unit) = block.withDelay(delayTime)

fun Resources.color(color: Int): Int {
    return ResourcesCompat.getColor(this, color, null)
}

fun Resources.colorTint(color : Int):ColorStateList{
    // The !! throws if the resource cannot be resolved. The same holds for drawable and font
    // below.
    return ResourcesCompat.getColorStateList(this , color,null)!!
}

fun Resources.drawable(drawable: Int): Drawable {
    return ResourcesCompat.getDrawable(this, drawable, null)!!
}

fun Context.font(font:Int):Typeface{
    return ResourcesCompat.getFont(this,font)!!
}

/**
 * This uses system density, not the app's context, and truncates the result. At density 2.75,
 * 10.toPx is 27 and 100.toDp is 36.
 */
val Int.toPx get() = (this * Resources.getSystem().displayMetrics.density).toInt()
val Int.toDp get() = (this / Resources.getSystem().displayMetrics.density).toInt()

fun Any.toast(context: Context, duration: Int = Toast.LENGTH_SHORT): Toast {
    // The toast is shown at once and then returned, so the caller can cancel it.
    return Toast.makeText(context, "${this}", duration).apply { show() }
}

/**
 * INVISIBLE is not GONE, so an invisible view becomes gone rather than visible.
 */
fun View.reverseVisibility() = if (visibility == View.GONE) visible() else gone()

fun TextView.setLineSpacingDp(dp:Float){
    // The dp value becomes extra pixel spacing, and the multiplier 1f leaves the font's own line
    // height as it is.
    setLineSpacing(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics),
        1f
    )
}

fun TextView.justify(){
    // Below API 26 this does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
    }
}

fun TextView.justifyNone(){
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        justificationMode = Layout.JUSTIFICATION_MODE_NONE
    }
}

/**
 * The receiver view is not touched; only the views passed as arguments change.
 */
fun View.showViews(vararg view: View) = view.forEach { it.visible() }

fun View.hideViews(vararg view: View) = view.forEach { it.gone() }


fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

@JvmName("hideKeyboardFrom")
fun hideKeyboard(context: Context, view: View) = context.hideKeyboard(view)

fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // The view must be attached to a window, since its window token picks the window to hide from.
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("showKeyboardOn")
fun showKeyboard(context: Context, editText: EditText) = context.showKeyboard(editText)

fun Context.showKeyboard(editText: EditText) {
    // The keyboard is shown only if the field actually took focus. The cursor then moves to the
    // end of its text.
    if (editText.requestFocus()) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        editText.setSelection(editText.text.length)
    }
}

/**
 * A refused reply's errors, one a line, or its message when it has none.
 */
fun JSONObject.errorText(): String {
    // With no "errors" array this returns "message", or "" if that is absent too.
    val errors = optJSONArray("errors") ?: return optString("message")
    // ["a","b"] gives "a \nb", while an empty array gives "".
    return (0 until errors.length()).joinToString(" \n") { errors.getString(it) }
}
