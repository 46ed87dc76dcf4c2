/*
 * A clickable text span that opens AgreementActivity with a fixed title string and draws its text
 * without an underline.
 */
package app.wallpaper.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.dalderix.business.ui.AgreementActivity

class PrivacyPolicySpan : ClickableSpan() {
    override fun onClick(widget: View) {
        AgreementActivity.startAgreement("隐私政策")
    }

    override fun updateDrawState(ds: TextPaint) {
        // The super call applies ClickableSpan's link colour and underline, and the next line
        // removes only the underline.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
