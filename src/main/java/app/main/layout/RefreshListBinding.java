/*
 * View binding for R.layout.fragment_common_list. inflate looks up the refresh layout and
 * RecyclerView in it and builds the binding, or throws a NullPointerException naming the first
 * missing view. getRoot returns the SmartRelativeLayout root.
 */
package app.main.layout;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalderix.base.ui.SmartRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalderix.bubble.R;

public final class RefreshListBinding implements ViewBinding {
  @NonNull
  public final SmartRelativeLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public RefreshListBinding(@NonNull SmartRelativeLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and not attached, so the caller must add getRoot to a
    // container itself.
    View root = inflater.inflate(R.layout.fragment_common_list, null, false);
    int id = R.id.refreshLayout;
    SmartRefreshLayout refreshLayout = root.findViewById(R.id.refreshLayout);
    if (refreshLayout != null) {
      id = R.id.rv_common;
      RecyclerView recyclerView = root.findViewById(R.id.rv_common);
      if (recyclerView != null) {
        // The layout's root element must be a SmartRelativeLayout, or this cast throws
        // ClassCastException.
        return new RefreshListBinding((SmartRelativeLayout) root, refreshLayout, recyclerView);
      }
    }
    // id names the view that failed. If rv_common is missing, id was set to it before its lookup,
    // so the message reports that resource.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
