/*
 * Frame that inflates a report layout once and switches it between two panels. showMode(1) shows
 * ll_report and puts the listener on report; showMode(2) shows ll_report_show and puts the
 * listener on tv_show_video. Any other mode changes nothing on screen, though the first call still
 * inflates. setListener must be called before showMode for the listener to be attached.
 */
package com.ixdazo.app.sdk.videosdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.weather.forecast.daily.tools.R;

public class TikTokReportView extends FrameLayout {
    public View contentView;

    public View.OnClickListener listener;

    public TikTokReportView(Context context, AttributeSet attrs) {
        super(context, attrs, 0 ,0);
    }

    // Mode 2 shows the "reported" panel, mode 1 shows the report button
    public final void showMode(int mode) {
        // With attachToRoot true, inflate returns this frame itself, so contentView is this view
        // and the lookups below search its inflated children.
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.v_report_view, this, true);
        }

        if (mode == 2) {
            contentView.findViewById(R.id.ll_report).setVisibility(GONE);
            contentView.findViewById(R.id.ll_report_show).setVisibility(VISIBLE);

            if (listener != null) {
                contentView.findViewById(R.id.tv_show_video).setOnClickListener(listener);
            }

            setVisibility(VISIBLE);
        } else if (mode == 1) {
            if (listener != null) {
                contentView.findViewById(R.id.report).setOnClickListener(listener);
            }

            contentView.findViewById(R.id.ll_report).setVisibility(VISIBLE);
            contentView.findViewById(R.id.ll_report_show).setVisibility(GONE);
            setVisibility(VISIBLE);
        }
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }
}
