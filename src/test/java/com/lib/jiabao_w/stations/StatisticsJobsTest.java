/*
 * Walks through a station's statistics screen, the home recovery/sale chart and the account
 * income/expense chart, and compares the shown figures with sums of the seeded orders. home() logs
 * in and waits for the home fragment of station 滨江花园回收站. statistics() opens the statistics screen
 * from there and lets the first request settle before any tab or day is tapped. Figures inside
 * tabs are read through tab(), because several tabs reuse the same view ids. Line chart points are
 * read by reflection from LineChartView's private values field. Popups are read through
 * Screens.popup, which returns the latest popup window's content.
 */
package com.lib.jiabao_w.stations;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.StubBackend;
import com.lib.jiabao_w.modules.home.V2HomeFragment;
import com.lib.jiabao_w.modules.home.statistics.HomeStatisticsActivity;
import com.lib.jiabao_w.modules.mine.finance.AccountCheckActivity;
import com.lib.jiabao_w.modules.mine.finance.AccountStatisticsFragment;
import com.lib.jiabao_w.modules.statistics.ui.StatisticsActivity;
import com.lib.jiabao_w.ui.main.MainActivityV2;
import com.lib.jiabao_w.widget.chart.LineChartView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;

import static com.lib.jiabao_w.StubBackend.page;
import static com.lib.jiabao_w.StubBackend.started;
import static com.lib.jiabao_w.StubBackend.tap;
import static com.lib.jiabao_w.StubBackend.texts;
import static com.lib.jiabao_w.StubBackend.until;
import static com.lib.jiabao_w.stations.Screens.popup;
import static com.lib.jiabao_w.stations.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 48-50: a station's statistics, the recovery and sale charts, the income and expense charts.
 * Figures are the seeded orders: today at station 201 point orders R2024007 (36.2 kg, 47.16 yuan) and
 * R2024010 (10 kg, 4.00 yuan), yesterday R2024008 (20 kg, 30.00 yuan); sales today S2024001, S2024004, S2024010.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsJobsTest {
    /**
     * Each test has its own stub backend instance.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * Logs in as 13800000001, then hands page the V2HomeFragment together with the station name
     * 滨江花园回收站.
     */
    private MainActivityV2 home() throws Exception {
        MainActivityV2 main = backend.mainScreen("13800000001", "123456");
        page(main, V2HomeFragment.class, "滨江花园回收站");
        return main;
    }

    private StatisticsActivity statistics() throws Exception {
        tap(home().findViewById(R.id.tvDataMore));
        StatisticsActivity st = started(StatisticsActivity.class);
        // the screen's first request (no day: every order) answered before the next is sent
        until(() -> !tab(st, R.id.in_tab1, R.id.tvRWegiht).matches("|0\\.00"));
        return st;
    }

    /**
     * Looks up the included tab layout first and then the id inside it; on the activity alone,
     * findViewById returns the first match, which may sit in another tab.
     */
    private static String tab(Activity a, int tab, int id) {
        return ((TextView) a.findViewById(tab).findViewById(id)).getText().toString();
    }

    @Test
    public void stationStatisticsByDayTabAndStation() throws Exception {
        StatisticsActivity st = statistics();
        tap(st.findViewById(R.id.tv_today));
        // Today's point orders at station 201: 36.2 + 10 = 46.20 kg.
        until(() -> tab(st, R.id.in_tab1, R.id.tvRWegiht).equals("46.20"));
        // The amount for the same orders: 47.16 + 4.00 = 51.16 yuan.
        assertEquals("51.16", tab(st, R.id.in_tab1, R.id.tvRWegiht1));
        // a count of orders, in 笔 and with its caption
        assertEquals("2|笔|点位订单", texts(st.findViewById(R.id.in_tab1).findViewById(R.id.uvPO)));
        // the layout gives no text size, so the figure keeps view_unit_value's 14sp
        TextView figure = st.findViewById(R.id.in_tab1).findViewById(R.id.uvPO).findViewById(R.id.tvName);
        // Compares the 14sp size converted to pixels and rounded with the figure's text size,
        // within 0.01.
        assertEquals(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                st.getResources().getDisplayMetrics())), figure.getTextSize(), 0.01f);
        // 饱和度: the station's stock against its capacity (1000 kg), in percent
        assertEquals("156.20|公斤|饱和重量", texts(st.findViewById(R.id.in_tab1).findViewById(R.id.uvbhd)));
        // 156.20 kg of stock against 1000 kg of capacity: 156.20 / 1000 × 100 = 15.62.
        assertEquals("15.62|%|饱和度", texts(st.findViewById(R.id.in_tab1).findViewById(R.id.uvDbhd)));
        tap(st.findViewById(R.id.tv_m_tab));
        // The sales tab shows today's three sales, S2024001, S2024004 and S2024010, with 113.50 as
        // the amount and 75.00 as the weight.
        until(() -> tab(st, R.id.in_tab2, R.id.tvRWegiht1).equals("113.50"));
        assertEquals("75.00", tab(st, R.id.in_tab2, R.id.tvRWegiht));
        assertEquals("3|笔|销售订单", texts(st.findViewById(R.id.in_tab2).findViewById(R.id.uvPO)));
        tap(st.findViewById(R.id.tv_u_tab));
        // The users tab lists age and gender shares as percentages.
        until(() -> texts(st.findViewById(R.id.in_tab3)).contains("60岁及以上|50.00%"));
        assertTrue(texts(st.findViewById(R.id.in_tab3)).contains("女|50.00%"));
        tap(st.findViewById(R.id.tv_p_tab));
        // The points tab lists point names, including 江南名苑.
        until(() -> texts(st.findViewById(R.id.in_tab4)).contains("江南名苑"));
        // the day first, then the tab: one recycle request in flight, whose answer the tab shows
        tap(st.findViewById(R.id.tv_yesterday));
        tap(st.findViewById(R.id.tv_r_tab));
        // Yesterday holds only R2024008, so the weight is 20.00.
        until(() -> tab(st, R.id.in_tab1, R.id.tvRWegiht).equals("20.00"));

        // switch to the second station: roll the wheel one row down and confirm
        tap(st.findViewById(R.id.title_name));
        View selector = popup();
        RecyclerView wheel = selector.findViewById(R.id.recyclerview_point);
        // Scrolling by one child's height moves the wheel one row, onto the second station.
        wheel.scrollBy(0, wheel.getChildAt(0).getHeight());
        tap(selector.findViewById(R.id.tvFinish));
        // The second station has no seeded orders, so its weight reads 0.00.
        until(() -> tab(st, R.id.in_tab1, R.id.tvRWegiht).equals("0.00"));
        assertEquals("星光小区回收点", text(st, R.id.title_name));
    }

    @Test
    public void customRangeSumsItsDaysAndRefusesAnEndBeforeTheStart() throws Exception {
        StatisticsActivity st = statistics();
        LocalDate today = LocalDate.now();
        tap(st.findViewById(R.id.tv_custom));
        ((TextView) popup().findViewById(R.id.startTime)).setText(today.toString());
        ((TextView) popup().findViewById(R.id.endTime)).setText(today.minusDays(1).toString());
        // Start today and end yesterday is refused; each popup() call returns the latest popup,
        // which is the same range popup here.
        tap(popup().findViewById(R.id.tv_finish));
        // The refusal toast uses a custom view; its message is read from that view's tvPackTips.
        assertEquals("结束时间不能早于开始时间", text(ShadowToast.getLatestToast().getView(), R.id.tvPackTips));

        ((TextView) popup().findViewById(R.id.startTime)).setText(today.minusDays(1).toString());
        ((TextView) popup().findViewById(R.id.endTime)).setText(today.toString());
        tap(popup().findViewById(R.id.tv_finish));
        // Yesterday plus today: 20 + 46.2 = 66.20 kg.
        until(() -> tab(st, R.id.in_tab1, R.id.tvRWegiht).equals("66.20"));
        // The amount for the same range: 30.00 + 51.16 = 81.16 yuan.
        assertEquals("81.16", tab(st, R.id.in_tab1, R.id.tvRWegiht1));
    }

    @Test
    public void recoveryAndSaleChartsForTodayTheWeekAndACustomRange() throws Exception {
        tap(home().findViewById(R.id.rv_recovery));
        HomeStatisticsActivity chart = started(HomeStatisticsActivity.class);
        // The recovery chart for today shows 36.20.
        until(() -> text(chart, R.id.tv_weight).equals("36.20"));
        tap(chart.findViewById(R.id.tv_week_tab));
        // The week adds yesterday's 20.00: 36.20 + 20.00 = 56.20.
        until(() -> text(chart, R.id.tv_weight).equals("56.20"));
        List<?> week = values(chart.findViewById(R.id.lineView));
        assertEquals(7, week.size());
        // Seven points, one per day, with today's point last at index 6.
        assertEquals(36.2, (Double) week.get(6), 0.001);
        tap(chart.findViewById(R.id.tv_sale_tab));
        until(() -> text(chart, R.id.tv_weight).equals("195.00"));

        LocalDate today = LocalDate.now();
        tap(chart.findViewById(R.id.tv_custom_tab));
        ((TextView) chart.findViewById(R.id.tv_start_time)).setText(today.toString());
        ((TextView) chart.findViewById(R.id.tv_end_time)).setText(today.minusDays(1).toString());
        tap(chart.findViewById(R.id.tvSubmit));
        // The chart screen reports a reversed range in its own tv_text view rather than in a
        // toast.
        assertEquals("开始时间不能大于结束时间", text(chart, R.id.tv_text));
        ((TextView) chart.findViewById(R.id.tv_start_time)).setText(today.minusDays(1).toString());
        // With the start moved to yesterday, start and end are now both yesterday, and the shown
        // weight must become 40.00.
        tap(chart.findViewById(R.id.tvSubmit));
        until(() -> text(chart, R.id.tv_weight).equals("40.00"));
    }

    @Test
    public void incomeAndExpenseChartsOfTheMonthAndYear() throws Exception {
        MainActivityV2 main = backend.mainScreen("13800000001", "123456");
        tap(main.findViewById(R.id.bga_home));
        // look_account exists only once the page opened by bga_home is built and visible, so the
        // test waits for both before tapping it.
        until(() -> main.findViewById(R.id.look_account) != null && main.findViewById(R.id.look_account).isShown());
        tap(main.findViewById(R.id.look_account));
        AccountCheckActivity check = started(AccountCheckActivity.class);
        tap(check.findViewById(R.id.tv_statistics));
        // page returns the fragment's texts once they contain the given 黄纸板 line; the assertion
        // message carries that text when 饮料瓶 is missing.
        String shown = page(check, AccountStatisticsFragment.class, "黄纸板|60.0|100.00%");
        assertTrue(shown, shown.contains("饮料瓶|11.16"));
        // the year's line ends the month's balance in this month's point
        View page = check.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AccountStatisticsFragment).findFirst().get().getView();
        // The balance text is parsed as a double below, so it must be a plain number.
        String profit = text(page, R.id.tv_money);
        List<?> year = values(page.findViewById(R.id.lineView));
        assertEquals(12, year.size());
        // The year line has twelve points with January at index 0, so this month's point is at
        // getMonthValue() - 1.
        assertEquals(Double.parseDouble(profit), (Double) year.get(LocalDate.now().getMonthValue() - 1), 0.001);
    }

    private static List<?> values(View chart) throws ReflectiveOperationException {
        // Reads the private values field by reflection; renaming that field in LineChartView makes
        // both chart tests fail here.
        Field f = LineChartView.class.getDeclaredField("values");
        f.setAccessible(true);
        return (List<?>) f.get(chart);
    }
}
