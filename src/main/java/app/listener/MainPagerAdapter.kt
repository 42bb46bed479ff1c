package app.listener

import androidx.fragment.app.FragmentManager
import com.weather.forecast.daily.tools.activity.MainActivity

class MainPagerAdapter(val activity: MainActivity, manager: FragmentManager) :
    androidx.fragment.app.y(manager){
    /**
     * Returns the size of activity.pages, read again on every call.
     */
    override fun c(): Int {
        return activity.pages.size
    }
}
