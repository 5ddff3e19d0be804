/*
 * Declares an empty class with no fields or methods.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

public class MyExpandTextView {
}
