/*
 * BottomDialog for choosing a red-bean delay for one team, either a count or a time in minutes.
 * showOptions opens the sheet and refills the shared values list for the chosen mode, DelayAdapter
 * renders that list, and a tap sends the picked value for teamId to the server while a loading
 * dialog shows. On success the sheet closes and DelayListener hears the value; on failure the
 * sheet stays open and shows an error toast.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;

import java.util.ArrayList;

import toast.ToastUtils;

public class RedBeanDelayDialog extends BottomDialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    public final Context context;
    public final long teamId;
    public DelayListener listener;
    public TextView titleView;
    /**
     * Shared by showOptions, which refills it, the adapter, which renders it, and onItemClick,
     * which reads the tapped value by position.
     */
    public final ArrayList<Integer> values = new ArrayList<>();
    public DelayAdapter adapter;
    public final LayoutInflater inflater;
    public ListView listView;
    public LoadingDialog loadingDialog;

    public RedBeanDelayDialog(Context context, long teamId, DelayListener listener) {
        super(context);
        setContentView(R.layout.layout_bottom_red_bean_delay);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.teamId = teamId;
        this.listener = listener;
        initViews();
    }

    /**
     * Also closes the loading dialog, so the dismiss on a successful request leaves no spinner
     * behind.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void initViews() {
        loadingDialog = new LoadingDialog(context, "请稍等");
        titleView = findViewById(butterknife.R.id.title);
        listView = findViewById(R.id.list);
        adapter = new DelayAdapter();
        listView.setAdapter(adapter);
        findViewById(R.id.close).setOnClickListener(this);
        this.listView.setOnItemClickListener(this);
    }

    /**
     * 1 for counts, 2 for minutes; picks both the row labels and which request a tap sends.
     */
    public int type = 1;

    /**
     * @param type 1:次数, 2:时间
     */
    public void showOptions(int type) {
        super.show();
        this.type = type;
        values.clear();

        // 1:次数, 2:时间

        if (type == 1) {
            titleView.setText("设置延迟数量");
            values.add(10);
            values.add(50);
            values.add(100);
            values.add(200);
        } else if (type == 2) {
            titleView.setText("设置延迟时间");
            values.add(5);
            values.add(10);
            values.add(15);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, in time mode a tap on the second row reads 10 and requests a 10-minute
        // delay.
        int count = values.get(position);

        // The spinner stays up until the request ends: onFailure hides it directly, onSuccess
        // through dismiss.
        loadingDialog.show();
        // 1:次数, 2:时间
        if (type == 1) {
            HttpClient.setRedBeanDelayCount(count, teamId, new HttpInterface() {
                @Override
                public void onFailure(String url, String msg, String code) {
                    loadingDialog.dismiss();
                    ToastUtils.error(context, msg).show();
                }

                @Override
                public void onSuccess(String url, BaseResponseData data) {
                    ToastUtils.success(context, "设置成功").show();
                    dismiss();
                    if (listener != null) {
                        listener.onDelayCountSet(count);
                    }
                }
            });
        } else if (type == 2) {
            HttpClient.setRedBeanDelayTime(count, teamId, new HttpInterface() {
                @Override
                public void onFailure(String url, String msg, String code) {
                    loadingDialog.dismiss();
                    ToastUtils.error(context, msg).show();
                }

                @Override
                public void onSuccess(String url, BaseResponseData data) {

                    ToastUtils.success(context, "设置成功").show();
                    dismiss();
                    if (listener != null) {
                        listener.onDelayTimeSet(count);
                    }
                }
            });
        }
    }

    public class DelayAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return values.size();
        }

        @Override
        public Object getItem(int position) {
            return values.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Labels follow type: count mode shows 达10个延迟 for 10, time mode shows 5分钟 for 5.
            TextView view = (TextView) inflater.inflate(R.layout.layout_delay_item, parent, false);
            view.setText(type == 1 ? ("达" + values.get(position) + "个延迟") : (values.get(position) + "分钟"));
            return view;
        }
    }

    public interface DelayListener {
        void onDelayTimeSet(int time);

        void onDelayCountSet(int count);
    }
}
