package app.ads;

/**
 * Receives taps on a list cell by adapter position.
 */
public interface ActionHandler {
    void onClick(int position);

    /**
     * Long-press counterpart of onClick, given the same adapter position.
     */
    void onLongClick(int position);
}
