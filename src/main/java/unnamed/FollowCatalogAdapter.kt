/*
 * RecyclerView adapter for a list of CatalogItem entries. Each row shows the item's catalog letter
 * as a group label, an avatar loaded with Glide, the item's name and an empty info line. The group
 * label appears only on the first row of each catalog, found by indexOfCatalog. Selected items get
 * a stroked background. Taps on a row's container go to the optional OnItemClickListener with the
 * bound position.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView

import ru.lanrivo.guardianship.R

class FollowCatalogAdapter(private val mContext: Context, var mList: List<CatalogItem>) :
    RecyclerView.Adapter<FollowCatalogAdapter.CatalogViewHolder>()
{
    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private var clickListener: OnItemClickListener? = null

    inner class CatalogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val groupText: TextView = itemView.findViewById(R.id.tv_group)
        val container: ConstraintLayout = itemView.findViewById(R.id.cst_container)
        val avatar: ShapeableImageView = itemView.findViewById(R.id.iv_head)
        val nameText: TextView = itemView.findViewById(R.id.tv_name)
        val infoText: TextView = itemView.findViewById(R.id.tv_info)
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    /**
     * A linear scan that returns the first index whose catalog matches, ignoring case, or -1 if
     * none does. With catalogs ["a","A","b"], the call indexOfCatalog("A") returns 0.
     */
    fun indexOfCatalog(catalog: String): Int {
        for (i in mList.indices) {
            if (catalog.toString().equals(mList[i].catalog, ignoreCase = true)) {
                return i
            }
        }
        return -1
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        clickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogViewHolder {
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.guardianship_item_set_default_show_user,
            parent,
            false
        )
        return CatalogViewHolder(view)
    }

    override fun onBindViewHolder(holder: CatalogViewHolder, position: Int) {
        val item = mList[position]
        val member = item.record
        val catalog = item.catalog
        val name = item.name

        // 侧边组名显示
        if (position == indexOfCatalog(catalog)) {
            // Only the first row of a catalog shows the label. With catalogs ["a","A","b"], row 1
            // hides it, because the first match for "A" is row 0. Each bind rescans the list.
            holder.groupText.visibility = View.VISIBLE
        } else {
            holder.groupText.visibility = View.GONE
        }
        // The text is set even when the label is hidden, and it is upper-cased regardless of how
        // the catalog is stored.
        holder.groupText.text = catalog.uppercase()

        // 头像加载
        val options = RequestOptions().placeholder(R.drawable.personalcenter_head_default)
            .error(R.drawable.personalcenter_head_default)
        // A null avatar is passed as an empty string. The default head drawable serves as both the
        // placeholder and the error image.
        Glide.with(mContext).load((member.followedUserInfo?.avatar ?: ""))
            .apply(options).into(holder.avatar)

        // 名称
        holder.nameText.text = name

        // 信息
        holder.infoText.text = ""

        // Both states set a background, so that a recycled row does not keep a previous selection.
        if  (item.isSelected){
        holder.container.setBackgroundResource(R.drawable.bg_radius12_00afaa_stroke)
        }else{
        holder.container.setBackgroundResource(R.drawable.bg_radius12_white_solid)
        }

        // item点击事件
        holder.container.setOnClickListener(View.OnClickListener { v ->
            if (clickListener != null) {
                // Passes the tapped container view and the position this row had when it was
                // bound.
                clickListener!!.onItemClick(v, position)
            }
        })
    }

}
