/*
 * Replaces the VIP screen's commodity list with each non-empty list the LiveData emits, then
 * refreshes the adapter. It then passes the commodity at the adapter's selected position to the
 * selection listener, so the bound details match the new data.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;

import app.purchase.CommodityAdapter;
import app.purchase.CommoditySelectionListener;
import com.dalderix.business.ui.VipActivity;
import common.util.AppUtils;

import java.util.List;
import java.util.Objects;

public final class VipCommodityObserver implements Observer {
    public final VipActivity activity;

    @Override
    public final void onChanged(Object it) {
        List commodities = (List) it;
        CommodityAdapter adapter = activity.commodityAdapter;
        List items = commodities;
        // Throws NullPointerException at once if the activity has no adapter yet.
        Objects.requireNonNull(adapter);
        // When AppUtils.isEmpty reports the emission as empty, the previous items stay on screen.
        if (!AppUtils.isEmpty(items)) {
            if (!adapter.commodities.isEmpty()) {
                adapter.commodities.clear();
            }
            adapter.commodities.addAll(items);
            adapter.notifyDataSetChanged();
            CommoditySelectionListener listener = adapter.listener;
            if (listener != null) {
                // selectedPosition is not reset, so it must be smaller than the new list's size.
                // For example, with selectedPosition 2 and a two-item list, get throws
                // IndexOutOfBoundsException.
                listener.bindCommodity(adapter.commodities.get(adapter.selectedPosition));
            }
        }
    }

    public VipCommodityObserver(VipActivity activity) {
        this.activity = activity;
    }
}
