package cn.jpush.android.api;

import java.util.Set;

/**
 * The older tag/alias callback: TagAliasManager calls gotResult with the result code and the alias
 * and tags of a protoType-0 request.
 */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
