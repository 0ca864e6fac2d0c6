package adcontroller

/**
 * A screen that hosts an [AdController].
 */
interface AdControllerHost
