/*
 * Shows a routed screen with a title bar and a player view, driven by two string extras from the
 * launching intent. `init` makes title-bar action 2 close the screen and sets the second extra as
 * the bar's center text. It then passes the first extra to the player view along with an empty
 * string, 0 and the `JZMediaIjkLocal` class. Back presses go through `Jzvd.d()` first, and
 * `onPause` calls `Jzvd.I()`. The extra keys and both companion fields are built by `decode` from
 * slices of the shared `encoded` array.
 */
package ru.lanrivo.common.video

import cn.jzvd.Jzvd
import com.alibaba.android.arouter.facade.annotation.Route

import ru.lanrivo.common.R
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.base.BaseKtViewModel

import unnamed.CommonActivityVideoPlayBinding
import unnamed.JZMediaIjkLocal

/**
 * 视频播放页面，自定义标题栏
 *
 */
@Route(path = "/common/video/Play")
class VideoPlayActivity : BaseActivity<CommonActivityVideoPlayBinding, BaseKtViewModel>() {

    companion object {
        private val encoded = shortArrayOf(
            3836, 3808, 3809, 3835, 3756, 3768, 31763, 31756, 31745, 31744, 31754, 31802, 31760,
            31767, 31753, 27913, 27926, 27931, 27930, 27920, 27936, 27915, 27926, 27915, 27923, 27930, 2274, 2221, 2235,
            2218, 2291, 2273, 2272, 1576, 1591, 1594, 1595, 1585, 1537, 1579, 1580, 1586, 3259, 3236, 3241, 3240, 3234,
            3218, 3257, 3236, 3257, 3233, 3240
        )

        // 解码混淆存储的字符串
        private fun decode(start: Int, end: Int, mask: Int): String {
            // Each char is the short at `start + i` XORed with `mask`, so the result has `end -
            // start` chars; for example, `decode(33, 42, 1630)` yields 9 chars, and a range
            // outside the array throws.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (encoded[start + i].toInt() xor mask).toChar()
            }
            return String(chars)
        }

        /**
         * Computed once when the companion is initialised, before any activity instance runs
         * `init`.
         */
        @JvmField
        var tag = decode(33, 42, 1630)

        @JvmField
        var key = decode(42, 53, 3277)
    }

    var videoUrl: String? = null

    var centerTitle = ""

    override fun getLayoutId(): Int {
        return R.layout.common_activity_video_play
    }

    override fun getStatusBarOffset(): Int {
        return 0
    }

    override fun init() {
        super.init()
        // Only action 2 is handled; any other action code falls through the `when` and does
        // nothing.
        binding.titleBar.setOnTitleBarClickListener { view, action, url ->
            when (action) {
                2 -> {
                    finish()
                }
            }
        }

        videoUrl = intent.getStringExtra(decode(6, 15, 31845))
        // A missing extra becomes an empty title rather than null.
        centerTitle = intent.getStringExtra(decode(15, 26, 28031)) ?: ""
        binding.titleBar.setCenterText(centerTitle)
        binding.videoPlayer.S(
            videoUrl,
            "",
            0,
            JZMediaIjkLocal::class.java
        )

    }

    override fun onBackPressed() {
        // When `Jzvd.d()` returns true, the back press is consumed and the activity stays open.
        if (Jzvd.d()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.I()
    }

}
