package unnamed;

import java.util.List;

/**
 * A pattern converter that takes options (the words in braces after its conversion word) and
 * turns an event into text; it reports to its context and is started before use.
 *
 * @param <E> event type
 */
public abstract class BindingAdapterBase<E> extends PatternConverter<E> implements Startable {
    public List<String> optionList;
    public boolean started = false;

    /** The text this converter makes of the event. */
    @Override
    public abstract String convert(E event);

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void stop() {
        started = false;
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    public void setOptionList(List<String> optionList) {
        this.optionList = optionList;
    }

    public List<String> getOptionList() {
        return optionList;
    }

    /** The first option, or null when there is none. */
    public String getFirstOption() {
        if (optionList == null || optionList.isEmpty()) {
            return null;
        }
        return optionList.get(0);
    }
}
