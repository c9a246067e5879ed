package unnamed

/**
 * A list adapter of items T that is fed from a data source: getEcoDataSource gives the source set
 * on it, null before one is set.
 */
abstract class BaseDataSourceAdapter<T> {
    var dataSource: Any? = null

    open fun getEcoDataSource(): Any? = dataSource
}
