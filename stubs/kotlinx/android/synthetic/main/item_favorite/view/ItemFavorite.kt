// Stands in for the kotlin-android-extensions synthetic accessors of layout item_favorite
// (kotlinx.android.synthetic.main.item_favorite.view): views looked up by id under a view.
package kotlinx.android.synthetic.main.item_favorite.view

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import ru.dalmeren.fincalendar.R

val View.txtTitle: TextView get() = findViewById(R.id.txtTitle)
val View.txtDesc: TextView get() = findViewById(R.id.txtDesc)
val View.bg: CardView get() = findViewById(R.id.bg)
