package com.quarinex.flutter

import android.os.Bundle
import com.quarinex.appshell.R
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.flutter.page.base.showFlutterPage
import com.quarinex.flutter_component.page.BaseKidFlutterFragment

/** The Flutter demo page (route flutterDemo): the Flutter page of that name. */
class FlutterDemoActivity : KidBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flutter_page)
        showFlutterPage(BaseKidFlutterFragment::class.java, "flutterDemo")
    }
}
