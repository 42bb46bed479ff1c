/*
 * Handles taps on the report dialog's list; the tapped position is read from dialog.reportItems,
 * so that list must be in the adapter's order, and the check state lives in each ReportBean.
 */
package app.listener;

import android.view.View;

import app.report.VideoReportDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdazo.app.sdk.videosdk.data.ReportBean;

/**
 * Single choice in the report dialog: a tapped reason row is checked and every other row unchecked.
 */
public final class ReportSelectionListener implements OnItemClickListener {
    public final VideoReportDialog dialog;

    public ReportSelectionListener(VideoReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ReportBean selected = (ReportBean) dialog.reportItems.get(position);
        // Rows of any other item type ignore taps and keep the current selection.
        if (selected.getItemType() != ReportBean.ITEM_CONTENT) {
            return;
        }
        // Compares by identity, so only the tapped bean ends up checked even if another bean is
        // equal to it.
        for (MultiItemEntity item : dialog.reportItems) {
            ((ReportBean) item).setCheck(item == selected);
        }
        // Redraws every row, since the previously checked row may be anywhere in the list.
        adapter.notifyDataSetChanged();
    }
}
