package unnamed;

/**
 * Model type of the view models that have no data source of their own (BaseKtViewModel).
 */
public class BaseModel {
}
