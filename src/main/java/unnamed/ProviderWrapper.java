/*
 * PageProvider that ignores the page number and returns whatever the factory's createDataSource
 * gives for every call.
 */
package unnamed;

public final class ProviderWrapper implements PageProvider {
    public final DataSource2.DataSourceFactory provider;

    public ProviderWrapper(DataSource2.DataSourceFactory provider) {
        this.provider = provider;
    }

    @Override
    public DataSource2 getPage(int page) {
        return this.provider.createDataSource();
    }
}
