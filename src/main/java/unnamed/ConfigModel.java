package unnamed;

import java.util.List;

/** The rules of a configuration: which actions run for which element paths (logback's RuleStore). */
public interface ConfigModel {
    void addRule(CaseInsensitiveStringList pattern, ParseErrorHandler action);

    /** The actions of the rule that fits the path best, or null when none fits. */
    List<ParseErrorHandler> matchActions(SplitStringList path);
}
