package unnamed

/**
 * Interface that allows to set/get Mode data.
 */
interface StatusListener {
    /**
     * Method for mode data update.
     *
     * @param newMode        new Mode to set
     * @param broadcastMode  Mode to broadcast
     * @param sendBroadcast  send broadcast update or not
     * @param forceBroadcast force the broadcast
     */
    fun setMode(newMode: Int, broadcastMode: Int, sendBroadcast: Boolean, forceBroadcast: Boolean)

    /**
     * Getter for mode data.
     *
     * @return Mode data
     */
    val mode: Int

    /**
     * Constants for mode data.
     */
    companion object {
        /**
         * None Mode.
         */
        const val MODE_NONE: Int = 0

        /**
         * Active Mode.
         */
        const val MODE_ACTIVE: Int = 1

        /**
         * Paused Mode.
         */
        const val MODE_PAUSED: Int = 2
    }
}
