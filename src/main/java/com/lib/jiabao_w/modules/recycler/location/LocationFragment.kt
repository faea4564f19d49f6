/*
 * Shows a list of service districts and a current-location row, and sends the user's choice to
 * whoever listens on the "selectLocation" LiveDataBus channel, then finishes the activity. On
 * start it checks that GPS is on and location permissions are granted, then asks the host
 * LocationActivity to locate. Location results come back on the "location" channel into
 * changeAddress, which fills response. The district list comes from CompatViewModel.serviceData.
 * Tapping a row compares it with response through isExist to decide which coordinates to post.
 */
package com.lib.jiabao_w.modules.recycler.location

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.zenvifen.httpclient.network.model.AreaData
import cn.com.zenvifen.httpclient.network.model.AreaResponse
import com.calnevik.modulebase.base.BaseCommonFragment
import com.calnevik.modulebase.bus.LiveDataBus
import com.calnevik.modulebase.util.GpsUtil
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R
import com.lib.jiabao_w.utils.PermissionUtil
import com.lib.jiabao_w.viewmodels.CompatViewModel
import com.lib.jiabao_w.widget.dialog.CustomDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.fragment_location_list.view.*

class LocationFragment: BaseCommonFragment() {
    // Stays null until the first serviceData emission. isExist dereferences it with !!, so it must
    // only run after the list has loaded.
    var mAdapter: LocationAdapter?=null
    private val args: LocationFragmentArgs by navArgs()
    private val mViewModel: CompatViewModel by viewModels()

    override fun getLayoutID(): Int {
        return R.layout.fragment_location_list
    }

    override fun initView() {
        fragmentView.recyclerView.layoutManager=LinearLayoutManager(requireContext())
        fragmentView.bar.findViewById<TextView>(R.id.title_bar_center).text ="选择位置"
        fragmentView.bar.findViewById<TextView>(R.id.tvRight).setOnClickListener {
            // If there is nothing to pop, the whole activity closes instead.
            if (!findNavController().popBackStack()) {
                requireActivity().finish()
            }
        }
        // Each AreaResponse posted on "location" while this fragment is observing updates the
        // current-location row.
        LiveDataBus.get().with("location", AreaResponse::class.java).observe(
            this, Observer<AreaResponse> {
                changeAddress(it)
            }
        )

        // The current-location row is only shown on the top level (no parent area)
        val visibility=if (args.parentId.isEmpty()) View.VISIBLE else View.GONE
        fragmentView.llLocation.visibility=visibility
        fragmentView.textView4.visibility=visibility
        // The cast requires the fragment to be hosted by LocationActivity. Location starts only
        // after both the GPS check and the permission check pass.
        initOpenGps {
            (requireContext() as LocationActivity).onStartLocation()
        }
        fragmentView.tvConnect.setOnClickListener {
            initOpenGps {
                (requireContext() as LocationActivity).onStartLocation()
            }
        }
        fragmentView.tvCurrentLocation.setOnClickListener {
            // Only a complete located address can be chosen. An empty province, city or name makes
            // the tap do nothing.
            if (TextUtils.isEmpty(response?.province) || TextUtils.isEmpty(response?.city) || TextUtils.isEmpty(response?.name)){
                return@setOnClickListener
            }
            // The global areaId is cleared so the selection carries coordinates and names but no
            // district code.
            MainApplication.sharedInstance().areaId=""
            LiveDataBus.get().with("selectLocation").postValue(
                AreaResponse(lat = response!!.lat, lng = response!!.lng, name = response!!.name, province = response!!.province, city = response!!.city)
            )
            requireActivity().finish()
        }

    }
    // Holds the last result that had both lat and lng. A later failed result does not clear it.
    var response:AreaResponse?=null
    // An empty lat or lng, or a null argument such as the one sent when the dialog is cancelled,
    // shows the failure text and an underlined tvConnect retry link. Otherwise the result is kept
    // and shown as province-city-name.
    fun changeAddress(it:AreaResponse?){
        if (TextUtils.isEmpty(it?.lat) || TextUtils.isEmpty(it?.lng)){
            fragmentView.tvCurrentLocation.text="定位失败，点击"
            fragmentView.tvConnect.visibility=View.VISIBLE
            fragmentView.tvConnect.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            fragmentView.tvConnect.paint.setAntiAlias(true)
        }else{
            response=it
            fragmentView.tvCurrentLocation.text="${it?.province}-${it?.city}-${it?.name}"
            fragmentView.tvConnect.visibility=View.GONE
        }

    }

    fun requestData(){
        mViewModel.allServiceDistrict()
    }

    override fun initData() {
        requestData()
           // The observer is registered only while no adapter has been built. Its first emission
           // builds the adapter and click handler, and later emissions only swap the data.
           if (mAdapter ==null){
               mViewModel.serviceData.observe(this, Observer<List<AreaData>>{
                   if (mAdapter==null){
                       mAdapter= LocationAdapter(it)
                       // areaId is set before isExist runs, so isExist compares against the code
                       // of the row just tapped.
                       mAdapter?.setOnItemClickListener { adapter, view, position ->
                           val data = adapter.data[position] as AreaData
                           MainApplication.sharedInstance().areaId=data.districtCode
                          // If the located place matches the tapped district, the located
                          // coordinates are posted. Otherwise the row's own fields are posted,
                          // with "" in place of each null.
                          if (isExist()){
                              LiveDataBus.get().with("selectLocation").postValue(
                                  AreaResponse(lat = response!!.lat, lng = response!!.lng, name = response!!.name, province = response!!.province, city = response!!.city)
                              )
                              requireActivity().finish()
                          }else{
                              LiveDataBus.get().with("selectLocation").postValue(
                                  AreaResponse(data.districtCode?:"",data.lat?:"",lng = data.lng?:"",name = data.district?:"",province = data.province?:"",city = data.city?:"")
                              )
                              requireActivity().finish()
                          }

                       }
                   }else{
                       mAdapter?.run {
                           setNewData(it)
                           notifyDataSetChanged()
                       }
                   }
                   // This runs on every emission, so the RecyclerView is re-bound to the same
                   // adapter each time.
                   fragmentView.recyclerView.adapter=mAdapter

               })
           }
    }

    // Returns true only when a location is known and some list item has district equal to
    // response.name and districtCode equal to the current areaId. For example, with response.name
    // "A", tapping the item with district "A" and code "7" sets areaId to "7" and gives true.
    // Tapping any other row gives false.
    fun isExist():Boolean{
        if (response == null) {
            return false
        }
        for (datum in mAdapter!!.data) {
            if (response!!.name==datum.district && MainApplication.sharedInstance().areaId==datum.districtCode){
                return true
            }
        }
        return false
    }

    fun initOpenGps(block: ()->Unit){
        // With GPS off, the permissions are never requested and dialog type 1 is shown. With GPS
        // on but permission denied, dialog type 2 is shown. The request code 886 is matched in
        // onActivityResult.
        if (GpsUtil.isOPen(requireContext())) {
            RxPermissions(context as Activity).request(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ).subscribe { if (it) {
               block()
            } else {
                showLocationDialog(2,886);
            }
            }
        } else {
            showLocationDialog(1,886);
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // After returning from the location settings screen, only the GPS state is checked again
        // before location starts.
        if (requestCode==886){
            if (GpsUtil.isOPen(requireContext())){
                (requireContext() as LocationActivity).onStartLocation()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)

    }

   // Kept in a field so the button callbacks can dismiss the dialog they belong to.
   private var lDialog:CustomDialog?=null
    private fun showLocationDialog(type:Int,requestCode:Int){
       lDialog= CustomDialog.Builder(requireContext())
            .view(R.layout.location_dialog)
            .style(R.style.dialog)
            .widthdp(320).heightpx(-2)
            .addViewOnclick(R.id.tv_cancel) {
                lDialog?.dismiss()
                // Cancelling puts the row into its failure state, with the retry link shown.
                changeAddress(null)
            }.addViewOnclick(R.id.tv_ok) {
                lDialog?.dismiss()
                // type 1: GPS is off, otherwise the location permission was denied
                if (type==1){
                    val intent = Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    )
                    // The result comes back to onActivityResult with this request code, which is
                    // 886 from both callers.
                    startActivityForResult(intent, requestCode)
                }else{
                    // Any type other than 1 opens the app's permission screen, and that path does
                    // not start location afterwards.
                    PermissionUtil.gotoPermission(requireContext())
                }
            }.build()
        lDialog?.show()
    }

}
