package unnamed;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

/**
 * Runs a configuration's actions element by element (logback's Interpreter): at the start of an
 * element the actions whose rule fits the current path begin (startElement), its text goes to
 * them (endElement, the action's body step) and at its end they finish (characters, the action's
 * end step).
 */
public class ConfigInterpreter extends Interpreter {
    public final ConfigModel model;
    public final InterpretationContext parseContext;
    public final SplitStringList path;
    public final Deque<List<ParseErrorHandler>> actionStack = new ArrayDeque<>();
    public final EventPlayer eventPlayer = new EventPlayer(this);

    public ConfigInterpreter(ConnectionHandle context, ConfigModel model, SplitStringList initialPath) {
        this.model = model;
        this.parseContext = new InterpretationContext(context, this);
        this.path = initialPath;
    }

    public InterpretationContext getParseContext() {
        return parseContext;
    }

    public EventPlayer getEventPlayer() {
        return eventPlayer;
    }

    public void startElement(ElementRecord event) {
        setDocumentLocator(event.locator);
        String name = event.getName();
        path.add(name);
        List<ParseErrorHandler> actions = model.matchActions(path);
        if (actions == null) {
            actions = Collections.emptyList();
            parseContext.addError("no applicable action for [" + name + "], current path is [" + path + "]");
        }
        actionStack.push(actions);
        for (ParseErrorHandler action : actions) {
            try {
                action.startElement(parseContext, name, event.getAttributes());
            } catch (ActionException | RuntimeException e) {
                parseContext.addError("Exception in action for [" + name + "]", e);
            }
        }
    }

    public void text(TextElement event) {
        setDocumentLocator(event.locator);
        String body = event.getText();
        List<ParseErrorHandler> actions = actionStack.peek();
        if (body == null || body.isEmpty() || actions == null) {
            return;
        }
        for (ParseErrorHandler action : actions) {
            try {
                action.endElement(parseContext, body);
            } catch (ActionException | RuntimeException e) {
                parseContext.addError("Exception in body of [" + path.last() + "]", e);
            }
        }
    }

    public void endElement(EndElement event) {
        setDocumentLocator(event.locator);
        String name = event.getName();
        List<ParseErrorHandler> actions = actionStack.pop();
        for (ParseErrorHandler action : actions) {
            try {
                action.characters(parseContext, name);
            } catch (ActionException | RuntimeException e) {
                parseContext.addError("Exception in end of [" + name + "]", e);
            }
        }
        path.removeLast();
    }
}
