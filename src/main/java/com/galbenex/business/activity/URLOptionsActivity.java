/*
 * Lets the user pick or add the server address used by the app's HTTP layer, keeping the list in
 * the local LitePal database. onCreate shows the row whose selected flag is 1 and makes its host
 * HttpUrl.SELF_URL. It then loads every stored address into a ListView, seeding a built-in list
 * when the table is empty. Tapping a row rewrites the selection flags, updates SELF_URL and
 * Api.BASE_URL, rebuilds the HTTP helper and posts "REBUILD" on RxBus. The add button validates
 * and saves a new row, and the assist button fills the URL field with one of two presets in turn.
 */
package com.galbenex.business.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.RxBus;
import com.galbenex.business.R;
import com.galbenex.business.http.HttpHelper;
import com.galbenex.loan.db.URLModel;
import com.galbenex.opensource.base.KLBaseActivity;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.HttpUrl;
import com.galbenex.opensource.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

@Route(path = "/app/URLOptionsActivity")
public class URLOptionsActivity extends KLBaseActivity {

    private Button addAddressButton;
    private ListView serverListView;
    private TextView currentAddressView;
    private EditText nameEditText, urlEditText;
    private Button assistButton;

    /**
     * In-memory copy of the rows shown, in list order; ListView positions index straight into it,
     * so it must stay aligned with the adapter's array.
     */
    private List<URLModel> urlModels;
    /**
     * Alternates between 1 and -1, and its sign picks which preset the assist button fills.
     */
    private int assistToggle = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url_options);

        initTitleBar();

        serverListView = (ListView) findViewById(R.id.url_listview);
        currentAddressView = (TextView) findViewById(R.id.current_address_view);

        nameEditText = (EditText) findViewById(R.id.name_edittext);
        urlEditText = (EditText) findViewById(R.id.url_edittext);
        assistButton = (Button) findViewById(R.id.btn_assist);

        addAddressButton = (Button) findViewById(R.id.add_address_btn);

        addAddressButton.setOnClickListener(this);
        assistButton.setOnClickListener(this);


        String name = "";
        // Rows whose selected column is 1 mark the chosen address; several can match when more
        // than one row shares the chosen host.
        List<URLModel> list = DataSupport.where("selected = ?", "1").find(URLModel.class);
        if (list != null && list.size() > 0) {
            // Among the selected rows the one named "staging" wins, otherwise the first; only
            // SELF_URL is set here, and Api.BASE_URL is left unchanged.
            URLModel urlModel = findModelByName(list, "staging");
            name = urlModel.getName();
            HttpUrl.SELF_URL = urlModel.getHost();
        } else {
            // With no selected row, the default host is used and the shown name is empty.
            HttpUrl.SELF_URL = "http://sapp.finance-app.example";
        }
        // An empty SELF_URL is displayed as the default host, though SELF_URL itself keeps its
        // empty value.
        currentAddressView.setText("当前地址：    " + ((TextUtils.isEmpty(name)) ? "" : name) + "\n\n" + (TextUtils.isEmpty
                (HttpUrl.SELF_URL) ? "http://sapp.finance-app.example" : HttpUrl.SELF_URL));

        // 从本地读取得地址数据
        urlModels = new ArrayList<URLModel>();
        loadUrlModels();

        // Each row shows name and host separated by a blank line, and array index i matches
        // urlModels index i, which the click handler relies on.
        String[] contents = new String[urlModels.size()];
        for (int i = 0; i < urlModels.size(); i++) {
            contents[i] = urlModels.get(i).getName() + "\n\n" + urlModels.get(i).getHost();
        }
        serverListView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_url_options, contents));
        serverListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Sets every row's selected to 2, then sets 1 on each row with the tapped host;
                // the order matters, since reversing it would clear the new choice.
                URLModel urlModelSelected = new URLModel();
                urlModelSelected.setSelected(2);
                urlModelSelected.updateAll();

                URLModel urlModel = urlModels.get(position);
                URLModel urlModel1 = new URLModel();
                urlModel1.setSelected(1);
                urlModel1.updateAll("host = ?", urlModel.getHost());

                // SELF_URL keeps the host as stored while BASE_URL gets a trailing "/", and
                // HttpHelper.reCreate is called only after both are set.
                HttpUrl.SELF_URL = urlModel.getHost();
                Api.BASE_URL = urlModel.getHost() + "/";
                HttpHelper.reCreate();

                currentAddressView.setText("当前地址：    " + ((TextUtils.isEmpty(urlModel.getName())) ? "" : urlModel.getName()) +
                        "\n\n" + (TextUtils.isEmpty(HttpUrl.SELF_URL) ? "http://sapp.finance-app.example" : HttpUrl.SELF_URL));
                // Subscribers of the "REBUILD" tag are notified with an empty string payload.
                RxBus.get().post("REBUILD", "");

                ToastUtils.showToast(URLOptionsActivity.this, "选中 " + urlModel.getHost());
            }
        });
    }

    /**
     * Returns the first entry whose name equals the string, skipping null entries and null names,
     * and otherwise falls back to the first entry; the list must not be empty, or get(0) throws.
     * For example, names [alpha, staging] with "staging" give the second entry, and [alpha, beta]
     * give alpha.
     */
    private URLModel findModelByName(List<URLModel> list, String string) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null && list.get(i).getName() != null && list.get(i).getName().equals(string)) {
                return list.get(i);
            }
        }
        return list.get(0);
    }

    private void initTitleBar() {
        initViews();
        // The literals 0 and 8 are View.VISIBLE and View.GONE.
        setBackButtonVisibility(0);
        setLoginVisibility(View.GONE);
        setWebviewShareVisibility(8);
        setTitleVisibility(0);
        setCloseWebButtonVisibility(View.GONE);
        setBackButtonImage(R.drawable.top_menu_back);
        setTitleLayoutBackground(R.color.color_top_bar_background);
        setTitle("服务器地址");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();

        // The title bar's back arrow closes the screen, and the return skips the checks below.
        if (id == R.id.mp_commomtitle_back_tv) {
            finish();
            return;
        }
        if (id == R.id.add_address_btn) {
            String nameString = nameEditText.getText().toString().trim();
            String urlString = urlEditText.getText().toString().trim();
            if (!urlString.startsWith("http://") && !urlString.startsWith("https://")) {
                urlString = "http://" + urlString;
            }
            // okhttp3.HttpUrl.parse returns null for a string that is not a well-formed http or
            // https URL.
            okhttp3.HttpUrl httpUrl = okhttp3.HttpUrl.parse(urlString);
            if (TextUtils.isEmpty(nameString) || TextUtils.isEmpty(urlString)) {
                ToastUtils.showToast(this, "输入服务名和地址");
            } else if (httpUrl == null) {
                ToastUtils.showToast(this, "输入正确的地址,比如http://xxx");
            } else {
                // The new row is saved without a selected value and appended at the end, so its
                // list position equals its new index in urlModels.
                URLModel urlModel = new URLModel();
                urlModel.setName(nameString);
                urlModel.setHost(urlString);
                urlModel.save();

                urlModels.add(urlModel);
                String[] contents = new String[urlModels.size()];
                for (int i = 0; i < urlModels.size(); i++) {
                    contents[i] = urlModels.get(i).getName() + "\n\n" + urlModels.get(i).getHost();
                }
                // A new adapter is built from the whole list so that positions stay in step with
                // urlModels.
                serverListView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_url_options, contents));
                ToastUtils.showToast(this, "已经添加，好好玩耍吧");
            }
        } else if (id == R.id.btn_assist) {
            // 在两个预设地址之间切换，填入输入框
            String url = "http://192.168.x.x:9021";
            // The field starts at 1, so the first tap fills the second preset; multiplying by -1
            // then makes the taps alternate between the two.
            if (assistToggle == 1) {
                url = "http://app.x.alpha.dev1.finance-app.example";
            }
            urlEditText.setText(url);
            // Moves the cursor to the end of the filled text.
            urlEditText.setSelection(url.length());
            assistToggle *= -1;
        }
    }

    private void loadUrlModels() {
        // Stored rows are used as they are, and the built-in list is written only when the table
        // is empty.
        List<URLModel> list = DataSupport.findAll(URLModel.class);
        if (list != null && list.size() > 0) {
            urlModels.addAll(list);
        } else {
            // Seeds 18 defaults in a fixed order, starting with "online" and ending with
            // "staging".
            URLModel urlModel_online = new URLModel();
            urlModel_online.setName("online");
            urlModel_online.setHost("https://app.finance-app.example");
            urlModels.add(urlModel_online);

            URLModel urlModel_beta = new URLModel();
            urlModel_beta.setName("beta");
            urlModel_beta.setHost("http://app.beta.dev1.finance-app.example");
            urlModels.add(urlModel_beta);

            URLModel urlModel_beta2 = new URLModel();
            urlModel_beta2.setName("beta2");
            urlModel_beta2.setHost("http://app.beta.dev2.finance-app.example");
            urlModels.add(urlModel_beta2);

            URLModel urlModel_alpha = new URLModel();
            urlModel_alpha.setName("alpha");
            urlModel_alpha.setHost("http://app.alpha.dev1.finance-app.example");
            urlModels.add(urlModel_alpha);

            URLModel urlModel_amber = new URLModel();
            urlModel_amber.setName("amber");
            urlModel_amber.setHost("http://app.amber.alpha.dev1.finance-app.example");
            urlModels.add(urlModel_amber);

            URLModel urlModel_birch = new URLModel();
            urlModel_birch.setName("birch");
            urlModel_birch.setHost("http://app.birch.alpha.dev1.finance-app.example");
            urlModels.add(urlModel_birch);

            URLModel urlModel_cedar = new URLModel();
            urlModel_cedar.setName("Cedar");
            urlModel_cedar.setHost("http://app.cedar.alpha.dev1.finance-app.example");
            urlModels.add(urlModel_cedar);

            URLModel urlModel_dune = new URLModel();
            urlModel_dune.setName("Dune");
            urlModel_dune.setHost("http://app.dune.alpha.dev1.finance-app.example");
            urlModels.add(urlModel_dune);

            URLModel urlModel_ember = new URLModel();
            urlModel_ember.setName("Ember");
            urlModel_ember.setHost("http://app.ember.alpha.dev1.finance-app.example");
            urlModels.add(urlModel_ember);

            URLModel urlModel_fern = new URLModel();
            urlModel_fern.setName("Fern");
            urlModel_fern.setHost("http://app.fern.alpha.dev1.finance-app.example");
            urlModels.add(urlModel_fern);

            URLModel urlModel_grove = new URLModel();
            urlModel_grove.setName("Grove");
            urlModel_grove.setHost("http://app.grove.alpha.dev1.finance-app.example");
            urlModels.add(urlModel_grove);

            URLModel urlModel_heath = new URLModel();
            urlModel_heath.setName("heath");
            urlModel_heath.setHost("http://app.heath.alpha.dev1.finance-app.example");
            urlModels.add(urlModel_heath);

            URLModel urlModel_iris = new URLModel();
            urlModel_iris.setName("iris");
            urlModel_iris.setHost("http://app.iris.alpha.dev1.finance-app.example");
            urlModels.add(urlModel_iris);

            URLModel urlModel_juniper = new URLModel();
            urlModel_juniper.setName("juniper");
            urlModel_juniper.setHost("http://app.juniper.alpha.dev1.finance-app.example");
            urlModels.add(urlModel_juniper);

            URLModel urlModel_kestrel = new URLModel();
            urlModel_kestrel.setName("kestrel");
            urlModel_kestrel.setHost("http://app.kestrel.alpha.dev1.finance-app.example");
            urlModels.add(urlModel_kestrel);

            URLModel urlModel_predev = new URLModel();
            urlModel_predev.setName("predev");
            urlModel_predev.setHost("http://app.predev.dev1.finance-app.example");
            urlModels.add(urlModel_predev);

            URLModel urlModel_preview = new URLModel();
            urlModel_preview.setName("preview");
            urlModel_preview.setHost("http://app.preview.dev1.finance-app.example");
            urlModels.add(urlModel_preview);

            URLModel urlModel_staging = new URLModel();
            urlModel_staging.setName("staging");
            urlModel_staging.setHost("http://sapp.finance-app.example");
            urlModels.add(urlModel_staging);
            // Saving the seeded rows makes the next open read them back instead of seeding again;
            // their selected value is never set here.
            DataSupport.saveAll(urlModels);
        }
    }
}
