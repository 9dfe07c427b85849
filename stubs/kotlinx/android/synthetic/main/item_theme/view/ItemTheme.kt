// Stands in for the kotlin-android-extensions synthetic accessors of layout item_theme
// (kotlinx.android.synthetic.main.item_theme.view): views looked up by id under a view.
package kotlinx.android.synthetic.main.item_theme.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import ru.dalmeren.fincalendar.R

val View.txtTitle: TextView get() = findViewById(R.id.txtTitle)
val View.img: ImageView get() = findViewById(R.id.img)
val View.bg: CardView get() = findViewById(R.id.bg)
