package unnamed;

import java.util.List;

/**
 * Only forwards the constructors to ItemList, with the element type fixed to Layer.
 */
public class ItemListContainer extends ItemList<Layer> {
    public ItemListContainer() {
    }

    public ItemListContainer(List<Layer> aLayers) {
        super(aLayers);
    }

    public ItemListContainer(Layer... layers) {
        super(layers);
    }
}
