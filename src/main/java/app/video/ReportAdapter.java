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
     * Registers layouts by view type: 1 is a checkable row with a title, 2 is a row that shows
     * only the type text.
     */
    public ReportAdapter(List<MultiItemEntity> reportItems) {
        super(reportItems);
        addItemType(1, R.layout.v_item_report);
        addItemType(2, R.layout.v_item_report_type);
    }

    @Override
    protected final void convert(BaseViewHolder helper, MultiItemEntity o) {
        MultiItemEntity item = o;
        // Every item is cast to ReportBean, so the list must hold only ReportBean items or binding
        // throws ClassCastException.
        ReportBean bean = (ReportBean) item;
        if (item.getItemType() == 1) {
            helper.setText(R.id.tv_report_title, bean.getTitle());
            ((RadioButton)helper.getView(R.id.rb_check)).setChecked(bean.isCheck());
            // Both branches set the background because holders are reused. A checked row gets
            // black at 0x0D alpha (about 5%), others plain white.
            if (bean.isCheck()) {
                helper.getView(R.id.cl_root).setBackgroundColor(Color.parseColor("#0D000000"));
            } else {
                helper.getView(R.id.cl_root).setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            }
        } else if (item.getItemType() == 2) {
            helper.setText(R.id.tv_type, bean.getTitle());
        }
    }
}
