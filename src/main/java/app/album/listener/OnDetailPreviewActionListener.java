/*
 * Callback asking the receiver to delete the item at an index.
 */
package app.album.listener;

public interface OnDetailPreviewActionListener {
    void delete(int index);
}
