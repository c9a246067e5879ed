package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The value implementation of {@link TextViewEditorEvent}: two events are equal when view, action
 * id and key event are.
 */
final class TextViewEditorEventImpl extends TextViewEditorEvent {

    private final TextView textView;
    private final int imeActionId;
    private final KeyEvent keyEvent;

    TextViewEditorEventImpl(TextView textView, int imeActionId, KeyEvent keyEvent) {
        if (textView == null) {
            throw new NullPointerException("Null textView");
        }
        this.textView = textView;
        this.imeActionId = imeActionId;
        this.keyEvent = keyEvent;
    }

    @Override
    public TextView getTextView() {
        return textView;
    }

    @Override
    public int getImeActionId() {
        return imeActionId;
    }

    @Override
    public KeyEvent getKeyEvent() {
        return keyEvent;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TextViewEditorEvent)) {
            return false;
        }
        TextViewEditorEvent that = (TextViewEditorEvent) o;
        return textView.equals(that.getTextView())
                && imeActionId == that.getImeActionId()
                && (keyEvent == null ? that.getKeyEvent() == null : keyEvent.equals(that.getKeyEvent()));
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        h ^= textView.hashCode();
        h *= 1000003;
        h ^= imeActionId;
        h *= 1000003;
        h ^= keyEvent == null ? 0 : keyEvent.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "TextViewEditorEvent{textView=" + textView + ", imeActionId=" + imeActionId
                + ", keyEvent=" + keyEvent + "}";
    }
}
