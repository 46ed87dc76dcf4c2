/*
 * A RelativeLayout that lays full-size empty, error and loading views over its inflated content
 * and shows one view at a time. A state whose layout attribute is missing gets a blank View, so
 * the indices stay fixed. onFinishInflate appends the content as index 3. After construction, a
 * posted call switches to the content.
 */
package com.dalderix.base.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.children
import com.dalderix.base.R
import java.util.ArrayList

class SmartRelativeLayout @JvmOverloads constructor(
    context: Context, val attrs: AttributeSet? = null
) : RelativeLayout(context, attrs, 0) {
    companion object {
        // A new object on each read: RelativeLayout keeps a child's computed bounds in its params.
        val matchParentParams get() = LayoutParams(-1, -1)

        @JvmStatic
        fun showEmptyState(layout: SmartRelativeLayout) = layout.setViewState(0)

        @JvmStatic
        fun showErrorState(layout: SmartRelativeLayout) = layout.setViewState(1)

        @JvmStatic
        fun showLoadingState(layout: SmartRelativeLayout) = layout.setViewState(2)
    }

    private lateinit var loadingView: View
    lateinit var errorView: View
    private lateinit var emptyView: View
    private var loadingLayoutRes = -1
    private var emptyLayoutRes = -1
    private var errorLayoutRes = -1
    /**
     * The order in this list sets the state index, not the child order given to addViewInLayout:
     * empty is 0, error 1, loading 2 and content 3.
     */
    private val stateViews = ArrayList<View>()

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SmartRelativeLayout)
        loadingLayoutRes = typedArray.getResourceId(R.styleable.SmartRelativeLayout_stateLoadingLayout, -1)
        errorLayoutRes = typedArray.getResourceId(R.styleable.SmartRelativeLayout_stateErrorLayout, -1)
        emptyLayoutRes = typedArray.getResourceId(R.styleable.SmartRelativeLayout_stateEmptyLayout, -1)
        typedArray.recycle()
        emptyView = if (emptyLayoutRes == -1) View(context) else LayoutInflater.from(context).inflate(emptyLayoutRes, null)
        emptyView.layoutParams = matchParentParams
        emptyView.visibility = GONE
        stateViews.add(emptyView)

        errorView = if (errorLayoutRes == -1) View(context) else LayoutInflater.from(context).inflate(errorLayoutRes, null)
        errorView.layoutParams = matchParentParams
        errorView.visibility = GONE
        stateViews.add(errorView)

        loadingView = if (loadingLayoutRes == -1) View(context) else LayoutInflater.from(context).inflate(loadingLayoutRes, null)
        loadingView.layoutParams = matchParentParams
        loadingView.visibility = GONE
        stateViews.add(loadingView)

        // Clickable state views consume touches, so taps do not fall through to the content
        // underneath.
        loadingView.isClickable = true
        errorView.isClickable = true
        emptyView.isClickable = true

        // The raised elevation makes these views draw above siblings with lower elevation, such as
        // the content.
        loadingView.elevation = 20F
        emptyView.elevation = 20F
        errorView.elevation = 20F

        addViewInLayout(errorView, 0, matchParentParams, true)
        addViewInLayout(emptyView, 1, matchParentParams, true)
        addViewInLayout(loadingView, 2, matchParentParams, true)

        post {
            showContentAfterLayout()
        }
    }

    private fun showContent() {
        // The change is queued behind the content switch posted in init, so that switch cannot
        // override it.
        post {
            setViewState(3)
        }
    }

    private fun showContentAfterLayout() {
        setViewState(3)
    }

    private fun showEmpty() {
        post {
            setViewState(0)
        }
    }

    private fun showError() {
        post {
            setViewState(1)
        }
    }

    // Shows only the state view at the given index and hides the others
    private fun setViewState(state: Int) {
        // For example, state 1 shows the error view and hides empty, loading and content. State 3
        // with no content entry hides all three.
        for (index in 0 until stateViews.size) {
            if (state == index) {
                stateViews[index].visibility = View.VISIBLE
                continue
            }
            stateViews[index].visibility = View.GONE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflated children are added after the three state views, so last() is the final XML
        // child. A layout built in code never gets this call and has no index 3.
        stateViews.add(children.last())
    }
}
