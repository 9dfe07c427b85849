/*
 * Shows one article or event picked by id and lets the user delete it or move to other screens.
 * newInstance stores the id in the fragment arguments. onCreateView inflates the data-bound
 * layout, gets the activity-scoped EventViewModel and passes it the id (0 when no arguments are
 * set). onViewCreated then wires the back, delete and tab buttons to the Router singleton.
 * Deleting goes through a confirmation dialog, and only its OK button reaches the view model.
 */
package ru.dalmeren.fincalendar.presentation.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.domain.viewModels.EventViewModel
import ru.dalmeren.fincalendar.presentation.Router
import ru.dalmeren.fincalendar.presentation.base.BaseFragment

class EventFragment : BaseFragment() {

    companion object {
        const val ID_KEY = "ID_KEY"

        /**
         * Stores the id in a new Bundle under ID_KEY. Fragment arguments are kept when the system
         * recreates the fragment, which constructor parameters would not be.
         */
        fun newInstance(articleId: Long): EventFragment {
            val args = Bundle()
            args.putLong(ID_KEY, articleId)
            return EventFragment().apply {
                arguments = args
            }
        }
    }

    private lateinit var viewModel: EventViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // INITIALIZE DATA BINDING
        val binding =  DataBindingUtil
                .inflate<ViewDataBinding>(inflater, R.layout.fragment_event, container, false)

        val owner = activity as AppCompatActivity
        // The view model is scoped to the activity, not the fragment. Every EventFragment in this
        // activity therefore shares one instance, and the id set below replaces any earlier one.
        viewModel = ViewModelProvider(owner).get(EventViewModel::class.java)

        // Passes the view model to the layout under binding variable id 1, then flushes the
        // bindings so the first frame already shows its values.
        binding.setVariable(1, viewModel)
        binding.executePendingBindings()

        // INITIALIZE

        viewModel.setArticleId(arguments?.getLong(ID_KEY) ?: 0L)

        // RETURN

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // INIT VIEWS

        requireView().findViewById<FrameLayout>(R.id.btnBack).setOnClickListener {
            Router.instance.back()
        }

        requireView().findViewById<Button>(R.id.btnDelete).setOnClickListener {
            showDialogDelete()
        }

        requireView().findViewById<ConstraintLayout>(R.id.btnCalendar).setOnClickListener {
            Router.instance.showCalendarFragment()
        }

        requireView().findViewById<ConstraintLayout>(R.id.btnFavorite).setOnClickListener {
            Router.instance.showFavoriteFragment()
        }

        requireView().findViewById<ConstraintLayout>(R.id.btnEvents).setOnClickListener {
            Router.instance.showEventsFragment()
        }
    }

    private fun showDialogDelete() {
        // Returns without showing a dialog when the fragment is not attached to a context.
        val context = context ?: return

        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_event_delete, null)
        val dialog = AlertDialog.Builder(context).setView(dialogView).create()

        dialog.show()
        // Clearing the window background leaves only the inflated layout's own background visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The !! requires dialog_event_delete to contain btnOk and btnCancel. The dialog is
        // dismissed before onDialogDelete runs.
        dialog.findViewById<TextView>(R.id.btnOk)!!.setOnClickListener {
            dialog.dismiss()
            viewModel.onDialogDelete()
        }

        dialog.findViewById<TextView>(R.id.btnCancel)!!.setOnClickListener {
            dialog.dismiss()
        }
    }
}
