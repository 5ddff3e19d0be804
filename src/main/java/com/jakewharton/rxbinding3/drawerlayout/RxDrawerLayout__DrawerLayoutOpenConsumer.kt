/*
 * Returns an RxJava Consumer that opens the drawer at the given gravity on true and closes it on
 * false.
 */
package com.jakewharton.rxbinding3.drawerlayout

import androidx.drawerlayout.widget.DrawerLayout

import io.reactivex.functions.Consumer

fun DrawerLayout.open(gravity: Int): Consumer<in Boolean> {
  return Consumer { open ->
    if (open) {
      openDrawer(gravity)
    } else {
      closeDrawer(gravity)
    }
  }
}
