/*
 * A RecyclerView that shows a device list made of four row kinds: device rows, an empty-result
 * row, a no-network row and a footer. It sets up its own vertical layout manager, bottom-spacing
 * decoration and multi-type adapter over an internal list, so callers supply rows through the
 * adapter returned by getMultipleItemQuickAdapter. Rows do not connect or search themselves: each
 * button posts the bound model on the default EventBus, help links post a page-open event through
 * EventBusHelper, and the rest is left to subscribers. One ValueAnimator owned by the list cycles
 * the "connecting" text for a row in connect state 1 and is cancelled on detach.
 */
package com.dalsaria.remotecontroller.ui.dbdevice.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.AppConstants.ConnectNames;
import com.dalsaria.remotecontroller.event.PageOpenEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.DBDeviceModel;
import com.dalsaria.remotecontroller.provider.dal.http.host.TyHosts;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.base.webH5.JSInterface;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.PushSdkManager;
import com.dalsaria.remotecontroller.util.StringFormatUtils;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DBDeviceListRecyclerView extends RecyclerView {

    /**
     * Kept so the footer binding can reach the window service when it sizes the footer.
     */
    private Context context;
    private DeviceListAdapter adapter;
    /**
     * The list backing the adapter; it is created before initView runs because the adapter is
     * built over it there.
     */
    private List<DBDeviceModel> devices;
    /**
     * Only one animator exists for the whole list, so at most one row shows the animated
     * connecting text at a time.
     */
    private ValueAnimator connectAnimator;

    public DBDeviceListRecyclerView(Context context) {
        this(context,null);
    }

    public DBDeviceListRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The one- and two-argument constructors both chain into this one, so every inflation path
     * creates the list and runs initView.
     */
    public DBDeviceListRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        devices = new ArrayList();
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setLayoutManager(new LinearLayoutManager(context));
        addItemDecoration(new DeviceItemDecoration());
        adapter = new DeviceListAdapter(devices);
        setAdapter(adapter);
    }

    /**
     * Callers set and refresh the rows through this adapter, since the list field itself is
     * private.
     */
    public DeviceListAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Adds the same bottom gap under every row, the footer included; bindFooterItem uses the same
     * dimension when it works out how much screen the rows above take.
     */
    class DeviceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = getResources().getDimensionPixelSize(R.dimen.item_db_device_root_view_decoration_height);
        }
    }

    /**
     * BaseMultiItemQuickAdapter chooses the layout for each row from the value the model reports
     * as its type, using the mapping registered in the constructor.
     */
    public class DeviceListAdapter extends BaseMultiItemQuickAdapter<DBDeviceModel, BaseViewHolder> {

        public DeviceListAdapter(List<DBDeviceModel> data) {
            super(data);
            this.addItemType(DBDeviceModel.TYPE_DEVICE, R.layout.item_db_device);
            this.addItemType(DBDeviceModel.TYPE_NONE, R.layout.item_db_device_none);
            this.addItemType(DBDeviceModel.TYPE_NONE_NET, R.layout.item_db_no_net);
            this.addItemType(DBDeviceModel.TYPE_FOOTER, R.layout.item_db_device_footer);
        }

        @Override
        protected void convert(BaseViewHolder helper, DBDeviceModel item) {
            try {
                int itemViewType = item.getType();
                switch (itemViewType) {
                    case DBDeviceModel.TYPE_DEVICE:
                        bindDeviceItem(helper, item);
                        break;
                    case DBDeviceModel.TYPE_NONE:
                        bindNoneItem(helper, item);
                        break;
                    case DBDeviceModel.TYPE_NONE_NET:
                        bindNoNetItem(helper, item);
                        break;
                    case DBDeviceModel.TYPE_FOOTER:
                        bindFooterItem(helper, item);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindDeviceItem(BaseViewHolder baseViewHolder, DBDeviceModel baseBean) {
            AppCompatImageView ivDeviceIcon = baseViewHolder.getView(R.id.item_db_device_icon_img);
            AppCompatTextView tvMark = baseViewHolder.getView(R.id.item_device_mark_tv);
            AppCompatTextView tvDeviceIp = baseViewHolder.getView(R.id.item_device_ip_tv);
            AppCompatImageView ivDeviceSelect = baseViewHolder.getView(R.id.item_db_device_select);
            AppCompatTextView tvDeviceStatus = baseViewHolder.getView(R.id.item_db_device_status);

            // The label is the address prefix plus whatever IP extractIpAddress pulls from the
            // host name. The next line hides the view when that extraction is empty, so a row
            // never shows the bare prefix.
            tvDeviceIp.setText(getContext().getString(R.string.db_device_ip_address) + StringFormatUtils.extractIpAddress(baseBean.getHostName()));
            tvDeviceIp.setVisibility(NullSafeUtils.isEmpty(StringFormatUtils.extractIpAddress(baseBean.getHostName())) ? GONE : VISIBLE);

            // If building the name and model text throws, the row falls back to a fixed resource
            // string.
            try {
                tvMark.setText(baseBean.getDeviceName() + " " + baseBean.getDeviceModel());
            } catch (Exception e) {
                tvMark.setText(R.string.common_dalsaria_projection);
            }
            // The icon URL is the device_icon resource used as a format pattern, with the device
            // model filled in.
            String imgUrl = String.format(
                    baseViewHolder.itemView.getContext().getString(R.string.device_icon),
                    baseBean.getDeviceModel());
            Log.e("DBDeviceLocalListRecycl", "iconUrl:" + imgUrl);
            // Glide center-crops the icon and rounds its corners by 5dp, and shows the default
            // device image both while loading and if the load fails.
            GlideApp.with(baseViewHolder.itemView.getContext())
                    .load(imgUrl)
                    .apply(new GlideOptions()
                            .transform(new com.bumptech.glide.load.Transformation[]{
                                    new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                    new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(5.0F))})
                            .error(R.mipmap.img_default_device))
                    .placeholder(R.mipmap.img_default_device)
                    .into(ivDeviceIcon);
            ivDeviceSelect.setVisibility(baseBean.isSelect() ? View.VISIBLE : View.INVISIBLE);

            // 1: connecting, 2: failed, 3: connected
            int connState = baseBean.getConnectState();
            // State 1 starts the shared animator on this row's status view, which cancels any
            // animation already running for another row. States 2 and 3 stop that shared animator
            // and set fixed text. Any other value hides the status view but keeps its space,
            // because it uses INVISIBLE rather than GONE.
            switch (connState) {
                case 1:
                    DBDeviceListRecyclerView.this.startConnectingAnimation(tvDeviceStatus);
                    tvDeviceStatus.setTextColor(ContextCompat.getColor(baseViewHolder.itemView.getContext(),
                            R.color.color_4E5263));
                    tvDeviceStatus.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    DBDeviceListRecyclerView.this.stopConnectingAnimation();
                    tvDeviceStatus.setText(baseViewHolder.itemView.getContext().getString(R.string.db_device_connected));
                    tvDeviceStatus.setTextColor(ContextCompat.getColor(baseViewHolder.itemView.getContext(),
                            R.color.color_app_quick_app_hint_text_color));
                    tvDeviceStatus.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    DBDeviceListRecyclerView.this.stopConnectingAnimation();
                    tvDeviceStatus.setText(baseViewHolder.itemView.getContext()
                            .getString(R.string.widget_connect_fail));
                    tvDeviceStatus.setTextColor(ContextCompat
                            .getColor(baseViewHolder.itemView.getContext(), R.color.color_F36C6D));
                    tvDeviceStatus.setVisibility(View.VISIBLE);
                    break;
                default:
                    tvDeviceStatus.setVisibility(View.INVISIBLE);
            }

            // Taps are ignored while the row is connecting (1) or connected (3). Otherwise the
            // model is marked selected and connecting, then posted on the EventBus for a
            // subscriber to start the connection. No adapter notify happens here, so the new state
            // only shows once the row is rebound.
            baseViewHolder.itemView.setOnClickListener(view -> {
                if (baseBean.getConnectState() != 3
                        && baseBean.getConnectState() != 1) {
                    baseBean.setSelect(true);
                    baseBean.setConnectState(1);
                    EventBus.getDefault().post(baseBean);
                }
            });
        }

        /**
         * Used when no device was found. The button posts the model so a subscriber can search
         * again, and tapping the text opens the connection help page.
         */
        private void bindNoneItem(BaseViewHolder baseViewHolder, DBDeviceModel baseBean) {
            TextView tvContent = baseViewHolder.getView(R.id.db_device_content);
            TextView tvBtn = baseViewHolder.getView(R.id.db_device_btn);
            // highlightColorUnderline receives a colour, the full statement text and the fixed
            // phrase to style in that colour.
            tvContent.setText(StringFormatUtils.highlightColorUnderline(ContextCompat
                            .getColor(baseViewHolder.itemView.getContext(), R.color.color_008CF0),
                    baseViewHolder.itemView.getContext().getString(R.string.connect_statement_2),
                    "查看连接方法"));
            tvBtn.setOnClickListener(view -> EventBus.getDefault().post(baseBean));
            tvContent.setOnClickListener(view -> showConnectHelp(view));
        }

        /**
         * Opens the help page in a new web container by posting a PageOpenEvent on EventBusHelper,
         * which is a separate bus from EventBus.getDefault. It then reports a "connect" analytics
         * event through PushSdkManager with the ConnectNames key and label.
         */
        private void showConnectHelp(View view) {
            JSInterface.NewContainerInfo newContainerInfo =
                    new JSInterface.NewContainerInfo();
            newContainerInfo.title = getContext().getString(R.string.db_device_connect_method);
            newContainerInfo.url = TyHosts.withBaseUrl("/ykq/h5/conndesc");
            EventBusHelper.getInstance().post(new PageOpenEvent(newContainerInfo));
            Map<String, String> pushSdkParam = new HashMap<>();
            pushSdkParam.put(
                    ConnectNames.methodKey,
                    ConnectNames.methodLabel);
            PushSdkManager.getInstance().onEventWithParams(
                    "connect",
                    "连接",
                    pushSdkParam
            );
        }

        /**
         * Refresh posts the model for a subscriber to retry. The other button starts the system
         * Wi-Fi settings screen from the row's context.
         */
        private void bindNoNetItem(BaseViewHolder baseViewHolder, DBDeviceModel baseBean) {
            TextView tvRefresh = baseViewHolder.getView(R.id.db_refresh);
            TextView tvSetNet = baseViewHolder.getView(R.id.db_set_net);
            tvRefresh.setOnClickListener((view) -> EventBus.getDefault().post(baseBean));
            tvSetNet.setOnClickListener((view) -> {
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                baseViewHolder.itemView.getContext().startActivity(intent);
            });
        }

        /**
         * A footer at adapter position 0 has no device rows above it, so it is hidden.
         */
        private void bindFooterItem(BaseViewHolder baseViewHolder, DBDeviceModel baseBean) {
            View footerView = baseViewHolder.getView(R.id.footer_root);
            int adapterPosition = baseViewHolder.getAdapterPosition();
            if (adapterPosition == 0) {
                footerView.setVisibility(GONE);
            } else {
                footerView.setVisibility(VISIBLE);
            }
            int dbDeviceRootHeight = getResources().getDimensionPixelSize(R.dimen.item_db_device_root_view_height);
            int rootDecorationHeight = getResources().getDimensionPixelSize(R.dimen.item_db_device_root_view_decoration_height);
            int footerViewRootHeight = getResources().getDimensionPixelSize(R.dimen.item_db_device_footer_view_root_height);
            int dbDeviceRecyclerViewMarginTop = getResources().getDimensionPixelSize(R.dimen.item_db_device_recycler_view_margin_top);
            // Every row above the footer is assumed to be one device row plus its decoration gap.
            // So the rows above end at (row height + gap) × position.
            int realDeviceBottom = (dbDeviceRootHeight + rootDecorationHeight) * adapterPosition;
            if (DBDeviceListRecyclerView.this.context != null) {
                WindowManager windowManager = (WindowManager) DBDeviceListRecyclerView.this.context.getSystemService(Context.WINDOW_SERVICE);
                // The footer fills the rest of the display height below the rows and the list's
                // top margin, but is never shorter than its own minimum. Example: a 2000px
                // display, 200px rows, a 20px gap, position 3 and a 100px margin give 2000 − 660 −
                // 100 = 1240px. At position 9 the result would be −80, so the minimum height is
                // used instead.
                int realFooterHeight = windowManager.getDefaultDisplay().getHeight() - realDeviceBottom - dbDeviceRecyclerViewMarginTop;
                if (realFooterHeight < footerViewRootHeight) {
                    realFooterHeight = footerViewRootHeight;
                }
                footerView.getLayoutParams().height = realFooterHeight;
            }

            TextView tvFooterContent = baseViewHolder.getView(R.id.db_device_content);
            TextView tvFooterBtn = baseViewHolder.getView(R.id.db_device_btn);
            tvFooterContent.setText(StringFormatUtils.highlightColorUnderline(ContextCompat
                            .getColor(baseViewHolder.itemView.getContext(), R.color.color_008CF0),
                    baseViewHolder.itemView.getContext().getString(R.string.connect_statement_2),
                    "查看连接方法"));
            // Also posts the model as a search request, and shows a "searching" toast so the tap
            // gives immediate feedback.
            tvFooterBtn.setOnClickListener(view -> {
                EventBus.getDefault().post(baseBean);
                com.blankj.utilcode.util.ToastUtils.showShort(R.string.searching_device);
            });
            tvFooterContent.setOnClickListener(view -> showFooterConnectHelp(view));
        }

        /**
         * Opens the same help page and sends the same analytics event as showConnectHelp, for the
         * footer's link.
         */
        private void showFooterConnectHelp(View view) {
            JSInterface.NewContainerInfo newContainerInfo =
                    new JSInterface.NewContainerInfo();
            newContainerInfo.title = getContext().getString(R.string.db_device_connect_method);
            newContainerInfo.url = TyHosts.withBaseUrl("/ykq/h5/conndesc");
            EventBusHelper.getInstance().post(new PageOpenEvent(newContainerInfo));
            Map<String, String> pushSdkParam = new HashMap<>();
            pushSdkParam.put(
                    ConnectNames.methodKey,
                    ConnectNames.methodLabel);
            PushSdkManager.getInstance().onEventWithParams(
                    "connect",
                    "连接",
                    pushSdkParam
            );
        }
    }

    /**
     * Any previous run is cancelled first, so starting on a new row takes the text cycle away from
     * the row that had it.
     */
    private void startConnectingAnimation(final TextView tvConnect) {
        stopConnectingAnimation();
        connectAnimator = new ValueAnimator();
        connectAnimator.setDuration(480L);
        connectAnimator.setInterpolator(new LinearInterpolator());
        // The animator drives no object property. All visible work is done by the update listener
        // below.
        connectAnimator.setTarget(null);
        connectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        connectAnimator.setRepeatMode(ValueAnimator.RESTART);
        // The value runs from 0 to 48 over 480ms, restarting forever. Dividing by 16 gives three
        // phases of about 160ms each. For example, at 200ms the value is 20, the offset is 1 and
        // connecting_2 is shown. The end value 48 gives offset 3, which matches no case, so the
        // text stays as it was.
        connectAnimator.setFloatValues(0.0F, 48.0F);
        connectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int offset = (int)((Float)animation.getAnimatedValue() / 16.0F);
                switch (offset) {
                    case 0:
                        tvConnect.setText(tvConnect.getContext().getString(R.string.connecting_1));
                        break;
                    case 1:
                        tvConnect.setText(tvConnect.getContext().getString(R.string.connecting_2));
                        break;
                    case 2:
                        tvConnect.setText(tvConnect.getContext().getString(R.string.connecting_3));
                        break;
                }
            }
        });
        connectAnimator.start();
    }


    /**
     * Only a running animator is cancelled. A null or finished one is left as it is, so this is
     * safe to call before any animation has started.
     */
    private void stopConnectingAnimation() {
        if (connectAnimator != null && connectAnimator.isRunning()) {
            connectAnimator.cancel();
        }
    }

    /**
     * Stops the infinite animator when the list leaves the window, so it no longer sets text on
     * row views that are no longer shown.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopConnectingAnimation();
    }
}
