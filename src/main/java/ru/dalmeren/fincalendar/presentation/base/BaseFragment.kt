package ru.dalmeren.fincalendar.presentation.base

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.fragment.app.Fragment
import java.util.Locale
import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.presentation.KeyboardUtils

open class BaseFragment() : Fragment() {

    /**
     * Null until the first layout pass, so that pass always reports either open or closed.
     */
    private var isKeyboardOpened: Boolean? = null

    /**
     * Set on the view's tree in onViewCreated, which joins the window's tree once the view is
     * attached, and taken off the window's tree in onDestroyView (the view may already be detached
     * then), so a screen that is gone gets no keyboard callbacks.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Обработка нажатия системной кнопки НАЗАД
     */
    open fun onSystemBackPressed(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val heightDiff = view.rootView.height - view.height.toFloat()
            // Treat a gap of over 200dp between root and fragment view heights as the keyboard; at
            // density 2.0 that is more than 400px.
            if (heightDiff > 200 * Resources.getSystem().displayMetrics.density) {
                // Fire callbacks only when the state changes.
                if (isKeyboardOpened != true) {
                    isKeyboardOpened = true
                    onKeyboardOpen()
                }
            } else {
                if (isKeyboardOpened != false) {
                    isKeyboardOpened = false
                    onKeyboardClosed()
                }
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun isTablet() = resources.getBoolean(R.bool.isTablet)

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        hideKeyboard()
    }

    open fun onKeyboardOpen() {

    }

    open fun onKeyboardClosed() {

    }

    fun hideKeyboard() {
        if(activity != null) KeyboardUtils.hideKeyboard()
    }

    fun showKeyboard(editText: EditText) {
        if(activity != null) KeyboardUtils.showKeyboard(editText)
    }

    fun getLocale() = Locale("RU", "ru")

}
