package unnamed;

import java.util.List;

/** Hands recorded events to the interpreter in their order (logback's EventPlayer). */
public class EventPlayer {
    public final ConfigInterpreter interpreter;

    public EventPlayer(ConfigInterpreter interpreter) {
        this.interpreter = interpreter;
    }

    public void play(List<BaseElement> events) {
        for (BaseElement event : events) {
            if (event instanceof ElementRecord) {
                interpreter.startElement((ElementRecord) event);
            } else if (event instanceof TextElement) {
                interpreter.text((TextElement) event);
            } else if (event instanceof EndElement) {
                interpreter.endElement((EndElement) event);
            }
        }
    }
}
