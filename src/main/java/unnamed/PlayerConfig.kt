package unnamed

/**
 * The agreements the app shows and signs (user agreement, privacy policy, children's privacy
 * policy, third-party sharing), each as a type code with its current version, and the address of
 * an agreement page on the app's web host (setting "app.h5.base").
 */
object PlayerConfig {
    /** User agreement: type and version. */
    @JvmStatic val typeBasic = 1
    @JvmStatic val limitFive = 5

    /** Privacy policy: type and version. */
    @JvmStatic val stateReady = 2
    @JvmStatic val indexThird = 3

    /** Third-party information sharing list: type and version. */
    @JvmStatic val codeFirst = 3
    @JvmStatic val codeSecond = 2

    /** Children's privacy policy: type and version. */
    @JvmStatic val levelLow = 4
    @JvmStatic val levelMid = 1

    /** Privacy policy summary: type and version. */
    @JvmStatic val kindDefault = 5
    @JvmStatic val sizeLarge = 1

    /** The WeChat app id the VIP centre registers (setting "app.wechat.appid"). */
    @JvmStatic val defaultLabel: String get() = System.getProperty("app.wechat.appid", "")

    /** The VIP centre page on the app's web host. */
    @JvmStatic val qualityLabel: String get() = System.getProperty("app.h5.base", "http://127.0.0.1:8080/h5") + "/vip/center"

    /** The mini program the VIP centre opens (its original id, setting "app.wechat.miniprogram") and its type (0 release). */
    @JvmStatic val routeName: String get() = System.getProperty("app.wechat.miniprogram", "")
    @JvmStatic val networkType = 0

    /** The page the wear reminder links to ("why am I receiving this prompt") on the app's web host. */
    @JvmStatic val networkLabel: String get() = System.getProperty("app.h5.base", "http://127.0.0.1:8080/h5") + "/device/wear/reminder"

    /** Address of the page of the given agreement type and version. */
    @JvmStatic
    fun describeVersion(type: Int, version: Int): String {
        val base = System.getProperty("app.h5.base", "http://127.0.0.1:8080/h5")
        return "$base/agreement?type=$type&version=$version"
    }

    /**
     * Opens the app's video page (/common/video/Play) for a guide video of the given number; the
     * page's extras (address, title) are named in its string table, so the page opens here
     * without them.
     */
    @JvmStatic
    @JvmOverloads
    fun openVideoPlayer(type: Int, title: String = "") {
        Router.getInstance().build("/common/video/Play").navigation()
    }
}
