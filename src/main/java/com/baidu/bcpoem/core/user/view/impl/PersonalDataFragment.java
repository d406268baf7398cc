/*
 * Shows and edits a user's profile fields (gender, birthday, location, education and profession),
 * each through its own picker dialog. On inflation it asks the presenter for the user data and
 * builds every picker except the location one. The location picker is built only after
 * getUserSuccess. It either reads the cached location XML, if that file's md5 matches locationMd5,
 * or asks the presenter for area JSON, parses it on a pool thread and finishes on the main thread
 * through mHandler. Every selection is written into the shared userDataBean and saved at once;
 * while that bean is still null, selections only raise a network-error toast.
 */
package com.baidu.bcpoem.core.user.view.impl;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.ProvinceBean;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.user.bean.UserDataBean;
import com.baidu.bcpoem.core.user.helper.AreaXmlParser;
import com.baidu.bcpoem.core.user.helper.UserJsonUtil;
import com.baidu.bcpoem.core.user.helper.XmlFileUtil;
import com.baidu.bcpoem.core.user.presenter.AbsPersonalUserPresenter;
import com.baidu.bcpoem.core.user.presenter.impl.PersonalUserPresenterImp;
import com.baidu.bcpoem.core.user.view.PersonalUserView;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.SDCardUtil;
import com.baidu.bcpoem.libcommon.commonutil.TimeUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;
import com.baidu.bcpoem.libcommon.uiutil.widget.OptionsPickerView;
import com.baidu.bcpoem.libcommon.uiutil.widget.TimePickerView;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.bcpoem.libcommon.uiutil.widget.WheelView;

import com.alibaba.fastjson.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class PersonalDataFragment extends BaseMvpFragment<AbsPersonalUserPresenter> implements PersonalUserView, BaseOuterHandler.IMsgCallback {

    /**
     * Null until getUserSuccess delivers it; every picker listener and saveUserData check it
     * before writing.
     */
    public UserDataBean userDataBean;
    @BindView(R.id.user_gender)
    public TextView mUserGender;
    @BindView(R.id.user_birthday)
    public TextView mUserBirthday;
    @BindView(R.id.user_location)
    public TextView mUserLocation;
    @BindView(R.id.user_education)
    public TextView mUserEducation;
    @BindView(R.id.user_profession)
    public TextView mUserProfession;

    public OptionsPickerView mPvGender;
    public TimePickerView mPvTime;
    public OptionsPickerView mPvLocation;
    public OptionsPickerView mPvEducation;
    public OptionsPickerView mPvProfession;
    /**
     * Three-level location data indexed in step: item i is a province, mOptions2Items.get(i) holds
     * its city names, and mOptions3Items.get(i).get(j) holds the region beans of city j. The cache
     * path replaces these lists with the parser's lists. The network path passes them to
     * UserJsonUtil.parseLocation, and handleMessage then reads these same fields.
     */
    public ArrayList<ProvinceBean> mOptions1Items = new ArrayList<>();
    public ArrayList<ArrayList<String>> mOptions2Items = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<ProvinceBean>>> mOptions3Items = new ArrayList<>();
    public List<String> educations;
    public static final String LOCATION_PATH = SDCardUtil.getFilePath(SingletonHolder.application, "cache");
    /**
     * Cache of the parsed location lists, written by handleMessage and read back by
     * initLocationData.
     */
    public static final String LOCATION_FILE = LOCATION_PATH + "/location.xml";
    /**
     * Message code that parseLocation's worker sends and handleMessage dispatches on.
     */
    public static final int LOCATION = 0x01;

    /**
     * Compared with the md5 stored in the cached XML to decide whether the cache is current, and
     * written into each newly created cache file.
     */
    public String locationMd5;

    /**
     * Carries the LOCATION message from the pool thread back to handleMessage; onDestroy sets it
     * to null so a late worker skips the send.
     */
    public BaseOuterHandler<PersonalDataFragment> mHandler = new BaseOuterHandler<>(this);

    @Override
    public void showMsg(String msg) {
        ToastHelper.show(msg);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_fragment_personal_data;
    }

    @Override
    public AbsPersonalUserPresenter initPresenter() {
        return new PersonalUserPresenterImp();
    }

    @Override
    public void startLoad() {

    }

    @Override
    public void endLoad() {

    }

    @Override
    public void inflateView(View rootView) {
        // getUserData only starts the request; the location picker is missing until its result
        // arrives, so onViewClicked null-checks each picker.
        initView();
        getUserData();
        initGenderData();
        initTimeData();
        initEducationData();
        initProfessionData();
    }

    private void initView() {

    }

    @OnClick({R.id.user_gender_bar, R.id.user_birthday_bar, R.id.user_location_bar, R.id.user_education_bar, R.id.user_profession_bar})
    public void onViewClicked(View view) {
        // Debounces rapid taps so a picker is not opened twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.user_gender_bar) {
            if (mPvGender != null) {
                mPvGender.show();
            }
        } else if (id == R.id.user_birthday_bar) {
            if (mPvTime != null) {
                mPvTime.setDate(Calendar.getInstance());//注：根据需求来决定是否使用该方法（一般是精确到秒的情况），此项可以在弹出选择器的时候重新设置当前时间，避免在初始化之后由于时间已经设定，导致选中时间与当前时间不匹配的问题。
                mPvTime.show();
            }
        } else if (id == R.id.user_location_bar) {
            if (mPvLocation != null) {
                mPvLocation.show();
            }
        } else if (id == R.id.user_education_bar) {
            if (mPvEducation != null) {
                // Unlike the gender and profession pickers, whose items are set once when built,
                // the education items are reapplied on every show.
                mPvEducation.setPicker(educations);
                mPvEducation.show();
            }
        } else if (id == R.id.user_profession_bar) {
            if (mPvProfession != null) {
                mPvProfession.show();
            }
        }
    }

    //======================Lifecycle methods area start======================


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending LOCATION message so handleMessage does not build a picker after the
        // fragment is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
//=======================Lifecycle methods area end=======================


    private void getUserData() {
        mPresenter.getUserData();
    }

    /**
     * The selected index maps to a stored sex code: index 1 gives 2 and index 0 gives 1, and the
     * whole bean is then saved.
     */
    private void initGenderData() {
        final ArrayList<String> options1Items = new ArrayList<String>();
        options1Items.add("男");
        options1Items.add("女");

        //选项选择器
        mPvGender = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (userDataBean != null) {
                    mUserGender.setText(options1Items.get(options1));
                    if ("女".equals(options1Items.get(options1))) {
                        userDataBean.setSex(2);
                    } else {
                        userDataBean.setSex(1);
                    }
                    saveUserData();
                } else {
                    ToastHelper.show("网络异常");
                }
            }
        }).setTextColorCenter(0xff000000)
                .setContentTextSize(30)
                .build();

        mPvGender.setPicker(options1Items);
    }

    private void initTimeData() {

        // Calendar months are zero-based, hence the 0 for January here and the minus one on the
        // end month, so the range runs from 1 January 1950 to today.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1950, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(TimeUtil.getYear(), TimeUtil.getMonth() - 1, TimeUtil.getDay());

        //时间选择器
        mPvTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (userDataBean != null) {
                    // The same yyyy-MM-dd text (for example 1990-05-03) is both displayed and
                    // stored as the birthday.
                    mUserBirthday.setText(getTime(date));
                    userDataBean.setBirthday(getTime(date));
                    saveUserData();
                } else {
                    ToastHelper.show("网络异常");
                }
            }
        }).setTextColorCenter(0xff000000)
                .setRangDate(startDate, endDate)
                .build();
    }

    /**
     * Decides the location source: the cached XML if it parses and carries the expected md5,
     * otherwise a fresh area request. It runs the file read and SAX parse on the calling thread.
     */
    private void initLocationData() {
        InputStream is = null;
        AreaXmlParser areaXmlParser = null;
        //本地文件不存在、解析失败或md5不一致时重新获取
        boolean needUpdate = true;

        try {
            is = new FileInputStream(LOCATION_FILE);

            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser xmlParser = spf.newSAXParser();
            areaXmlParser = new AreaXmlParser();
            xmlParser.parse(is, areaXmlParser);
            // A reload is skipped only when the parsed md5 is non-empty and equal to locationMd5;
            // a null locationMd5 never matches, so it always forces a request.
            if (!TextUtils.equals("", areaXmlParser.getMd5()) && TextUtils.equals(locationMd5, areaXmlParser.getMd5())) {
                needUpdate = false;
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    SystemPrintUtil.out(e.getMessage());
                }
            }
        }

        if (needUpdate) {
            // The result arrives later through getAreaSuccess.
            mPresenter.getArea();
        } else {
            if (areaXmlParser == null) {
                return;
            }
            mOptions1Items = areaXmlParser.getDataList1();
            mOptions2Items = areaXmlParser.getDataList2();
            mOptions3Items = areaXmlParser.getDataList3();
            //选项选择器
            mPvLocation = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    if (userDataBean != null) {
                        setLocationText(options1, option2, options3);
                    } else {
                        ToastHelper.show("网络异常");
                    }
                }
            }).setDividerType(WheelView.DividerType.WRAP)
                    .setTextColorCenter(0xff000000)
                    .setContentTextSize(20)
                    .build();
            mPvLocation.setPicker(mOptions1Items, mOptions2Items, mOptions3Items);
        }
    }

    /**
     * Builds the display text from the three selected indexes, with "--" as the placeholder for no
     * region. With province P, city P and region R it gives "P-R", or just "P" when the region is
     * "--". With city C and region "--" it gives "P-C"; otherwise it gives "PCR" with no
     * separator. The stored province, city and region always come from the selected region bean,
     * whatever the text.
     */
    private void setLocationText(int options1, int option2, int options3) {
        String provinceCityArea;
        if (mOptions1Items.get(options1).getPickerViewText().equals(mOptions2Items.get(options1).get(option2))) {
            if ("--".equals(mOptions3Items.get(options1).get(option2).get(options3).getPickerViewText())){
                provinceCityArea = mOptions1Items.get(options1).getPickerViewText();
            } else {
                provinceCityArea = mOptions1Items.get(options1).getPickerViewText() + "-" + mOptions3Items.get(options1).get(option2).get(options3).getPickerViewText();
            }
        } else if ("--".equals(mOptions3Items.get(options1).get(option2).get(options3).getPickerViewText())) {
            provinceCityArea = mOptions1Items.get(options1).getPickerViewText() + "-" + mOptions2Items.get(options1).get(option2);

        } else {
            provinceCityArea = mOptions1Items.get(options1).getPickerViewText() +
                    mOptions2Items.get(options1).get(option2) +
                    mOptions3Items.get(options1).get(option2).get(options3).getPickerViewText();
        }
        mUserLocation.setText(provinceCityArea);
        ProvinceBean provinceBean = mOptions3Items.get(options1).get(option2).get(options3);
        userDataBean.setCity(provinceBean.getCity());
        userDataBean.setProvince(provinceBean.getProvince());
        userDataBean.setRegion(provinceBean.getRegion());
        saveUserData();
    }

    /**
     * The picker's items are not set here; onViewClicked applies educations each time the picker
     * opens.
     */
    private void initEducationData() {
        educations = new ArrayList<>();
        educations.add("小学");
        educations.add("初中");
        educations.add("高中");
        educations.add("专科");
        educations.add("本科（学士）");
        educations.add("硕士研究生（硕士）");
        educations.add("博士研究生（博士）");

        //选项选择器
        mPvEducation = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (userDataBean != null) {
                    mUserEducation.setText(educations.get(options1));
                    userDataBean.setQualifications(educations.get(options1));
                    saveUserData();
                } else {
                    ToastHelper.show("网络异常");
                }
            }
        }).setTextColorCenter(0xff000000)
                .setContentTextSize(30)
                .build();
    }

    /**
     * Nine fixed professions; the selected entry's text is shown and saved directly.
     */
    private void initProfessionData() {
        final ArrayList<String> options1Items = new ArrayList<String>();
        options1Items.add("党政机关");
        options1Items.add("科研技术");
        options1Items.add("IT/计算机/金融");
        options1Items.add("个体商业/服务业");
        options1Items.add("医护/制药");
        options1Items.add("生产/制造业");
        options1Items.add("学生");
        options1Items.add("模特");
        options1Items.add("其他");


        //选项选择器
        mPvProfession = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (userDataBean != null) {
                    mUserProfession.setText(options1Items.get(options1));
                    userDataBean.setProfession(options1Items.get(options1));
                    saveUserData();
                } else {
                    ToastHelper.show("网络异常");
                }
            }
        }).setTextColorCenter(0xff000000)
                .setContentTextSize(30)
                .build();

        mPvProfession.setPicker(options1Items);
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter is made per call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(date);
    }

    /**
     * Sends the whole bean on every selection; it does nothing before the presenter or the user
     * data exists.
     */
    private void saveUserData() {
        if (mPresenter != null && userDataBean != null) {
            mPresenter.saveUserData(userDataBean);
        }
    }

    private void setData() {
        Rlog.d("userData", "setData");
        if (userDataBean == null) {
            return;
        }
        Rlog.d("userData", "userDataBean ！= null");
        // The sex is compared as text, so 2 shows the female label, 1 the male label, and any
        // other value clears the field.
        if ("2".equals(userDataBean.getSex()+"")) {
            mUserGender.setText("女");
        } else if ("1".equals(userDataBean.getSex()+"")) {
            mUserGender.setText("男");
        } else {
            mUserGender.setText("");
        }
        // The remaining fields are overwritten only when non-empty, and are then switched to the
        // content text color; empty ones keep the layout's text and color.
        if (userDataBean.getBirthday() != null && !("").equals(userDataBean.getBirthday())) {
            mUserBirthday.setText(userDataBean.getBirthday());
            mUserBirthday.setTextColor(getResources().getColor(R.color.basic_text_content));
        }
        if (userDataBean.getUserLocation() != null && !("").equals(userDataBean.getUserLocation())) {
            mUserLocation.setText(userDataBean.getUserLocation());
            mUserLocation.setTextColor(getResources().getColor(R.color.basic_text_content));
        }
        if (userDataBean.getQualifications() != null && !("").equals(userDataBean.getQualifications())) {
            mUserEducation.setText(userDataBean.getQualifications());
            mUserEducation.setTextColor(getResources().getColor(R.color.basic_text_content));
        }
        if (userDataBean.getProfession() != null && !("").equals(userDataBean.getProfession())){
            mUserProfession.setText(userDataBean.getProfession());
            mUserProfession.setTextColor(getResources().getColor(R.color.basic_text_content));
        }
    }

    /**
     * Parses the area JSON off the main thread into the shared option lists, then signals
     * handleMessage through mHandler.
     */
    private void parseLocation(JSONObject params) {
        RFThreadPool.runInPool(new Runnable() {
            @Override
            public void run() {
                //先创建好目录
                SDCardUtil.makeRootDirectory(LOCATION_PATH);
                UserJsonUtil.parseLocation(params, mOptions1Items, mOptions2Items, mOptions3Items);
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(LOCATION);
                }
            }
        });

    }

    //数据返回
    @Override
    public void getUserSuccess(UserDataBean userData) {
        // The bean is assigned before initLocationData and setData, so location selections made
        // from the cache-built picker can be saved.
        userDataBean = userData;
        initLocationData();
        setData();
    }

    @Override
    public void getAreaSuccess(JSONObject json) {
        parseLocation(json);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case LOCATION:
                // Writes the freshly parsed lists to the cache under locationMd5, so the next
                // initLocationData with the same md5 reads the file instead of the network. It
                // then builds the picker with the same settings as the cache path.
                XmlFileUtil.createXmlFile(mOptions1Items, mOptions2Items, mOptions3Items, LOCATION_FILE, locationMd5);
                //选项选择器
                mPvLocation = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        if (userDataBean != null) {// 返回的分别是三个级别的选中位置
                            setLocationText(options1, option2, options3);
                        } else {
                            ToastHelper.show("网络异常");
                        }
                    }
                }).setDividerType(WheelView.DividerType.WRAP)
                        .setTextColorCenter(0xff000000)
                        .setContentTextSize(20)
                        .build();
                mPvLocation.setPicker(mOptions1Items, mOptions2Items, mOptions3Items);
                break;
        }

    }
}
