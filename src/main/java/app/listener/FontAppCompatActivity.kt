/*
 * Does the same as FontActivity, but for an AppCompatActivity: a LayoutInflater.Factory2 installed
 * in onCreate sends every inflated tag to the companion's createView. That method loads
 * Poppins-Regular.ttf from assets once into the typeface field and builds TextView or
 * AppCompatTextView instances with it. Other tag names get null and fall back to normal inflation.
 * SceneActivity extends this class, so its screens get the font as well.
 */
package app.listener

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView

open class FontAppCompatActivity : AppCompatActivity(){
    var typeface: Typeface? = null

    companion object {
        fun createView(
            activity: FontAppCompatActivity,
            name: String,
            context: Context,
            attrs: AttributeSet
        ): TextView? {
            if (activity.typeface == null) {
                activity.typeface = Typeface.createFromAsset(activity.assets, "Poppins-Regular.ttf")
            }
            // Matching is on the exact tag string, so a fully qualified android.widget.TextView
            // tag falls through to null.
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
        // Registered before super.onCreate so it is already installed when the superclass sets up
        // and when any later setContentView runs.
        LayoutInflater.from(this).factory2 = object : LayoutInflater.Factory2 {
            override fun onCreateView(
                parent: View?,
                name: String,
                context: Context,
                attrs: AttributeSet
            ): View? = createView(this@FontAppCompatActivity, name, context, attrs)

            override fun onCreateView(
                name: String,
                context: Context,
                attrs: AttributeSet
            ): View? = createView(this@FontAppCompatActivity, name, context, attrs)
        }
        super.onCreate(savedInstanceState)
    }
}
