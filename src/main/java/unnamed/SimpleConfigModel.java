package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rules kept by pattern (logback's SimpleRuleStore): an exact pattern "a/b/c" fits only that
 * path; a tail pattern "* /b/c" (no space) fits any path ending so, the longest tail winning.
 */
public class SimpleConfigModel extends ContextAwareBase2 implements ConfigModel {
    public static final String ANY = "*";

    public final Map<CaseInsensitiveStringList, List<ParseErrorHandler>> rules = new LinkedHashMap<>();

    public SimpleConfigModel(ConnectionHandle context) {
        setContext(context);
    }

    @Override
    public void addRule(CaseInsensitiveStringList pattern, ParseErrorHandler action) {
        action.setContext(context);
        List<ParseErrorHandler> actions = rules.get(pattern);
        if (actions == null) {
            actions = new ArrayList<>();
            rules.put(pattern, actions);
        }
        actions.add(action);
    }

    @Override
    public List<ParseErrorHandler> matchActions(SplitStringList path) {
        List<ParseErrorHandler> exact = rules.get(new CaseInsensitiveStringList(path.toList()));
        if (exact != null) {
            return exact;
        }
        int longest = 0;
        List<ParseErrorHandler> best = null;
        for (Map.Entry<CaseInsensitiveStringList, List<ParseErrorHandler>> rule : rules.entrySet()) {
            CaseInsensitiveStringList pattern = rule.getKey();
            if (pattern.size() > 1 && ANY.equals(pattern.getPart(0))) {
                int r = pattern.commonSuffixLength(path);
                if (r == pattern.size() - 1 && r > longest) {
                    longest = r;
                    best = rule.getValue();
                }
            }
        }
        return best;
    }
}
