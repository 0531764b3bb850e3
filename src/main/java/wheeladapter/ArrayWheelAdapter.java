package wheeladapter;

import android.content.Context;

import java.util.List;

/** The items a wheel shows, each as the text getItemText gives it. */
public class ArrayWheelAdapter<T> {
    private final Context context;
    private final List<T> items;

    public ArrayWheelAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /** Null for a position outside the items. */
    public T getItem(int index) {
        return items != null && index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public CharSequence getText(int index) {
        T item = getItem(index);
        return item == null ? null : getItemText(item);
    }

    protected CharSequence getItemText(T item) {
        return item.toString();
    }
}
