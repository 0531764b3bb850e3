/*
 * Value object pairing a TextView with its Editable after a text change. The view must not be
 * null, but the editable may be. equals and hashCode combine both fields and treat a null editable
 * as matching only another null.
 */
package view.event;

import android.text.Editable;
import android.widget.TextView;

final class TextViewAfterChangeEvent extends TextViewEvent {
  private final TextView view;
  private final Editable editable;

  TextViewAfterChangeEvent(TextView view, Editable editable) {
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
    // Unlike the view, a null editable is accepted and stored as it is.
    this.editable = editable;
  }

  @Override public TextView getView() {
    return view;
  }

  @Override public Editable getEditable() {
    return editable;
  }

  @Override public String toString() {
    return "TextViewAfterTextChangeEvent{"
        + "view=" + view + ", "
        + "editable=" + editable
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TextViewEvent) {
      TextViewEvent that = (TextViewEvent) o;
      return (this.view.equals(that.getView()))
           && (this.editable == null ? that.getEditable() == null : this.editable.equals(that.getEditable()));
    }
    return false;
  }

  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= view.hashCode();
    h *= 1000003;
    // Each field is mixed in by multiplying by 1000003 and then XORing; a null editable adds 0.
    h ^= (editable == null) ? 0 : editable.hashCode();
    return h;
  }
}
