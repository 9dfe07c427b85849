// Stands in for the kotlin-android-extensions synthetic accessors of layout item_event
// (kotlinx.android.synthetic.main.item_event.view): views looked up by id under a view.
package kotlinx.android.synthetic.main.item_event.view

import android.view.View
import android.widget.TextView
import ru.dalmeren.fincalendar.R

val View.txtTitle: TextView get() = findViewById(R.id.txtTitle)
val View.txtDesc: TextView get() = findViewById(R.id.txtDesc)
val View.gap: View get() = findViewById(R.id.gap)
