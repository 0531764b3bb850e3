/*
 * Callback that reports a boolean checked state through onCheck.
 */
package app.album.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
