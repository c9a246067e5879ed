package unnamed;

/**
 * The logging library's file-name pattern of a rolling appender; the context keeps the patterns in
 * use by appender name (PropertyStore.getObjectSettings) to find two appenders writing one file.
 */
public class FileNamePattern {
}
