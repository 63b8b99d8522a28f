package app.util.matchView;

/**
 * States a {@link BaseHeadView} reports to its listener.
 */
public class HeaderStates {
    public enum HeaderState {
        /** Back at rest: content at the top, the pull dot showing. */
        RESET,
        /** Pulled open and scrolled down to the list below the header. */
        arrivedListHeight
    }
}
