// Stands in for the kotlin-android-extensions synthetic accessors of layout item_event_day
// (kotlinx.android.synthetic.main.item_event_day.view): views looked up by id under a view.
package kotlinx.android.synthetic.main.item_event_day.view

import android.view.View
import ru.dalmeren.fincalendar.R

val View.line: View get() = findViewById(R.id.line)
