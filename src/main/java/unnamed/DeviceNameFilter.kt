/*
 * Substring keyword checks on device names. Each matcher returns true when the name contains any
 * entry of one StringConstants keyword list, and the two isOutside variants negate a matcher.
 */
package unnamed

class DeviceNameFilter {
    companion object {


        /**
         * 判断名称不包含 INPUT_KEYWORDS 中的任一关键字
         */
        fun isOutsideInputKeywords(name: String): Boolean {
            return !matchesInputKeywords(name)
        }

        /**
         * 判断设备名称不包含 DEVICE_NAME_KEYWORDS 中的任一关键字，名称为空时返回 false
         */
        fun isOutsideDeviceNameKeywords(name: String?): Boolean {
            // A null name gives false, so for null this is not the negation of a match: a null
            // name counts as neither matching nor outside.
            return if (name != null) {
                !matchesDeviceNameKeywords(name)
            } else {
                false
            }
        }

        /**
         * 判断名称是否包含 INPUT_KEYWORDS 中的某个关键字
         */
        fun matchesInputKeywords(name: String): Boolean {
            // String.contains is case-sensitive, so a name that differs from a keyword only in
            // letter case does not match; an empty keyword list makes every matcher return false.
            return StringConstants.INPUT_KEYWORDS.any { name.contains(it) }
        }

        /**
         * 判断名称是否包含 DEVICE_NAME_KEYWORDS 中的某个关键字
         */
        fun matchesDeviceNameKeywords(name: String): Boolean {
            return StringConstants.DEVICE_NAME_KEYWORDS.any { name.contains(it) }
        }

        /**
         * 判断名称是否包含 NAME_KEYWORDS 中的某个关键字
         */
        fun matchesNameKeywords(name: String): Boolean {
            return StringConstants.NAME_KEYWORDS.any { name.contains(it) }
        }
    }
}
