/*
 * Lets the user pick a sorting category from two lists: the left list holds the top categories
 * returned by the presenter, and the right list shows the children of whichever left entry was
 * tapped. The "status" extra controls two things. It decides which presenter call loadData makes
 * ("0" loads the categories for sorting_id; anything else loads the general list). It also decides
 * whether the search bar is hidden and a "next" title button is added ("1"). Tapping a child
 * stores its id, name and price in the select_* fields. The next button reads those fields to open
 * WeighingActivityV2 once location is on.
 */
package com.lib.jiabao_w.ui.main.sell;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zenvifen.httpclient.network.model.SortingListResponse;
import cn.com.zenvifen.repository.Injection;

import com.calnevik.modulebase.util.GpsUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.SortingPriceListener;
import com.lib.jiabao_w.presenter.SortingPricePresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.ui.adapter.SortingPriceLeftAdapter;
import com.lib.jiabao_w.ui.adapter.SortingPriceRightAdapter;
import com.lib.jiabao_w.ui.main.recycling.WeighingActivityV2;
import com.lib.jiabao_w.widget.TitleBar;
import com.lib.jiabao_w.widget.searchbox.SearchFragment;

import java.util.ArrayList;
import java.util.List;

public class SortingPriceActivity extends MutualBaseActivity implements SortingPriceListener {
	@BindView(R.id.recycle_left) RecyclerView recycleLeft;
	@BindView(R.id.recycle_right) RecyclerView recycleRight;
	@BindView(R.id.title_bar) TitleBar titleBar;
	@BindView(R.id.ll_search) LinearLayout llSearch;
	SortingPriceLeftAdapter leftAdapter;
	List<SortingListResponse.DataBean.ListBean> leftList;
	SortingPriceRightAdapter rightAdapter;
	List<SortingListResponse.DataBean.ListBean.ChildrenBean>rightList;
	Unbinder unbinder;
	/**
	 * Index into rightList of the highlighted child, or -1 when nothing is chosen; select_id,
	 * select_name and select_price are set together with it on a child tap.
	 */
	private int select_position = -1; //-1代表没选
	private String select_id = "0";//默认为0
	private String select_name;
	private String select_price;

	private String sorting_id;
	private String status;//状态
	SortingPricePresenter presenter;
	SearchFragment searchFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override protected void initVariables() {
		super.initVariables();
		presenter = new SortingPricePresenter(this, Injection.provideUserRepository(this));
	}

	@Override protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setContentView(R.layout.activity_sorting_price);
		unbinder = ButterKnife.bind(this);
		// Both extras must be present, since get returns null for a missing key and toString on it
		// would throw; loadData and initViewFromStatus rely on status being set here.
		sorting_id=getIntent().getExtras().get("sorting_id").toString();
		status=getIntent().getExtras().get("status").toString();
		// The search fragment receives the same sorting_id as an argument, so its search works on
		// the same sorting record.
		searchFragment=SearchFragment.newInstance();
		Bundle bundle = new Bundle();
		bundle.putString("sorting_id", sorting_id);
		searchFragment.setArguments(bundle);
		leftList=new ArrayList<>();
		rightList=new ArrayList<>();
		leftAdapter=new SortingPriceLeftAdapter(leftList, new SortingPriceLeftAdapter.LeftCategoryListener() {
			@Override
			public void onConvert(BaseViewHolder helper, SortingListResponse.DataBean.ListBean item) {
				helper.setText(R.id.tv_category_name, item.getName());
			}

			@Override
			public void onLeftCLick(int position) {
				// Clears the old child's highlight before the right list is replaced, so a flag
				// from the previous category does not stay set; the selection fields are reset so
				// "next" asks for a new choice.
				if (select_position!=-1){
					rightList.get(select_position).setSelected(false);//清空之前选择的
				}
				select_position=-1;//左边分类重置
				select_id="0";//左边分类重置
				requestRightRecycle(position);
			}
		});
		recycleLeft.setLayoutManager(new LinearLayoutManager(this));
		recycleLeft.setAdapter(leftAdapter);
		rightAdapter=new SortingPriceRightAdapter(rightList,status);
		// Only one child can be highlighted: the previous one is unflagged, the tapped one is
		// flagged, and the whole list is redrawn so both rows update.
		rightAdapter.setOnItemClickListener((adapter, view, position) -> {
			if (select_position!=-1){//取消选中状态
				rightList.get(select_position).setSelected(false);
			}
			select_position=position;
			select_id=rightList.get(position).getCategory_id();
			select_name=rightList.get(position).getName();
			select_price=rightList.get(position).getPrice();
			rightList.get(position).setSelected(true); //选择了
			rightAdapter.notifyDataSetChanged();
		});
		recycleRight.setLayoutManager(new LinearLayoutManager(this));
		recycleRight.setAdapter(rightAdapter);
		initViewFromStatus();
	}

	private void initViewFromStatus() {
		// Only status "1" gets the "next" action; other statuses keep the search bar and have no
		// next button.
		if (status.equals("1")){
			llSearch.setVisibility(View.GONE);
			titleBar.setRightText("下一步");
			titleBar.setRigntTextViewColor(getResources().getColor(R.color.primary_color));
			titleBar.setRigntOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					// A select_position of -1 means no child has been tapped since the last reset,
					// so the user is asked to pick one.
					if (select_position==-1){
						ToastTools.showToast("请选择类目");
					}else {
						// The chosen category is passed on only when GPS is on. finish removes
						// this picker from the back stack, so returning from weighing skips it.
						if (GpsUtil.INSTANCE.isOPen(SortingPriceActivity.this)){
							Intent intent = new Intent(context, WeighingActivityV2.class);
							intent.putExtra("category_id", select_id);
							intent.putExtra("category_name", select_name);
							intent.putExtra("category_Guidance_price", select_price);
							intent.putExtra("status", "1");
							startActivity(intent);
							finish();
						}else {
							openGPS();
						}
					}
				}
			});

		}
	}

	/**
	 * Offers to open the system location settings; request code 887 lets onActivityResult
	 * recognise the return from that screen.
	 */
	private void openGPS() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(android.R.drawable.ic_dialog_info)
				.setTitle("提醒")
				.setMessage("开启定位")
				.setNegativeButton(R.string.cancel, null)
				.setPositiveButton("打开",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent(
										"android.settings.LOCATION_SOURCE_SETTINGS");
								startActivityForResult(intent, 887);
								dialog.dismiss();
							}
						}).show();
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode==887){
			// Runs whatever the resultCode, since the settings screen does not report whether
			// location was switched on.
			GpsUtil.INSTANCE.openGPS(this);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void requestRightRecycle(int position) {
		// If the left entry has no children list, the right pane keeps its previous content.
		if (leftList.get(position).getChildren()!=null){
			rightList.clear();
			rightList.addAll(leftList.get(position).getChildren());
			rightAdapter.notifyDataSetChanged();
		}

	}

	@Override protected void loadData() {
		super.loadData();
		// Exactly "0" selects the per-record list; any other status, including "1", uses
		// getSortingCategory.
		if (status.equals("0")){
			presenter.getSortingCategoryList(sorting_id);//分类
		}else {
			presenter.getSortingCategory();
		}
	}

	@Override public void getCategorySuccess(SortingListResponse listResponse) {
		leftList.clear();
		leftList.addAll(listResponse.getData().getList());
		leftAdapter.notifyDataSetChanged();
		// Fills the right pane at once from the first left entry. For example, 3 returned entries
		// show the children of entry 0; an empty list leaves the right pane untouched.
		if (listResponse.getData().getList().size()!=0)
			requestRightRecycle(0);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (unbinder != null) {
			unbinder.unbind();
		}
	}
	@Override public void basicFailure(String prompt) {
		ToastTools.showToast(prompt);
	}
	/**
	 * Only the search layout is routed here; tapping it shows the fragment built in initView.
	 */
	@OnClick({ R.id.ll_search }) public void OnClickView(View v) {
		switch (v.getId()) {
		case R.id.ll_search://搜索
			searchFragment.showFragment(getSupportFragmentManager(), "SearchFragment");
			break;
		}
	}
}
