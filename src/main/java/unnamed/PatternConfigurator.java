/*
 * Rewrites a StringArrayStore in one pass: names become a resolved include list, values a resolved
 * exclude list, and two optional flags are copied over. Each list is either a copy of one store
 * array or another array filtered through pattern lists. It is cached in a public field and logged
 * through addInfo the first time it is built. The pattern fields must therefore be set before the
 * first resolve. Later calls ignore both their arguments and changed settings until the cache is
 * set back to null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PatternConfigurator extends ContextAwareBase2 {

    public String includeName;
    public String includeRoot;
    public String excludeName;
    public String excludeRoot;

    public Boolean deferFlag;
    public Boolean dependentFlag;

    public String[] excludeCache;
    public String[] includeCache;

    private static short[] encodedChars = {4843, 4832, 4847, 4844, 4834, 4843, 4842, 4782, 4845, 4839, 4862, 4838, 4843, 4860, 4782, 4861, 4859, 4839, 4858, 4843, 4788, 4782, 10629, 10638, 10625, 10626, 10636, 10629, 10628, 10688, 10640, 10642, 10639, 10644, 10639, 10627, 10639, 10636, 10714, 10688, 954, 917, 972, 970, 954, 917, 972
    };

    private static String decodeString(int min, int max, int key) {
        char[] buffer = new char[max - min];
        for (int i = 0; i < max - min; i++) {
            buffer[i] = (char) (encodedChars[min + i] ^ key);
        }
        return new String(buffer);
    }

    public void applyTo(StringArrayStore stringArrayStore) {
        String[] names = stringArrayStore.getNames();
        String[] aliases = stringArrayStore.getAliases();
        // Includes are built from names and aliases and written back into names; excludes are
        // built from tags and values and written into values.
        final String[] includeStrings = resolveIncludes(names, aliases);
        stringArrayStore.setNames(includeStrings);

        String[] tags = stringArrayStore.getTags();
        String[] values = stringArrayStore.getValues();
        final String[] excludeStrings = resolveExcludes(tags, values);
        stringArrayStore.setValues(excludeStrings);

        // A null flag leaves the store's own setting untouched; dependentFlag drives setShowFlag
        // and deferFlag drives setShowName.
        if (getDependentFlag() != null) {
            stringArrayStore.setShowFlag(getDependentFlag());
        }
        if (getDeferFlag() != null) {
            stringArrayStore.setShowName(getDeferFlag());
        }
    }


    public final String[] resolveExcludes(String[] tags, String[] values) {
        if (excludeCache == null) {
            // With neither exclude setting given, the values array is copied, so later changes to
            // the store's array do not reach the cache; otherwise the tags are filtered.
            if (OptionHelper.isEmpty(getExcludeRoot()) && OptionHelper.isEmpty(getExcludeName())) {
                excludeCache = Arrays.copyOf(values, values.length);
            } else {
                excludeCache = mergeSpecs(tags, getExcludeRoot(), getExcludeName());
            }

            for (String exclude : excludeCache) {
                addInfo(decodeString(0, 22, 4750) + exclude);
            }
        }
        return excludeCache;
    }


    public final String[] resolveIncludes(String[] names, String[] aliases) {
        if (includeCache == null) {
            if (OptionHelper.isEmpty(getIncludeRoot()) && OptionHelper.isEmpty(getIncludeName())) {
                // Mirrors resolveExcludes, with aliases as the default and names as the filter
                // input.
                includeCache = Arrays.copyOf(aliases, aliases.length);
            } else {
                includeCache = mergeSpecs(names, getIncludeRoot(), getIncludeName());
            }

            for (String include : includeCache) {
                addInfo(decodeString(22, 40, 10720) + include);
            }
        }
        return includeCache;
    }


    public String getExcludeName() {
        return excludeName;
    }


    public String getIncludeName() {
        return includeName;
    }


    public String getExcludeRoot() {
        return excludeRoot;
    }

    public String getIncludeRoot() {
        return includeRoot;
    }


    public final String[] mergeSpecs(String[] subTarget, String global, String subMerge) {
        // Works on a copy of subTarget, so the caller's array is left as it was. The list goes
        // first to StringListFilters.keepMatching with global's patterns, then to dropMatching
        // with subMerge's, and whatever it holds afterwards is returned; a null global or subMerge
        // skips that step.
        List<String> pkgList = new ArrayList<>(subTarget.length);
        pkgList.addAll(Arrays.asList(subTarget));

        if (global != null) {
            StringListFilters.keepMatching(pkgList, splitList(global));
        }

        if (subMerge != null) {
            StringListFilters.dropMatching(pkgList, splitList(subMerge));
        }

        return pkgList.toArray(new String[pkgList.size()]);
    }

    public Boolean getDependentFlag() {
        return dependentFlag;
    }

    public Boolean getDeferFlag() {
        return deferFlag;
    }

    public void setExcludeName(String name) {
        this.excludeName = name;
    }

    public void setIncludeName(String name) {
        this.includeName = name;
    }

    public void setExcludeRoot(String excludeRoot) {
        this.excludeRoot = excludeRoot;
    }

    public void setIncludeRoot(String includeRoot) {
        this.includeRoot = includeRoot;
    }

    public void setDependentFlag(Boolean dependentFlag) {
        this.dependentFlag = dependentFlag;
    }

    public void setDeferFlag(Boolean deferFlag) {
        this.deferFlag = deferFlag;
    }

    public final String[] splitList(String reg) {
        // String.split takes a regular expression and drops trailing empty strings, so a trailing
        // separator adds no empty pattern.
        return reg.split(decodeString(40, 47, 998));
    }


}
