/*
 * Base dialog for the report screen that tracks live dialogs in one shared static counter and
 * builds the report UI. The constructor raises instanceCount. dismiss lowers it once per dialog,
 * guarded by the dismissed flag, and finalize lowers it only for a dialog that was never
 * dismissed. onCreate inflates the report layout and stretches the window. It then treats the
 * dialog as a VideoReportDialog: it fills that subclass's view fields, routes its clicks to it,
 * and loads a fixed list of report reasons into a ReportAdapter.
 */
package app.report;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.listener.ReportSelectionListener;
import app.video.ReportAdapter;

import com.ixdazo.app.sdk.videosdk.data.ReportBean;
import com.weather.forecast.daily.tools.R;

import java.util.ArrayList;

public abstract class BaseReportDialog extends Dialog {
    // Number of dialogs created and not yet dismissed or collected
    public static int instanceCount;
    /**
     * Set by the first dismiss, so neither a repeated dismiss nor finalize lowers instanceCount
     * again for the same dialog.
     */
    public boolean dismissed = false;

    public BaseReportDialog(Context context) {
        super(context, R.style.Dialog);
        // The count rises at construction, whether or not the dialog is ever shown.
        instanceCount++;
    }

    /**
     * Declared final, like onStart and onStop, so subclasses cannot replace these steps; each only
     * calls super.
     */
    @Override
    public final void show() {
        super.show();

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // A second dismiss of the same dialog counts nothing.
        if (!dismissed && instanceCount > 0) {
            instanceCount--;
        }
        dismissed = true;
    }

    /**
     * Runs when the collector reclaims the dialog. Only a dialog that was never dismissed still
     * holds its place in the count, and the > 0 check keeps the shared count from dropping below
     * zero.
     */
    @Override
    public final void finalize() throws Throwable {
        super.finalize();
        if (!dismissed && instanceCount > 0) {
            instanceCount--;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.v_dialog_report);
        // Touches outside are ignored, so the dialog ends through its own buttons or a cancel, and
        // Dialog.cancel also goes through dismiss.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes =
                    window.getAttributes();
            if (attributes != null) {
                // The dialog fills the window in both directions.
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(attributes);
            }
        }

        // onCreate treats this dialog as a VideoReportDialog; the cast gives access to that
        // subclass's public view and list fields.
        VideoReportDialog videoReportDialog = (VideoReportDialog)this;

        Window window2 = videoReportDialog.getWindow();
        if (window2 != null) {
            // Second pass on the same window: an empty BitmapDrawable replaces the themed
            // background and the width is set again, while the height keeps the MATCH_PARENT set
            // in the first pass.
            window2.setBackgroundDrawable(new BitmapDrawable());

            WindowManager.LayoutParams attributes =
                    window2.getAttributes();
            if (attributes != null) {
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                window2.setAttributes(attributes);
            }
        }

        // These views come from v_dialog_report, so setContentView must run first; submitButton is
        // used two lines below and must be present in that layout.
        videoReportDialog.reportList = findViewById(R.id.rcy_report);
        videoReportDialog.reportOptions = findViewById(R.id.ll_report_show);
        videoReportDialog.contentTitle = findViewById(R.id.tv_content);
        videoReportDialog.contentInfo = findViewById(R.id.tv_content_info);
        videoReportDialog.submitButton = findViewById(R.id.tv_submit);

        // The dialog handles both clicks itself; its onClick tells the close icon and the submit
        // button apart by view id.
        findViewById(R.id.iv_close).setOnClickListener(videoReportDialog);
        videoReportDialog.submitButton.setOnClickListener(videoReportDialog);

        // The last constructor argument is the type. onClick sends type VIDEO as a video report
        // and any other type as a report on the video's author.
        videoReportDialog.reportItems = new ArrayList<>();
        // Two-argument beans are section headings of type ITEM_TYPE. The order here is the display
        // order: a video heading, eight video reasons, a user heading, then six user reasons,
        // sixteen entries in all. Each reason pairs an uppercase key with a label from string
        // resources.
        videoReportDialog.reportItems.add(new ReportBean(videoReportDialog.context.getString(R.string.aurovideo_report_title), ReportBean.ITEM_TYPE));
        videoReportDialog.reportItems.add(new ReportBean("INFRINGES_MY_RIGHTS", videoReportDialog.context.getString(R.string.aurovideo_report_type_1), ReportBean.VIDEO));
        videoReportDialog.reportItems.add(new ReportBean("SEXUAL_CONTENT", videoReportDialog.context.getString(R.string.aurovideo_report_type_2), ReportBean.VIDEO));
        videoReportDialog.reportItems.add(new ReportBean("VIOLENT_OR_REPULSIVE_CONTENT", videoReportDialog.context.getString(R.string.aurovideo_report_type_3), ReportBean.VIDEO));
        videoReportDialog.reportItems.add(new ReportBean("HATEFUL_OR_ABUSIVE_CONTENT", videoReportDialog.context.getString(R.string.aurovideo_report_type_4), ReportBean.VIDEO));
        videoReportDialog.reportItems.add(new ReportBean("HARMFUL_OR_DANGEROUS_ACTS", videoReportDialog.context.getString(R.string.aurovideo_report_type_5), ReportBean.VIDEO));
        videoReportDialog.reportItems.add(new ReportBean("CHILD_ABUSE", videoReportDialog.context.getString(R.string.aurovideo_report_type_6), ReportBean.VIDEO));
        videoReportDialog.reportItems.add(new ReportBean("SPAM_OR_MISLEADING", videoReportDialog.context.getString(R.string.aurovideo_report_type_7), ReportBean.VIDEO));
        videoReportDialog.reportItems.add(new ReportBean("POTENTIAL_VIOLATIONS_VIDEO", videoReportDialog.context.getString(R.string.aurovideo_report_type_8), ReportBean.VIDEO));
        videoReportDialog.reportItems.add(new ReportBean(videoReportDialog.context.getString(R.string.report_user_title), ReportBean.ITEM_TYPE));
        videoReportDialog.reportItems.add(new ReportBean("POSTING_INAPPROPRIATE_CONTENT", videoReportDialog.context.getString(R.string.report_user_1), ReportBean.USER));
        videoReportDialog.reportItems.add(new ReportBean("PRETENDING_TO_BE_SOMEONE", videoReportDialog.context.getString(R.string.report_user_2), ReportBean.USER));
        videoReportDialog.reportItems.add(new ReportBean("INAPPROPRIATE_PROFILE_INFO", videoReportDialog.context.getString(R.string.report_user_3), ReportBean.USER));
        videoReportDialog.reportItems.add(new ReportBean("INTELLECTUAL_PROPERTY_INFRINGEMENT", videoReportDialog.context.getString(R.string.report_user_4), ReportBean.USER));
        videoReportDialog.reportItems.add(new ReportBean("POTENTIAL_VIOLATIONS_USER", videoReportDialog.context.getString(R.string.report_user_5), ReportBean.USER));
        videoReportDialog.reportItems.add(new ReportBean("BLOCK_USER", videoReportDialog.context.getString(R.string.report_user_6), ReportBean.USER));

        // On submit, onClick scans reportItems for the first bean whose isCheck is true, and sends
        // its getServerKey.
        videoReportDialog.adapter = new ReportAdapter(videoReportDialog.reportItems);
        videoReportDialog.reportList.setAdapter(videoReportDialog.adapter);

        // Item clicks in the list go to a ReportSelectionListener built around this dialog.
        videoReportDialog.adapter.setOnItemClickListener(new ReportSelectionListener(videoReportDialog));
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
