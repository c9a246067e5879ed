/*
 * Asks the user for runtime permissions on behalf of one FragmentActivity and reports the outcome
 * through PermissionCallback. Each public request method first checks whether its permissions are
 * already held and, if so, calls onGranted at once. Otherwise it shows a PermissionExplainPop,
 * starts a request on PermissionRequester, and passes the PermissionResult to a companion handler
 * that calls onGranted, onRationale or onDenied. A matching postDismiss helper, attached through
 * doOnFinish, waits delayMillis on the main handler and then closes the popup and clears every
 * subscription. Permission names are built at runtime by decode from ENCODED, and onDestroy
 * releases the popup, the subscriptions and any queued handler work.
 */
package ru.lanrivo.common.utils

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.ToastUtils
import ru.lanrivo.common.R
import ru.lanrivo.common.view.popup.PermissionExplainPop
import unnamed.AppState
import unnamed.ColorUtils
import unnamed.CompositeDisposable
import unnamed.PermissionRequester
import unnamed.PermissionResult
import unnamed.PopupAnimationType
import unnamed.PopupBuilder

/**
 * All request methods of one instance share the popup reference, the explainShown flag, the
 * subscription container and the handler, so overlapping requests act on the same state.
 */
class PermissionsManager(private val activity: FragmentActivity) : LifecycleObserver {

    /**
     * Holds every subscription the request methods start; each dismiss helper and onDestroy clear
     * the whole container, not just the subscription of one request.
     */
    private val disposables = CompositeDisposable()
    /**
     * A single requester serves both the isGranted pre-checks and the actual requests.
     */
    private val rxPermissions = PermissionRequester(activity)
    /**
     * Only one explain popup is tracked at a time: showExplainPopup replaces the reference, and
     * dismissExplainPopup reads it.
     */
    private var explainPopup: PermissionExplainPop? = null
    /**
     * Set to true by each showExplainPopup call and back to false only when dismissExplainPopup
     * actually closes a popup; only requestNearbyPermissions reads it, to avoid stacking a second
     * popup.
     */
    private var explainShown = false
    /**
     * Passed unchanged to the PopupBuilder offset() call.
     */
    private val popupOffset = 200
    /**
     * Wait in milliseconds between the doOnFinish block of a request and the popup close plus
     * subscription clear, so with 250 the popup stays up a quarter second longer.
     */
    private val delayMillis = 250L
    /**
     * Bound to the main looper, so the delayed dismissals run on the UI thread; onDestroy removes
     * everything still queued here.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        // Registering here makes onDestroy run by itself when the activity is destroyed, so the
        // owner never has to call it.
        activity.lifecycle.addObserver(this)
    }

    /**
     * A check result of 0 counts as held. Below API 31 one permission is checked; from API 31 on,
     * two are checked and both must pass.
     */
    fun hasPermissions(): Boolean {
        // 31 is the value of Build.VERSION_CODES.S, so this split matches the SDK branches in
        // requestNearbyPermissions.
        return if (Build.VERSION.SDK_INT < 31) {
            ColorUtils.checkSelfPermission(activity, decode(142, 181, 8344)) == 0
        } else {
            // && short-circuits, so the second check runs only when the first one passes.
            ColorUtils.checkSelfPermission(activity, decode(181, 214, 8739)) == 0 &&
                    ColorUtils.checkSelfPermission(activity, decode(214, 250, 4298)) == 0
        }
    }

    /**
     * Decides whether permissions are already held by calling hasPermissions rather than the
     * requester, then falls back to a combined request.
     */
    fun requestNearbyPermissions(callback: PermissionCallback?) {
        // The two requested names depend on the SDK level, using the same API 31 boundary as
        // hasPermissions.
        var permissionNames = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                decode(250, 283, 3612),
                decode(283, 319, 5582)
            )
        } else {
            arrayOf(
                decode(319, 360, 5970),
                decode(360, 399, 3858)
            )
        }

        // Returning here means a caller that already holds the permissions sees no popup and no
        // AppState change.
        if (hasPermissions()) {
            callback?.onGranted()
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The state is written as false before asking and is never set to true in this class.
            AppState.setBlePermissionState(false)
            // If an explain popup from an earlier call is still counted as shown, no new one is
            // opened, but the request still goes ahead below.
            if (!explainShown) {
                showExplainPopup(
                    activity.getString(R.string.common_ble_connect_permission_explain_title),
                    activity.getString(R.string.common_ble_connect_permission_explain_content)
                )
            }
        } else {
            AppState.setLocationPermissionState(false)
            if (!explainShown) {
                showExplainPopup(
                    activity.getString(R.string.common_location_permission_explain_title),
                    activity.getString(R.string.common_location_permission_explain_content)
                )
            }
        }
        // requestEachCombined yields one merged result for all names, so the callback fires once
        // per request.
        val disposable = rxPermissions
            .requestEachCombined(*permissionNames)
            .doOnFinish { postDismissBle(this) }
            .subscribe { onBlePermissionResult(callback, this, it) }
        disposables.add(disposable)
    }

    /**
     * Unlike requestNearbyPermissions, the explain popup is shown on every call that reaches the
     * request, whatever explainShown says.
     */
    fun requestSinglePermission(title: String, content: String, callback: PermissionCallback?) {
        if (rxPermissions.isGranted(decode(511, 540, 2065))) {
            callback?.onGranted()
            return
        }
        showExplainPopup(title, content)
        val disposable = rxPermissions
            .requestEach(decode(511, 540, 2065))
            .doOnFinish { postDismissSingle(this) }
            .subscribe { onSinglePermissionResult(callback, this, it) }
        disposables.add(disposable)
    }

    /**
     * requireBoth selects between a two-permission set and a one-permission set; title and content
     * come from the caller and go into the explain popup.
     */
    fun requestPermissionsWithFlag(
        requireBoth: Boolean,
        title: String,
        content: String,
        callback: PermissionCallback?
    ) {
        var neededPermissions: Array<String>
        val directGranted: Boolean
        if (requireBoth) {
            neededPermissions = arrayOf(
                decode(552, 592, 5281),
                decode(592, 633, 8546)
            )
            // Both entries must be granted to skip the request; if either is missing, both are
            // requested together.
            directGranted = rxPermissions.isGranted(neededPermissions[0]) &&
                    rxPermissions.isGranted(neededPermissions[1])
        } else {
            neededPermissions = arrayOf(
                decode(633, 658, 1867)
            )
            // For example, with requireBoth false the array has one entry, so only index 0 is
            // checked and then requested.
            directGranted = rxPermissions.isGranted(neededPermissions[0])
        }
        if (directGranted) {
            callback?.onGranted()
            return
        }
        showExplainPopup(title, content)
        val disposable = rxPermissions
            .requestEachCombined(*neededPermissions)
            .doOnFinish { postDismissMulti(this) }
            .subscribe { onMultiPermissionResult(callback, this, it) }
        disposables.add(disposable)
    }

    /**
     * Same flow as requestPermissionsWithFlag with requireBoth set, but for a fixed pair of names
     * and its own result and dismiss helpers.
     */
    fun requestPermissionPair(title: String, content: String, callback: PermissionCallback?) {
        val neededPermissions = arrayOf(
            decode(670, 711, 867),
            decode(711, 750, 4740)
        )
        // Проверяются оба разрешения пары
        if (rxPermissions.isGranted(neededPermissions[0]) && rxPermissions.isGranted(neededPermissions[1])) {
            callback?.onGranted()
            return
        }
        showExplainPopup(title, content)
        val disposable = rxPermissions
            .requestEachCombined(*neededPermissions)
            .doOnFinish { postDismissPair(this) }
            .subscribe { onPairPermissionResult(callback, this, it) }
        disposables.add(disposable)
    }

    /**
     * Same flow as requestSinglePermission, but for a different single permission, routed to the
     * Retry helpers.
     */
    fun requestRetryPermission(title: String, content: String, callback: PermissionCallback?) {
        if (rxPermissions.isGranted(decode(762, 793, 2325))) {
            callback?.onGranted()
            return
        }
        showExplainPopup(title, content)
        val disposable = rxPermissions
            .requestEach(decode(762, 793, 2325))
            .doOnFinish { postDismissRetry(this) }
            .subscribe { onRetryPermissionResult(callback, this, it) }
        disposables.add(disposable)
    }

    /**
     * Same pair flow as requestPermissionPair, but with its own two names, routed to the Dual
     * helpers.
     */
    fun requestDualPermissions(title: String, content: String, callback: PermissionCallback?) {
        val neededPermissions = arrayOf(
            decode(805, 836, 1602),
            decode(836, 861, 4353)
        )
        if (rxPermissions.isGranted(neededPermissions[0]) && rxPermissions.isGranted(neededPermissions[1])) {
            callback?.onGranted()
            return
        }
        showExplainPopup(title, content)
        val disposable = rxPermissions
            .requestEachCombined(*neededPermissions)
            .doOnFinish { postDismissDual(this) }
            .subscribe { onDualPermissionResult(callback, this, it) }
        disposables.add(disposable)
    }

    /**
     * Single-permission flow routed to the Legacy helpers; the same decoded name is used for the
     * check and for the request.
     */
    fun requestPermissionWithPopup(title: String, content: String, callback: PermissionCallback?) {
        if (rxPermissions.isGranted(decode(873, 914, 6533))) {
            callback?.onGranted()
            return
        }
        showExplainPopup(title, content)
        val disposable = rxPermissions
            .requestEach(decode(873, 914, 6533))
            .doOnFinish { postDismissLegacy(this) }
            .subscribe { onLegacyPermissionResult(callback, this, it) }
        disposables.add(disposable)
    }

    /**
     * Opens the explain popup that the request methods show while the system dialog is pending.
     */
    fun showExplainPopup(title: String, content: String) {
        // A popup still showing is dismissed before the stored reference is replaced.
        dismissExplainPopup()
        explainPopup = PermissionExplainPop(activity, title, content)
        // dismissOnTouchOutside(false) stops the user from closing the popup by tapping outside,
        // so it stays open until dismissExplainPopup closes it.
        PopupBuilder.Builder(activity)
            .popupAnimation(PopupAnimationType.PERMISSION_EXPLAIN)
            .offset(popupOffset)
            .dismissOnTouchOutside(false)
            .withContent(explainPopup)
            .show()
        explainShown = true
    }

    /**
     * Only onGranted must be implemented; onRationale and onDenied default to empty bodies, so a
     * caller that ignores refusals can override just one method.
     */
    interface PermissionCallback {
        fun onGranted()

        fun onRationale() {}

        fun onDenied() {}
    }

    /**
     * Called by the lifecycle on ON_DESTROY because the constructor registered this object as an
     * observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        dismissExplainPopup()
        disposables.clear()
        // Passing null removes every pending callback and message on this handler, so no delayed
        // dismissal can run after destruction.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Closes the tracked popup only when P() returns true on it, and only in that case resets
     * explainShown.
     */
    fun dismissExplainPopup() {
        // The property is copied into a local so the null check and the P() call act on one
        // reference.
        val popup = explainPopup
        if (popup != null && popup.P()){
            explainPopup?.z()
            explainShown = false
        }
    }

    /**
     * Shared helpers reach the instance state through the manager argument rather than through a
     * receiver.
     */
    companion object {
        /**
         * Source table for decode: each name is the slice between a start and an end index,
         * combined with a key.
         */
        private val ENCODED = shortArrayOf(6380, 6392, 6379, 6381, 6375, 6383, 6372, 6398, 6347, 6377, 6398, 6371, 6396, 6371,
            6398, 6387, 2846, 2818, 2819, 2841, 2894, 2906, 9041, 9037, 9036, 9046, 8961, 8981, 2921, 2933, 2932, 2926,
            2873, 2861, 6492, 6464, 6465, 6491, 6412, 6424, 2288, 2284, 2285, 2295, 2208, 2228, 7902, 7874, 7875, 7897,
            7822, 7834, 2564, 2584, 2585, 2563, 2644, 2624, 2375, 2395, 2394, 2368, 2327, 2307, 5156, 5176, 5177, 5155,
            5236, 5216, 40, 52, 53, 47, 120, 108, 1381, 1401, 1400, 1378, 1333, 1313, 2627, 2655, 2654, 2628, 2579,
            2567, 7236, 7256, 7257, 7235, 7188, 7168, 6056, 6068, 6069, 6063, 6136, 6124, 8359, 8379, 8378, 8352, 8439,
            8419, 2000, 1996, 1997, 2007, 1920, 1940, 4364, 4368, 4369, 4363, 4444, 4424, 6353, 6349, 6348, 6358, 6273,
            6293, 5309, 5281, 5280, 5306, 5357, 5369, 3410, 3406, 3407, 3413, 3330, 3350, 7314, 7310, 7311, 7317, 7362,
            7382, 8441, 8438, 8444, 8426, 8439, 8433, 8444, 8374, 8424, 8445, 8426, 8437, 8433, 8427, 8427, 8433, 8439,
            8438, 8374, 8409, 8411, 8411, 8413, 8395, 8395, 8391, 8414, 8401, 8406, 8413, 8391, 8404, 8407, 8411, 8409,
            8396, 8401, 8407, 8406, 8770, 8781, 8775, 8785, 8780, 8778, 8775, 8717, 8787, 8774, 8785, 8782, 8778, 8784,
            8784, 8778, 8780, 8781, 8717, 8801, 8815, 8822, 8806, 8823, 8812, 8812, 8823, 8811, 8828, 8816, 8800, 8802,
            8813, 4267, 4260, 4270, 4280, 4261, 4259, 4270, 4324, 4282, 4271, 4280, 4263, 4259, 4281, 4281, 4259, 4261,
            4260, 4324, 4232, 4230, 4255, 4239, 4254, 4229, 4229, 4254, 4226, 4245, 4233, 4229, 4228, 4228, 4239, 4233,
            4254, 3709, 3698, 3704, 3694, 3699, 3701, 3704, 3634, 3692, 3705, 3694, 3697, 3701, 3695, 3695, 3701, 3699,
            3698, 3634, 3678, 3664, 3657, 3673, 3656, 3667, 3667, 3656, 3668, 3651, 3663, 3679, 3677, 3666, 5551, 5536,
            5546, 5564, 5537, 5543, 5546, 5600, 5566, 5547, 5564, 5539, 5543, 5565, 5565, 5543, 5537, 5536, 5600, 5516,
            5506, 5531, 5515, 5530, 5505, 5505, 5530, 5510, 5521, 5517, 5505, 5504, 5504, 5515, 5517, 5530, 5939, 5948,
            5942, 5920, 5949, 5947, 5942, 6012, 5922, 5943, 5920, 5951, 5947, 5921, 5921, 5947, 5949, 5948, 6012, 5907,
            5905, 5905, 5911, 5889, 5889, 5901, 5905, 5917, 5907, 5888, 5889, 5911, 5901, 5918, 5917, 5905, 5907, 5894,
            5915, 5917, 5916, 3955, 3964, 3958, 3936, 3965, 3963, 3958, 3900, 3938, 3959, 3936, 3967, 3963, 3937, 3937,
            3963, 3965, 3964, 3900, 3923, 3921, 3921, 3927, 3905, 3905, 3917, 3924, 3931, 3932, 3927, 3917, 3934, 3933,
            3921, 3923, 3910, 3931, 3933, 3932, 862, 842, 857, 863, 853, 861, 854, 844, 889, 859, 844, 849, 846, 849,
            844, 833, 790, 863, 861, 844, 875, 844, 842, 849, 8990, 842, 853, 849, 843, 843, 849, 855, 854, 871, 861,
            832, 840, 852, 857, 849, 854, 871, 859, 855, 854, 844, 861, 854, 844, 785, 56, 44, 63, 57, 51, 59, 48, 42,
            31, 61, 42, 55, 40, 55, 42, 39, 112, 57, 59, 42, 13, 42, 44, 55, 8312, 126, 126, 126, 126, 126, 126, 126,
            126, 126, 126, 126, 126, 126, 126, 126, 126, 126, 126, 126, 126, 126, 126, 126, 126, 119, 9019, 8998, 9019,
            8995, 9002, 468, 472, 473, 451, 466, 473, 451, 2160, 2175, 2165, 2147, 2174, 2168, 2165, 2111, 2145, 2164,
            2147, 2172, 2168, 2146, 2146, 2168, 2174, 2175, 2111, 2130, 2128, 2141, 2141, 2126, 2113, 2137, 2142, 2143,
            2132, 7028, 7017, 7028, 7020, 7013, 4640, 4652, 4653, 4663, 4646, 4653, 4663, 5312, 5327, 5317, 5331, 5326,
            5320, 5317, 5263, 5329, 5316, 5331, 5324, 5320, 5330, 5330, 5320, 5326, 5327, 5263, 5363, 5348, 5344, 5349,
            5374, 5348, 5369, 5365, 5348, 5363, 5359, 5344, 5357, 5374, 5362, 5365, 5358, 5363, 5344, 5350, 5348, 8451,
            8460, 8454, 8464, 8461, 8459, 8454, 8524, 8466, 8455, 8464, 8463, 8459, 8465, 8465, 8459, 8461, 8460, 8524,
            8501, 8496, 8491, 8502, 8487, 8509, 8487, 8506, 8502, 8487, 8496, 8492, 8483, 8494, 8509, 8497, 8502, 8493,
            8496, 8483, 8485, 8487, 1834, 1829, 1839, 1849, 1828, 1826, 1839, 1893, 1851, 1838, 1849, 1830, 1826, 1848,
            1848, 1826, 1828, 1829, 1893, 1800, 1802, 1798, 1806, 1817, 1802, 3239, 3258, 3239, 3263, 3254, 5201, 5213,
            5212, 5190, 5207, 5212, 5190, 770, 781, 775, 785, 780, 778, 775, 845, 787, 774, 785, 782, 778, 784, 784,
            778, 780, 781, 845, 802, 800, 800, 806, 816, 816, 828, 800, 812, 802, 817, 816, 806, 828, 815, 812, 800,
            802, 823, 810, 812, 813, 4837, 4842, 4832, 4854, 4843, 4845, 4832, 4778, 4852, 4833, 4854, 4841, 4845, 4855,
            4855, 4845, 4843, 4842, 4778, 4805, 4807, 4807, 4801, 4823, 4823, 4827, 4802, 4813, 4810, 4801, 4827, 4808,
            4811, 4807, 4805, 4816, 4813, 4811, 4810, 1606, 1627, 1606, 1630, 1623, 5495, 5499, 5498, 5472, 5489, 5498,
            5472, 2420, 2427, 2417, 2407, 2426, 2428, 2417, 2363, 2405, 2416, 2407, 2424, 2428, 2406, 2406, 2428, 2426,
            2427, 2363, 2375, 2384, 2390, 2394, 2375, 2385, 2378, 2388, 2368, 2385, 2396, 2394, 1000, 1013, 1000, 1008,
            1017, 3567, 3555, 3554, 3576, 3561, 3554, 3576, 1571, 1580, 1574, 1584, 1581, 1579, 1574, 1644, 1586, 1575,
            1584, 1583, 1579, 1585, 1585, 1579, 1581, 1580, 1644, 1552, 1543, 1537, 1549, 1552, 1542, 1565, 1539, 1559,
            1542, 1547, 1549, 4448, 4463, 4453, 4467, 4462, 4456, 4453, 4399, 4465, 4452, 4467, 4460, 4456, 4466, 4466,
            4456, 4462, 4463, 4399, 4418, 4416, 4428, 4420, 4435, 4416, 9279, 9250, 9279, 9255, 9262, 2178, 2190, 2191,
            2197, 2180, 2191, 2197, 6628, 6635, 6625, 6647, 6634, 6636, 6625, 6571, 6645, 6624, 6647, 6632, 6636, 6646,
            6646, 6636, 6634, 6635, 6571, 6610, 6615, 6604, 6609, 6592, 6618, 6592, 6621, 6609, 6592, 6615, 6603, 6596,
            6601, 6618, 6614, 6609, 6602, 6615, 6596, 6594, 6592)

        /** Собирает строку из ENCODED[start, end), применяя XOR с ключом к каждому символу. */
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result has end - start characters; for example, decode(511, 540, 2065) yields
            // 29. start must not exceed end, and end must not exceed ENCODED.size, or the array
            // creation or the indexing throws.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                // Each short is widened to Int, XORed with the key, and cut back to a 16-bit Char.
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }

        /**
         * Queues dismissBle on the main handler delayMillis after the request stream's doOnFinish
         * block runs.
         */
        private fun postDismissBle(manager: PermissionsManager) {
            manager.mainHandler.postDelayed({ dismissBle(manager) }, manager.delayMillis)
        }

        /**
         * Clears every subscription in the container, including any other request still in flight
         * on this manager.
         */
        private fun dismissBle(manager: PermissionsManager) {
            manager.dismissExplainPopup()
            manager.disposables.clear()
        }

        private fun onBlePermissionResult(
            callback: PermissionCallback?,
            manager: PermissionsManager,
            permission: PermissionResult
        ) {
            // Runs once per request: requestEachCombined merges the permissions into one result,
            // granted only when all are. A refusal that can still be explained goes to onRationale
            // without a toast; any other refusal gets onDenied plus a toast.
            manager.run {
                if (permission.granted) {
                    callback?.onGranted()
                } else if (permission.shouldShowRationale) {
                    callback?.onRationale()
                } else {
                    callback?.onDenied()
                    ToastUtils.showLong(activity.getString(R.string.common_permission_denied_or_disabled_retry))
                }
            }
        }

        /**
         * Same delayed dismissal as postDismissBle, for requestSinglePermission.
         */
        private fun postDismissSingle(manager: PermissionsManager) {
            manager.mainHandler.postDelayed({ dismissSingle(manager) }, manager.delayMillis)
        }

        /**
         * Like dismissBle, closes the popup and drops all subscriptions.
         */
        private fun dismissSingle(manager: PermissionsManager) {
            manager.dismissExplainPopup()
            manager.disposables.clear()
        }

        /**
         * Same three-way mapping as onBlePermissionResult, for the single permission of
         * requestSinglePermission.
         */
        private fun onSinglePermissionResult(
            callback: PermissionCallback?,
            manager: PermissionsManager,
            permission: PermissionResult
        ) {
            manager.run {
                if (permission.granted) {
                    callback?.onGranted()
                } else if (permission.shouldShowRationale) {
                    callback?.onRationale()
                } else {
                    callback?.onDenied()
                    ToastUtils.showLong(activity.getString(R.string.common_permission_denied_or_disabled_retry))
                }
            }
        }

        /**
         * Delayed dismissal for requestPermissionsWithFlag, for either permission set.
         */
        private fun postDismissMulti(manager: PermissionsManager) {
            manager.mainHandler.postDelayed({ dismissMulti(manager) }, manager.delayMillis)
        }

        /**
         * Closes the popup and clears all subscriptions, as the other dismiss helpers do.
         */
        private fun dismissMulti(manager: PermissionsManager) {
            manager.dismissExplainPopup()
            manager.disposables.clear()
        }

        /**
         * With the two-permission set, the merged result is granted only if both are granted;
         * otherwise it follows the same rationale and denied branches.
         */
        private fun onMultiPermissionResult(
            callback: PermissionCallback?,
            manager: PermissionsManager,
            permission: PermissionResult
        ) {
            manager.run {
                if (permission.granted) {
                    callback?.onGranted()
                } else if (permission.shouldShowRationale) {
                    callback?.onRationale()
                } else {
                    callback?.onDenied()
                    ToastUtils.showLong(activity.getString(R.string.common_permission_denied_or_disabled_retry))
                }
            }
        }

        /**
         * Delayed dismissal for requestPermissionPair, using the shared handler and delayMillis.
         */
        private fun postDismissPair(manager: PermissionsManager) {
            manager.mainHandler.postDelayed(
                { dismissPair(manager) },
                manager.delayMillis
            )
        }

        /**
         * Same body as every other dismiss helper.
         */
        private fun dismissPair(manager: PermissionsManager) {
            manager.dismissExplainPopup()
            manager.disposables.clear()
        }

        /**
         * Result mapping for requestPermissionPair; a denial without rationale also shows the long
         * toast.
         */
        private fun onPairPermissionResult(
            callback: PermissionCallback?,
            manager: PermissionsManager,
            permission: PermissionResult
        ) {
            manager.run {
                if (permission.granted) {
                    callback?.onGranted()
                } else if (permission.shouldShowRationale) {
                    callback?.onRationale()
                } else {
                    callback?.onDenied()
                    ToastUtils.showLong(activity.getString(R.string.common_permission_denied_or_disabled_retry))
                }
            }
        }

        /**
         * Delayed dismissal for requestRetryPermission.
         */
        private fun postDismissRetry(manager: PermissionsManager) {
            manager.mainHandler.postDelayed({ dismissRetry(manager) }, manager.delayMillis)
        }

        /**
         * Closes the popup and clears all subscriptions.
         */
        private fun dismissRetry(manager: PermissionsManager) {
            manager.dismissExplainPopup()
            manager.disposables.clear()
        }

        /**
         * Result mapping for requestRetryPermission, identical to the other handlers.
         */
        private fun onRetryPermissionResult(
            callback: PermissionCallback?,
            manager: PermissionsManager,
            permission: PermissionResult
        ) {
            manager.run {
                if (permission.granted) {
                    callback?.onGranted()
                } else if (permission.shouldShowRationale) {
                    callback?.onRationale()
                } else {
                    callback?.onDenied()
                    ToastUtils.showLong(activity.getString(R.string.common_permission_denied_or_disabled_retry))
                }
            }
        }

        /**
         * Delayed dismissal for requestDualPermissions.
         */
        private fun postDismissDual(manager: PermissionsManager) {
            manager.mainHandler.postDelayed(
                { dismissDual(manager) },
                manager.delayMillis
            )
        }

        /**
         * Closes the popup and clears all subscriptions.
         */
        private fun dismissDual(manager: PermissionsManager) {
            manager.dismissExplainPopup()
            manager.disposables.clear()
        }

        /**
         * Result mapping for requestDualPermissions; onRationale fires only when the merged result
         * asks for a rationale.
         */
        private fun onDualPermissionResult(
            callback: PermissionCallback?,
            manager: PermissionsManager,
            permission: PermissionResult
        ) {
            manager.run {
                if (permission.granted) {
                    callback?.onGranted()
                } else if (permission.shouldShowRationale) {
                    callback?.onRationale()
                } else {
                    callback?.onDenied()
                    ToastUtils.showLong(activity.getString(R.string.common_permission_denied_or_disabled_retry))
                }
            }
        }

        /**
         * Delayed dismissal for requestPermissionWithPopup.
         */
        private fun postDismissLegacy(manager: PermissionsManager) {
            manager.mainHandler.postDelayed({ dismissLegacy(manager) }, manager.delayMillis)
        }

        /**
         * Closes the popup and clears all subscriptions.
         */
        private fun dismissLegacy(manager: PermissionsManager) {
            manager.dismissExplainPopup()
            manager.disposables.clear()
        }

        /**
         * Result mapping for requestPermissionWithPopup; the toast text comes from the activity's
         * resources, so it uses the activity's locale.
         */
        private fun onLegacyPermissionResult(
            callback: PermissionCallback?,
            manager: PermissionsManager,
            permission: PermissionResult
        ) {
            manager.run {
                if (permission.granted) {
                    callback?.onGranted()
                } else if (permission.shouldShowRationale) {
                    callback?.onRationale()
                } else {
                    callback?.onDenied()
                    ToastUtils.showLong(activity.getString(R.string.common_permission_denied_or_disabled_retry))
                }
            }
        }
    }
}
