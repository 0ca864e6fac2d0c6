package ads.frequency

/**
 * Remembers when interstitials were displayed and allows another one only while fewer than limit
 * were displayed within the last window milliseconds.
 */
class FrequencyCap(private val clock: () -> Long) {

    private val shows = ArrayDeque<Long>()

    @Synchronized
    fun registerShow() {
        shows.addLast(clock())
    }

    @Synchronized
    fun isAllowed(limit: Int, window: Long): Boolean {
        if (limit <= 0) return true
        val since = clock() - window
        while (shows.isNotEmpty() && shows.first() <= since) shows.removeFirst()
        return shows.size < limit
    }

    companion object {
        fun createDefault() = FrequencyCap { System.currentTimeMillis() }
    }
}
