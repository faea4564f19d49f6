/*
 * Shows the user's own topics, filters them by month and lets the user delete one. initView wires
 * the list and builds the year-month picker; initData requests the list and observes the list
 * data, a bus delete event and the delete result. Picking a month stores its start as epoch
 * seconds in label and reloads the list. A delete request arrives over LiveDataBus and is
 * confirmed in a dialog, and a successful delete reloads with the same label.
 */
package com.lib.jiabao_w.modules.home.topic

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calnevik.modulebase.base.BaseCommonFragment
import com.calnevik.modulebase.bus.LiveDataBus
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.contrarywind.view.WheelView
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.home.topic.adapter.MyTopicAdapter
import com.lib.jiabao_w.utils.formatTime
import com.lib.jiabao_w.viewmodels.TopicViewModel
import com.lib.jiabao_w.widget.dialog.CustomDialog

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import unnamed.showToast

class MyTopicFragment : BaseCommonFragment() {
    /**
     * Built once in initCustomTimePicker during initView and null before that, so year clicks use
     * a safe call.
     */
    var pvCustomTime: TimePickerView? = null
    private lateinit var adapter: MyTopicAdapter
    internal val viewModel: TopicViewModel by viewModels()
    /**
     * Month filter sent to myTopicList as a string of epoch seconds; it starts empty until a month
     * is picked and is reused when reloading after a delete.
     */
    private var label = ""
    override fun getLayoutID() = R.layout.topic_my_fragment
    /**
     * Kept in a field so the button listeners, created before the dialog exists, can dismiss it.
     */
    var dialog: CustomDialog? = null
    override fun initView() {
        adapter = MyTopicAdapter(R.layout.my_topic_list)
        getFragmentView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(requireContext())
        getFragmentView().findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter

        // Shows only the current year at first; after a pick, the same view holds year and month.
        getFragmentView().findViewById<TextView>(R.id.tv_year).text = formatTime(Date(), "yyyy")

        initCustomTimePicker()

    }

    override fun initData() {
        super.initData()
        viewModel.myTopicList(label)
        viewModel.myTopicData.observe(this, Observer {
            // An empty list hides the RecyclerView and shows the empty view without replacing the
            // adapter's data.
            if (it!!.list.isEmpty()) {
                getFragmentView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
                getFragmentView().findViewById<RecyclerView>(R.id.recyclerview).visibility = View.GONE
            } else {
                getFragmentView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
                getFragmentView().findViewById<RecyclerView>(R.id.recyclerview).visibility = View.VISIBLE
                adapter.setNewData(it.list)

                adapter.notifyDataSetChanged()
            }
        })

        LiveDataBus.get()
            .with("delete_topic", String::class.java)
            .observe(this, Observer {
                // A new dialog is built for each delete_topic event; the event's string payload is
                // what myTopicDelete receives.
                dialog = CustomDialog.Builder(requireActivity())
                    .view(R.layout.dialog_cancel)
                    .style(R.style.dialog)
                    .widthdp(260)
                    .heightdp(128)
                    .addViewOnclick(R.id.tv_cancel, object : View.OnClickListener {
                        // tv_cancel is given the delete label below, so it is the button that
                        // deletes; tv_sure only closes the dialog.
                        override fun onClick(v: View?) {
                            dialog?.dismiss()
                            viewModel.myTopicDelete(it!!)

                        }
                    })
                    .addViewOnclick(R.id.tv_sure, object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            dialog?.dismiss()

                        }
                    })
                    .build()
                dialog?.show()
                // The texts are filled in after show(), overriding whatever the dialog_cancel
                // layout holds.
                dialog?.findViewById<TextView>(R.id.tv_hint)?.text = "删除动态"
                dialog?.findViewById<TextView>(R.id.tv_content)?.text = "您确定要删除这条动态吗?"
                dialog?.findViewById<TextView>(R.id.tv_cancel)?.text = "删除"
                dialog?.findViewById<TextView>(R.id.tv_sure)?.text = "再想想"
            })

        viewModel.deleteData.observe(this, Observer {
            showToast("删除成功")

            // Reloads with the current label so the month filter survives the delete.
            viewModel.myTopicList(label)
        })
    }

    override fun onViewClick() {
        super.onViewClick()
        getFragmentView().findViewById<TextView>(R.id.tv_year).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pvCustomTime?.show()
            }
        })
        getFragmentView().findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findNavController().navigateUp()
            }
        })
    }

    private fun initCustomTimePicker() {
        val selectedDate = Calendar.getInstance()//系统当前时间

        //时间选择器 ，自定义布局
        pvCustomTime = TimePickerBuilder(requireActivity(), object : OnTimeSelectListener {
            // Called through returnData from the confirm button. The picked date is written as
            // year-month, then parsed back from the view's text into seconds for label.
            override fun onTimeSelect(date: Date, v: View?) {//选中事件回调
                getFragmentView().findViewById<TextView>(R.id.tv_year).text = formatTime(date, "yyyy-MM")
                label = getTimeLong(getFragmentView().findViewById<TextView>(R.id.tv_year).text.toString()).toString()
                viewModel.myTopicList(label)
            }
        })
            .setDate(selectedDate)
            .setLayoutRes(R.layout.pickerview_topic_time, object : CustomListener {

                override fun customLayout(v: View) {
                    //自定义布局中的控件初始化及事件处理
                    val tvSubmit = v.findViewById<View>(R.id.pickerview_topic_time_sure) as TextView
                    val iv_cancel = v.findViewById<View>(R.id.pickerview_topic_time_cancel) as ImageView
                    tvSubmit.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // returnData fires onTimeSelect with the wheels' date before
                            // dismissing; cancel only dismisses, so label stays unchanged.
                            pvCustomTime?.returnData()
                            pvCustomTime?.dismiss()
                        }
                    })
                    //取消按钮
                    iv_cancel.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            //消失
                            pvCustomTime?.dismiss()
                        }
                    })

                }
            })
            .setDividerType(WheelView.DividerType.WRAP)
            .setContentTextSize(18)
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setLabel("年", "月", "", "", "", "")
            .setLineSpacingMultiplier(2f)
            .setDividerColor(Color.parseColor("#DDDDDD"))
            .build()
    }


    /**
     * Parses a year-month string in the default time zone to the first instant of that month and
     * returns it in seconds (5,000 ms becomes 5). A null parse yields 0, while text not matching
     * the pattern makes parse throw.
     */
    fun getTimeLong(data: String): Long {
        val format = SimpleDateFormat("yyyy-MM")
        val time = format.parse(data)
        return if (time != null) time.time / 1000 else 0L//获取时间戳
    }
}
