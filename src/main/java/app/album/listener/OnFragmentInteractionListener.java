/*
 * Callback with a single argument-free onClick notification.
 */
package app.album.listener;

public interface OnFragmentInteractionListener {
    void onClick();
}
