/*
 * Draws its own month grid and lets the user pick a day, then an entry from that day's list.
 * refreshMonthDays fills monthdatelist with startOffset blank cells (state 0) for the weekday of
 * the 1st, followed by one cell per day (state 1). loadMonthData fetches the whole month, keeps
 * the raw reply in response, and sets state 2 on days that have entries. Tapping a state-2 cell
 * highlights it, and loadDayItems parses the stored reply again to fill the two-column day list.
 * The arrow buttons move selectedDate by one month, then rebuild the grid, refetch and clear the
 * day list. Choosing an entry returns it to the caller with result code 101.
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
import com.talleria.jysj.adapter.DateListAdapter;
import com.talleria.jysj.adapter.MonthdateAdapter;
import com.talleria.jysj.bean.DatelistBean;
import com.talleria.jysj.bean.MonthdateBean;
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

import unnamed.ApiClient;
import unnamed.ToastUtil;

public class DateListNewActivity extends BaseActivity {

    /**
     * Any date inside the shown month; it starts as the current time, and only its year and month
     * affect the key, the title and the request range.
     */
    public Date selectedDate;
    public String extraKey;
    /**
     * The number of blank leading cells, from 0 (the 1st is a Sunday) to 6 (Saturday); a day's
     * cell index is day + startOffset - 1.
     */
    public int startOffset = 0;
    /**
     * Grid index of the highlighted cell, or -1 when none is highlighted; refreshMonthDays resets
     * it.
     */
    public int selectedPosition = -1;
    public List<MonthdateBean> monthdatelist = new ArrayList<>();
    public List<DatelistBean.Dataitembean> dayitems = new ArrayList<>();
    public DateListAdapter dayadapter;
    public MonthdateAdapter monthadapter;
    /**
     * Raw JSON of the last reply that matched the shown month; loadDayItems depends on it. Only
     * state-2 cells call loadDayItems, and those exist only after a reply has arrived.
     */
    public String response = "";

    /**
     * Converts the grid index back to a day of the month, zero-pads it and appends it to the
     * yyyyMM key. For March 2024 with startOffset 5, index 6 gives day 2 and key 20240302.
     */
    public void loadDayItems(int day) {
        String key = getMonthKey();
        day = day - startOffset + 1;
        if (day < 10) {
            key += "0";
        }
        key = key + day;
        dayitems.clear();
        DatelistBean bean = new Gson().fromJson(response, DatelistBean.class);
        // A date with no key yields null, and the day list is then left empty.
        List<DatelistBean.Dataitembean> data = bean.getData().get(key);
        if (data != null && data.size() != 0) {
            dayitems.addAll(data);
        }
        dayadapter.notifyDataSetChanged();

    }

    /**
     * Formats selectedDate as yyyyMM, e.g. 202402; this prefix both builds the day keys and marks
     * which month a reply belongs to.
     */
    public String getMonthKey() {
        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern("yyyyMM");
        String key = sdf.format(selectedDate);
        return key;
    }


    /**
     * If getMonthRange throws, first and last stay empty and the request is still sent.
     */
    public void loadMonthData() {
        UserInformationBean ub = new UserInformationBean();
        String url = ub.geturl();
        UserBean loginuserinfo = ub.getuserbean();
        final String token = loginuserinfo.getData().getToken();//这里bean取用户信息得到token
        final String usid = loginuserinfo.getData().getPr_id();

        String first = "";
        String last = "";
        try {
            List datelist = getMonthRange();
            first = (String) datelist.get(0);
            last = (String) datelist.get(1);
        } catch (Exception e) {

        }
        // Captured at request time so the callback can compare it with the month shown when the
        // reply arrives.
        final String monthKey = getMonthKey();
        ApiClient.requestDateList(DateListNewActivity.this, url, extraKey, first, last, usid, token, "vt_list", new ApiClient.StringCallback() {
            @Override
            public void onResponse(final String response) {
                // The reply for a month left before it came is dropped.
                if (!monthKey.equals(getMonthKey())) {
                    return;
                }
                DateListNewActivity.this.response = response;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DatelistBean bean = new Gson().fromJson(response, DatelistBean.class);
                        if (bean.getCode().equals("vt_list-ok")) {
                            Map<String, List<DatelistBean.Dataitembean>> data = (Map<String, List<DatelistBean.Dataitembean>>) bean.getData();
                            for (Map.Entry<String, List<DatelistBean.Dataitembean>> entry : data.entrySet()) {
                                String datekey = entry.getKey();
                                // The range ends on the next month's 1st, which has no cell here.
                                if (!datekey.startsWith(monthKey)) {
                                    continue;
                                }

                                SimpleDateFormat sdfInput = new SimpleDateFormat("yyyyMMdd");
                                //注意月份是MM
                                try {
                                    Date date = sdfInput.parse(entry.getKey());
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTime(date);
                                    // The inverse of the mapping in loadDayItems; with startOffset
                                    // 5, the 2nd maps to cell 6.
                                    int day = cal.get(Calendar.DAY_OF_MONTH) + startOffset - 1;
                                    if (entry.getValue().size() != 0) {
                                        // If the computed index lies past the end of the grid, a
                                        // toast shows the list size and the index instead of
                                        // marking the cell.
                                        if (monthdatelist.size() > day) {
                                            MonthdateBean b = monthdatelist.get(day);
                                            b.setState(2);
                                            monthdatelist.set(day, b);
                                        } else {
                                            ToastUtil.show(DateListNewActivity.this, "当前数组个数为" + monthdatelist.size() + "当前日期为" + day);
                                        }
                                    }

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                monthadapter.notifyDataSetChanged();
                            }
                        } else if (bean.getCode().equals("vt_list-illlog")) {
                            forceLogout();
                        }
                    }

                });
            }
        });
    }


    /**
     * 获取月份
     */
    public List getMonthRange() throws ParseException {
        Date d = selectedDate;

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(d);
        calendar.add(calendar.DATE, -calendar.get(calendar.DATE) + 1);
        Date mydate = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern("yyyy-MM-dd");
        String first = sdf.format(mydate);

        int i = getDays(mydate);
        // Adding the full month length, not length minus one, is why the reply can hold a
        // next-month key that the callback skips.
        calendar.add(calendar.DATE, i);
        mydate = calendar.getTime();
        String last = sdf.format(mydate);

        List<String> datelist = new ArrayList<>();
        datelist.add(first);
        datelist.add(last);
        return datelist;
    }


    /**
     * Sets the date to the 1st and returns DAY_OF_WEEK minus one, so Sunday is 0 and Saturday is
     * 6; used as the blank-cell count, this puts Sunday in the first column.
     */
    public int getFirstWeekday() {
        Date d = selectedDate;
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(d);
        int date = calendar.get(calendar.DATE);
        calendar.add(calendar.MONTH, 0);
        calendar.set(calendar.DATE, 1);
        Date mydate = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern("yyyy-MM-dd");
        String first = sdf.format(mydate);
        Calendar cal = Calendar.getInstance();
        cal.setTime(mydate);
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return w;
    }

    /**
     * For example "2024年02月".
     */
    public String getMonthTitle() {
        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern("yyyy年MM月");
        String key = sdf.format(selectedDate);
        return key;
    }

    /**
     * Same month-length rule as in DateListActivity: 28 or 29 for February by the Gregorian leap
     * rule, and 30 or 31 for the other months.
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

    /**
     * Rebuilds the grid for selectedDate. February 2024 starts on a Thursday, so the offset is 4
     * and there are 33 cells: titles -3 to 0 in state 0, then 1 to 29 in state 1.
     */
    public void refreshMonthDays() {

        //获取当月的总天数
        startOffset = getFirstWeekday();
        int day = getDays(selectedDate);
        day = day + startOffset;
        monthdatelist.clear();
        // Cleared because the old index belongs to the previous month's layout.
        selectedPosition = -1;
        for (int i = 0; i < day; i++) {
            MonthdateBean iobean = new MonthdateBean();
            iobean.setTitle(i - startOffset + 1 + "");
            if ((i - startOffset + 1) < 1) {
                iobean.setState(0);
            } else {
                iobean.setState(1);
            }
            iobean.setIsselete(false);
            monthdatelist.add(iobean);
        }
        monthadapter.notifyDataSetChanged();
    }

    /**
     * Calendar.add clamps the day, so Jan 31 2024 becomes Feb 29; only the month matters here.
     */
    public void nextMonth() {

        Calendar cal = Calendar.getInstance();
        cal.setTime(selectedDate);
        cal.add(Calendar.MONTH, 1);
        selectedDate = cal.getTime();
    }

    public void previousMonth() {

        Calendar cal = Calendar.getInstance();
        cal.setTime(selectedDate);
        cal.add(Calendar.MONTH, -1);
        selectedDate = cal.getTime();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.datelist_new_layout);
        BaseActivity.transparentStatusBar(this);
        selectedDate = new Date();
        final TextView titleView = findViewById(R.id.date_title);
        titleView.setText("" + getMonthTitle());
        extraKey = getIntent().getStringExtra("key");

        //加载下一个月左右点击按钮
        LinearLayout left = findViewById(R.id.left);
        LinearLayout right = findViewById(R.id.right);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectedDate must change first, because refreshMonthDays, getMonthTitle and
                // loadMonthData all read it.
                previousMonth();
                refreshMonthDays();
                titleView.setText("" + getMonthTitle());
                loadMonthData();
                // The day list is emptied because no day is selected after the grid is rebuilt.
                dayitems.clear();
                dayadapter.notifyDataSetChanged();

            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextMonth();
                refreshMonthDays();
                titleView.setText("" + getMonthTitle());
                loadMonthData();
                dayitems.clear();
                dayadapter.notifyDataSetChanged();

            }
        });


        //日历列表
        RecyclerView monthrecyclerView = findViewById(R.id.monthlist_recview);
        // Seven columns, so each row holds one week.
        StaggeredGridLayoutManager monthlayoutManager = new StaggeredGridLayoutManager(7,
                StaggeredGridLayoutManager.VERTICAL);
        monthrecyclerView.setLayoutManager(monthlayoutManager);
        monthadapter = new MonthdateAdapter(monthdatelist);
        monthadapter.setContext(MyApplication.getContext());
        monthrecyclerView.setAdapter(monthadapter);
        monthadapter.setListener(new MonthdateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object I) {
                Integer i = (Integer) I;
                MonthdateBean iobean = monthdatelist.get(i);
                // Only days marked as having entries react to a tap; other cells just trigger a
                // redraw.
                if (iobean.getState() == 2) {

                    //是否有选择的物品
                    if (selectedPosition != -1) {
                        MonthdateBean bean = monthdatelist.get(selectedPosition);
                        bean.setIsselete(false);
                        monthdatelist.set(selectedPosition, bean);
                        iobean.setIsselete(true);
                        monthdatelist.set(i, iobean);
                        selectedPosition = i;
                        //加载当前日期的可选数据
                        loadDayItems(i);
                    } else {
                        iobean.setIsselete(true);
                        monthdatelist.set(i, iobean);
                        selectedPosition = i;
                        //加载当前日期的可选数据
                        loadDayItems(i);
                    }
                }
                monthadapter.notifyDataSetChanged();
            }
        });

        //时间列表
        RecyclerView dayrecyclerView = findViewById(R.id.data_recview);
        StaggeredGridLayoutManager daylayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        dayrecyclerView.setLayoutManager(daylayoutManager);
        dayadapter = new DateListAdapter(dayitems);
        dayadapter.setContext(MyApplication.getContext());
        dayrecyclerView.setAdapter(dayadapter);
        dayadapter.setListener(new DateListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object I) {
                Integer i = (Integer) I;
                DatelistBean.Dataitembean bean = dayitems.get(i);
                Intent intent = new Intent();
                intent.putExtra("bean", bean);
                setResult(101, intent);
                finish();
            }
        });
        // The grid is built before the first request so that the reply has cells to mark;
        // otherwise each dated entry would hit the toast branch.
        refreshMonthDays();
        loadMonthData();


    }
}
