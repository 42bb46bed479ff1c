/*
 * Serves the main activity's pages list to a FragmentPagerAdapter, so the page count and each
 * fragment are read from that list on every call.
 */
package app.listener

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.weather.forecast.daily.tools.activity.MainActivity

class MainPagerAdapter(val activity: MainActivity, manager: FragmentManager) :
    FragmentPagerAdapter(manager){
    override fun getCount(): Int {
        return activity.pages.size
    }

    override fun getItem(position: Int): Fragment = activity.pages[position]
}
