/*
 * Shows a month calendar and, each time the calendar reports a date change, fetches the entries
 * for that one day and lists them in a two-column grid. The change listener stores the date in
 * selectedDate, which loadDateList then parses to build the start and end of the request range. A
 * "vt_list-ok" reply is flattened into dataList, the list the adapter was built on, so refilling
 * it in place is enough to refresh the grid. A "vt_list-illlog" reply calls forceLogout. Tapping
 * an item returns it to the caller with result code 101 and closes the screen.
 */
package com.talleria.jysj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.talleria.jysj.adapter.DateListAdapter;
import com.talleria.jysj.bean.DatelistBean;
import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;
import com.talleria.jysj.util.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

import unnamed.ApiClient;

public class DateListActivity extends BaseActivity {

    /**
     * Holds the date in yyyy-MM-dd form from the calendar listener and stays empty until the first
     * change; getMonthRange and loadDateList parse it, so they must not run before that.
     */
    public String selectedDate = "";
    /**
     * Taken from the launching intent's "key" extra and passed unchanged into the list request.
     */
    public String extraKey;
    /**
     * The same instance backs the adapter, so it is cleared and refilled rather than replaced.
     */
    public List<DatelistBean.Dataitembean> dataList = new ArrayList<>();
    public DateListAdapter adapter;

    /**
     * Returns the first and last days of selectedDate's month as yyyy-MM-dd strings; e.g.
     * 2024-02-15 steps back 14 days to 2024-02-01, then getDays gives 29, so it moves 28 more days
     * to 2024-02-29.
     */
    public List getMonthRange() throws ParseException {
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
        Date d = date.parse(selectedDate);

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(d);
        // Subtracts the day of the month minus one, which always lands on the 1st.
        calendar.add(calendar.DATE, -calendar.get(calendar.DATE) + 1);
        Date mydate = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern("yyyy-MM-dd");
        String first = sdf.format(mydate);

        int i = getDays(mydate);
        // Adding the month length minus one ends on the month's last day rather than the next
        // month's 1st.
        calendar.add(calendar.DATE, i - 1);
        mydate = calendar.getTime();
        String last = sdf.format(mydate);

        List<String> datelist = new ArrayList<>();
        datelist.add(first);
        datelist.add(last);
        return datelist;
    }

    /**
     * Requests the span from selectedDate to the following day; Calendar rolls the month and year,
     * so 2024-12-31 gives 2025-01-01.
     */
    public void loadDateList() throws ParseException {
        UserInformationBean ub = new UserInformationBean();
        String url = ub.geturl();
        UserBean loginuserinfo = ub.getuserbean();
        final String token = loginuserinfo.getData().getToken();//这里bean取用户信息得到token
        final String usid = loginuserinfo.getData().getPr_id();

        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern("yyyy-MM-dd");
        String start = selectedDate;
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
        Date d = date.parse(selectedDate);
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(d);
        calendar.add(calendar.DATE, 1);
        String after = sdf.format(calendar.getTime());


        // The reply is parsed and applied inside runOnUiThread, because the adapter refresh
        // touches views and must run on the UI thread.
        ApiClient.requestDateList(DateListActivity.this, url, extraKey, start, after, usid, token, "vt_list", new ApiClient.StringCallback() {
            @Override
            public void onResponse(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DatelistBean lbean = new Gson().fromJson(response, DatelistBean.class);
                        // Codes other than the two checked here leave the previous list on screen.
                        if (lbean.getCode().equals("vt_list-ok")) {
                            dataList.clear();
                            // The data is a map from a date key to that date's items; every
                            // entry's items are appended in the map's iteration order.
                            Map<String, List<DatelistBean.Dataitembean>> data = (Map<String, List<DatelistBean.Dataitembean>>) lbean.getData();
                            for (Map.Entry<String, List<DatelistBean.Dataitembean>> entry : data.entrySet()) {
                                dataList.addAll(entry.getValue());
                            }
                            adapter.notifyDataSetChanged();
                        } else if (lbean.getCode().equals("vt_list-illlog")) {
                            forceLogout();
                        }
                    }

                });
            }
        });
    }

    /**
     * Computes the month length from the month number and the Gregorian leap rule; because &&
     * binds tighter than ||, 1900 gives 28 and 2000 gives 29. It also prints the count to standard
     * output.
     */
    public int getDays(Date date) {
        Calendar a = Calendar.getInstance();
        a.setTime(date);
        int year = a.get(Calendar.YEAR);
        int monthint = a.get(Calendar.MONTH) + 1;
        int dateOfMonth = 0; //某月天数
        switch (monthint) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                dateOfMonth = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                dateOfMonth = 30;
                break;
            case 2:
                if ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0)) {
                    dateOfMonth = 29;
                } else {
                    dateOfMonth = 28;
                }
                break;

        }
        System.out.println("当月有" + dateOfMonth + "天！");
        return dateOfMonth;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.datelist_layout);
        BaseActivity.transparentStatusBar(this);

        final MonthCalendar calendar = findViewById(R.id.calendar);
        final TextView  titleView = findViewById(R.id.date_title);

        extraKey = getIntent().getStringExtra("key");
        //日历视图
        calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior pagerInitialDate) {
                selectedDate = localDate.toString();
                titleView.setText( year + "年" + month + "月");
                // A ParseException from either call is only printed, and the list keeps its
                // previous contents.
                try {
                    loadDateList();
                    getMonthRange();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        //加载下一个月左右点击按钮
        LinearLayout left = findViewById(R.id.left);
        LinearLayout right = findViewById(R.id.right);
        // These buttons only page the calendar; the list is reloaded by the change listener above.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendar.toLastPager();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendar.toNextPager();
            }
        });

        //时间列表
        RecyclerView recyclerView = findViewById(R.id.data_recview);
        // Two columns of result items.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DateListAdapter(dataList);
        adapter.setContext(MyApplication.getContext());
        recyclerView.setAdapter(adapter);
        adapter.setListener(new DateListAdapter.OnItemClickListener() {
            @Override
                public void onItemClick(Object I) {
                // The listener passes the tapped position as an Object, which is then used to
                // index dataList.
                Integer i = (Integer) I;
                DatelistBean.Dataitembean bean = dataList.get(i);
                Intent intent = new Intent();
                intent.putExtra("bean", bean);
                setResult(101, intent);
                finish();
            }
        });
    }
}
