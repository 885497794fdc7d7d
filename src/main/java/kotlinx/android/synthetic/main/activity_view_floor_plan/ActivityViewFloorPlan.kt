// Stands in for the kotlin-android-extensions synthetic view properties of activity_view_floor_plan.
package kotlinx.android.synthetic.main.activity_view_floor_plan

import android.app.Activity
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import com.zenvoto.myrisksecureapp.R

val Activity.book_seat: Button get() = findViewById<Button>(R.id.book_seat)!!
val Activity.webview: WebView get() = findViewById<WebView>(R.id.webview)!!
val Activity.seat_no: TextView get() = findViewById<TextView>(R.id.seat_no)!!
