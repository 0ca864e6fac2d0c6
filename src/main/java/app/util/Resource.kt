package app.util

/**
 * A value handed from a view model or the application to an observer.
 */
class Resource<out T>(val data: T?)
