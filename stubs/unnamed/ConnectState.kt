// Stand-in for the connection state of the FastBle library (com.clj.fastble) under the name the
// app uses.
package unnamed

enum class ConnectState {
    IDLE,
    CONNECTING,
    CONNECTED
}
