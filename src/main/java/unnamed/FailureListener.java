package unnamed;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * The refresh layout's load-more listener: a screen overrides onFailure (or onLoadMore itself)
 * with the RefreshLayout. It can be a lambda.
 */
public interface FailureListener extends OnLoadMoreListener {
    @Override
    default void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        onFailure(refreshLayout);
    }

    default void onFailure(RefreshLayout refreshLayout) {
    }
}
