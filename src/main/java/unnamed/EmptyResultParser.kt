package unnamed

/**
 * The meter's answer to the history request when it holds no readings: a one-byte payload 00.
 */
class EmptyResultParser(
    private val prefixes: List<String> = listOf(MeterFrames.HEADER + HistoryParser.HISTORY_COMMAND + "000100")
) : AbstractProtocolHandler() {

    override val protocols: List<String> get() = prefixes

    override fun onValidProtocol(protocolStr: String, callback: CallbackListener) {
        callback.onItemsLoaded(emptyList())
    }
}
