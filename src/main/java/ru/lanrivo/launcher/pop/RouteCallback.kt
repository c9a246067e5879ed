/*
 * Permission callback that, once access is granted, navigates through Router to a masked route
 * path. The navigation carries one masked string extra stored under a masked key. All three
 * strings come from a single table at indices 0 to 8, 9 to 11 and 12 to 104, each decoded with its
 * own XOR key. Only onGranted is overridden here.
 */
package ru.lanrivo.launcher.pop

import ru.lanrivo.common.utils.PermissionsManager
import unnamed.Router

class RouteCallback : PermissionsManager.PermissionCallback {

    override fun onGranted() {
        // The extra is attached to the built postcard before navigation is called, so it travels
        // with the request.
        Router.getInstance().build(
            decrypt(0, 9, 4)
        ).withString(
            decrypt(9, 12, 1020),
            decrypt(12, 105, 2099)
        ).navigation()
    }

    private companion object {
        // Strings are stored XOR-masked, each range with its own key
        @JvmStatic
        private fun decrypt(start: Int, end: Int, key: Int): String {
            // Each output character is the stored short at start + i XORed with key. end is
            // exclusive, so the 12 to 105 range yields 93 characters.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }

        private val ENCODED = shortArrayOf(
            43, 115, 97, 102, 43, 105, 101, 109, 106, 905, 910, 912,
            2139, 2119, 2119, 2115, 2112, 2057, 2076, 2076, 2112, 2121, 2132, 2137, 2133, 2112,
            2077, 2114, 2138, 2122, 2118, 2136, 2133, 2077, 2128, 2140, 2142, 2076, 2128, 2143,
            2138, 2134, 2141, 2119, 2060, 2136, 2062, 2134, 2052, 2058, 2130, 2052, 2051, 2051,
            2053, 2130, 2135, 2053, 2134, 2053, 2128, 2055, 2058, 2130, 2048, 2053, 2128, 2129,
            2135, 2058, 2051, 2054, 2134, 2134, 2053, 2129, 2133, 2058, 2053, 2069, 2116, 2115,
            2062, 2050, 2069, 2132, 2138, 2135, 2062, 2055, 2059, 2055, 2059, 2053, 2059, 2053,
            2049, 2058, 2069, 2112, 2115, 2136, 2133, 2062, 2050
        )
    }
}
