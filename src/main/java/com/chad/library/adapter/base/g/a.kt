@file:JvmName("a")

package com.chad.library.adapter.base.g

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * 获取Item view
 */
fun ViewGroup.getItemView(layoutResId: Int): View =
    LayoutInflater.from(context).inflate(layoutResId, this, false)
