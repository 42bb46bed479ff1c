package app.report;

/**
 * Receives open notifications, selected positions and the positions of pages that leave the screen.
 */
public interface PageListener {

    void onOpen();

    void onSelect(int position);

    void onPageDetached(int position);
}
