package unnamed;

import androidx.annotation.Nullable;
import java.io.IOException;

/**
 * A resource loader interface.
 */
@Locked
public interface ResourceProvider {

    /**
     * Loads the {@link LoadedResources} for the given resource ids.
     *
     * @param ids The resource ids.
     */
    LoadedResources loadResources(int... ids) throws IOException;

    /**
     * Finds resource for the given source.
     *
     * @param source The source string of the resource.
     * @return A {@link ResourceEntry}, or null.
     */
    @Nullable
    ResourceEntry findResource(String source) throws IOException;
}
