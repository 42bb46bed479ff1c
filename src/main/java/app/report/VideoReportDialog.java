/*
 * Report dialog for one video. The user picks a reason from the list built in
 * BaseReportDialog.onCreate and presses submit, which sends either a video report or an author
 * report through VideoAPI. On success, onReportSent shows the confirmation panel, relabels submit
 * as done, logs a report event, drops the video from a cached list and sets submitted, so the next
 * submit press dismisses. dismiss, reached from the close icon, the done press or a cancel, tells
 * the ReportObserver whether the confirmation panel was visible.
 */
package app.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.media.MediaSdk;
import app.media.MediaSdk.VideoCacheStore;
import app.video.ReportAdapter;
import app.video.ReportDialogCallback;

import com.ixdazo.app.sdk.videosdk.data.MapBundle;
import com.ixdazo.app.sdk.videosdk.data.ReportBean;
import com.ixdazo.app.sdk.videosdk.network.IResult;
import com.ixdazo.app.sdk.videosdk.network.VideoAPI;
import com.ixdazo.app.sdk.videosdk.network.request.BaseRequest;
import com.ixdazo.app.sdk.videosdk.network.response.MediaVideosFeed;
import com.weather.forecast.daily.tools.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class VideoReportDialog extends BaseReportDialog implements View.OnClickListener {

    /**
     * False until a report succeeds; while false, submit sends the chosen reason, and once true,
     * submit only dismisses.
     */
    public boolean submitted = false;
    public final Context context;
    /**
     * dismiss passes the result to this observer; when it is null, that step is skipped.
     */
    public final ReportObserver listener;
    public final MediaVideosFeed.Video video;
    /**
     * Start index for the span lookup in onReportSent.
     */
    public static final int NO_VALUE = 0;

    /**
     * Confirmation panel; its visibility is what dismiss passes to the observer as the result
     * flag.
     */
    public LinearLayout reportOptions;
    public TextView contentTitle;
    public TextView contentInfo;
    public ReportAdapter adapter;
    public TextView submitButton;
    public RecyclerView reportList;
    /**
     * Filled in BaseReportDialog.onCreate; on submit every entry, headings included, is cast to
     * ReportBean.
     */
    public ArrayList<MultiItemEntity> reportItems;

    /**
     * Click span for the links in the confirmation text; it opens the URL from
     * R.string.privacy_url, not the link's own target.
     */
    public final class ReportLinkSpan extends ClickableSpan {
        public ReportLinkSpan() {
        }

        @Override
        public void onClick(View widget) {
            // MediaSdk.config must be set before a link is tapped; when it is null the span throws
            // an uninitialized-property exception and opens nothing.
            if (MediaSdk.config != null) {
                String privacyurl = context.getString(R.string.privacy_url);
                // Any exception from parsing the URI or starting the viewing activity is printed
                // and not rethrown.
                try {
                    Uri uri = Uri.parse(privacyurl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("config");
                throw null;
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the base link drawing, then sets a fixed color, forces an underline and
            // removes any shadow.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#DE000000"));
            ds.setUnderlineText(true);
            ds.clearShadowLayer();
        }
    }

    /**
     * The callback is stored as listener; onReportSent casts it back to ReportDialogCallback to
     * read its video.
     */
    public VideoReportDialog(
            Context context, ReportDialogCallback listener, MediaVideosFeed.Video video) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // Submit has two roles: before a report succeeds it sends the first checked reason, and
        // after that it dismisses the dialog.
        if (v.getId() == R.id.tv_submit) {
            if (!submitted) {
                ReportBean reportBean = null;
                // Takes the first checked bean in list order; with none checked nothing is sent
                // and the dialog stays open.
                for (MultiItemEntity reportItem : reportItems) {
                    ReportBean bean = (ReportBean) reportItem;
                    if (bean.isCheck()) {
                        reportBean = bean;
                        break;
                    }
                }
                if (reportBean != null) {
                    // A final copy, so the anonymous callbacks can hand the chosen bean to
                    // onReportSent.
                    final ReportBean selected = reportBean;
                    // Type VIDEO reports the video; any other type reports its author by uid.
                    if (reportBean.getType() == ReportBean.VIDEO) {
                        // The dialog changes only in onSuccess; a failed request leaves submitted
                        // false, so submit can be pressed again.
                        VideoAPI.reportVideo(video.getId(), reportBean.getServerKey())
                                .emit(new IResult<Object>() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        onReportSent(VideoReportDialog.this, selected);
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                    }
                                });
                    } else {
                        // Author reports identify the account by the uid of the video's author and
                        // carry the same server key from the chosen bean.
                        VideoAPI.reportAuthor(true, video.getAuthor().getUid(), reportBean.getServerKey())
                                .emit(new IResult<Object>() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        onReportSent(VideoReportDialog.this, selected);
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                    }
                }
            } else {
                // This press comes after onReportSent set submitted, so submit now acts as the
                // done button.
                dismiss();
            }
        } else if (v.getId() == R.id.iv_close) {
            // The overridden dismiss reports whether the confirmation panel is visible.
            dismiss();
        }
    }

    /**
     * Runs from a request's success callback with the chosen bean. It switches the dialog to its
     * confirmation state, logs the report and sets submitted as the last step.
     */
    public static void onReportSent(VideoReportDialog videoReportDialog, ReportBean reportBean) {
        videoReportDialog.reportOptions.setVisibility(View.VISIBLE);
        videoReportDialog.submitButton.setText(videoReportDialog.getContext().getString(R.string.done));

        ReportDialogCallback callback = (ReportDialogCallback) videoReportDialog.listener;
        HashMap<String, String> params = new HashMap<>();
        // The event carries the video id read through the callback, the chosen bean's title and
        // the uid from a new BaseRequest, and is sent under the name report.
        params.put("videoid", String.valueOf(callback.video.getId()));
        params.put("reportKind", reportBean.getTitle());
        params.put("userid", new BaseRequest().getUid());
        MapBundle map = MapBundle.create(params);
        MediaSdk.eventListener.onEvent("report", map);
        VideoCacheStore cacheStore = MediaSdk.cacheStore;
        // The list stored under key 1 is reloaded, the reported video is removed by equality and
        // the list is saved back; an empty list is left unsaved.
        List<MediaVideosFeed.Video> favorites = cacheStore.loadList(1);
        if (!favorites.isEmpty()) {
            favorites.remove(callback.video);
            cacheStore.saveList(1, favorites);
        }
        // The heading names what was blocked: the video for type VIDEO, the account for any other
        // type.
        if (reportBean.getType() == ReportBean.VIDEO) {
            videoReportDialog.contentTitle.setText(R.string.aurovideo_report_block_for_video);
        } else {
            videoReportDialog.contentTitle.setText(R.string.aurovideo_report_block_for_account);
        }
        videoReportDialog.contentInfo.setText(Html.fromHtml(videoReportDialog.getContext().getString(R.string.aurovideo_report_describe)));

        // LinkMovementMethod makes the spans in contentInfo respond to taps.
        videoReportDialog.contentInfo.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = videoReportDialog.contentInfo.getText();
        // Links are rewritten only when the displayed text is Spannable; otherwise the HTML text
        // stays as it was set.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable spannable = (Spannable) videoReportDialog.contentInfo.getText();
            URLSpan[] spans = spannable.getSpans(NO_VALUE, end, URLSpan.class);
            // The builder copies the text with its spans, and clearSpans then drops all of them,
            // so only the link ranges get styling back. For example, a link over characters 10 to
            // 24 gets a ReportLinkSpan over 10 to 24 with exclusive bounds.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            spannableStringBuilder.clearSpans();

            // Replace the HTML links with spans that use the dialog's own click handling and style
            for (URLSpan span : spans) {
                spannableStringBuilder.setSpan(videoReportDialog.new ReportLinkSpan(),
                        spannable.getSpanStart(span), spannable.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // setText keeps the movement method set above, so the new spans respond to taps.
            videoReportDialog.contentInfo.setText(spannableStringBuilder);
        }
        // Set last, so the next submit press dismisses instead of sending again.
        videoReportDialog.submitted = true;
    }

    @Override
    public void dismiss() {
        // super.dismiss lowers the shared instance count at most once, but the observer is
        // notified on every call, a repeated one included.
        super.dismiss();

        if (listener != null) {
            // reportOptions is read here, so this relies on onCreate having bound the views.
            listener.handleReportResult(this.reportOptions.getVisibility() == View.VISIBLE);
        }
    }

    /**
     * Receives true from dismiss when the confirmation panel is visible, and false otherwise.
     */
    public interface ReportObserver {
        void handleReportResult(boolean isSuccess);
    }
}
