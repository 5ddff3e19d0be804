package com.dalsaria.remotecontroller.util

import android.app.Activity
import android.os.Environment
import android.widget.Toast

import com.bumptech.glide.Glide
import com.dalsaria.remotecontroller.R

/**
 * Saves a picture that a web page names by URL into the phone's gallery, off the main thread.
 */
class ImageSaveUtil {
    companion object {
        fun saveImage(activity: Activity, url: String) {
            Thread {
                val saved = try {
                    val bitmap = Glide.with(activity).asBitmap().load(url).submit().get()
                    MediaUtils.saveImageToGallery(activity, Environment.getExternalStorageDirectory().path, bitmap).isNotEmpty()
                } catch (e: Exception) {
                    false
                }
                activity.runOnUiThread {
                    Toast.makeText(activity, if (saved) R.string.remote_home_save_success else R.string.common_save_fail, Toast.LENGTH_SHORT).show()
                }
            }.start()
        }
    }
}
