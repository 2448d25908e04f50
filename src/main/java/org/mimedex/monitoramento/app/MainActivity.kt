package org.mimedex.monitoramento.app

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * The launcher: its layout holds the NavHostFragment on the nav graph, which starts at home.
 */
class MainActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
