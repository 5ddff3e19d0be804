/*
 * Shows the cast screen help page with a translucent status bar and a back button that acts like
 * the system back action. Other screens open it through the companion start method.
 */
package com.dalsaria.remotecontroller.ui.castscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dalsaria.remotecontroller.R
import com.dalsaria.remotecontroller.util.StatusBarUtil

class CastScreenHelpActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucent(this, true)
        setContentView(R.layout.activity_cast_screen_help)
        // backIv is looked up in the layout, so it is only usable after setContentView.
        findViewById<View>(R.id.backIv).setOnClickListener {
            onBackPressed()
        }
    }

    companion object {
        fun start(context: Context) {
            // Carries no extras, since the page needs no input.
            context.startActivity(Intent(context, CastScreenHelpActivity::class.java))
        }
    }
}
