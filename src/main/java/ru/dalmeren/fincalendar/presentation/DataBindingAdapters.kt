/*
 * Lets data-binding layouts set an ImageView's android:src from either a resource id or a
 * Drawable, and the binding picks the adapter by the bound value's type.
 */
package ru.dalmeren.fincalendar.presentation

import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import kotlin.jvm.JvmStatic

// кастомные DataBinding адаптеры
object DataBindingAdapters {
    @JvmStatic
    @BindingAdapter("android:src")
    fun setImageResource(imageView: ImageView, resource: Int) {
        imageView.setImageResource(resource)
    }

    @JvmStatic
    @BindingAdapter("android:src")
    fun setImageDrawable(view: ImageView, drawable: Drawable?) {
        view.setImageDrawable(drawable)
    }
}
