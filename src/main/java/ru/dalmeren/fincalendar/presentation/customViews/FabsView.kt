/*
 * Hosts floating action buttons inflated from fabs_layout into this view and passes taps on the
 * main button to whatever fabClickListener is set. Each constructor ends in the same init, so the
 * layout is built the same way whether the view is created in code or from XML.
 */
package ru.dalmeren.fincalendar.presentation.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton

import ru.dalmeren.fincalendar.R

/**
 * Плавающая кнопка с обработчиком нажатия
 */

class FabsView : RelativeLayout {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * While this is null, taps on the main button do nothing.
     */
    var fabClickListener: FabClickListener? = null

    private fun init() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.fabs_layout, this)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        findViewById<FloatingActionButton>(R.id.fabMain).setOnClickListener {
            fabClickListener?.onClickMainFab()
        }
    }

    interface FabClickListener {
        fun onClickMainFab()
    }


}
