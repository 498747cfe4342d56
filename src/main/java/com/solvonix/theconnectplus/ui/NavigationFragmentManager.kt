/*
 * Wraps a caller-assigned FragmentManager and container id to swap fragments: one method resets
 * the back stack to a single root fragment, two push a replacement onto the back stack with or
 * without a slide animation, and two pop entries. Pushes and resets commit and then execute
 * pending transactions at once, so the change is in place on return.
 */
package com.solvonix.theconnectplus.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.solvonix.theconnectplus.R

class NavigationFragmentManager {
    /**
     * While this is null every method silently does nothing, since all calls go through safe
     * calls.
     */
    var fragmentManager: FragmentManager? = null
    var containerId = 0

    enum class TransitionAnimation {
        SLIDE_FROM_RIGHT, SLIDE_FROM_BOTTOM
    }

    @JvmOverloads
    fun addAsBaseFragment(
            fragment: Fragment,
            containerViewId: Int = containerId,
            tag: String = getDefaultTagForFragment(fragment)
    ) {
        // A null name with INCLUSIVE pops every back-stack entry, so the new fragment becomes the
        // root.
        fragmentManager?.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val transaction: FragmentTransaction? = fragmentManager?.beginTransaction()
        transaction?.replace(containerViewId, fragment, tag)
        transaction?.commit()
        fragmentManager?.executePendingTransactions()
    }

    /**
     * With defaults, an instance of a class named SettingsFragment gets tag and back-stack name
     * SettingsFragment, which popBackStackImmediate(name) can later target.
     */
    @JvmOverloads
    fun addFragmentToBackStack(
            fragment: Fragment,
            containerViewId: Int = containerId,
            transitionAnimation: TransitionAnimation? = TransitionAnimation.SLIDE_FROM_RIGHT,
            tag: String = getDefaultTagForFragment(fragment),
            backStackName: String = tag
    ) {
        val transaction: FragmentTransaction? = fragmentManager?.beginTransaction()
        // Animations must be set before replace, because they apply only to operations added after
        // them; the returned transaction is the same object, so it is ignored.
        setTransactionAnimation(transaction, transitionAnimation)
        transaction?.replace(containerViewId, fragment, tag)
        transaction?.addToBackStack(backStackName)
        transaction?.commit()
        fragmentManager?.executePendingTransactions()
    }

    @JvmOverloads
    fun addFragmentToBackStackWithoutAnimation(
            fragment: Fragment,
            containerViewId: Int = containerId,
            tag: String = getDefaultTagForFragment(fragment),
            backStackName: String = tag
    ) {
        val transaction: FragmentTransaction? = fragmentManager?.beginTransaction()
        transaction?.replace(containerViewId, fragment, tag)
        transaction?.addToBackStack(backStackName)
        transaction?.commit()
        fragmentManager?.executePendingTransactions()
    }

    /**
     * With inclusive true the named entry is popped too; with false only entries above it are
     * removed.
     */
    fun popBackStackImmediate(backStackName: String, inclusive: Boolean = true) {
        fragmentManager?.popBackStackImmediate(
                backStackName,
                if (inclusive) FragmentManager.POP_BACK_STACK_INCLUSIVE else 0
        )
    }

    fun popBackStackImmediate() {
        fragmentManager?.popBackStackImmediate()
    }

    private fun setTransactionAnimation(
            transaction: FragmentTransaction?,
            transitionAnimation: TransitionAnimation?
    ): FragmentTransaction? {
        return when (transitionAnimation) {
            // Arguments are enter, exit, pop-enter and pop-exit, so going back fades the previous
            // fragment in while this one slides out.
            TransitionAnimation.SLIDE_FROM_RIGHT -> transaction?.setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.fade_out,
                    R.anim.fade_in,
                    R.anim.slide_out_right
            )
            TransitionAnimation.SLIDE_FROM_BOTTOM -> transaction?.setCustomAnimations(
                    R.anim.slide_in_bottom,
                    R.anim.fade_out,
                    R.anim.fade_in,
                    R.anim.slide_out_bottom
            )
            // A null animation leaves the transaction unchanged, giving the framework's default
            // transition.
            null -> transaction
        }
    }

    private fun getDefaultTagForFragment(fragment: Fragment): String {
        return fragment.javaClass.simpleName
    }
}
