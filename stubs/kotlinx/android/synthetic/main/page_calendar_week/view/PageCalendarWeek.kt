// Stands in for the kotlin-android-extensions synthetic accessors of layout page_calendar_week
// (kotlinx.android.synthetic.main.page_calendar_week.view): views looked up by id under a view.
package kotlinx.android.synthetic.main.page_calendar_week.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.dalmeren.fincalendar.R

val View.recycler: RecyclerView get() = findViewById(R.id.recycler)
