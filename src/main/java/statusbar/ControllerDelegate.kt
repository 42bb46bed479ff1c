/*
 * Creates a status bar Controller for the fragment's activity; requireActivity throws if the
 * fragment is not attached.
 */
package statusbar

import androidx.fragment.app.Fragment

class ControllerDelegate(fragment: Fragment) {
    val controller = Controller(fragment.requireActivity())
}
