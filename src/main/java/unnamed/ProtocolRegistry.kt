/*
 * Contract for registering callbacks for named protocols and checking which protocols are handled.
 */
package unnamed

interface ProtocolRegistry {

    fun registerHandler(protocol: String, listener: CallbackListener)

    fun isSupported(protocolStr: String): Boolean

    val protocols: List<String>
}
