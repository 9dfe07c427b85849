/*
 * Hosts the app's screens under a toolbar and a side navigation drawer, and leaves the choice of
 * which screen to show to Router.instance. onCreate sets the theme, layout and action bar, ties an
 * ActionBarDrawerToggle to the drawer, and registers the activity as the NavigationView listener.
 * A drawer selection either opens a screen through the router or starts an external intent, then
 * marks the item checked, copies its title to the action bar and closes the drawer. Back presses
 * go to Router.systemBack, while back() runs the default Activity back handling. Other code can
 * lock the drawer with blockDrawer and release it with unlockDrawer.
 */
package ru.dalmeren.fincalendar.presentation.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import kotlinx.android.synthetic.main.activity_main.*
import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.presentation.Router

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    private lateinit var drawerToggle: ActionBarDrawerToggle
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so the inflated views use it.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The toolbar becomes the action bar, so the title assigned in selectDrawerItem appears on
        // it.
        setSupportActionBar(toolbar)

        // привязывает toggle для открытия/закрытия формы при нажатии на кнопку
        drawerToggle = setupDrawerToggle()
        val drawerLayout: DrawerLayout = findViewById(R.id.drawer)
        // The toggle also acts as a drawer listener, so its icon follows the drawer as it slides
        // open or shut.
        drawerLayout.addDrawerListener(drawerToggle)
        // Puts the toggle's icon on the toolbar, the button that opens and closes the drawer.
        drawerToggle.syncState()

        // передает navigationView для обработки выбора
        setupDrawerContent(navigationView)

        // This click is only logged; it opens nothing.
        navPrivacyPolicy.setOnClickListener {
            Log.d("IRON", "MainActivity navPrivacyPolicy click ")
        }

        // A fresh start shows the calendar; a screen restored from saved state is kept.
        if (savedInstanceState == null) Router.instance.showCalendarFragment()
    }

    /**
     * Открыть бургер*
     */
    fun openDrawer() {
        // GravityCompat.START is the left edge in left-to-right layouts and the right edge in
        // right-to-left ones.
        drawer?.openDrawer(GravityCompat.START)
    }

    //Блокировака выезжающей панели
    fun blockDrawer() {
        // The drawer is closed and then locked closed, so swipe gestures cannot open it until
        // unlockDrawer is called.
        drawer.closeDrawer(GravityCompat.START)
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    /**
     * Closes the drawer and restores normal swipe opening after blockDrawer.
     */
    fun unlockDrawer() {
        drawer.closeDrawer(GravityCompat.START)
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    //! Toggle для открытия/закрытия DrawerLayout.
    private fun setupDrawerToggle(): ActionBarDrawerToggle {
        // The two string resources are the accessibility descriptions announced for opening and
        // closing the drawer.
        return ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close)
    }

    //! Обрабатывает выбор NavigationView
    private fun setupDrawerContent(navigationView: NavigationView?) {
        // With a null view no listener is registered and menu taps do nothing.
        navigationView?.setNavigationItemSelectedListener(this)
    }

    override fun onBackPressed() {
        // Back handling goes through the router instead of popping the activity directly.
        Router.instance.systemBack()
    }

    fun back() {
        // Calls the superclass handler on purpose: calling onBackPressed() here would land in
        // Router.systemBack again.
        super.onBackPressed()
    }

    //! Обрабатывает выбор NavigationView
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        selectDrawerItem(menuItem)
        // Returning true marks the event as handled so NavigationView shows the item as selected.
        return true
    }

    //! При выборе пунктов меню BackDrawer
    private fun selectDrawerItem(menuItem: MenuItem) {

        when (menuItem.itemId) {
            R.id.nav_about -> {Router.instance.showAboutFragment()}
            R.id.nav_settings -> {Router.instance.showSettingsNotifyFragment()}
            R.id.nav_feedback -> {
                onNavFeedbackClick()
            }
            R.id.nav_estimate -> {onNavEstimateClick()}
            else -> {
                // Any item not listed above, including the calendar item, falls back to the
                // calendar screen.
                Router.instance.showCalendarFragment()
            }
        }
        // отметить выбранный пункт
        menuItem.isChecked = true
        // обновить заголовок для соответствия выбранному пункту
        title = menuItem.title

        // закрыть выезжающую панель
        drawer?.closeDrawers()
    }

    private fun onNavFeedbackClick() {
        val mailTo = getString(R.string.mail)
        val subject = getString(R.string.send_email_subj)
        val title = getString(R.string.send_email_chooser_title)

        val emailIntent = Intent(Intent.ACTION_SEND)
        // The message/rfc822 type narrows the chooser to apps that handle email messages.
        emailIntent.type = "message/rfc822"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf<String>(mailTo))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        startActivity(Intent.createChooser(emailIntent, title))
    }

    private fun onNavEstimateClick() {
        try {
            // The market: scheme opens the store app; if no installed app handles it,
            // ActivityNotFoundException falls through to the same listing on the store website.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

}
