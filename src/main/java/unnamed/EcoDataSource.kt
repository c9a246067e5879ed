package unnamed

/**
 * The app's own data source that a device list adapter is fed from (DeviceDataSourceAdapter gives
 * it only when its source is one).
 */
interface EcoDataSource
