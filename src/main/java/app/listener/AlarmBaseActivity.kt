package app.listener

/**
 * Base of the card screens that open over other apps (the unlock cards and the alert card); they
 * are scene launches, so their events and ads go through SceneActivity.
 */
open class AlarmBaseActivity : SceneActivity()
