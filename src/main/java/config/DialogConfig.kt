package config

/** Settings of the progress dialog; a new one holds the defaults. */
class DialogConfig
