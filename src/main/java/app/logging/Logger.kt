/*
 * Sends log calls out to every registered Tree. The companion Forest is itself a Tree whose
 * methods loop over treeArray, so with no trees each call does nothing. tag stores the tag in each
 * tree's thread-local storage, so it only affects the calling thread, and it returns the forest so
 * calls can be chained.
 */
package app.logging

abstract class Logger {
    companion object Forest : Tree() {
        private val trees = ArrayList<Tree>()

        @Volatile
        private var treeArray = emptyArray<Tree>()

        @JvmStatic
        fun logError(e: Throwable?, msg: String?, vararg args: Any?) {
            error(e, msg, *args)
        }

        override fun verbose(msg: String?, vararg args: Any?) {
            treeArray.forEach { it.verbose(msg, *args) }
        }

        override fun debug(msg: String?, vararg args: Any?) {
            treeArray.forEach { it.debug(msg, *args) }
        }

        override fun error(t: Throwable?, msg: String?, vararg args: Any?) {
            treeArray.forEach { it.error(t, msg, *args) }
        }

        override fun info(msg: String?, vararg args: Any?) {
            treeArray.forEach { it.info(msg, *args) }
        }

        override fun warn(msg: String?, vararg args: Any?) {
            treeArray.forEach { it.warn(msg, *args) }
        }

        override fun wtf(msg: String?, vararg args: Any?) {
            treeArray.forEach { it.wtf(msg, *args) }
        }

        fun tag(tag: String): Tree {
            treeArray.forEach {
                it.tagStorage.set(tag)
            }
            return this
        }
    }

    abstract class Tree {
        /**
         * Each thread sees its own value, so a tag set by Forest.tag on one thread is not seen by
         * log calls on another thread.
         */
        val tagStorage = ThreadLocal<String>()

        abstract fun verbose(message: String?, vararg args: Any?)

        abstract fun debug(message: String?, vararg args: Any?)

        abstract fun error(t: Throwable?, message: String?, vararg args: Any?)

        abstract fun info(message: String?, vararg args: Any?)

        abstract fun warn(message: String?, vararg args: Any?)

        abstract fun wtf(message: String?, vararg args: Any?)
    }
}
