/*
 * Records one member of ownerClass: its name, signature, converter, and arrays of setter and
 * getter field info. All of these are final, while flags can be changed after construction.
 */
package unnamed;

/**
 * 成员绑定
 */
public class MemberBinding {

  public final Class<?> ownerClass;

  public final MemberConverter converter;

  public final String name;

  public final String signature;

  /**
   * The setter and getter arrays are stored as passed, so anyone holding the same arrays sees the
   * same contents.
   */
  public final FieldInfo[] setters;

  public final FieldInfo[] getters;

  public int flags;  // NonFinalNonVolatile

  public MemberBinding(
      Class<?> ownerClass,
      MemberConverter converter,
      String name,
      String signature,
      int flags,
      FieldInfo[] setters,
      FieldInfo[] getters) {
    this.ownerClass = ownerClass;
    this.converter = converter;
    this.name = name;
    this.signature = signature;
    this.flags = flags;
    this.setters = setters;
    this.getters = getters;
  }
}
