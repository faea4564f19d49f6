/*
 * Shows category weighing for a reserved point recovery, and first loads the user's recycling
 * stations so that, when more than one comes back, a station can be chosen in a bottom popup.
 * Choosing a station sends a station change through the view model, puts the station name in the
 * title and leaves the title able to reopen the popup. The shared isDismissed flag decides whether
 * a back press quits and whether closing the popup finishes the activity. Weighing a second-level
 * category packs the navigation args and weight values into a bundle and submits it through the
 * weigh popup.
 */
package com.lib.jiabao_w.modules.weigh.pointrecovery

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.addCallback
import androidx.navigation.fragment.navArgs
import cn.com.zenvifen.httpclient.network.model.BrokeListResponse
import cn.com.zenvifen.repository.Injection
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.weigh.base.BaseCategoryWeighPackFragment
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT
import com.lib.jiabao_w.utils.PopupWindowUtilsKT
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ReserveRecoveryCategorySelectFragment :
    BaseCategoryWeighPackFragment() {
    val args: ReserveRecoveryCategorySelectFragmentArgs by navArgs()
    /**
     * Created only when the station list holds more than one entry; otherwise it stays null and no
     * title click listener is set.
     */
    private var selectStationPop: PopupWindowUtilsKT? = null
    /**
     * Stays false until a station is picked from the list, or until the list turns out to offer no
     * choice; the back press and the dismiss listener both depend on it.
     */
    var isDismissed = false
    /**
     * Kept so the station request can be cancelled in onDestroyView.
     */
    private var stationSubscription: Subscription? = null

    override fun initView() {
        super.initView()
        initBodyType(1)
        getRecyclingStationData()
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            // The back press is always taken by this callback, so until a station has been picked
            // (or there is no choice to make) it does nothing at all.
            if (isDismissed) {
                quit()
            }
        }
    }

    override fun requestData() {
        viewModel.getCategoryList_2()
        viewModel.getUserInfo_2()
    }

    override fun addSecond(
        secondId: String,
        realWeight: String,
        unitPrice: String?,
        price: String?
    ) {
        val bundle = Bundle().apply {
            putString("customer_id", args.customerId)
            putString("recyclingId", viewModel!!.id)
            putString("second_id", secondId)
            putString("weight", realWeight)
            putString("unit_price", unitPrice)
            putString("price", price)
            putString("bulkId", args.bulkId)
            putString("deviceType", "")
            putString("id", "")
        }
        // The double bang throws if the base class has not built popupWindowWeigh, while a null
        // inner popupWindow just skips the submit.
        popupWindowWeigh!!.popupWindow?.let {
            viewModel?.submitWaste(it, bundle)
        }
    }

    //获取回收站
    private fun getRecyclingStationData() {
        stationSubscription = myRecyclingStationList(object :
            AbstractCustomSubscriberKT<BrokeListResponse>() {
            override fun next(response: BrokeListResponse) {
                // A null list or one of size zero or one offers nothing to choose, so the back
                // press may quit at once. With one station, the title shows its block; with an
                // empty list, the title is left as it is.
                if (response.data.list == null || response.data.list.size <= 1) isDismissed = true
                if (response.data.list != null && response.data.list.isNotEmpty()) {
                    if (response.data.list.size > 1) {
                        selectStationPop = PopupWindowUtilsKT(requireActivity())
                        var inflate = selectStationPop?.setStation(
                            requireActivity(),
                            false,
                            response.data.list
                        ) { station ->
                            isDismissed = true
                            val bundle = Bundle().apply {
                                putString("id", args.bulkId)
                                putString("recycling_id", viewModel.id)
                                putString("block_id", station.id)
                            }
                            // The bulkId from the navigation args is sent as "id", next to the
                            // current recycling id and the chosen station's id.
                            viewModel.changeStation(bundle)
                            // The arrow drawable is added only after a pick, next to the station
                            // name.
                            fragmentView.findViewById<TextView>(R.id.title_name).text = station.block
                            fragmentView.findViewById<TextView>(R.id.title_name)
                                .setCompoundDrawablesWithIntrinsicBounds(
                                    null,
                                    null,
                                    resources.getDrawable(R.mipmap.ic_bill_arrow),
                                    null
                                )
                            // isDismissed was already set above, so the dismiss listener that this
                            // triggers does not finish the activity.
                            selectStationPop!!.popupWindow?.dismiss()
                        }
                        fragmentView.findViewById<TextView>(R.id.title_name)
                            .setOnClickListener(object : View.OnClickListener {
                                override fun onClick(view: View?) {
                                    // inflate is the view returned by setStation. The close button
                                    // is made visible each time the popup is reopened from the
                                    // title.
                                    val closeButton = inflate!!.findViewById<View>(R.id.close)
                                    closeButton.visibility = View.VISIBLE
                                    selectStationPop!!.popupWindow!!.showAtLocation(
                                        inflate,
                                        Gravity.BOTTOM, 0, 0
                                    )
                                }

                            })
                        // Any close while isDismissed is still false, meaning no station has been
                        // picked, finishes the whole activity. The flag is then set so a second
                        // dismiss does nothing.
                        selectStationPop!!.popupWindow!!.setOnDismissListener(object :
                            PopupWindow.OnDismissListener {
                            override fun onDismiss() {
                                if (!isDismissed) {
                                    requireActivity().finish()
                                    isDismissed = true
                                }
                            }
                        })
                    } else {
                        // With exactly one station there is no popup and no click listener, only
                        // the name.
                        fragmentView.findViewById<TextView>(R.id.title_name).text =
                            response.data.list[0].block
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        // Cancels the request so its callback cannot reach fragmentView or requireActivity after
        // the view is gone.
        stationSubscription?.unsubscribe()
        super.onDestroyView()
    }

    private fun myRecyclingStationList(onBack: AbstractCustomSubscriberKT<BrokeListResponse>): Subscription {
        // Work runs on the io scheduler, and results come back on the main thread because the
        // subscriber changes views.
        return Injection.provideUserRepository(MainApplication.app)
            .myRecyclingStationList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }
}
