package unnamed;

/**
 * The converter a {@link MemberBinding} hands its member's values to.
 */
public interface MemberConverter {
}
