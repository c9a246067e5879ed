package unnamed;

import java.util.List;

/**
 * Only forwards the constructors to or, with the element type fixed to n34.
 */
public class ItemListContainer extends or<n34> {
    public ItemListContainer() {
    }

    public ItemListContainer(List<n34> aLayers) {
        super(aLayers);
    }

    public ItemListContainer(n34... layers) {
        super(layers);
    }
}
