/*
 * Non-cancelable dialog with a 70% dim that presents a commodity for opening VIP. Its cancel and
 * instruction labels get DialogConfirmClickListener and NextStepClickListener, each given this
 * dialog. The listener is filled only when the Context implements ConfirmListener and stays null
 * otherwise.
 */
package app.wallpaper.dialog;

import android.content.Context;
import android.widget.TextView;

import com.dalderix.business.data.vip.CommodityDetail;

import app.dialog.BaseDimDialog;

import com.dalderix.business.R;

// 开通VIP对话框
public class VipDialog extends BaseDimDialog {
    public final CommodityDetail commodity;
    public ConfirmListener listener;

    public VipDialog(Context h_C, CommodityDetail commodity) {
        super(h_C);
        this.commodity = commodity;
        if (h_C instanceof ConfirmListener) {
            this.listener = (ConfirmListener) h_C;
        }
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_vip;
    }

    @Override
    public void initView() {
        // There are no null checks here, so both views must exist in dialog_vip or
        // setOnClickListener throws.
        TextView confirm_click_TV = findViewById(R.id.cancel);
        TextView next_TV = findViewById(R.id.instruction);
        confirm_click_TV.setOnClickListener(new DialogConfirmClickListener(this));
        next_TV.setOnClickListener(new NextStepClickListener(this));
    }

    @Override
    public float getDimAmount() {
        return 0.7f; // 背景遮罩透明度 70%
    }

    public interface ConfirmListener {
        void onAgree();
    }
}
