// Stand-in for FastBle's BleScanRuleConfig (com.clj.fastble) under the name the app uses: the
// scan settings, here only the scan time.
package unnamed

class ScanRule private constructor(val scanTimeout: Long) {

    class Builder {
        private var scanTimeout = 10_000L

        fun setScanTimeout(timeout: Long): Builder {
            scanTimeout = timeout
            return this
        }

        fun build(): ScanRule = ScanRule(scanTimeout)
    }
}
