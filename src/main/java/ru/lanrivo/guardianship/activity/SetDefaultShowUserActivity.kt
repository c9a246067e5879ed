package ru.lanrivo.guardianship.activity

import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.entity.guardianship.SaveDefaultUserRequestBean
import ru.lanrivo.guardianship.R
import ru.lanrivo.guardianship.viewmodel.SetDefaultShowViewModel

/**
 * Chooses the relative the guardianship home shows: the relatives the user follows, the one shown
 * now on top; tapping one saves it as the default (written: no source of this screen came with the
 * project).
 */
class SetDefaultShowUserActivity : BaseActivity<ViewDataBinding, SetDefaultShowViewModel>() {

    override fun getLayoutId(): Int = R.layout.guardianship_activity_set_default_show_user

    override fun getVariableId(): Int = unnamed.BR.viewModel

    override fun observeLiveData() {
        viewModel.defaultUser.observe(this, Observer { user ->
            val name = user?.followedUserInfo?.nickName ?: ""
            viewModel.defaultUserName.set(name)
            findViewById<TextView>(R.id.tv_default_show_user).text =
                getString(R.string.guardianship_default_show_user, name)
        })
        viewModel.followList.observe(this, Observer { follows ->
            val list = follows.orEmpty()
            val names = list.map { it.notes?.takeIf { notes -> notes.isNotEmpty() } ?: it.followUserInfo?.nickName ?: "" }
            val listView = findViewById<ListView>(R.id.lv_follow_users)
            listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, names)
            listView.setOnItemClickListener { _, _, position, _ ->
                viewModel.saveDefaultUser(SaveDefaultUserRequestBean(list[position].followedUserId))
            }
        })
    }

    override fun initData() {
        viewModel.loadDefaultUser()
    }
}
