/*
 * No-argument click handler that starts a background job for one clothing item. Kind 0 launches
 * RedetectTagsJob and any other kind launches RotateItemImageJob. A job is launched only while
 * viewModel.busyItemId holds null, so a tap while another item is marked busy does nothing.
 */
package app.tryon.ui;

import com.dallavia.app.data.local.db.ClothingItemEntity;

public final class ClothingItemActionFunction implements S5.a_2 {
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
                if (viewModel.busyItemId.getValue() == null) {
                    // The job captures the view model and the entity. It is started through
                    // d6.y_2.v on androidx.lifecycle.X_2.g(viewModel), with 3 as the last
                    // argument.
                    d6.y_2.v(androidx.lifecycle.X_2.g(viewModel), null, null, new RedetectTagsJob(viewModel, entity, null), 3);
                    break;
                }
                break;
            }
            default: {
                final ClosetViewModel viewModel2 = this.viewModel;
                final ClothingItemEntity entity2 = this.entity;
                if (viewModel2.busyItemId.getValue() == null) {
                    d6.y_2.v(androidx.lifecycle.X_2.g(viewModel2), null, null, new RotateItemImageJob(viewModel2, entity2, null), 3);
                    break;
                }
                break;
            }
        }
        return D5.D_2.a;
    }
}
