/*
 * Shows purchasable commodities in a RecyclerView as selectable price cards. One of two layouts is
 * used for the whole list, chosen by UserStore.isMediaChannelUser(): a media layout bound in
 * SkuDetailHolder, or a non-media layout bound in VipItemHolder. selectedPosition is the shared
 * selection state. A click moves it, repaints every row through the REFRESH_SELECT_SKU payload,
 * which only recolours, and hands the chosen CommodityDetail to the listener; getSelectedCommodity
 * reads it back. Callers fill commodities directly. While the list is empty, the adapter shows 3
 * or 2 unbound placeholder rows. Prices are shown as whole numbers, with per-month or per-day
 * figures taken from presentPrice according to commodityType.
 */
package app.purchase;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.UserStore;

import com.dalderix.base.widget.textview.MediumTextView;
import com.dalderix.base.widget.textview.SemiboldTextView;
import com.dalderix.bubble.R;
import com.dalderix.business.data.vip.CommodityDetail;
import com.dalderix.business.ui.VipActivity;

import common.util.AppInfoUtils;

import ui.layout.HeaderTextBinding;
import ui.layout.LabelValueBinding;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 商品选择的适配器
 */
public class CommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Positions index this list directly, so every non-placeholder position must be a valid index
     * into it.
     */
    public final List<CommodityDetail> commodities = new ArrayList<>();
    /**
     * Clicks cast this to VipActivity, so any other CommoditySelectionListener implementation throws
     * ClassCastException.
     */
    public CommoditySelectionListener listener;

    /**
     * Starts at 0, so the first commodity is selected before any click. Nothing here resets it
     * when the list is replaced.
     */
    public int selectedPosition = 0;

    /**
     * All rows share one type at a time: HEADER builds VipItemHolder rows and CONTENT builds
     * SkuDetailHolder rows.
     */
    private final int ITEM_TYPE_HEADER = 1;
    private final int ITEM_TYPE_CONTENT = 2;


    /**
     * Holder for the non-media layout; the whole row acts as the click target.
     */
    public class VipItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final HeaderTextBinding binding;


        public VipItemHolder(@NonNull HeaderTextBinding pBinding) {
            super(pBinding.rootView);
            binding = pBinding;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicking the row that is already selected, or a placeholder row of the empty list,
            // neither refreshes nor notifies.
            if (selectedPosition == getAdapterPosition() || commodities.isEmpty()) {
                return;
            }
            // The selection moves before the repaint so that refreshSelectionState compares every
            // row with the new position.
            selectedPosition = getAdapterPosition();
            //刷新所有选择状态
            notifyItemRangeChanged(0, commodities.size(), "REFRESH_SELECT_SKU");
            if (listener != null) {
                CommodityDetail detail = commodities.get(getAdapterPosition());
                ((VipActivity) listener).bindCommodity(detail);
            }
        }
    }


    /**
     * Holder for the media layout, with the same click rules as VipItemHolder.
     */
    public class SkuDetailHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final LabelValueBinding binding;

        public SkuDetailHolder(@NonNull LabelValueBinding pBinding) {
            super(pBinding.rootView);
            binding = pBinding;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (selectedPosition == getAdapterPosition() || commodities.isEmpty()) {
                return;
            }
            selectedPosition = getAdapterPosition();
            //刷新所有选择状态
            notifyItemRangeChanged(0, commodities.size(), "REFRESH_SELECT_SKU");
            if (listener != null) {
                CommodityDetail detail = commodities.get(getAdapterPosition());
                ((VipActivity) listener).bindCommodity(detail);
            }
        }
    }

    /**
     * With no payloads this does a full bind. Otherwise each payload is matched by its string:
     * REFRESH_SELECT_SKU only recolours, REFRESH_SKU rewrites text only on VipItemHolder rows, and
     * anything else is ignored.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        for (Object type : payloads) {
            CommodityDetail detail = commodities.get(position);
            switch (type.toString()) {
                case "REFRESH_SELECT_SKU":
                    refreshSelectionState(holder);
                    break;
                case "REFRESH_SKU":
                    if (holder instanceof VipItemHolder) {
                        bindItem((VipItemHolder) holder, detail);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows shown for an empty list stay as inflated, with no text and no selection
        // colours.
        if (commodities.isEmpty()) {
            return;
        }
        CommodityDetail detail = commodities.get(position);
        if (holder instanceof VipItemHolder) {
            bindItem((VipItemHolder) holder, detail);
        } else {
            // Any holder that is not a VipItemHolder is treated as a SkuDetailHolder, the only
            // other type created.
            LabelValueBinding binding = ((SkuDetailHolder) holder).binding;
            binding.tvName.setText(detail.commodityName);
            showStrikeText(binding.tvOriginalPrice);
            // An unrecognised commodityType sets only the name and the strike-through; the other
            // views keep what they last showed.
            switch (detail.commodityType) {
                case "FOREVER":
                    binding.ivBadge.setVisibility(View.VISIBLE);
                    binding.tvPriceDesc.setVisibility(View.VISIBLE);
                    binding.tvPriceDesc.setText(AppInfoUtils.getString(R.string.commodity_forever_desc_media));
                    // showPrice is printed with %d, and presentPrice is cast to int, which drops
                    // any fraction.
                    binding.tvOriginalPrice.setText(String.format(Locale.CHINA, "¥ %d", detail.showPrice));
                    binding.tvPresentPrice.setText(String.format(Locale.CHINA, "¥ %d", (int) detail.presentPrice));
                    break;
                case "MONTH":
                    binding.ivBadge.setVisibility(View.INVISIBLE);
                    binding.tvOriginalPrice.setText(String.format(Locale.CHINA, "¥ %d/月", detail.showPrice));
                    binding.tvPresentPrice.setText(String.format(Locale.CHINA, "¥ %d/月", (int) detail.presentPrice));
                    binding.tvPriceDesc.setVisibility(View.GONE);
                    break;
                case "QUARTER":
                case "YEAR":
                    binding.ivBadge.setVisibility(View.INVISIBLE);
                    binding.tvPriceDesc.setVisibility(View.VISIBLE);
                    int perMonth;
                    String month;
                    if (detail.commodityType.equals("QUARTER")) {
                        // Example: a QUARTER at 68 gives 68 / 3 → 22 per month, and a YEAR at 198
                        // gives 198 / 12 → 16, both cut toward zero by the cast.
                        perMonth = (int) (detail.presentPrice / 3);
                        month = "季";
                    } else {
                        perMonth = (int) (detail.presentPrice / 12);
                        month = "年";
                    }
                    binding.tvOriginalPrice.setText(String.format(Locale.CHINA, "¥ %d/%s", detail.showPrice, month));
                    binding.tvPresentPrice.setText(String.format(Locale.CHINA, "¥ %d/%s", (int) detail.presentPrice, month));
                    binding.tvPriceDesc.setText(String.format("每月仅￥%s", perMonth));
                    break;
                default:
                    break;
            }
        }
        // Selection state is applied last, so a recycled row never keeps the colours of its
        // previous position.
        refreshSelectionState(holder);
    }

    @Override
    public int getItemViewType(int position) {
        // The same type is returned for every position; only the user flag decides it.
        return UserStore.isMediaChannelUser() ? ITEM_TYPE_CONTENT : ITEM_TYPE_HEADER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ITEM_TYPE_HEADER) {
            View view = inflater.inflate(R.layout.vip_commodity_item, null, false);
            // missingId follows the view currently being looked up, so the exception names the
            // first required view that is absent.
            int missingId = R.id.tv_price_desc;
            SemiboldTextView tvPriceDesc = view.findViewById(R.id.tv_price_desc);
            if (tvPriceDesc != null) {
                missingId = R.id.tv_present_price;
                TextView tvPresentPrice = view.findViewById(R.id.tv_present_price);
                if (tvPresentPrice != null) {
                    missingId = R.id.ll_price;
                    LinearLayout priceLayout = view.findViewById(R.id.ll_price);
                    if (priceLayout != null) {
                        missingId = R.id.tv_original_price;
                        TextView tvOriginalPrice = view.findViewById(R.id.tv_original_price);
                        if (tvOriginalPrice != null) {
                            missingId = R.id.tv_badge;
                            SemiboldTextView tvBadge = view.findViewById(R.id.tv_badge);
                            if (tvBadge != null) {
                                missingId = R.id.tv_commodity_title;
                                SemiboldTextView tvName = view.findViewById(R.id.tv_commodity_title);
                                if (tvName != null) {
                                    // The layout's root must be a RelativeLayout for this cast to
                                    // succeed.
                                    HeaderTextBinding binding = new HeaderTextBinding((RelativeLayout) view, tvPriceDesc,
                                            tvPresentPrice, priceLayout, tvOriginalPrice, tvBadge, tvName);
                                    return new VipItemHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the lookups above returned null.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Any viewType other than HEADER lands here and builds the media layout.
        View view = inflater.inflate(R.layout.vip_commodity_item_media, null, false);
        int missingId = R.id.tv_price_desc;
        TextView tvPriceDesc = view.findViewById(R.id.tv_price_desc);
        if (tvPriceDesc != null) {
            missingId = R.id.tv_present_price;
            MediumTextView tvPresentPrice = view.findViewById(R.id.tv_present_price);
            if (tvPresentPrice != null) {
                missingId = R.id.tv_original_price;
                TextView tvOriginalPrice = view.findViewById(R.id.tv_original_price);
                if (tvOriginalPrice != null) {
                    missingId = R.id.iv_check;
                    ImageView ivCheck = view.findViewById(R.id.iv_check);
                    if (ivCheck != null) {
                        missingId = R.id.iv_badge;
                        ImageView ivBadge = view.findViewById(R.id.iv_badge);
                        if (ivBadge != null) {
                            missingId = R.id.tv_commodity_name;
                            MediumTextView tvName = view.findViewById(R.id.tv_commodity_name);
                            if (tvName != null) {
                                // This layout's root must be a ConstraintLayout for the cast to
                                // succeed.
                                LabelValueBinding binding = new LabelValueBinding((ConstraintLayout) view, tvPriceDesc,
                                        tvPresentPrice, tvOriginalPrice, ivCheck, ivBadge, tvName);
                                return new SkuDetailHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 刷新内容
     */
    public final void bindItem(VipItemHolder holder, CommodityDetail detail) {
        // Sets only text and badge visibility for a non-media row; colours are left to
        // refreshSelectionState. This is why the REFRESH_SKU payload leaves selection colours as
        // they are.
        HeaderTextBinding binding = holder.binding;
        switch (detail.commodityType) {
            case "FOREVER":
                binding.tvName.setText(detail.commodityName);
                binding.tvBadge.setVisibility(View.VISIBLE);
                showStrikeText(binding.tvOriginalPrice);
                binding.tvPriceDesc.setText(R.string.commodity_forever_desc);
                binding.tvPresentPrice.setText(String.format(Locale.CHINA, "¥%d/终身", (int) detail.presentPrice));
                binding.tvOriginalPrice.setText(String.format(Locale.CHINA, "¥ %d", detail.showPrice));
                break;
            case "MONTH":
                binding.tvName.setText(detail.commodityName);
                binding.tvBadge.setVisibility(View.INVISIBLE);
                showStrikeText(binding.tvOriginalPrice);
                // For MONTH the monthly price moves into the description line, and the main price
                // shows a per-day figure.
                binding.tvPriceDesc.setText(String.format(Locale.CHINA, "%d/月", (int) detail.presentPrice));
                NumberFormat dayFormat = NumberFormat.getNumberInstance();
                dayFormat.setMaximumFractionDigits(1);
                // presentPrice / 30 is shown with at most one decimal, cut down rather than
                // rounded: 2.26 prints as "2.2".
                dayFormat.setRoundingMode(RoundingMode.DOWN);
                binding.tvPresentPrice.setText(String.format(Locale.CHINA, "¥ %s/天", dayFormat.format(detail.presentPrice / 30)));
                binding.tvOriginalPrice.setText(String.format(Locale.CHINA, "¥ %d", detail.showPrice));
                break;
            case "QUARTER":
            case "YEAR":
                binding.tvName.setText(detail.commodityName);
                binding.tvBadge.setVisibility(View.INVISIBLE);
                showStrikeText(binding.tvOriginalPrice);
                // perMonth is already an int, so monthFormat prints it with no fraction: a YEAR at
                // 198 shows "16/月".
                int perMonth = detail.commodityType.equals("QUARTER") ? (int) (detail.presentPrice / 3) : (int) (detail.presentPrice / 12);
                NumberFormat monthFormat = NumberFormat.getNumberInstance();
                monthFormat.setMaximumFractionDigits(1);
                monthFormat.setRoundingMode(RoundingMode.DOWN);
                binding.tvPriceDesc.setText(String.format(Locale.CHINA, "%s/月", monthFormat.format(perMonth)));
                // The suffix is "/年" only for YEAR; the sole other type reaching here, QUARTER,
                // gets "/季".
                String month = detail.commodityType.equals("YEAR") ? "/年" : "/季";
                binding.tvPresentPrice.setText(String.format(Locale.CHINA, "¥ %s%s", (int) detail.presentPrice, month));
                binding.tvOriginalPrice.setText(String.format(Locale.CHINA, "¥ %d", detail.showPrice));
                break;
            default:
                break;
        }
    }

    /**
     * Compares selectedPosition with the holder's current adapter position. Non-media rows change
     * the price colour and background. Media rows change the price and description colours and
     * swap the check icon.
     */
    public final void refreshSelectionState(RecyclerView.ViewHolder holder) {
        if (holder instanceof CommodityAdapter.VipItemHolder) {
            HeaderTextBinding binding = ((VipItemHolder) holder).binding;
            if (selectedPosition == holder.getAdapterPosition()) {
                binding.tvPresentPrice.setTextColor(AppInfoUtils.getColor(R.color.price_selected));
                binding.rootView.setBackgroundResource(R.drawable.bg_commodity_selected);
            } else {
                binding.tvPresentPrice.setTextColor(AppInfoUtils.getColor(R.color.text_normal));
                binding.rootView.setBackgroundResource(R.drawable.bg_commodity_normal);
            }
            return;
        }
        LabelValueBinding binding = ((SkuDetailHolder) holder).binding;
        if (selectedPosition == holder.getAdapterPosition()) {
            binding.tvPresentPrice.setTextColor(AppInfoUtils.getColor(R.color.price_selected));
            binding.tvPriceDesc.setTextColor(AppInfoUtils.getColor(R.color.price_selected));
            binding.ivCheck.setImageResource(R.drawable.ic_commodity_checked);
        } else {
            binding.tvPresentPrice.setTextColor(AppInfoUtils.getColor(R.color.text_normal));
            binding.tvPriceDesc.setTextColor(AppInfoUtils.getColor(R.color.text_hint));
            binding.ivCheck.setImageResource(R.drawable.ic_commodity_unchecked);
        }
    }


    /**
     * The strike flag is OR-ed into the existing paint flags, so other flags are kept and repeated
     * binds make no further change. The view is also forced visible.
     */
    public final void showStrikeText(TextView textView) {
        textView.setVisibility(View.VISIBLE);
        textView.getPaint().setAntiAlias(true);
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public int getItemCount() {
        // Placeholder counts while the list is empty: 3 for media users, 2 otherwise.
        // onBindViewHolder leaves these rows unbound.
        if (commodities.isEmpty()) {
            return UserStore.isMediaChannelUser() ? 3 : 2;
        }
        return commodities.size();
    }

    /**
     * 获取当前选中的商品
     */
    public CommodityDetail getSelectedCommodity() {
        // Returns null for an empty list. Otherwise it relies on selectedPosition being within the
        // current list.
        if (commodities.isEmpty()) {
            return null;
        }
        return commodities.get(selectedPosition);
    }
}
