/*
 * Value object wrapping the SeekBar for a stop-of-change event. The constructor rejects a null
 * view, and toString, equals and hashCode depend on the view alone.
 */
package view.event;

import android.widget.SeekBar;

final class SeekBarStopChangeEvent extends SeekBarChangeEvent {
  private final SeekBar view;

  SeekBarStopChangeEvent(SeekBar view) {
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
  }

  @Override public SeekBar getView() {
    return view;
  }

  @Override public String toString() {
    return "SeekBarStopChangeEvent{"
        + "view=" + view
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SeekBarChangeEvent) {
      SeekBarChangeEvent that = (SeekBarChangeEvent) o;
      return (this.view.equals(that.getView()));
    }
    return false;
  }

  @Override public int hashCode() {
    // Hashing starts at 1, multiplies by 1000003, then XORs in the view's hash.
    int h = 1;
    h *= 1000003;
    h ^= view.hashCode();
    return h;
  }
}
