/*
 * Inflates the about layout without attaching it, fills in only the version line from code and
 * sends the back button to Router.
 */
package ru.dalmeren.fincalendar.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.presentation.Router
import ru.dalmeren.fincalendar.presentation.base.BaseFragment

/**
 * О приложении: логотип, название, версия, описание и адрес для связи.
 */
class AboutFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_about, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The version is the manifest's versionName.
        val packageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
        // Flags 0 asks getPackageInfo for no optional sections, which versionName does not need.
        // The name is then formatted into the about_version string resource as its argument.
        view.findViewById<TextView>(R.id.txtVersion).text = getString(R.string.about_version, packageInfo.versionName)

        view.findViewById<FrameLayout>(R.id.btnBack).setOnClickListener {
            // Back is handled by the shared Router, not by this fragment's own fragment manager.
            Router.instance.back()
        }
    }
}
