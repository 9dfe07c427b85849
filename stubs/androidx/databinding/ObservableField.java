// Stand-in for androidx.databinding.ObservableField of the data binding runtime (not served by any registry).
package androidx.databinding;

/**
 * Holds one value; setting a different value notifies the callbacks with property id 0.
 */
public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
