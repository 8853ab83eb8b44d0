package ch.rts.shared.ui.views;

/**
 * A screen that the bottom navigation can bring back to its top when its tab is reselected.
 */
public interface TopScrollable {

    void scrollToTop();

    /**
     * Scrolls to the top and refreshes the content.
     */
    void scrollToTopWithRefresh();

    boolean isScrolledToTop();
}
