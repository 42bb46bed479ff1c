package statusbar

import androidx.fragment.app.FragmentManager

/**
 * Finds, or adds, the headless ControllerProvider fragment that keeps a fragment's status bar controller.
 */
class FragmentHelper {
    val tag = "statusbar.FragmentHelper."

    fun findProvider(manager: FragmentManager, tag: String): ControllerProvider {
        return manager.findFragmentByTag(tag) as? ControllerProvider
            ?: ControllerProvider().also { manager.beginTransaction().add(it, tag).commitAllowingStateLoss() }
    }

    companion object {
        val instance = FragmentHelper()
    }
}
