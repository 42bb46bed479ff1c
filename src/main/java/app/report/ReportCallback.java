package app.report;

/**
 * Receives open notifications, selected positions and progress values.
 */
public interface ReportCallback {

    void onOpen();

    void onSelect(int position);

    void onProgress(int progress);
}
