/*
 * Value object wrapping the SeekBar for a start-of-change event. The constructor rejects a null
 * view, and toString, equals and hashCode depend on the view alone.
 */
package view.event;

import android.widget.SeekBar;

final class SeekBarStartChangeEvent extends SeekBarEvent {
  private final SeekBar view;

  SeekBarStartChangeEvent(SeekBar view) {
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
  }

  @Override public SeekBar getView() {
    return view;
  }

  @Override public String toString() {
    return "SeekBarStartChangeEvent{"
        + "view=" + view
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SeekBarEvent) {
      SeekBarEvent that = (SeekBarEvent) o;
      return (this.view.equals(that.getView()));
    }
    return false;
  }

  @Override public int hashCode() {
    // The hash is 1 times 1000003 XORed with the view's hash.
    int h = 1;
    h *= 1000003;
    h ^= view.hashCode();
    return h;
  }
}
