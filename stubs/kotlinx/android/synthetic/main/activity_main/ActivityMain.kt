// Stands in for the kotlin-android-extensions synthetic accessors of layout activity_main
// (kotlinx.android.synthetic.main.activity_main): views looked up by id in the activity.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import ru.dalmeren.fincalendar.R

val Activity.drawer: DrawerLayout get() = findViewById(R.id.drawer)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.navigationView: NavigationView get() = findViewById(R.id.navigationView)
val Activity.navPrivacyPolicy: View get() = findViewById(R.id.navPrivacyPolicy)
