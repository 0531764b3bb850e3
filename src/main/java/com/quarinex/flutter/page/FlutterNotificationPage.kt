/*
 * Hosts the page in BaseMallKidFlutterFragment, so finished download tasks also reach the Flutter
 * side.
 */
package com.quarinex.flutter.page

import android.os.Bundle
import com.quarinex.appshell.R
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.flutter.page.base.BaseMallKidFlutterFragment
import com.quarinex.flutter.page.base.showFlutterPage

/** The notices page (route immergednotices): the Flutter page of that name. */
class FlutterNotificationPage : KidBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before showFlutterPage, which needs this layout's flutter_container to place the
        // fragment it commits.
        setContentView(R.layout.activity_flutter_page)
        showFlutterPage(BaseMallKidFlutterFragment::class.java, "immergednotices")
    }
}
