/*
 * Makes text views inflated into this Activity use the Poppins-Regular.ttf font from the app's
 * assets. onCreate installs a LayoutInflater.Factory2, and both of its onCreateView overloads
 * delegate to the companion's createView. createView loads the typeface into the activity's
 * typeface field on first use and reuses it after that. Only the tags TextView and
 * androidx.appcompat.widget.AppCompatTextView are built here; for any other name it returns null,
 * so the inflater creates that view itself.
 */
package app.listener

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

open class FontActivity : Activity(){
    var typeface: Typeface? = null

    companion object {
        fun createView(
            activity: FontActivity,
            name: String,
            context: Context,
            attrs: AttributeSet
        ): TextView? {
            if (activity.typeface == null) {
                activity.typeface = Typeface.createFromAsset(activity.assets, "Poppins-Regular.ttf")
            }
            return if ("TextView" == name) TextView(context, attrs).apply {
                setTypeface(activity.typeface)
            } else if ("androidx.appcompat.widget.AppCompatTextView" == name) AppCompatTextView(
                context,
                attrs
            ).apply {
                setTypeface(activity.typeface)
            } else null
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the factory is in place before any layout is inflated
        // through this inflater.
        LayoutInflater.from(this).factory2 = object : LayoutInflater.Factory2 {
            override fun onCreateView(
                parent: View?,
                name: String,
                context: Context,
                attrs: AttributeSet
            ): View? = createView(this@FontActivity, name, context, attrs)

            override fun onCreateView(
                name: String,
                context: Context,
                attrs: AttributeSet
            ): View? = createView(this@FontActivity, name, context, attrs)
        }
        super.onCreate(savedInstanceState)
    }
}
