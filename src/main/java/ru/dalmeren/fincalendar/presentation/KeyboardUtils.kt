/*
 * Hides or shows the soft keyboard for the current activity and does nothing when no activity is
 * set. Both paths need a focused view, because the input method works on that view's window token.
 */
package ru.dalmeren.fincalendar.presentation

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import ru.dalmeren.fincalendar.BaseApplication

class KeyboardUtils {
    companion object {
        private fun hideKeyboard(context: Activity) {
            val activity: Activity = context
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            //Find the currently focused view, so we can grab the correct window token from it.
            var view = activity.currentFocus
            view?.let {
                // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
                imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }

        fun hideKeyboard() {
            BaseApplication.getInstance().currentActivity?.let {
                hideKeyboard(it)
            }
        }

        fun showKeyboard(editText: EditText) {
            val context: Activity? = BaseApplication.getInstance().currentActivity
            context?.run {
                // Focus is requested first so that currentFocus is normally this field; if focus
                // does not move, the keyboard goes to whichever view holds focus.
                editText.requestFocus()
                val viewFocus = this.currentFocus
                viewFocus?.let {
                    val imm =
                        this.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.hideSoftInputFromWindow(it.windowToken, 0)
                    imm?.showSoftInput(
                        it,
                        0
                    )
                }
            }
        }
    }
}
