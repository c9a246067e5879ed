/*
 * Narrows the base adapter's data source to EcoDataSource, giving null when it is another type.
 */
package unnamed

abstract class DeviceDataSourceAdapter : BaseDataSourceAdapter<TreeNode2>(){
    override fun getEcoDataSource(): EcoDataSource? = super.getEcoDataSource() as? EcoDataSource
}
