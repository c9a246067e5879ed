package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Finds, through a FileSystem, the files and folders that a file-name pattern (with %d and %i
 * tokens, possibly in folder names) names. Folder parts without tokens are taken as they are.
 */
public class PathMatcher {

    public final FileSystem fileSystem;

    public PathMatcher(FileSystem fileSystem) {
        this.fileSystem = fileSystem;
    }

    /** The files that the whole pattern matches. */
    public List<String> matchNames(String pattern) {
        List<String> names = new ArrayList<>();
        List<String> parts = split(pattern);
        if (parts.isEmpty()) {
            return names;
        }
        List<File> dirs = new ArrayList<>();
        match(parts.subList(0, parts.size() - 1), base(pattern), dirs, null);
        String last = parts.get(parts.size() - 1);
        for (File dir : dirs) {
            for (File file : list(dir, last)) {
                if (!fileSystem.isDirectory(file)) {
                    names.add(file.getPath());
                }
            }
        }
        return names;
    }

    /** The folders matched by the folder parts with tokens, outer folders before inner ones. */
    public List<String> matchPaths(String pattern) {
        List<String> paths = new ArrayList<>();
        List<String> parts = split(pattern);
        if (parts.isEmpty()) {
            return paths;
        }
        match(parts.subList(0, parts.size() - 1), base(pattern), new ArrayList<>(), paths);
        return paths;
    }

    private void match(List<String> parts, File dir, List<File> found, List<String> tokenDirs) {
        if (parts.isEmpty()) {
            found.add(dir);
            return;
        }
        String part = parts.get(0);
        List<String> rest = parts.subList(1, parts.size());
        if (!hasToken(part)) {
            File next = dir == null ? new File(part) : new File(dir, part);
            if (fileSystem.isDirectory(next)) {
                match(rest, next, found, tokenDirs);
            }
            return;
        }
        for (File next : list(dir, part)) {
            if (fileSystem.isDirectory(next)) {
                if (tokenDirs != null) {
                    tokenDirs.add(next.getPath());
                }
                match(rest, next, found, tokenDirs);
            }
        }
    }

    private List<File> list(File dir, String part) {
        File folder = dir == null ? new File(".") : dir;
        String regex = new FileNamePattern(part, null).toRegex(false, false);
        String[] names = fileSystem.listNames(folder, (d, name) -> name.matches(regex));
        List<File> files = new ArrayList<>();
        if (names != null) {
            for (String name : names) {
                files.add(dir == null ? new File(name) : new File(dir, name));
            }
        }
        Collections.sort(files);
        return files;
    }

    private static boolean hasToken(String part) {
        return part.contains("%");
    }

    private static File base(String pattern) {
        return FileNameUtil.slashify(pattern).startsWith("/") ? new File("/") : null;
    }

    /** The pattern's path parts, split at slashes outside token options. */
    private static List<String> split(String pattern) {
        List<String> parts = new ArrayList<>();
        if (pattern == null) {
            return parts;
        }
        String text = FileNameUtil.slashify(pattern.trim());
        StringBuilder part = new StringBuilder();
        int depth = 0;
        for (char c : text.toCharArray()) {
            if (c == '{') depth++;
            if (c == '}') depth--;
            if (c == '/' && depth == 0) {
                if (part.length() > 0) parts.add(part.toString());
                part.setLength(0);
            } else {
                part.append(c);
            }
        }
        if (part.length() > 0) parts.add(part.toString());
        return parts;
    }
}
