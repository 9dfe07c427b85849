/*
 * Keeps a process-wide handle on the application object and tracks which MainActivity, if any, is
 * currently live. onCreate stores the instance in a companion field so getInstance works from
 * anywhere after startup. It then registers lifecycle callbacks that set currentActivity when a
 * MainActivity is created, started or resumed. Those callbacks clear it again on pause, stop or
 * destroy, and any other activity type leaves it untouched.
 */
package ru.dalmeren.fincalendar

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ru.dalmeren.fincalendar.presentation.activities.MainActivity

class BaseApplication : Application() {
    /**
     * Non-null only from a MainActivity's create through its pause, so callers must handle null,
     * for example while the app is in the background.
     */
    var currentActivity: MainActivity? = null

    override fun onCreate() {
        super.onCreate()
        // Assigned before anything else runs, since getInstance reads a lateinit field that throws
        // if accessed before this point.
        application = this
        registerLifeCycle()
    }

    private fun registerLifeCycle() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is MainActivity) {
                    currentActivity = activity
                }
            }

            override fun onActivityStarted(activity: Activity) {
                if (activity is MainActivity) {
                    currentActivity = activity
                }
            }

            override fun onActivityResumed(activity: Activity) {
                if (activity is MainActivity) {
                    currentActivity = activity
                }
            }

            override fun onActivityPaused(activity: Activity) {
                if (activity is MainActivity) {
                    currentActivity = null
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (activity is MainActivity) {
                    currentActivity = null
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activity is MainActivity) {
                    currentActivity = null
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    companion object {
        /**
         * Accessing this before onCreate has run throws UninitializedPropertyAccessException
         * rather than returning null.
         */
        private lateinit var application: BaseApplication

        fun getInstance(): BaseApplication = application
    }
}
