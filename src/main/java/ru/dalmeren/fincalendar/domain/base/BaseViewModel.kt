/*
 * Base class for ViewModels that doubles as a coroutine scope. It gives subclasses the application
 * context, resources, short toasts and the current MainActivity, all looked up through the
 * BaseApplication singleton on every access.
 */
package ru.dalmeren.fincalendar.domain.base

import android.content.Context
import android.content.res.Resources
import android.widget.Toast
import androidx.lifecycle.ViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import ru.dalmeren.fincalendar.BaseApplication
import ru.dalmeren.fincalendar.presentation.activities.MainActivity

open class BaseViewModel : ViewModel(), CoroutineScope {
    /**
     * Coroutines launched in this scope run on the main thread and are cancelled when the
     * ViewModel is cleared.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    override fun onCleared() {
        coroutineContext.cancel()
    }

    fun toast(resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    fun toast(str: String?) {
        // A null message is shown as the literal text "null" instead of failing.
        Toast.makeText(context, str ?: "null", Toast.LENGTH_SHORT).show()
    }

    val resources: Resources
        get() = context.resources

    val context: Context
        get() = BaseApplication.getInstance().applicationContext

    /**
     * Read fresh each time and null whenever no MainActivity is between create and pause.
     */
    val activity: MainActivity?
        get() = BaseApplication.getInstance().currentActivity
}
