package unnamed;

/**
 * What a class-file header record is built from (see FlagHeaderBlock): the class's access flags,
 * whether it has fields or methods, and its own and its super class's constant-pool indexes.
 */
public interface ClassFileInfo {
    boolean isPrivate();

    boolean isFinal();

    boolean isInterface();

    boolean isStrict();

    int getFieldCount();

    int getMethodCount();

    int getThisClassIndex();

    int getSuperClassIndex();
}
