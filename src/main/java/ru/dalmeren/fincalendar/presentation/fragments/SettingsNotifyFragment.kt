/*
 * Shows the notification settings screen by inflating a data-bound layout, attaching the
 * activity-scoped SettingsNotifyViewModel to it and sending the back button to Router.
 * onCreateView has to run before onViewCreated, because the view that requireView returns is the
 * binding root created there.
 */
package ru.dalmeren.fincalendar.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.domain.viewModels.SettingsNotifyViewModel
import ru.dalmeren.fincalendar.presentation.Router
import ru.dalmeren.fincalendar.presentation.base.BaseFragment

class SettingsNotifyFragment : BaseFragment() {
    private lateinit var viewModel: SettingsNotifyViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_settings_notify, container, false)
        // Scoping the view model to the activity lets other fragments in the same activity share
        // this instance. The cast requires the host to be an AppCompatActivity.
        viewModel = ViewModelProvider(activity as AppCompatActivity).get(SettingsNotifyViewModel::class.java)
        binding.setVariable(1, viewModel)
        binding.executePendingBindings()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<FrameLayout>(R.id.btnBack).setOnClickListener {
            Router.instance.back()
        }
    }
}
