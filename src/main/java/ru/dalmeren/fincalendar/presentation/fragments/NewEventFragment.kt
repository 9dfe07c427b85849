/*
 * Builds the screen for creating an event: it inflates a data-bound layout, binds it to a
 * NewEventViewModel scoped to the activity and wires each widget to that model. The view model
 * drives the fragment through LiveData (picker requests, the tag list, calendar entries, the
 * notify choice), and the fragment reports picks, spinner positions and tag clicks back to it.
 * Tags are drawn as TextViews inside a ChipGroup, placed ahead of the group's last child, which
 * stays at the end. Calendar read and write permissions are requested when the view is created and
 * again whenever the calendar spinner is touched, and a grant is passed on to the view model.
 */
package ru.dalmeren.fincalendar.presentation.fragments

import android.Manifest
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.TimePicker

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.chip.ChipGroup

import java.util.Calendar

import kotlin.math.roundToInt

import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.domain.viewModels.NewEventViewModel
import ru.dalmeren.fincalendar.presentation.GraphUtils
import ru.dalmeren.fincalendar.presentation.Router
import ru.dalmeren.fincalendar.presentation.base.BaseFragment
import ru.dalmeren.fincalendar.repository.models.OwnArticle

/**
 * When article is non-null, it is handed to the view model in onViewCreated, after the reset in
 * onCreateView, so the reset does not wipe it.
 */
class NewEventFragment (
    val article : OwnArticle? = null
    ) : BaseFragment() {

    private lateinit var viewModel : NewEventViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val mBinding: ViewDataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_new_event,
            container,
            false
        )

        // Being activity-scoped, the same model outlives this fragment, so reset() clears whatever
        // an earlier visit left before the view is bound.
        viewModel = ViewModelProvider(activity as AppCompatActivity).get(NewEventViewModel::class.java)
        viewModel.reset()

        // Puts the view model into layout variable 1, and executePendingBindings applies it at
        // once so the inflated views already show its values.
        mBinding.setVariable(1, viewModel)
        mBinding.executePendingBindings()


        return mBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no context nothing is wired, and the screen stays inert.
        val context = context ?: return

        if(article != null){
            viewModel.setArticle(article)
        }

        val owner: LifecycleOwner = viewLifecycleOwner

        // The emitted Boolean says which bound (begin or end) is being picked and is carried
        // through to the view model; a null value opens no dialog.
        viewModel.showDatePicker.observe(owner) {
            hideKeyboard()
            showDatePicker(it ?: return@observe)
        }

        viewModel.showTimePicker.observe(owner) {
            hideKeyboard()
            showTimePicker(it ?: return@observe)
        }


        // Draws the current tags right away; the later observer redraws on each change, and a
        // repeat draw is harmless because updateTags first clears the old views.
        updateTags()

        requireView().findViewById<TextView>(R.id.txtTags).setOnClickListener {
            onTagsClick()
        }

        // Only key-down of Enter or D-pad centre adds a tag and is consumed; every other key event
        // returns false so the EditText still handles typing.
        requireView().findViewById<EditText>(R.id.editTag).setOnKeyListener { view, i, keyEvent ->
            if(keyEvent.action == KeyEvent.ACTION_DOWN &&
                (i == KeyEvent.KEYCODE_ENTER || i == KeyEvent.KEYCODE_DPAD_CENTER)) {
                onTagEnter()
                true
            } else {
                false
            }
        }

        viewModel.tagsArray.observe(owner) {
            updateTags()
        }

        val adapterRepeat = ArrayAdapter.createFromResource(context, R.array.new_event_repeat_intervals, R.layout.item_spinner_new_event)
        adapterRepeat.setDropDownViewResource(R.layout.item_spinner_drop_new_event)
        requireView().findViewById<Spinner>(R.id.spinnerRepeat).adapter = adapterRepeat

        val adapterNotify = ArrayAdapter.createFromResource(context, R.array.new_event_notify_intervals, R.layout.item_spinner_new_event)
        adapterNotify.setDropDownViewResource(R.layout.item_spinner_drop_new_event)
        requireView().findViewById<Spinner>(R.id.spinnerNotify).adapter = adapterNotify

        // p2 is the spinner position, passed as-is, so the view model's indexes must follow the
        // order of new_event_notify_intervals.
        requireView().findViewById<Spinner>(R.id.spinnerNotify).onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                viewModel.onNotifySelected(p2)
            }
            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }

        requireView().findViewById<Spinner>(R.id.spinnerCalendar).onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                viewModel.onCalendarSelected(p2)
            }
            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }

        // Each emission builds a new adapter from the list and replaces the previous one on the
        // calendar spinner.
        viewModel.calendarItems.observe(owner){
            val adapterCalendar = ArrayAdapter(context, R.layout.item_spinner_new_event, it)
            adapterCalendar.setDropDownViewResource(R.layout.item_spinner_drop_new_event)
            requireView().findViewById<Spinner>(R.id.spinnerCalendar).adapter = adapterCalendar
        }

        // notifyVariant is used directly as a spinner position, so it must lie within the notify
        // entries.
        viewModel.notifyVariant.observe(owner){
            requireView().findViewById<Spinner>(R.id.spinnerNotify).setSelection(it)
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

        requireView().findViewById<ConstraintLayout>(R.id.toolbar).setOnClickListener {
            hideKeyboard()
        }

        requireView().findViewById<ConstraintLayout>(R.id.cont).setOnClickListener {
            hideKeyboard()
        }

        requireView().findViewById<LinearLayout>(R.id.linear).setOnClickListener {
            hideKeyboard()
        }

        // Returning false leaves the touch unconsumed, so the spinner still opens its drop-down
        // after the keyboard is hidden.
        requireView().findViewById<Spinner>(R.id.spinnerRepeat).setOnTouchListener { view, motionEvent ->
            hideKeyboard()
            false
        }

        requireView().findViewById<Spinner>(R.id.spinnerNotify).setOnTouchListener { view, motionEvent ->
            hideKeyboard()
            false
        }

        // Touching the calendar spinner asks for permission again if it is still missing, before
        // the list is shown.
        requireView().findViewById<Spinner>(R.id.spinnerCalendar).setOnTouchListener { view, motionEvent ->
            checkCalendarPermissions()
            hideKeyboard()
            false
        }

        checkCalendarPermissions()

    }

    /**
     * Only READ_CALENDAR is checked, but both read and write are requested; the answer comes back
     * in onRequestPermissionsResult under REQUEST_CODE_CALENDAR.
     */
    private fun checkCalendarPermissions(){
        context?.let { context ->
            if(ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_CALENDAR
                ) != PackageManager.PERMISSION_GRANTED){
                requestPermissions(arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), REQUEST_CODE_CALENDAR);
            }
        }
    }

    /**
     * The bottom navigation bar is hidden while the keyboard is open and shown again when it
     * closes.
     */
    override fun onKeyboardOpen() {
        requireView().findViewById<ConstraintLayout>(R.id.navbar)?.visibility = View.GONE
    }

    override fun onKeyboardClosed() {
        requireView().findViewById<ConstraintLayout>(R.id.navbar)?.visibility = View.VISIBLE
    }

    /**
     * Opens on today's date. The zero-based month from the dialog goes straight into
     * Calendar.MONTH, which is also zero-based. Hour, minute and second are zeroed, so picking 5
     * March gives that day's 00:00:00 in the default time zone, sent as epoch millis with the
     * begin flag.
     */
    private fun showDatePicker(begin:Boolean){
        context?.let { context ->

            val calendar = Calendar.getInstance()

            DatePickerDialog(context, R.style.DatePicker, DatePickerDialog.OnDateSetListener { dateDP: DatePicker, year: Int, month: Int, day: Int ->
                val date = Calendar.getInstance()
                date.set(Calendar.YEAR, year)
                date.set(Calendar.MONTH, month)
                date.set(Calendar.DAY_OF_MONTH, day)
                date.set(Calendar.HOUR_OF_DAY, 0)
                date.set(Calendar.MINUTE, 0)
                date.set(Calendar.SECOND, 0)
                viewModel.onDatePickerTime(date.timeInMillis, begin)
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)).show()

        }
    }

    /**
     * The 24-hour dialog opens at the current time and passes the raw hour (0–23) and minute with
     * the begin flag, leaving the view model to combine them with the date.
     */
    private fun showTimePicker(begin:Boolean){
        context?.let { context ->

            val calendar = Calendar.getInstance()

            TimePickerDialog(context, R.style.TimePicker, TimePickerDialog.OnTimeSetListener { timeDP: TimePicker, hours: Int, minutes: Int ->
                viewModel.onTimePickerTime(hours, minutes, begin)
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()

        }
    }

    /**
     * Toggles the tag panel: open shows the chips with an orange underline and an up arrow, and
     * closed hides them with a grey line and a down arrow.
     */
    private fun onTagsClick(){
        hideKeyboard()
        context?.let {
            if(requireView().findViewById<ChipGroup>(R.id.chips).visibility == View.GONE) {
                requireView().findViewById<ChipGroup>(R.id.chips).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.lineTags).setBackgroundColor(ContextCompat.getColor(it, R.color.orange_e85113))
                requireView().findViewById<TextView>(R.id.txtTags).setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow_up_gray,0)
            } else {
                requireView().findViewById<ChipGroup>(R.id.chips).visibility = View.GONE
                requireView().findViewById<View>(R.id.lineTags).setBackgroundColor(ContextCompat.getColor(it, R.color.gray_delim_1f000000))
                requireView().findViewById<TextView>(R.id.txtTags).setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow_down_gray,0)
            }
        }
    }

    /**
     * Empty input is ignored, but whitespace-only text is still added. The field is cleared before
     * the tag is passed on.
     */
    private fun onTagEnter(){
        var name =  requireView().findViewById<EditText>(R.id.editTag).text.toString()
        if (name.length == 0) return
        requireView().findViewById<EditText>(R.id.editTag).setText("")
        viewModel.addTag(name)
    }

    /**
     * Rebuilds every tag view from tagsArray, so the views always mirror the list, in order, ahead
     * of the ChipGroup's last child.
     */
    private fun updateTags(){
        context?.let { context ->

            val dp = GraphUtils.dp

            // Remove all tag views, keeping only the last child of the group
            while (requireView().findViewById<ChipGroup>(R.id.chips).childCount > 1){
                requireView().findViewById<ChipGroup>(R.id.chips).removeViewAt(0)
            }


            // A null tag list is drawn as no tags.
            for(tag in viewModel.tagsArray.value ?: arrayListOf()) {

                val tSelection = TextView(context)

                tSelection.text = tag.title
                tSelection.typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)

                tSelection.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)

                tSelection.gravity = Gravity.CENTER_VERTICAL
                // Sizes are in dp converted to pixels; with a density of 2.0 the height is 56 px
                // and the horizontal padding is 40 px.
                tSelection.height = (28 * dp).roundToInt()

                // Selected tags are drawn purple with white text, and unselected ones grey with
                // black text.
                if (tag.selected) {
                    tSelection.setBackgroundResource(R.drawable.bg_purple_54296d_r7)
                    tSelection.setTextColor(Color.WHITE)
                } else {
                    tSelection.setBackgroundResource(R.drawable.bg_gray_f1f1f1_r7)
                    tSelection.setTextColor(Color.BLACK)
                }

                tSelection.setPadding(
                    (20 * dp).roundToInt(),
                    0,
                    (20 * dp).roundToInt(),
                    0
                )

                // Insert before the last child of the group
                requireView().findViewById<ChipGroup>(R.id.chips).addView(tSelection, requireView().findViewById<ChipGroup>(R.id.chips).childCount - 1)

                tSelection.setOnClickListener {
                    hideKeyboard()
                    // The chip's index in the group equals the tag's index in tagsArray, because
                    // tags are inserted in list order starting at position 0, before the last
                    // child. The index is read at click time, after any later rebuild.
                    viewModel.onTagClick(requireView().findViewById<ChipGroup>(R.id.chips).indexOfChild(tSelection))
                }

            }

        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty result (a cancelled request) or a denial of the first permission,
        // READ_CALENDAR, stops here; the write result is not checked.
        if(grantResults.size == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) return

        when(requestCode){
            REQUEST_CODE_CALENDAR -> {
                viewModel.onCalendarPermissionsGranted()
            }
        }

    }

    companion object {
        /**
         * Links the request in checkCalendarPermissions to its result in
         * onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_CALENDAR = 11
    }

}
