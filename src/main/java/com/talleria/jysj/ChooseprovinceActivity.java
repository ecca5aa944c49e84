/*
 * Walks the user through three lists shown in one RecyclerView, replacing its adapter and the
 * title at each level. The lists are the provinces read from a bundled asset, the chosen
 * province's cities, and then the chosen city's prisons from the portal. The province and city
 * handlers record pro_code and cit_code on the activity, and these are written to the "data"
 * preferences only once the chosen prison's server info has loaded. Each level's click handler
 * turns the tapped position into an index into that level's list field.
 */
package com.talleria.jysj;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talleria.jysj.adapter.ChoosecitprisonAdatper;
import com.talleria.jysj.adapter.ChoosecityAdapter;
import com.talleria.jysj.adapter.ChooseprovinceAdapter;
import com.talleria.jysj.bean.JyfwqinfBean;
import com.talleria.jysj.bean.ProvinceBean;
import com.talleria.jysj.bean.ProvincelocalBean;
import com.talleria.jysj.bean.UserInformationBean;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ActivityCollector;
import unnamed.ToastUtil;

/**
 * Province → city → prison. Provinces and their cities come from assets/provinces.json, a city's
 * prisons and the chosen prison's server info from the portal. The saved server info is what
 * every later request is sent to.
 */
public class ChooseprovinceActivity extends BaseActivity {

    public TextView titleText;
    public RecyclerView recyclerView;
    public List<ProvincelocalBean> provinces = new ArrayList<>();
    public List<ProvincelocalBean> cities = new ArrayList<>();
    public List<ProvinceBean.item> prisons = new ArrayList<>();
    public String portal;
    /**
     * Codes of the chosen province and city; registration sends them (see RegisterActivity).
     */
    public String pro_code = "", cit_code = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooseprovince);
        transparentStatusBar(this);
        // Both portal calls append "api" to this base.
        portal = getString(R.string.portal_url);
        titleText = findViewById(R.id.title);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // If the asset cannot be opened, the exception is only printed and provinces stays the
        // empty list, so the screen shows no rows.
        try {
            Reader reader = new InputStreamReader(getAssets().open("provinces.json"), "UTF-8");
            provinces = new Gson().fromJson(reader, new TypeToken<List<ProvincelocalBean>>() {
            }.getType());
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ChooseprovinceAdapter adapter = new ChooseprovinceAdapter(provinces);
        adapter.setListener(new ChooseprovinceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data) {
                showCities(provinces.get((Integer) data));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void showCities(ProvincelocalBean province) {
        // Concatenating with "" turns whatever getVal returns into a string, so a value of 11 is
        // stored as "11".
        pro_code = "" + province.getVal();
        // Gson leaves childs as a list of maps, so it is parsed again as beans.
        Gson gson = new Gson();
        // cities is replaced on every province tap, and the city handler reads this field at tap
        // time.
        cities = gson.fromJson(gson.toJson(province.getChilds()), new TypeToken<List<ProvincelocalBean>>() {
        }.getType());
        ChoosecityAdapter adapter = new ChoosecityAdapter(cities);
        adapter.setListener(new ChoosecityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data) {
                loadPrisons(cities.get((Integer) data));
            }
        });
        titleText.setText("请选择城市");
        recyclerView.setAdapter(adapter);
    }

    public void loadPrisons(ProvincelocalBean city) {
        cit_code = "" + city.getVal();
        // The jf_list action is sent with the city code. cit_code is already set at this point, so
        // it is kept even if this request fails.
        ApiClient.requestPrisonList(this, portal + "api", "jf_list", cit_code, new ApiClient.StringCallback() {
            @Override
            public void onResponse(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProvinceBean bean = new Gson().fromJson(response, ProvinceBean.class);
                        if (bean.getCode().equals("jf_list-ok")) {
                            // The new prison list replaces the old one before the adapter is
                            // built, and the handler below indexes into this field.
                            prisons = bean.getData();
                            ChoosecitprisonAdatper adapter = new ChoosecitprisonAdatper(prisons);
                            adapter.setListener(new ChoosecitprisonAdatper.OnItemClickListener() {
                                @Override
                                public void onItemClick(Object data) {
                                    choosePrison(prisons.get((Integer) data));
                                }
                            });
                            titleText.setText("请选择监狱");
                            recyclerView.setAdapter(adapter);
                        } else {
                            // On any other code the server's tit text is shown and the city list
                            // stays on screen.
                            ToastUtil.show(ChooseprovinceActivity.this, bean.getTit());
                        }
                    }
                });
            }
        });
    }

    public void choosePrison(ProvinceBean.item item) {
        // The chosen prison is stored before its info is requested, so it stays stored even when
        // jf_inf fails.
        final UserInformationBean userInformationBean = new UserInformationBean();
        userInformationBean.setuserProvinceBean(item);
        // The prison's jf_id selects which server info the portal returns.
        ApiClient.requestPrisonInfo(this, portal + "api", "jf_inf", item.getJf_id(), new ApiClient.StringCallback() {
            @Override
            public void onResponse(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JyfwqinfBean bean = new Gson().fromJson(response, JyfwqinfBean.class);
                        if (bean.getCode().equals("jf_inf-ok")) {
                            userInformationBean.setJyfwqinfBean(bean);
                            // commit writes synchronously, so the codes are saved before the login
                            // screen starts and before registration later reads them.
                            getSharedPreferences("data", MODE_PRIVATE).edit()
                                    .putString("pro_code", pro_code).putString("cit_code", cit_code).commit();
                            startActivity(new Intent(ChooseprovinceActivity.this, LoginActivity.class));
                            // Also closes a login screen still showing the previous prison.
                            ActivityCollector.finishAll();
                        } else {
                            ToastUtil.show(ChooseprovinceActivity.this, bean.getTit());
                        }
                    }
                });
            }
        });
    }
}
