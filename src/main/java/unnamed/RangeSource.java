package unnamed;

/**
 * A link attached to a range of cells: one read from a sheet ({@link RangeSnapshot}) or one
 * being written ({@link RangeLink}); a link being written is copied from either.
 */
public interface RangeSource {
}
