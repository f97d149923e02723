/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday, profession, phone
 * and WeChat binding. A RefreshHelper loads the profile once and fills every view through its
 * adapter. Each edit is sent as a one-key map to mineEditUserInfo. On success it posts the ON_EDIT
 * event, and onEdit then reloads the profile so the screen shows what the server stored. The
 * avatar change is a two-step flow: the picker started from the click handler delivers its result
 * to onActivityResult, which uploads the cropped image and then saves the returned value as the
 * avatar.
 */
package com.valtalia.weearn.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.valtalia.weearn.R;
import com.valtalia.weearn.app.EventActivity;
import com.valtalia.weearn.bean.BaseEntity;
import com.valtalia.weearn.bean.user.MineUserInfo;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.enums.Profession;
import com.valtalia.weearn.enums.Sex;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.observable.QiNiuObservable;
import com.valtalia.weearn.http.observer.ProgressObserver;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.utils.DialogUtils;
import com.valtalia.weearn.utils.GlideUtils;
import com.valtalia.weearn.utils.KumaToast;
import com.valtalia.weearn.utils.ShareUtils;
import com.valtalia.weearn.utils.TimeUtils;
import com.valtalia.weearn.utils.UserUtils;
import com.valtalia.weearn.utils.listhelper.RefreshHelper;
import com.valtalia.weearn.utils.listhelper.impl.adapter.PageDataAdapter;
import com.valtalia.weearn.utils.listhelper.impl.model.HttpPageDataModel;
import com.valtalia.weearn.view.LoadingLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PersonalInfoActivity extends EventActivity {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_profession)
    TextView tvProfession;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;

    @BindView(R.id.ll_loadinglayout)
    LoadingLayout llLoadinglayout;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.iv_wechat_arrow)
    ImageView ivWechatArrow;
    /**
     * Built once in init and reused by onEdit, so init must run before any ON_EDIT event can
     * arrive.
     */
    private RefreshHelper<MineUserInfo> refreshHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalinfo);
        ButterKnife.bind(this);
        setTitlebar("个人资料", true);
        init();
    }

    private void init() {
        // The helper drives llLoadinglayout, so the loading, error and content states of that
        // layout follow the single profile request.
        refreshHelper = new RefreshHelper<MineUserInfo>(mContext, llLoadinglayout, null);
        refreshHelper.setDataModel(new HttpPageDataModel<MineUserInfo>(mContext) {
            @Override
            public Observable<MineUserInfo> getObservable() {
                // The profile call is the only data source; the page adapter is used for one
                // object, not for a list.
                return KumaHttp.getService().mineUserInfo().compose(RxCompos.<MineUserInfo>getBELoginCompos());
            }
        });

        refreshHelper.setDataAdapter(new PageDataAdapter<MineUserInfo>() {
            // Runs for the first load and again after every edit, so each view is overwritten from
            // the latest server copy.
            @Override
            public void onGetData(MineUserInfo mineUserInfo, boolean isRefresh) {
                super.onGetData(mineUserInfo, isRefresh);
                GlideUtils.loadAvatar(mContext, mineUserInfo.getAvatar(), ivAvatar);
                tvName.setText(mineUserInfo.getNickname());
                // The sex and profession fields hold codes, which Sex.getName and
                // Profession.getName turn into display labels.
                tvSex.setText(Sex.getName(mineUserInfo.getSex()));
                tvBirthday.setText(mineUserInfo.getBirth());
                tvProfession.setText(Profession.getName(mineUserInfo.getProfession()));
                tvPhone.setText(mineUserInfo.getPhone());
                // An empty or null wechat value means no account is bound. Only then is the row
                // clickable and the arrow shown, so a bound account cannot start the authorization
                // flow again.
                if (!TextUtils.isEmpty(mineUserInfo.getWechat())) {
                    rlWechat.setClickable(false);
                    tvWechat.setText("已绑定");
                    ivWechatArrow.setVisibility(View.INVISIBLE);
                } else {
                    rlWechat.setClickable(true);
                    tvWechat.setText("未绑定");
                    ivWechatArrow.setVisibility(View.VISIBLE);
                }
            }
        });
        refreshHelper.refresh();
    }

    /**
     * Checks login before launching. Without a session it opens the login screen instead, so this
     * screen never starts without a signed-in user.
     */
    public static void open(Context context) {
        if (!UserUtils.isLogin()) {
            LoginActivity.open(context);
        } else {
            Intent i = new Intent(context, PersonalInfoActivity.class);
            context.startActivity(i);
        }
    }

    /**
     * Every successful edit on this screen posts ON_EDIT. This handler then asks the same helper
     * to fetch again, and onGetData repaints the fields.
     */
    @Subscriber(tag = "ON_EDIT")
    private void onEdit(EventBean eb) {
        refreshHelper.loadMore();
    }

    @OnClick({R.id.iv_avatar, R.id.rl_name, R.id.rl_sex, R.id.rl_birthday, R.id.rl_profession, R.id.rl_wechat, R.id.rl_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // RxPermissions emits one Boolean that is true only when camera, read and write
                // storage are all granted; any denial shows a toast and opens no gallery.
                new RxPermissions(mContext).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // single selection, square crop; the result arrives in onActivityResult with code 188
                            PictureSelector.create(mContext)
                                    .openGallery(PictureMimeType.ofImage())
                                    .selectionMode(1)
                                    .enableCrop(true)
                                    .withAspectRatio(1, 1)
                                    .forResult(188);
                        } else {
                            KumaToast.show(mContext, "请开通权限后重试");
                        }
                    }
                });
                break;
            case R.id.rl_name:
                // Passes the current nickname shown on screen so the editor starts from that
                // value.
                EditActivity.open(mContext, "修改昵称", EditActivity.MODE_NAME, tvName.getText().toString());
                break;
            case R.id.rl_sex:
                OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is the row index in Sex.values(), and that index is sent as the
                        // sex code. For example, picking the second entry sends sex = 1, so the
                        // enum order must match the server's codes.
                        Map<String, Object> map = new HashMap<>();
                        map.put("sex", options1);
                        KumaHttp.getService().mineEditUserInfo(map).compose(RxCompos.<BaseEntity<Object>>getBEAllLoginCompos()).subscribe(new ProgressObserver<BaseEntity<Object>>(mContext) {
                            @Override
                            public void onNext(BaseEntity<Object> objectBaseEntity) {
                                // Only a successful response reaches onNext, so a failed edit
                                // posts no event and the screen keeps its old values.
                                EventBus.getDefault().post(new EventBean(), "ON_EDIT");
                            }
                        });
                    }
                }).build();
                pvOptions.setPicker(Arrays.asList(Sex.values()));
                pvOptions.show();
                break;
            case R.id.rl_birthday:
                // The six type flags turn on the first three columns and hide the last three, so
                // only a date, with no time of day, can be picked.
                final TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        Map<String, Object> map = new HashMap<>();
                        // TimeUtils.format turns the picked Date into the string sent as birth.
                        map.put("birth", TimeUtils.format(date));
                        KumaHttp.getService().mineEditUserInfo(map).compose(RxCompos.<BaseEntity<Object>>getBEAllLoginCompos()).subscribe(new ProgressObserver<BaseEntity<Object>>(mContext) {
                            @Override
                            public void onNext(BaseEntity<Object> o) {
                                EventBus.getDefault().post(new EventBean(), "ON_EDIT");
                            }
                        });
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).build();
                // The picker opens on today's date, not on the stored birthday.
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
                break;
            case R.id.rl_profession:
                final OptionsPickerView pv2 = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        Map<String, Object> map = new HashMap<>();
                        // As with sex, the index in Profession.values() is sent as the profession
                        // code, so the enum order defines the codes.
                        map.put("profession", options1);
                        KumaHttp.getService().mineEditUserInfo(map).compose(RxCompos.<BaseEntity<Object>>getBEAllLoginCompos()).subscribe(new ProgressObserver<BaseEntity<Object>>(mContext) {
                            @Override
                            public void onNext(BaseEntity<Object> o) {
                                EventBus.getDefault().post(new EventBean(), "ON_EDIT");
                            }
                        });
                    }
                }).build();
                pv2.setPicker(Arrays.asList(Profession.values()));
                pv2.show();
                break;
            case R.id.rl_wechat:
                // The progress dialog opens before authorization starts. The error and cancel
                // callbacks close it themselves, while on success the follow-up request takes
                // over.
                DialogUtils.showNetWorkAccess(mContext);
                ShareUtils.thirdLogin(ShareSDK.getPlatform(Wechat.NAME), new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // Only the openid from the authorization result is stored as the wechat
                        // field.
                        fetchUploadWechat((String) hashMap.get("openid"));
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        throwable.printStackTrace();
                        DialogUtils.closeProgressDialog();
                        KumaToast.show(mContext, "授权失败");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        DialogUtils.closeProgressDialog();
                        KumaToast.show(mContext, "授权取消");
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker returns another result code and is ignored, so no upload
        // starts.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 188:
                    // Selection mode 1 allows one image, so the first entry is the only one.
                    // Because cropping is on, getCutPath gives the square cropped file, not the
                    // original.
                    final LocalMedia m = PictureSelector.obtainMultipleResult(data).get(0);
                    // The steps run in order: fetch an upload token, upload the file with that
                    // token, then save the upload's emitted string as the avatar. An error at any
                    // step skips the rest and the success toast.
                    KumaHttp.getService().qiniuGetToken().compose(RxCompos.<String>getBELoginCompos())
                            .flatMap(new Function<String, ObservableSource<String>>() {
                                @Override
                                public ObservableSource<String> apply(String s) throws Exception {
                                    // A random UUID in the key gives each upload its own name, so
                                    // a new avatar never reuses an earlier key.
                                    return new QiNiuObservable(m.getCutPath(), "image/a_" + UUID.randomUUID().toString(), s);
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .flatMap(new Function<String, ObservableSource<BaseEntity<Object>>>() {
                                @Override
                                public ObservableSource<BaseEntity<Object>> apply(String s) throws Exception {
                                    // The value emitted by QiNiuObservable is stored unchanged as
                                    // the avatar field.
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("avatar", s);
                                    return KumaHttp.getService().mineEditUserInfo(map);
                                }
                            }).compose(RxCompos.<BaseEntity<Object>>getBEAllLoginCompos())
                            .subscribe(new ProgressObserver<BaseEntity<Object>>(mContext) {
                                @Override
                                public void onNext(BaseEntity<Object> o) {
                                    KumaToast.show(mContext, "上传成功！");
                                    // Posting ON_EDIT reloads the profile, and that reload puts
                                    // the new avatar into ivAvatar.
                                    EventBus.getDefault().post(new EventBean(), "ON_EDIT");
                                }
                            });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Saves the openid as the wechat field. On success the reload marks the row as bound and
     * disables it.
     */
    private void fetchUploadWechat(String wechat) {
        Map<String, Object> map = new HashMap<>();
        map.put("wechat", wechat);
        KumaHttp.getService().mineEditUserInfo(map).compose(RxCompos.<BaseEntity<Object>>getBEAllLoginCompos()).subscribe(new ProgressObserver<BaseEntity<Object>>(mContext) {
            @Override
            public void onNext(BaseEntity<Object> o) {
                EventBus.getDefault().post(new EventBean(), "ON_EDIT");
            }
        });
    }
}
