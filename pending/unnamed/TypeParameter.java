package unnamed;

import java.util.List;

@bd8(version = "1.1")
public interface TypeParameter extends wl4 {
    boolean isReified();

    @by5
    String getName();

    @by5
    List<qm4> getUpperBounds();

    @by5
    um4 getVariance();
}
