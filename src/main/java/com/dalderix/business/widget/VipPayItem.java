/*
 * A ConstraintLayout row that shows one VIP plan: its title, icon, struck-through original price,
 * present price, a per-month line and a check icon. The constructor inflates and binds the child
 * views and reads starting values from XML attributes. onFinishInflate writes those values into
 * the views. setVipSkuInfo later overwrites the texts from a CommodityDetail, and setSelected
 * swaps the check icon and recolors the price texts.
 */
package com.dalderix.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalderix.base.widget.textview.MediumTextView;
import com.dalderix.business.R;
import com.dalderix.business.data.vip.CommodityDetail;

import common.util.AppInfoUtils;
import app.business.databinding.vip.PayItemBinding;

import java.text.DecimalFormat;
import java.util.Locale;

public class VipPayItem extends ConstraintLayout {
    public final PayItemBinding binding;

    /**
     * Null until setVipSkuInfo is called, so getSkuId returns 0 before then.
     */
    public CommodityDetail commodityDetail;

    public final Drawable icon;
    public final String title;
    public final boolean isYearly;
    public boolean selected;
    /**
     * Both prices come from XML as whole numbers and default to 0 when the attribute is unset.
     */
    public final int originalPrice;
    public final int presentPrice;


    public VipPayItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated without attaching and then added, so it becomes the single child
        // of this layout.
        View root = LayoutInflater.from(context).inflate(R.layout.pay_item, this, false);

        addView(root);

        // id of the child view that is checked next; reported if it is missing from the layout
        int missingId = R.id.tv_price_desc;
        TextView monthlyPriceView = (TextView) root.findViewById(R.id.tv_price_desc);
        if (monthlyPriceView != null) {
            missingId = R.id.pay_present_price;
            MediumTextView presentPriceView = (MediumTextView) root.findViewById(R.id.pay_present_price);
            if (presentPriceView != null) {
                missingId = R.id.pay_original_price;
                TextView originalPriceView = (TextView) root.findViewById(R.id.pay_original_price);
                if (originalPriceView != null) {
                    missingId = R.id.pay_selected_icon;
                    ImageView selectedIconView = (ImageView) root.findViewById(R.id.pay_selected_icon);
                    if (selectedIconView != null) {
                        missingId = R.id.pay_icon;
                        ImageView iconView = (ImageView) root.findViewById(R.id.pay_icon);
                        if (iconView != null) {
                            missingId = R.id.pay_title;
                            MediumTextView titleView = (MediumTextView) root.findViewById(R.id.pay_title);
                            if (titleView != null) {
                                binding = new PayItemBinding((ConstraintLayout) root, monthlyPriceView, presentPriceView, originalPriceView, selectedIconView, iconView, titleView);

                                // Unset attributes give null for icon and title, false for both
                                // flags and 0 for both prices; the TypedArray is recycled once all
                                // values are read.
                                TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VipPayItem);
                                icon = typedArray.getDrawable(R.styleable.VipPayItem_vpiIcon);
                                title = typedArray.getString(R.styleable.VipPayItem_vpiTitle);
                                isYearly = typedArray.getBoolean(R.styleable.VipPayItem_vpiYearly, false);
                                selected = typedArray.getBoolean(R.styleable.VipPayItem_vpiSelected, false);
                                originalPrice = typedArray.getInt(R.styleable.VipPayItem_vpiOriginalPrice, 0);
                                presentPrice = typedArray.getInt(R.styleable.VipPayItem_vpiPresentPrice, 0);
                                typedArray.recycle();
                                // Returning here skips the throw below, which is reached only when
                                // one of the nested lookups returned null.
                                return;
                            }
                        }
                    }
                }
            }
        }
        // missingId still holds the id of the first view that was not found, so the message names
        // that view's resource.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public int getSkuId() {
        return commodityDetail != null ? commodityDetail.id : 0;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        binding.originalPrice.getPaint().setAntiAlias(true);//抗锯齿
        // ORs the strike-through flag into the existing flags so the anti-alias flag set above is
        // kept.
        binding.originalPrice.getPaint().setFlags(binding.originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.originalPrice.setText(String.format(Locale.CHINA, "¥%d/年", originalPrice));
        if (icon != null) {
            binding.icon.setImageDrawable(icon);
        }
        binding.title.setText(title);
        // A yearly item replaces the XML title with the out_date string and shows the present
        // price without the per-year suffix at 24dip.
        if (isYearly) {
            binding.title.setText(AppInfoUtils.getString(R.string.out_date));
            binding.monthlyPrice.setText(AppInfoUtils.getString(R.string.vip_out_date));
            binding.presentPrice.setText(String.format(Locale.CHINA, "¥%d", presentPrice));
            binding.presentPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            binding.monthlyPrice.setText(AppInfoUtils.getString(R.string.vip_out_date));
        } else {
            binding.presentPrice.setText(String.format(Locale.CHINA, "¥%d/年", presentPrice));
            // Integer division drops the remainder, e.g. a present price of 298 shows 24 per
            // month.
            binding.monthlyPrice.setText(String.format(Locale.CHINA, "每月仅¥%d", presentPrice / 12));
        }
        // Applies the icon and colors for the selection read from XML.
        setSelected(selected);
    }

    @Override
    public void setSelected(boolean selected) {
        // Stores the flag in this field; selected items get the checked icon and sputnik_apricot
        // prices, others black and black23.
        this.selected = selected;
        binding.selectedIcon.setImageResource(selected ? R.drawable.select_btn_checked : R.drawable.select_btn_unchecked);
        binding.presentPrice.setTextColor(AppInfoUtils.getColor(this.selected ? R.color.sputnik_apricot : R.color.black));
        binding.monthlyPrice.setTextColor(AppInfoUtils.getColor(!this.selected ? R.color.black23 : R.color.sputnik_apricot));
    }

    public void setVipSkuInfo(CommodityDetail commodityDetail) {
        this.commodityDetail = commodityDetail;
        // commodityDetail must not be null because its fields are read at once; only the texts
        // change, while the icon and selection stay as they were.
        binding.title.setText(commodityDetail.commodityName);
        binding.originalPrice.setText(String.format(Locale.CHINA, "¥%d/年", commodityDetail.originalPrice));
        // The cast truncates the present price, e.g. 298.9 shows as 298, while the monthly line
        // below keeps the decimals.
        binding.presentPrice.setText(String.format(Locale.CHINA, "¥%d/年", (int) commodityDetail.presentPrice));
        // "#.00" always prints two decimals and drops a leading zero, e.g. 298 / 12 = 24.8333
        // shows "24.83" and 6 / 12 shows ".50".
        DecimalFormat df = new DecimalFormat("#.00");
        binding.monthlyPrice.setText(String.format(Locale.CHINA, "每月仅¥%s", df.format(commodityDetail.presentPrice / 12d)));
    }
}
