/*
 * Holds a fixed set of dialog window settings: gravity, style resource name, outside-touch and
 * back-key cancel flags, animation resource and dim amount. equals and hashCode are written by
 * hand over the same six fields, so two instances with equal fields behave as one value in sets
 * and maps. animRes and dimAmount default to -1, and this class does not interpret those values.
 */
package app.dialog.window

import android.view.Gravity

/**
 * Window属性参数
 */
class WindowParams(
    /**
     * 对话框重力设置(默认中心Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
     */
    @JvmField val gravity: Int = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL,

    /**
     * 对话框style对应的资源名称
     */
    @JvmField val styleName: String = "BaseDialogStyle",

    /**
     * 点击对话框外部是否可取消
     */
    @JvmField val outSideCanceled: Boolean = true,

    /**
     * 进入和退出的动画样式
     */
    @JvmField val animRes: Int = -1,

    /**
     * 是否支持返回键取消当前界面
     */
    @JvmField val canceled: Boolean = true,

    /**
     * 设置Window级别的背景变暗程度
     */
    @JvmField val dimAmount: Float = -1f
) {

    override fun toString(): String {
        return StringBuilder("WindowParams(gravity=").append(gravity).append(", styleName=").append(styleName)
            .append(", outSideCanceled=").append(outSideCanceled).append(", animRes=").append(animRes)
            .append(", canceled=").append(canceled).append(", dimAmount=").append(dimAmount)
            .append(')').toString()
    }

    /**
     * Compares all six fields; any field added here must also be added to hashCode, or equal
     * objects could hash differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WindowParams) {
            return false
        }
        if (gravity != other.gravity) {
            return false
        }
        if (styleName != other.styleName) {
            return false
        }
        if (outSideCanceled != other.outSideCanceled) {
            return false
        }
        if (animRes != other.animRes) {
            return false
        }
        if (canceled != other.canceled) {
            return false
        }
        // Float compareTo, not !=, treats NaN as equal to NaN and 0.0f as different from -0.0f,
        // which matches toBits in hashCode.
        if (dimAmount.compareTo(other.dimAmount) != 0) {
            return false
        }
        return true
    }

    /**
     * Uses the usual 31-multiplier fold over the same six fields, and maps each boolean to 1 or 0.
     */
    override fun hashCode(): Int {
        var result = gravity
        result = 31 * result + styleName.hashCode()
        result = 31 * result + (if (outSideCanceled) 1 else 0)
        result = 31 * result + animRes
        result = 31 * result + (if (canceled) 1 else 0)
        // toBits gives equal hashes for floats that compareTo finds equal.
        result = 31 * result + dimAmount.toBits()
        return result
    }
}
