/*
 * Binds report dialog rows by view type. Content rows show a title, a radio button that mirrors
 * the bean's check flag, and a background tinted when checked. Type rows show only a title. Every
 * item must be a ReportBean, since convert casts it before checking the type.
 */
package app.video;

import android.graphics.Color;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdazo.app.sdk.videosdk.data.ReportBean;
import com.weather.forecast.daily.tools.R;

import java.util.List;

public final class ReportAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Registers layouts by view type: ITEM_CONTENT is a checkable row with a title, ITEM_TYPE is a
     * row that shows only the type text.
     */
    public ReportAdapter(List<MultiItemEntity> reportItems) {
        super(reportItems);
        addItemType(ReportBean.ITEM_CONTENT, R.layout.v_item_report);
        addItemType(ReportBean.ITEM_TYPE, R.layout.v_item_report_type);
    }

    @Override
    protected final void convert(BaseViewHolder helper, MultiItemEntity item) {
        ReportBean bean = (ReportBean) item;
        // Items whose type matches neither constant get no binding at all.
        if (item.getItemType() == ReportBean.ITEM_CONTENT) {
            helper.setText(R.id.tv_report_title, bean.getTitle());
            ((RadioButton)helper.getView(R.id.rb_check)).setChecked(bean.isCheck());
            // Both branches set the background, so a recycled view that was checked earlier loses
            // its tint when it is bound to an unchecked item.
            if (bean.isCheck()) {
                helper.getView(R.id.cl_root).setBackgroundColor(Color.parseColor("#0D000000"));
            } else {
                helper.getView(R.id.cl_root).setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            }
        } else if (item.getItemType() == ReportBean.ITEM_TYPE) {
            helper.setText(R.id.tv_type, bean.getTitle());
        }
    }
}
