// Stands in for the kotlin-android-extensions synthetic accessors of layout item_calendar_week_day
// (kotlinx.android.synthetic.main.item_calendar_week_day.view): views looked up by id under a view.
package kotlinx.android.synthetic.main.item_calendar_week_day.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.dalmeren.fincalendar.R

val View.recycler: RecyclerView get() = findViewById(R.id.recycler)
val View.contHeader: LinearLayout get() = findViewById(R.id.contHeader)
val View.contOpen: LinearLayout get() = findViewById(R.id.contOpen)
val View.txtDayWeek: TextView get() = findViewById(R.id.txtDayWeek)
val View.txtDayMonth: TextView get() = findViewById(R.id.txtDayMonth)
val View.linearOvals: LinearLayout get() = findViewById(R.id.linearOvals)
