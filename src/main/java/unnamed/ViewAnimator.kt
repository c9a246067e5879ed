/*
 * Show and hide animations for a View. fadeOut and fadeIn run 500 ms scaleY and alpha animations
 * through the view's ViewPropertyAnimator and change visibility from a listener when they end,
 * while animateVisibility takes a shorter 250 ms path: hiding starts a ChangeBounds transition on
 * the parent before setting GONE, and showing grows the view from its top edge with an
 * ObjectAnimator.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup

object ViewAnimator {
    private fun decode(start: Int, end: Int, key: Int): String = String(CharArray(end - start) { (encodedChars[it + start].toInt() xor key).toChar() })

    private val encodedChars = shortArrayOf(9864,9879,9883,9865,2098,2093,2081,2099,8635,8612,8616,8634,8711,8732,8709,8709,8777,8714,8712,8711,8711,8710,8733,8777,8715,8716,8777,8714,8712,8730,8733,8777,8733,8710,8777,8711,8710,8711,8772,8711,8732,8709,8709,8777,8733,8720,8729,8716,8777,8712,8711,8717,8731,8710,8704,8717,8775,8735,8704,8716,8734,8775,8767,8704,8716,8734,8750,8731,8710,8732,8729,2432,2448,2450,2463,2454,2474)

    /**
     * The hide listener sets GONE at the end, so the view stops taking layout space only after it
     * has faded out.
     */
    fun fadeOut(targetView: View) {
        targetView.animate()
            .scaleY(0f)
            .alpha(0f)
            .setDuration(500)
            .setListener(HideAfterAnimationListener(targetView))
    }

    /**
     * Visibility becomes VISIBLE only when this animation ends, through
     * ShowAfterAnimationListener.
     */
    fun fadeIn(targetView: View) {
        targetView.animate()
            .scaleY(1f)
            .alpha(1f)
            .setDuration(500)
            .setListener(ShowAfterAnimationListener(targetView))
    }

    fun animateVisibility(target: View, visible: Boolean) {
        if (!visible) {
            // target must be attached to a ViewGroup parent; otherwise the cast throws.
            val parent = target.parent as ViewGroup
            val transition = ChangeBounds()
            transition.duration = 250
            // Starting the transition before setting GONE lets it capture the old bounds, so
            // siblings slide into the freed space over 250 ms instead of jumping.
            TransitionManager.beginDelayedTransition(parent, transition)
            target.visibility = View.GONE

        } else {
            target.visibility = View.VISIBLE
            // The view starts collapsed onto its top edge, from which the animator below runs its
            // property from 0 to 1.
            target.scaleY = 0f
            target.pivotY = 0f
            val animator = ObjectAnimator.ofFloat(target, decode(71,77,2547),
                0f, 1f)
            animator.duration = 250
            animator.start()
        }
    }

    class ShowAfterAnimationListener(private val target: View) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
        }

        /**
         * Animator calls onAnimationEnd after a cancel too, so the view is shown even if the
         * fade-in is interrupted.
         */
        override fun onAnimationEnd(animation: Animator) {
            target.visibility = View.VISIBLE
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        companion object {
            private fun decode(start: Int, end: Int, key: Int): String = String(CharArray(end - start) { (encodedChars[it + start].toInt() xor key).toChar() })

            private val encodedChars = shortArrayOf(-9860,-9869,-9868,-9872,-9860,-9879,-9868,-9870,-9869,-17024,-17009,-17016,-17012,-17024,-17003,-17016,-17010,-17009,-3759,-3746,-3751,-3747,-3759,-3772,-3751,-3745,-3746,-3500,-3493,-3492,-3496,-3500,-3519,-3492,-3494,-3493)
        }
    }

    class HideAfterAnimationListener(private val target: View) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            target.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        companion object {
            private fun decode(start: Int, end: Int, key: Int): String = String(CharArray(end - start) { (encodedChars[it + start].toInt() xor key).toChar() })

            private val encodedChars = shortArrayOf(-11906,-11919,-11914,-11918,-11906,-11925,-11914,-11920,-11919,-20960,-20945,-20952,-20948,-20960,-20939,-20952,-20946,-20945,-13285,-13292,-13293,-13289,-13285,-13298,-13293,-13291,-13292,-11604,-11613,-11612,-11616,-11604,-11591,-11612,-11614,-11613)
        }
    }
}
