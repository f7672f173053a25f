/*
 * No-argument click handler that starts a background job for one clothing item. Kind 0 starts
 * redetectTags and any other kind starts rotateItemImage. A job is launched only while
 * viewModel.busyItemId holds null, so a tap while another item is marked busy does nothing.
 */
package app.tryon.ui;

import com.dallavia.app.data.local.db.ClothingItemEntity;

public final class ClothingItemActionFunction implements kotlin.jvm.functions.Function0 {
    public final ClosetViewModel viewModel;
    public final ClothingItemEntity entity;
    public final int kind;

    public ClothingItemActionFunction(final ClosetViewModel viewModel, final ClothingItemEntity entity, final int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.entity = entity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                final ClosetViewModel viewModel = this.viewModel;
                final ClothingItemEntity entity = this.entity;
                if (viewModel.getBusyItemId().getValue() == null) {
                    // The view model launches the job in its viewModelScope.
                    viewModel.redetectTags(entity);
                    break;
                }
                break;
            }
            default: {
                final ClosetViewModel viewModel2 = this.viewModel;
                final ClothingItemEntity entity2 = this.entity;
                if (viewModel2.getBusyItemId().getValue() == null) {
                    viewModel2.rotateItemImage(entity2);
                    break;
                }
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
