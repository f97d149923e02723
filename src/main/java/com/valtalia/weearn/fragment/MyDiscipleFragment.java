/*
 * Shows the user's disciple list in a ListView with pull-to-refresh and a loading/empty layout.
 * Above the rows sits a header with the total and active disciple counts. initList runs once from
 * onCreateView and inflates that header. It wires a help icon that shows a hint image for three
 * seconds. It also builds a RefreshHelper whose data model refreshes the header counts and returns
 * the page request for the list. The first load runs only if the user is logged in; otherwise the
 * login event starts it.
 */
package com.valtalia.weearn.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valtalia.weearn.R;
import com.valtalia.weearn.adapter.NewMyDiscipleAdapter;
import com.valtalia.weearn.app.EventFragment;
import com.valtalia.weearn.bean.Disciple;
import com.valtalia.weearn.bean.Page;
import com.valtalia.weearn.bean.disciple.DiscipleDisNum;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.observer.ProgressObserver;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.utils.UserUtils;
import com.valtalia.weearn.utils.listhelper.RefreshHelper;
import com.valtalia.weearn.utils.listhelper.impl.model.HttpListDataModel;
import com.valtalia.weearn.utils.listhelper.inter.IDataAdapter;
import com.valtalia.weearn.utils.listhelper.inter.ResponseSender;
import com.valtalia.weearn.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

/**
 * 描述：我的徒弟列表fragment
 */
public class MyDiscipleFragment  extends EventFragment{

    @BindView(R.id.lv_listview)
    ListView lvListview;
    @BindView(R.id.rv_refresh)
    SmartRefreshLayout rvRefresh;
    @BindView(R.id.ll_loadinglayout)
    LoadingLayout llLoadinglayout;
    private RefreshHelper<List<Disciple>> refreshHelper;

    /**
     * Given to DiscipleAdapter at construction as its row list.
     */
    private List<Disciple> mData=new ArrayList<>();


    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setBKView(R.layout.fragment_myapprentice);
        initList();
    }

    @Override
    protected void onLogin(EventBean eb){
        refreshHelper.refresh();
    }
    private void initList(){
        // Inflated without a parent and then added as a ListView header. Its views are held in
        // final locals so the click and network callbacks below can reach them.
        View view= LayoutInflater.from(mContext).inflate(R.layout.header_disciple,null);
        final TextView tv_disciplenum=view.findViewById(R.id.tv_disciplenum);
        final TextView tv_disciplenum_good=view.findViewById(R.id.tv_disciplenum_good);
        final ImageView iv_sowhat=view.findViewById(R.id.iv_sowhat);
        view.findViewById(R.id.iv_what).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // On subscribe, the 3000 ms timer shows iv_sowhat and makes the icon unclickable.
                // When the timer fires on the main thread, it hides the image and makes the icon
                // clickable again, so taps during those three seconds are ignored.
                Observable
                        .timer(3000,TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                iv_sowhat.setVisibility(View.VISIBLE);
                                v.setClickable(false);
                            }
                        })
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                iv_sowhat.setVisibility(View.GONE);
                                v.setClickable(true);
                            }
                        });

            }
        });
        lvListview.addHeaderView(view);
        refreshHelper=new RefreshHelper<>(mContext,llLoadinglayout,rvRefresh);
        refreshHelper.setDataModel(new HttpListDataModel<List<Disciple>>(mContext) {
            @Override
            public Observable<? extends Page> getObservable(ResponseSender<List<Disciple>> responseSender, int page) {
                // Every call to getObservable, for any page number, also starts a separate count
                // request. That request is not chained into the returned list request; its result
                // only updates the two header TextViews.
                KumaHttp.getService()
                        .discipleDisNum()
                        .compose(RxCompos.getBECompos())
                        .subscribe(new ProgressObserver<DiscipleDisNum>(MyDiscipleFragment.this.mContext, false) {
                            @Override
                            public void onNext(DiscipleDisNum discipleDisNum) {
                                // Concatenating with an empty string gives a String, so setText
                                // treats the count as text whatever type the getter returns.
                                tv_disciplenum.setText(""+discipleDisNum.getAllcount());
                                tv_disciplenum_good.setText(""+discipleDisNum.getActivecount());
                            }
                        });
                return KumaHttp.getService().disciplePage(page).compose(RxCompos.getBELoginCompos());
            }
        });
        refreshHelper.setDataAdapter(new DiscipleAdapter(mContext,mData));
        refreshHelper.setOnRetryEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the list is empty, the retry action posts EventBean(1) on the EventBus
                // under the InviteFragment tag rather than calling refresh here.
                EventBus.getDefault().post(new EventBean(1),"InviteFragment");
            }
        });
        // With no login, no request is sent at this point; onLogin starts the first load later.
        if(UserUtils.isLogin()){
            refreshHelper.refresh();
        }

    }
    private class DiscipleAdapter extends NewMyDiscipleAdapter implements IDataAdapter<List<Disciple>>{

        public DiscipleAdapter(Context context, List<?> datas) {
            super(context, datas);
        }

        @Override
        public void onGetData(List<Disciple> disciples, boolean isRefresh) {
            // On refresh the old rows are dropped; on any other page the new rows are appended.
            if(isRefresh){
                mDatas.clear();
            }
            mDatas.addAll(disciples);
            notifyDataSetChanged();
        }

        @Override
        public boolean isDataEmpty() {
            // A null list counts the same as an empty one.
            return mDatas==null||mDatas.size()==0;
        }

        @Override
        public List<Disciple> getMyData() {
            return mDatas;
        }
    }
}
