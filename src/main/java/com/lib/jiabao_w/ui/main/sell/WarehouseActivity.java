/*
 * Shows the warehouse items loaded by the presenter and lets the user toggle any number of them.
 * Each toggle rebuilds the selected list and recalculates the total weight and estimated value.
 * The confirm button returns the selected items and both totals to the calling activity with
 * RESULT_OK. It refuses when nothing is selected.
 */
package com.lib.jiabao_w.ui.main.sell;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zenvifen.httpclient.network.model.WarehouseResponse;
import cn.com.zenvifen.repository.Injection;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.WarehouseListener;
import com.lib.jiabao_w.presenter.WareHousePresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.ui.adapter.WarehouseAdapter;
import com.lib.jiabao_w.utils.ArithUtil;
import com.obrinia.common.util.DtLog;

import java.util.ArrayList;
import java.util.List;

public class WarehouseActivity extends MutualBaseActivity implements WarehouseListener {
	@BindView(R.id.recycle_warehouse) RecyclerView recycleWarehouse;
	@BindView(R.id.tv_total_price) TextView tvTotalPrice;
	@BindView(R.id.tv_total_weight) TextView tvTotalWeight;
	private List<WarehouseResponse.DataBean.ListBean> listBeans;
	/**
	 * Rebuilt from scratch by getSelectPrice on every toggle, holding the selected items in list
	 * order; onViewClicked sends it back.
	 */
	private List<WarehouseResponse.DataBean.ListBean> selectBean;
	private double total_price,total_weight;
	private WarehouseAdapter adapter;
	private WareHousePresenter presenter;
	Unbinder unbinder;
	private WarehouseResponse resultData;//全局的结果数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override protected void initVariables() {
		super.initVariables();
		presenter=new WareHousePresenter(this, Injection.provideUserRepository(this));
	}

	@Override protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setContentView(R.layout.activity_warehouse);
		unbinder = ButterKnife.bind(this);
		listBeans=new ArrayList<>();
		selectBean=new ArrayList<>();
		adapter=new WarehouseAdapter(listBeans,true);
		recycleWarehouse.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL,false));
		recycleWarehouse.setAdapter(adapter);
		// The toggle flips the item's own flag, so the selection lives in the list items. The
		// totals are then recomputed from all of them.
		adapter.setOnItemClickListener((adapter, view, position) -> {
			listBeans.get(position).setSelected(!listBeans.get(position).isSelected());
			adapter.notifyDataSetChanged();
			getSelectPrice();//计算总重量和预估价值
		});
	}

	/**
	 * 获取已经选中的物品的数据
	 */
	private void getSelectPrice() {
		// Totals start at zero and are summed over every selected item: weight adds getWeight,
		// value adds price times weight. For example, items weighing "2.5" at "3" and "1.2" at "4"
		// give 3.7 and 12.3 before rounding. Values are parsed with Float.parseFloat, so a
		// non-numeric string throws NumberFormatException.
		total_price=0;
		total_weight=0;
		selectBean.clear();
		for (int i = 0; i < listBeans.size(); i++) {
			if (listBeans.get(i).isSelected()) {
				selectBean.add(listBeans.get(i));
				total_weight += Float.parseFloat(listBeans.get(i).getWeight());
				total_price += Float.parseFloat(listBeans.get(i).getPrice()) * Float.parseFloat(listBeans.get(i).getWeight());
			}
		}
		// Weight is rounded to 2 decimal places and value to 0 by ArithUtil.round before display
		// and before being returned.
		total_weight= ArithUtil.round(total_weight,2);
		total_price= ArithUtil.round(total_price,0);
		tvTotalPrice.setText(total_price+"");
		tvTotalWeight.setText(total_weight+"");
	}

	@Override protected void loadData() {
		super.loadData();
		presenter.getWareHouseList();//加载数据
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (unbinder != null) {
			unbinder.unbind();
		}
		if (presenter!=null){
			presenter=null;
		}
	}

	@OnClick(R.id.tv_ok) public void onViewClicked() {
		// With nothing selected the screen stays open and nothing is returned.
		if (selectBean.size()==0){
			ToastTools.showToast("请选择需要预约的品类");
			return;
		}
		// selectBean was created as an ArrayList in initView, so the cast holds; the items must be
		// Parcelable to go into the bundle.
		resultData.getData().setList(selectBean);
		Intent intent = new Intent();
		Bundle bundle=new Bundle();
		bundle.putParcelableArrayList("select_data",(ArrayList<? extends Parcelable>) selectBean);
		bundle.putDouble("total_price",total_price);
		bundle.putDouble("total_weight",total_weight);
		intent.putExtras(bundle);
		this.setResult(RESULT_OK,intent);
		finish();
	}

	@Override public void getWareHouseList(WarehouseResponse response) {
		// Keeps the whole response; onViewClicked later writes the selected items into it.
		resultData=response;
		listBeans.clear();
		listBeans.addAll(response.getData().getList());
		adapter.notifyDataSetChanged();
	}

	@Override public void basicFailure(String prompt) {
		// Failures are shown through DtLog.showMessage rather than a toast.
		DtLog.showMessage(context, prompt);
	}
}
