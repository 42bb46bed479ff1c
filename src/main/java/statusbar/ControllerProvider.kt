package statusbar

import androidx.fragment.app.Fragment

/** Headless fragment that keeps the status bar delegate of its parent fragment. */
class ControllerProvider : Fragment() {
    var delegate: ControllerDelegate? = null
}
